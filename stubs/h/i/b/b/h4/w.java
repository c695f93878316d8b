package h.i.b.b.h4;

import com.google.android.exoplayer2.Renderer;

import h.i.b.b.f4.v0;
import h.i.b.b.f4.w0;
import h.i.b.b.m2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video player's MappingTrackSelector (ExoPlayer 2, shrunk name): maps the track
 * groups of an item to the player's renderers and selects tracks for each. {@code c_3} is the
 * current mapping (null until the player knows the tracks of an item).
 */
public abstract class w {
    /** Type support (see {@link a#c}). */
    public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
    public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;
    public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

    /** The current mapping (currentMappedTrackInfo). */
    public a c_3;
    private Runnable invalidationListener;

    /** Called by the player: {@code listener} runs when the selection must be made again. */
    public final void init(Runnable listener) {
        this.invalidationListener = listener;
    }

    /** Tells the player that the selection must be made again (e.g. the parameters changed). */
    protected final void invalidate() {
        Runnable listener = invalidationListener;
        if (listener != null) {
            listener.run();
        }
    }

    /**
     * Maps the groups to the renderers (each group to the first renderer of its type), keeps the
     * mapping as the current one and selects: the result holds, for each renderer, its selected group
     * and tracks, or null.
     */
    public final r_2.e[] selectTracks(Renderer[] renderers, List<v0> groups) {
        c_3 = map(renderers, groups);
        return select(c_3);
    }

    /** Selects again on the current mapping; null when there is none. */
    public final r_2.e[] reselect() {
        return c_3 == null ? null : select(c_3);
    }

    /** Clears the current mapping (the player has no item with known tracks). */
    public final void clear() {
        c_3 = null;
    }

    protected abstract r_2.e[] select(a mapped);

    private static a map(Renderer[] renderers, List<v0> groups) {
        List<List<v0>> perRenderer = new ArrayList<>();
        int[] types = new int[renderers.length];
        for (int r = 0; r < renderers.length; r++) {
            perRenderer.add(new ArrayList<v0>());
            types[r] = renderers[r].getTrackType();
        }
        List<v0> unmapped = new ArrayList<>();
        for (v0 group : groups) {
            int target = -1;
            for (int r = 0; r < renderers.length; r++) {
                if (types[r] == group.getType()) {
                    target = r;
                    break;
                }
            }
            if (target < 0) {
                unmapped.add(group);
            } else {
                perRenderer.get(target).add(group);
            }
        }
        w0[] mapped = new w0[renderers.length];
        for (int r = 0; r < renderers.length; r++) {
            mapped[r] = new w0(perRenderer.get(r).toArray(new v0[0]));
        }
        return new a(types, mapped, new w0(unmapped.toArray(new v0[0])));
    }

    /**
     * MappedTrackInfo: {@code c} holds the groups of each renderer, by renderer index (0 video,
     * 1 audio, 2 text, 3 metadata); {@code c(trackType)} is getTypeSupport.
     */
    public static final class a {
        public final w0[] c;
        public final w0 unmappedTrackGroups;
        private final int[] rendererTypes;

        a(int[] rendererTypes, w0[] rendererTrackGroups, w0 unmapped) {
            this.rendererTypes = rendererTypes;
            this.c = rendererTrackGroups;
            this.unmappedTrackGroups = unmapped;
        }

        public int getRendererCount() {
            return c.length;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTypes[rendererIndex];
        }

        /**
         * getTypeSupport: for the renderers of the track type (2 video, 1 audio, 3 text), 3 when a
         * group can be played, 1 when there are groups but none can be played, 0 when there are none.
         */
        public int c(int trackType) {
            boolean any = false;
            for (int r = 0; r < c.length; r++) {
                if (rendererTypes[r] != trackType) {
                    continue;
                }
                for (int g = 0; g < c[r].o; g++) {
                    any = true;
                    if (isSupported(c[r].a(g))) {
                        return RENDERER_SUPPORT_PLAYABLE_TRACKS;
                    }
                }
            }
            return any ? RENDERER_SUPPORT_UNSUPPORTED_TRACKS : RENDERER_SUPPORT_NO_TRACKS;
        }

        static boolean isSupported(v0 group) {
            for (m2 format : group.r) {
                if (format.isSupported()) {
                    return true;
                }
            }
            return false;
        }
    }
}
