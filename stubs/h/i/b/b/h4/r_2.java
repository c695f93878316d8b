/*
 * Picks, for each renderer, one group and its tracks from the groups mapped to it, using
 * parameters that the builder copies and setParameters replaces under the lock.
 */
package h.i.b.b.h4;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import h.i.b.b.f4.v0;
import h.i.b.b.f4.w0;
import h.i.b.b.m2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the video player's DefaultTrackSelector (ExoPlayer 2, shrunk name). It selects, for
 * each renderer that is not disabled: the override set for its groups if any; else for video the
 * first playable group, with the sizes within the maximum video size (the smallest when none fits);
 * for audio the first playable group in a preferred language, else the first playable one; for text
 * a group flagged default or forced. {@code h} is buildUponParameters, {@code o} setParameters,
 * {@code h_4} the parameters (read under {@code d_3}).
 */
public final class r_2 extends w {
    /** Guards {@code h_4}. */
    public final Object d_3 = new Object();
    /** The current parameters. */
    public d h_4;
    public final Context context;
    private final p_2.b adaptiveFactory;

    public r_2(Context context, p_2.b trackSelectionFactory) {
        this.context = context;
        this.adaptiveFactory = trackSelectionFactory;
        // The defaults here come from an empty builder, and the context is not read; the library
        // instead takes default parameters, such as the viewport size, from the context.
        this.h_4 = new d(new d.a());
    }

    /** buildUponParameters. */
    public d.a h() {
        synchronized (d_3) {
            return new d.a(h_4);
        }
    }

    /** setParameters: takes the builder's values; the player then selects again. */
    public void o(d.a builder) {
        d parameters = new d(builder);
        synchronized (d_3) {
            h_4 = parameters;
        }
        // This asks for a new selection every time, even when the new parameters equal the old
        // ones; the library invalidates only when they differ.
        invalidate();
    }

    public d getParameters() {
        synchronized (d_3) {
            return h_4;
        }
    }

