package app.core.ui;

import com.prinorix.entity.Video;

import l.a.i0.g_2;

/** The video a pending link (passed by VideoRequestFilter) opens. */
public final class RequestToVideo implements g_2<Object, Video> {
    public static final RequestToVideo INSTANCE = new RequestToVideo();

    @Override
    public final Video apply(Object link) {
        return (Video) link;
    }
}
