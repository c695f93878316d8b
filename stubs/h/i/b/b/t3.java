package h.i.b.b;

import h.i.b.b.f4.v0;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video player's Tracks (ExoPlayer 2, shrunk name): the track groups of the
 * current item, each with its type, whether the player can play it, and which of its tracks are
 * selected.
 */
public final class t3 {
    public static final t3 EMPTY = new t3(Collections.<Group>emptyList());

    /** One track group. */
    public static final class Group {
        public final v0 group;
        public final int trackType;
        public final boolean supported;
        private final boolean[] selected;

        public Group(v0 group, int trackType, boolean supported, boolean[] selected) {
            this.group = group;
            this.trackType = trackType;
            this.supported = supported;
            this.selected = selected.clone();
        }

        public boolean isSelected() {
            for (boolean s : selected) {
                if (s) {
                    return true;
                }
            }
            return false;
        }

        public boolean isTrackSelected(int index) {
            return selected[index];
        }
    }

    public final List<Group> groups;

    public t3(List<Group> groups) {
        this.groups = Collections.unmodifiableList(groups);
    }

    public boolean isEmpty() {
        return groups.isEmpty();
    }

    /** Whether some track of the type (2 video, 1 audio, 3 text) is selected. */
    public boolean isTypeSelected(int trackType) {
        for (Group group : groups) {
            if (group.trackType == trackType && group.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof t3)) {
            return false;
        }
        List<Group> o = ((t3) other).groups;
        if (o.size() != groups.size()) {
            return false;
        }
        for (int i = 0; i < groups.size(); i++) {
            Group a = groups.get(i);
            Group b = o.get(i);
            if (!a.group.equals(b.group) || a.trackType != b.trackType || a.supported != b.supported
                || !java.util.Arrays.equals(a.selected, b.selected)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return groups.size();
    }
}
