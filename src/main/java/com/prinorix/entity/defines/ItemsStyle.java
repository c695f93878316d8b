package com.prinorix.entity.defines;

/**
 * How a section lays out its items ("showcases", "columns", rows...). The checks the files call,
 * isShowcases(HeadersProvider) and isColumns(HeadersProvider), read the section's items style and
 * come with app.style.HeadersProvider, which does not exist yet.
 */
public final class ItemsStyle {

    private ItemsStyle() {
    }
}
