package app.playback.billing;

import com.prinorix.entity.cues.Product;

import java8.util.function.Function;

/** An offering's package as the product it is. */
public final class ProductMapper implements Function {
    public static final ProductMapper INSTANCE = new ProductMapper();

    @Override
    public final Object apply(Object object) {
        return (Product) object;
    }
}
