package app.core.ui;

import com.prinorix.entity.Video;

import java8.util.function.Function;

/** The video a pending link (passed by VideoRequestFilter) opens. */
public final class RequestToVideo implements Function<Object, Video> {
    public static final RequestToVideo INSTANCE = new RequestToVideo();

    @Override
    public final Video apply(Object link) {
        return (Video) link;
    }
}
