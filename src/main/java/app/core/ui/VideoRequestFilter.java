package app.core.ui;

import com.prinorix.entity.Video;

import java8.util.function.Predicate;

/** Passes a pending link that is a video to open. */
public final class VideoRequestFilter implements Predicate<Object> {
    public static final VideoRequestFilter INSTANCE = new VideoRequestFilter();

    @Override
    public final boolean test(Object link) {
        return link instanceof Video;
    }
}
