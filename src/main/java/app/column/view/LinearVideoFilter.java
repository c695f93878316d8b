package app.column.view;

import com.prinorix.entity.Video;

import l.a.i0.g_2;

public final class LinearVideoFilter implements g_2<Video, Boolean> {
    public static final LinearVideoFilter INSTANCE = new LinearVideoFilter();

    @Override
    public final Boolean apply(Video video) {
        // Passes videos whose type check against "linear" succeeds.
        return video.checkVideoType("linear");
    }
}
