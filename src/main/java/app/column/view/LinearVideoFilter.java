/*
 * Reports whether a video is of the "linear" type, using the video's own checkVideoType("linear").
 */
package app.column.view;

import com.prinorix.entity.Video;

import java8.util.function.Function;

public final class LinearVideoFilter implements Function<Video, Boolean> {
    public static final LinearVideoFilter INSTANCE = new LinearVideoFilter();

    @Override
    public final Boolean apply(Video video) {
        return video.checkVideoType("linear");
    }
}
