package app.core.ui;

import com.prinorix.entity.Video;

import java8.util.function.Function;

/** Whether coming back to the app may reload it: not while a live stream is the current page. */
public final class RefreshOnResumeFlag implements Function<Video, Boolean> {
    public static final RefreshOnResumeFlag INSTANCE = new RefreshOnResumeFlag();

    @Override
    public final Boolean apply(Video video) {
        return !video.isLive();
    }
}
