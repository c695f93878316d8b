package app.core.ui;

import com.prinorix.entity.Video;

import l.a.i0.n_2;

/** Passes a pending link that is a video to open. */
public final class VideoRequestFilter implements n_2<Object> {
    public static final VideoRequestFilter INSTANCE = new VideoRequestFilter();

    @Override
    public final boolean test(Object link) {
        return link instanceof Video;
    }
}
