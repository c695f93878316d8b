/*
 * Builds five text styles from a single text colour and hands them out through many getters. Most
 * getters return one of the five shared instances under another name. Their fields are public and
 * mutable, so a change made through one getter shows through every alias of that style. The error,
 * italic and alternate getters instead build a new spec on each call, so changes to their results
 * are lost.
 */
package app.theme;

import android.graphics.Color;
import android.graphics.Typeface;

/** The fonts, sizes (sp) and colours of the app's texts. */
public class ColorScheme {
    /**
     * Picks the style in getStyle: OVERLAY gives the overlay spec, and every other mode, null
     * included, gives the text spec.
     */
    public enum ColorMode { HOME_ROW, OVERLAY }

    // one style object, seen by the screens under the names FontStyle, Font, TextStyle and ColorSpec
    public static class FontStyle {
        /**
         * Public and non-final, so any holder of a shared spec can change it for all other users.
         */
        public Typeface typeface;
        public int size;
        public int textSize;
        public int color;
        public int textColor;
        public int maxTextSize;
        // the background the text sits on: black under light text, white under dark text
        public int backgroundColor;

        FontStyle(Typeface typeface, int size, int color) {
            this.typeface = typeface;
            // The chained assignment starts all three size fields equal (a size of 14 sets size,
            // textSize and maxTextSize to 14). They are separate fields, so later changing one
            // leaves the others as they were.
            this.size = textSize = maxTextSize = size;
            this.color = textColor = color;
            // For example, white text (luminance 1.0) gets BLACK and black text (0.0) gets WHITE.
            // A luminance of exactly 0.5 is not above the threshold, so it gets WHITE.
            backgroundColor = Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE;
        }
    }

    /**
     * Each subclass adds nothing, so a ColorSpec can be passed wherever a FontStyle, Font or
     * TextStyle is expected. Only ColorSpec's constructor is public.
     */
    public static class Font extends FontStyle {
        Font(Typeface typeface, int size, int color) {
            super(typeface, size, color);
        }
    }

    public static class TextStyle extends Font {
        TextStyle(Typeface typeface, int size, int color) {
            super(typeface, size, color);
        }
    }

    public static class ColorSpec extends TextStyle {
        public ColorSpec(Typeface typeface, int size, int color) {
            super(typeface, size, color);
        }
    }

    /**
     * Created once in the constructor and returned by reference from the getters.
     */
    private final ColorSpec title;
    private final ColorSpec primary;
    private final ColorSpec text;
    private final ColorSpec secondary;
    private final ColorSpec overlay;

    /**
     * Sizes run from title 18 (bold) through primary 16 and text 14 down to secondary 12. The
     * overlay spec is always bold 14 white, whatever textColor is given.
     */
    public ColorScheme(int textColor) {
        title = new ColorSpec(Typeface.DEFAULT_BOLD, 18, textColor);
        primary = new ColorSpec(Typeface.DEFAULT, 16, textColor);
        text = new ColorSpec(Typeface.DEFAULT, 14, textColor);
        secondary = new ColorSpec(Typeface.DEFAULT, 12, textColor);
        overlay = new ColorSpec(Typeface.DEFAULT_BOLD, 14, Color.WHITE);
    }

    public ColorSpec getTitleSpec() {
        return title;
    }

    /** The tool bar buttons' titles. */
    public ColorSpec getToolbarTextStyle() {
        return primary;
    }

    /**
     * Returns the same title instance, only under its TextStyle type.
     */
    public TextStyle getTitleStyle() {
        return title;
    }

    public ColorSpec getHeaderSpec() {
        return title;
    }

    public ColorSpec getTitleFont() {
        return title;
    }

    public ColorSpec getPrimarySpec() {
        return primary;
    }

    public ColorSpec getPrimaryStyle() {
        return primary;
    }

    public Font getPrimaryFont() {
        return primary;
    }

    public ColorSpec getSubtitleFont() {
        return primary;
    }

    /** The regular body font. */
    public ColorSpec regular() {
        // Delegates through getTextSpec, so it returns the shared text instance.
        return getTextSpec();
    }

    public ColorSpec getTextSpec() {
        return text;
    }

    public TextStyle getTextStyle() {
        return text;
    }

    public ColorSpec getSpec() {
        return text;
    }

    public ColorSpec getDefaultSpec() {
        return text;
    }

    public ColorSpec getDefaultFont() {
        return getDefaultSpec();
    }

    public ColorSpec getDefaultStyle() {
        return text;
    }

    public ColorSpec getBodySpec() {
        return text;
    }

    public ColorSpec getBodyFont() {
        return text;
    }

    // the scheme itself
    public ColorScheme getTheme() {
        return this;
    }

    public ColorSpec getCaptionSpec() {
        return secondary;
    }

    public ColorSpec bodyText() {
        return text;
    }

    public ColorSpec font() {
        return text;
    }

    public ColorSpec getDescriptionSpec() {
        return text;
    }

    public TextStyle getDescriptionStyle() {
        return text;
    }

    public ColorSpec getDescriptionFont() {
        return text;
    }

    public ColorSpec getSecondaryStyle() {
        return secondary;
    }

    public ColorSpec getInfoStyle() {
        return secondary;
    }

    /**
     * Same result as getStyle for every mode.
     */
    public ColorSpec getSpec(ColorMode mode) {
        return getStyle(mode);
    }

    // the overlay style is white on pictures; the others keep the text colour
    public ColorSpec getStyle(ColorMode mode) {
        return mode == ColorMode.OVERLAY ? overlay : text;
    }

    public ColorSpec getPrimary() {
        return primary;
    }

    public ColorSpec getBody() {
        return text;
    }

    public ColorSpec getNav() {
        return title;
    }

    // the form's error texts are red
    public ColorSpec getError() {
        // A new spec on each call, so changes to it do not persist.
        return new ColorSpec(Typeface.DEFAULT, 12, 0xffff4444);
    }

    // the alternate (italic) content fonts
    public ColorSpec getAlternateTitleSpec() {
        // Reads title's fields at call time, so a change made to the shared title spec carries
        // into later results.
        return new ColorSpec(Typeface.create(title.typeface, Typeface.BOLD_ITALIC), title.size, title.color);
    }

    public ColorSpec getAlternateDescriptionSpec() {
        return getItalic();
    }

    public ColorSpec getItalic() {
        // Copies text's colour but uses a fixed size of 14, so a change to text.size does not
        // reach it.
        return new ColorSpec(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC), 14, text.color);
    }

    public ColorSpec getBoldItalic() {
        // Built like getItalic, but with bold italic.
        return new ColorSpec(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 14, text.color);
    }
}
