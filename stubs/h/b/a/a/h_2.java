package h.b.a.a;

/**
 * Stand-in for Google Play Billing's pending-purchases settings under the shrunk name the files
 * use: whether pending one-time purchases and prepaid plans are enabled.
 */
public final class h_2 {
    public final boolean oneTimeProducts;
    public final boolean prepaidPlans;
    public final Object extra;

    public h_2(boolean oneTimeProducts, boolean prepaidPlans, Object extra) {
        this.oneTimeProducts = oneTimeProducts;
        this.prepaidPlans = prepaidPlans;
        this.extra = extra;
    }
}
