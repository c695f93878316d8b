/*
 * Forwards each click to the given ProductsLayout's onProductClick, passing along the clicked
 * view.
 */
package app.epg.header;

import android.view.View;

import com.prinorix.ui.view.custom.ProductsLayout;

public final class ProductsClickListener implements View.OnClickListener {
    public final ProductsLayout productsLayout;

    @Override
    public final void onClick(View view) {
        productsLayout.onProductClick(view);
    }

    public ProductsClickListener(ProductsLayout productsLayout) {
        this.productsLayout = productsLayout;
    }
}
