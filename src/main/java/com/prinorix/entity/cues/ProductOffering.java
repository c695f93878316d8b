package com.prinorix.entity.cues;

import com.prinorix.entity.CODESContentObject;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import l.a.s_2;

/**
 * A cue package that offers products to buy: a logo and featured items above, the products (its
 * packages) with a prompt, option buttons, a notice, an optional skip and the terms below.
 */
public class ProductOffering extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    private String logoUrl;
    private List<CODESContentObject> featured;
    private String featuredText;
    private String prompt;
    private List<ProductOfferingOption> options;
    private String notice;
    private Skip skip;
    private String terms;
    private boolean hasActivePaymentProfile;
    private int countdown;

    public String getLogoUrl() {
        return logoUrl;
    }

    /** The items the offering unlocks, shown above the products; never null. */
    public List<CODESContentObject> getFeatured() {
        return featured != null ? featured : Collections.<CODESContentObject>emptyList();
    }

    public String getFeaturedText() {
        return featuredText;
    }

    public String getPrompt() {
        return prompt;
    }

    /** Never null. */
    public List<ProductOfferingOption> getOptions() {
        return options != null ? options : Collections.<ProductOfferingOption>emptyList();
    }

    public String getNotice() {
        return notice;
    }

    /** Empty when the offering cannot be skipped at all. */
    public s_2<Skip> getSkip() {
        return s_2.h(skip);
    }

    /** HTML text of the terms. */
    public String getTerms() {
        return terms;
    }

    /** True when the user already has a payment profile, so the store's own flow is not needed. */
    public boolean hasActivePaymentProfile() {
        return hasActivePaymentProfile;
    }

    /** Seconds the offering shows before it closes by itself ("Play in"); 0 when it stays. */
    public int getCountdown() {
        return countdown;
    }

    /**
     * Whether and how the offering can be skipped.
     */
    public static class Skip implements Serializable {
        private static final long serialVersionUID = 1L;

        private boolean canSkip;
        private String prompt;

        public boolean canSkip() {
            return canSkip;
        }

        /** The text of the skip button. */
        public String getPrompt() {
            return prompt;
        }
    }
}
