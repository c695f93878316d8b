package app.playback.billing;

import com.prinorix.entity.cues.Product;

import java.util.Set;

import java8.util.function.Predicate;

/** Keeps the products whose SKU is not among those already held. */
public final class OwnedProductFilter implements Predicate {
    public final Set<String> skus;

    public OwnedProductFilter(Set<String> skus) {
        this.skus = skus;
    }

    @Override
    public final boolean test(Object object) {
        return !skus.contains(((Product) object).getSku());
    }
}
