package app.core.ui.controls;

import app.ui.util.UiUtils;

/** A segment's start time as text to seconds: ISO-8601 when it holds a "Z", else a number, else 0. */
public final class SegmentStartMapper implements java8.util.function.Function<String, Long> {
    public static final SegmentStartMapper INSTANCE = new SegmentStartMapper();

    @Override
    public Long apply(String text) {
        return UiUtils.parseTimestamp(text, 0L);
    }
}
