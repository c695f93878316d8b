package h.b.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Google Play Billing's SkuDetailsParams: the product ids and their type to list. */
public final class SkuDetailsParams {
    private final String skuType;
    private final List<String> skus;

    private SkuDetailsParams(String skuType, List<String> skus) {
        this.skuType = skuType;
        this.skus = skus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSkuType() {
        return skuType;
    }

    public List<String> getSkusList() {
        return skus;
    }

    public static final class Builder {
        private String skuType;
        /**
         * Starts empty, so build() without setSkusList succeeds here; Google Play Billing's build
         * throws when no SKU list is set.
         */
        private List<String> skus = Collections.emptyList();

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public Builder setSkusList(List<String> skuList) {
            this.skus = new ArrayList<>(skuList);
            return this;
        }

        public SkuDetailsParams build() {
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            return new SkuDetailsParams(skuType, Collections.unmodifiableList(skus));
        }
    }
}
