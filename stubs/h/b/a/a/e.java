package h.b.a.a;

/**
 * Stand-in for Google Play Billing's BillingFlowParams under the shrunk name the files use: the
 * product a purchase flow is asked to buy.
 */
public final class e {
    private final SkuDetails skuDetails;
    private final String obfuscatedAccountId;

    private e(SkuDetails skuDetails, String obfuscatedAccountId) {
        this.skuDetails = skuDetails;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getSku() {
        return skuDetails.getSku();
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public static final class Builder {
        private SkuDetails skuDetails;
        private String obfuscatedAccountId;

        public Builder setSkuDetails(SkuDetails details) {
            this.skuDetails = details;
            return this;
        }

        public Builder setObfuscatedAccountId(String accountId) {
            this.obfuscatedAccountId = accountId;
            return this;
        }

        public e build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            return new e(skuDetails, obfuscatedAccountId);
        }
    }
}
