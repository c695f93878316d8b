package com.prinorix.entity.cues;

import com.prinorix.entity.CODESContentObject;

import java.util.Collections;
import java.util.List;

/**
 * A product of the app store offered by a ProductOffering: its store SKU, the texts of its card
 * (price, term, note, highlight) and the permissions that buying it grants.
 */
public class Product extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    /** Prices longer than this no longer fit one line of a product cell. */
    private static final int SIMPLE_PRICE_LENGTH = 12;

    private String sku;
    private String price;
    private String term;
    private String note;
    private String highlightText;
    private String purchaseType;
    private boolean isDefault;
    private List<String> permissions;

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTerm() {
        return term;
    }

    public String getNote() {
        return note;
    }

    public String getHighlightText() {
        return highlightText;
    }

    /** "subscription" or a one-time purchase type. */
    public String getPurchaseType() {
        return purchaseType;
    }

    /** True when the product is selected before the user picks one. */
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * True when the price is more than a plain amount: it breaks into lines ("$4.99\nper month",
     * "<br />") or is longer than one short line ("Free for 7 days, then $4.99").
     */
    public boolean isComplexPriceText() {
        return price != null
                && (price.contains("\n") || price.contains("<br") || price.trim().length() > SIMPLE_PRICE_LENGTH);
    }

    /** The permissions buying the product grants; never null. */
    public List<String> getPermissions() {
        return permissions != null ? permissions : Collections.<String>emptyList();
    }
}
