/*
 * These tests parse JSON style documents through StyleBase.fromJson and check StyleConfig's
 * getters: colour strings become ARGB ints, dp sizes become pixels for the screen density, and
 * flags and counts are read as configured. Unset keys fall back to defaults or to another colour.
 * The @Config qualifiers choose the density or the tablet width each test runs under.
 */
package app.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StyleConfigTest {
    /**
     * The shared style mixes three-, six- and eight-digit colours, an empty colour, sizes as
     * numbers and as a numeric string, flags, and phone and tablet counts; any getter whose key is
     * absent here falls back to its default.
     */
    private static final String STYLE = "{"
            + "\"app_color\": \"#0f0\","
            + "\"text_color\": \"#777777\","
            + "\"menu_cell_text_color\": \"#ff000080\","
            + "\"menu_background_color\": \"\","
            + "\"stats_dividers_enabled\": true,"
            + "\"category_color_strip_enabled\": false,"
            + "\"general_show_details\": true,"
            + "\"edge_margin\": 4,"
            + "\"tab_height\": 50,"
            + "\"divider_height\": 2,"
            + "\"app_secondary_font_size\": \"18\","
            + "\"landscape_header_height_factor\": 0.5,"
            + "\"collection_items_per_row_square\": 3,"
            + "\"collection_items_per_row_square_tablet\": 5,"
            + "\"feed_cell_package_details_color\": \"#fff\""
            + "}";

    /**
     * Each call parses its own StyleConfig, so no test shares style state with another.
     */
    private static StyleConfig style(String json) {
        return StyleBase.fromJson(json, StyleConfig.class);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void gettersReturnConfiguredValuesConvertedOrTheirDefaults() {
        StyleConfig style = style(STYLE);

        // "#rgb", "#rrggbb" and "#rrggbbaa" colours
        assertEquals(0xff00ff00, style.getAppColor());
        assertEquals(0xff777777, style.getTextColor());
        // "#ff000080" is read as rrggbbaa, so its trailing 80 becomes the leading alpha byte and
        // gives 0x80ff0000; "#0f0" doubles each digit and gets full alpha.
        assertEquals(0x80ff0000, style.getMessageTextColor());
        // unset colours: inherited, own default string, transparent
        assertEquals(0xff777777, style.getAssetsTextColor());
        assertEquals(0xd9000000, style.getTvAlertBackgroundColor());
        assertEquals(0, style.getShadowColor());
        assertEquals(0x88000000, style.getMenuBackgroundColor());
        assertEquals(0x1a777777, style.getPostBackgroundColor());

        // sizes in dp come back as pixels (xhdpi: 2 px a dp), raw ones as configured
        assertEquals(8, style.getEdgeMargin());
        assertEquals(100, style.getTabHeight());
        assertEquals(4, style.getNavStripeHeight());
        assertEquals(36, style.getAppPagerTitleFontSizePixels());
        assertEquals(0.5f, style.getLandscapeHeaderHeightFactor(), 0f);
        assertEquals(0, style.getCollectionMargin());

        // flags
        assertTrue(style.isStatsDividersEnabled());
        assertFalse(style.isCategoryColorStripeEnabled());
        assertFalse(style.isLoginIconEnabled());
        assertFalse(style.isBannerEnabled());
        assertTrue(style.isGeneralShowDetails());
        // A raw count: the configured 3 comes back as 3f with no scaling.
        assertEquals(3f, style.getCollectionItemsPerRowSquare(), 0f);
    }

    @Test
    public void emptyStyleGivesEveryDefault() {
        // With an empty object, every getter below returns its built-in fallback.
        StyleConfig style = style("{}");

        assertEquals(1, style.getEdgeMargin());
        assertEquals(0.40f, style.getLandscapeHeaderHeightFactor(), 0f);
        assertEquals("center", style.getTvSideMenuVerticalAlignment());
        assertEquals("", style.getLinearHeaderBackgroundColor());
        assertTrue(style.isCategoryColorStripeEnabled());
        // With no menu cell text colour to fall back on, the product text colour is 0; compare the
        // 0x80ff0000 it takes from STYLE.
        assertEquals(0, style.getProductTextColor());
        assertThrows(NumberFormatException.class, style::getAppPagerTitleFontSizePixels);
    }

    @Test
    public void productTextColorFallsBackToTheMenuCellTextColor() {
        assertEquals(0x80ff0000, style(STYLE).getProductTextColor());
    }

    @Test
    public void feedCellPackageDetailsColorTakesOnlySixHexDigits() {
        // STYLE's "#fff" has three digits, which this getter rejects; six digits gain a 0x1a alpha
        // byte, and an empty string gives 0.
        assertThrows(IllegalArgumentException.class, () -> style(STYLE).getFeedCellPackageDetailsColor());
        assertEquals(0x1a123456, style("{\"feed_cell_package_details_color\": \"#123456\"}")
                .getFeedCellPackageDetailsColor());
        assertEquals(0, style("{\"feed_cell_package_details_color\": \"\"}").getFeedCellPackageDetailsColor());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletsReadTheTabletCounts() {
        assertEquals(5f, style(STYLE).getCollectionItemsPerRowSquare(), 0f);
        // Without the tablet key the result is 0; on a tablet the phone count of 3 is not used.
        assertEquals(0f, style("{\"collection_items_per_row_square\": 3}").getCollectionItemsPerRowSquare(), 0f);
    }
}
