package com.prinorix.entity.defines;

import app.style.HeadersProvider;

/** How a section lays out its items: its style "showcases", "columns" or rows (anything else). */
public final class ItemsStyle {
    public static final String SHOWCASES = "showcases";
    public static final String COLUMNS = "columns";

    private ItemsStyle() {
    }

    public static boolean isShowcases(HeadersProvider section) {
        return section != null && SHOWCASES.equalsIgnoreCase(section.getStyle());
    }

    public static boolean isColumns(HeadersProvider section) {
        return section != null && COLUMNS.equalsIgnoreCase(section.getStyle());
    }
}
