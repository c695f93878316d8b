package app.playback.billing;

import com.prinorix.entity.cues.Product;

import l.a.i0.g_2;

/** An offering's package as the product it is. */
public final class ProductMapper implements g_2 {
    public static final ProductMapper INSTANCE = new ProductMapper();

    @Override
    public final Object apply(Object object) {
        return (Product) object;
    }
}