    @Override
    protected e[] select(a mapped) {
        d parameters = getParameters();
        e[] result = new e[mapped.c.length];
        for (int r = 0; r < mapped.c.length; r++) {
            w0 groups = mapped.c[r];
            if (parameters.E0.get(r) || groups.o == 0) {
                continue;
            }
            Map<w0, e> overrides = parameters.overrides.get(r);
            if (overrides != null && overrides.containsKey(groups)) {
                e override = overrides.get(groups);
                if (override != null && override.groupIndex < groups.o) {
                    result[r] = override;
                }
                continue;
            }
            switch (mapped.getRendererType(r)) {
                case 2:
                    result[r] = selectVideo(groups, parameters);
                    break;
                case 1:
                    result[r] = selectAudio(groups, parameters);
                    break;
                case 3:
                    result[r] = selectText(groups);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    private e selectVideo(w0 groups, d parameters) {
        for (int g = 0; g < groups.o; g++) {
            v0 group = groups.a(g);
            List<Integer> fitting = new ArrayList<>();
            int smallest = -1;
            int best = -1;
            for (int t = 0; t < group.length; t++) {
                m2 format = group.r[t];
                if (!format.isSupported()) {
                    continue;
                }
                if (smallest < 0 || pixels(format) < pixels(group.r[smallest])) {
                    smallest = t;
                }
                if (format.width <= parameters.maxVideoWidth && format.height <= parameters.maxVideoHeight) {
                    fitting.add(t);
                    if (best < 0 || pixels(format) > pixels(group.r[best])) {
                        best = t;
                    }
                }
            }
            if (smallest < 0) {
                continue;
            }
            if (fitting.isEmpty()) {
                return new e(g, smallest);
            }
            if (adaptiveFactory == null) {
                return new e(g, best);
            }
            int[] tracks = new int[fitting.size()];
            for (int i = 0; i < tracks.length; i++) {
                tracks[i] = fitting.get(i);
            }
            return new e(g, tracks);
        }
        return null;
    }

    private static long pixels(m2 format) {
        return (long) Math.max(format.width, 0) * Math.max(format.height, 0);
    }

    private static e selectAudio(w0 groups, d parameters) {
        for (String preferred : parameters.preferredAudioLanguages) {
            for (int g = 0; g < groups.o; g++) {
                v0 group = groups.a(g);
                if (w.a.isSupported(group) && languageMatches(group.r[0].q, preferred)) {
                    return new e(g, 0);
                }
            }
        }
        for (int g = 0; g < groups.o; g++) {
            if (w.a.isSupported(groups.a(g))) {
                return new e(g, 0);
            }
        }
        return null;
    }

    private static e selectText(w0 groups) {
        for (int g = 0; g < groups.o; g++) {
            v0 group = groups.a(g);
            int flags = group.r[0].selectionFlags;
            if (w.a.isSupported(group)
                && (flags & (m2.SELECTION_FLAG_DEFAULT | m2.SELECTION_FLAG_FORCED)) != 0) {
                return new e(g, 0);
            }
        }
        return null;
    }

    /** "en" matches "en", "EN", "en-US" and "en_GB". */
    static boolean languageMatches(String language, String preferred) {
        if (language == null || preferred == null || preferred.isEmpty()) {
            return false;
        }
        String l = language.toLowerCase(Locale.ROOT).replace('_', '-');
        String p = preferred.toLowerCase(Locale.ROOT).replace('_', '-');
        return l.equals(p) || l.startsWith(p + "-") || p.startsWith(l + "-");
    }

    /**
     * Parameters. {@code E0} holds the renderers that are disabled, by renderer index.
     */
    public static final class d {
        public final SparseBooleanArray E0;
        public final int maxVideoWidth;
        public final int maxVideoHeight;
        public final List<String> preferredAudioLanguages;
        final SparseArray<Map<w0, e>> overrides;

        d(a builder) {
            this.E0 = builder.disabled.clone();
            this.maxVideoWidth = builder.a_4;
            this.maxVideoHeight = builder.b_3;
            this.preferredAudioLanguages = Collections.unmodifiableList(new ArrayList<>(builder.audioLanguages));
            this.overrides = copy(builder.overrides);
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return E0.get(rendererIndex);
        }

        /** The override for the renderer's groups, or null. */
        public e getSelectionOverride(int rendererIndex, w0 groups) {
            Map<w0, e> map = overrides.get(rendererIndex);
            return map == null ? null : map.get(groups);
        }

        static SparseArray<Map<w0, e>> copy(SparseArray<Map<w0, e>> from) {
            SparseArray<Map<w0, e>> to = new SparseArray<>();
            for (int i = 0; i < from.size(); i++) {
                to.put(from.keyAt(i), new HashMap<>(from.valueAt(i)));
            }
            return to;
        }

        /**
         * Parameters.Builder: {@code c} setPreferredAudioLanguages, {@code j} setRendererDisabled,
         * {@code h} clearSelectionOverrides (of one renderer), {@code k} setSelectionOverride;
         * {@code a_4} and {@code b_3} are the maximum video width and height.
         */
        public static final class a {
            public int a_4 = Integer.MAX_VALUE;
            public int b_3 = Integer.MAX_VALUE;
            final SparseBooleanArray disabled;
            final List<String> audioLanguages;
            final SparseArray<Map<w0, e>> overrides;

            public a() {
                this.disabled = new SparseBooleanArray();
                this.audioLanguages = new ArrayList<>();
                this.overrides = new SparseArray<>();
            }

            a(d from) {
                this.a_4 = from.maxVideoWidth;
                this.b_3 = from.maxVideoHeight;
                this.disabled = from.E0.clone();
                this.audioLanguages = new ArrayList<>(from.preferredAudioLanguages);
                this.overrides = copy(from.overrides);
            }

            /** setPreferredAudioLanguages, most preferred first. */
            public a c(String[] languages) {
                audioLanguages.clear();
                audioLanguages.addAll(Arrays.asList(languages));
                return this;
            }

            /** setRendererDisabled. */
            public a j(int rendererIndex, boolean disabledFlag) {
                if (disabledFlag) {
                    disabled.put(rendererIndex, true);
                } else {
                    disabled.delete(rendererIndex);
                }
                return this;
            }

            /** clearSelectionOverrides of one renderer. */
            public a h(int rendererIndex) {
                overrides.remove(rendererIndex);
                return this;
            }

            /** setSelectionOverride: for the renderer's groups, use {@code override}. */
            public a k(int rendererIndex, w0 groups, e override) {
                Map<w0, e> map = overrides.get(rendererIndex);
                if (map == null) {
                    map = new HashMap<>();
                    overrides.put(rendererIndex, map);
                }
                map.put(groups, override);
                return this;
            }

            public d build() {
                return new d(this);
            }
        }
    }

    /** SelectionOverride: a group (by index) and the tracks of it to play. */
    public static final class e {
        public final int groupIndex;
        public final int[] tracks;

        public e(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks.clone();
            Arrays.sort(this.tracks);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof e && ((e) other).groupIndex == groupIndex
                   && Arrays.equals(((e) other).tracks, tracks);
        }

        @Override
        public int hashCode() {
            return 31 * groupIndex + Arrays.hashCode(tracks);
        }
    }
}
