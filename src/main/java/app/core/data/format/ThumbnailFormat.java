package app.core.data.format;

import android.util.Size;

/**
 * A thumbnail format, named ("widescreen", "square", "poster") or given as "WxH": its shape and how
 * many columns a grid of it holds.
 */
public final class ThumbnailFormat {

    public static final String WIDESCREEN = "widescreen";

    private final String name;
    private final Size size;

    private ThumbnailFormat(String name, Size size) {
        this.name = name;
        this.size = size;
    }

    /** The format for a name; an unknown or missing name is widescreen. */
    public static ThumbnailFormat fromName(String name) {
        if ("square".equals(name)) {
            return new ThumbnailFormat(name, new Size(1, 1));
        }
        if ("poster".equals(name)) {
            return new ThumbnailFormat(name, new Size(2, 3));
        }
        if (name != null && name.matches("\\d+x\\d+")) {
            String[] parts = name.split("x");
            int width = Integer.parseInt(parts[0]);
            int height = Integer.parseInt(parts[1]);
            if (width > 0 && height > 0) {
                return new ThumbnailFormat(name, new Size(width, height));
            }
        }
        return new ThumbnailFormat(WIDESCREEN, new Size(16, 9));
    }

    public String getFormatName() {
        return name;
    }

    public Size getSize() {
        return size;
    }

    /** Width over height. */
    public double getAspectRatio() {
        return (double) size.getWidth() / size.getHeight();
    }

    /** Wide shapes fit two to a grid row, the others three. */
    public int getColumns() {
        return getAspectRatio() > 1.2 ? 2 : 3;
    }

    public int getSpanCount() {
        return getColumns();
    }

    public int getColumnCount() {
        return getColumns();
    }

    /**
     * An item's size in px: 90 dp high times the ratio (a ratio outside (0, 1] counts as 1), as wide
     * as the shape asks; with inline text the item is twice as wide, the text beside the picture.
     * For example widescreen at ratio 1 is 160 x 90 dp.
     */
    public app.util.Dimensions getDimensions(Float ratio, boolean inlineText) {
        float scale = ratio != null && ratio > 0f && ratio <= 1f ? ratio : 1f;
        int height = app.ui.util.UiUtils.toPixels(90f * scale);
        int width = (int) Math.round(height * getAspectRatio());
        return new app.util.Dimensions(inlineText ? width * 2 : width, height);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ThumbnailFormat && name.equals(((ThumbnailFormat) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
