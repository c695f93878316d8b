package h.i.b.b.f4;

import java.util.Arrays;

/**
 * Stand-in for the video player's TrackGroupArray (ExoPlayer 2, shrunk name): {@code o} is the
 * number of groups, {@code a(i)} the group at i.
 */
public final class w0 {
    public static final w0 EMPTY = new w0();

    public final int o;
    private final v0[] groups;

    public w0(v0... groups) {
        this.groups = groups.clone();
        this.o = groups.length;
    }

    public v0 a(int index) {
        return groups[index];
    }

    public int indexOf(v0 group) {
        for (int i = 0; i < groups.length; i++) {
            if (groups[i].equals(group)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof w0 && Arrays.equals(groups, ((w0) other).groups);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(groups);
    }
}
