/*
 * Builds an offer's product views and tracks which child is selected. The create methods return
 * tiles, banners and text lines styled from the shared colour, font and size fields, so those
 * fields must be set before the views are made. selectView marks one child selected and stores its
 * child index, and getSelectedProduct maps that index into products.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinorix.entity.cues.Product;

import java.util.ArrayList;
import java.util.List;

import app.theme.ColorScheme;

/**
 * The products of an offer as tiles (filled in by OfferScreenUpdater); a click selects one tile,
 * and getSelectedProduct names its product.
 */
public class ProductsLayout extends LinearLayout {
    /**
     * Read by position: child i of this layout is taken to be products.get(i).
     */
    public List<Product> products = new ArrayList<>();
    /**
     * -1 means no selection; getSelectedProduct then returns null.
     */
    public int selectedIndex = -1;
    // in px
    public int spacing;
    public int accentColor;
    public int borderColor = Color.WHITE;
    public int textColor = Color.WHITE;
    public ColorScheme.Font font = new ColorScheme(Color.WHITE).getPrimaryFont();
    // sp
    public float priceTextSize = 24;
    public float termTextSize = 14;

    public ProductsLayout(Context context) {
        this(context, null);
    }

    public ProductsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, e.g. 16 px on a screen of density 2.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        // The theme's colorAccent, or blue when the theme has none; the array is recycled at once,
        // as TypedArray requires.
        accentColor = theme.getColor(0, Color.BLUE);
        theme.recycle();
    }

    /** A banner with the product's highlight text along the top of the tile. */
    public View createHighlight(String text, ViewGroup parent) {
        TextView highlight = new TextView(getContext());
        highlight.setText(text);
        highlight.setTextColor(textColor);
        highlight.setBackgroundColor(accentColor);
        highlight.setGravity(Gravity.CENTER);
        highlight.setTypeface(font.typeface);
        // Inside a RelativeLayout tile the banner is pinned to the top at full width; in any other
        // parent it takes the full-width, wrap-height LinearLayout params.
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = createLayoutParams(RelativeLayout.ALIGN_PARENT_TOP);
            params.width = LayoutParams.MATCH_PARENT;
            highlight.setLayoutParams(params);
        } else {
            highlight.setLayoutParams(createTextParams());
        }
        return highlight;
    }

    /** The product's note; a single product's card also shows its price and term here. */
    public View createProductView(Product product, boolean single) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        // A single product gets a full-width card with its price and term stacked; several
        // products each get a block pinned to the bottom of a RelativeLayout tile holding only the
        // note.
        if (single) {
            view.setLayoutParams(createTextParams());
            view.addView(createText(product.getPrice(), priceTextSize));
            view.addView(createText(product.getTerm(), termTextSize));
        } else {
            view.setLayoutParams(createLayoutParams(RelativeLayout.ALIGN_PARENT_BOTTOM));
        }
        // A null or empty note adds no line.
        if (!TextUtils.isEmpty(product.getNote())) {
            view.addView(createText(product.getNote(), termTextSize));
        }
        return view;
    }

    private TextView createText(String text, float size) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(createTextParams());
        view.setText(text);
        view.setTextColor(textColor);
        // Sizes are taken in sp, so they follow the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTypeface(font.typeface);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public RelativeLayout.LayoutParams createLayoutParams(int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        return params;
    }

    public LinearLayout.LayoutParams createTextParams() {
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Every child but the given view is deselected, so at most one is selected; a view that is not
     * a child deselects all and sets selectedIndex to -1.
     */
    public void selectView(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == view);
        }
        selectedIndex = indexOfChild(view);
    }

    public void onProductClick(View view) {
        selectView(view);
    }

    public Product getSelectedProduct() {
        // Guards both ends: -1 or an index past the last product returns null.
        return selectedIndex >= 0 && selectedIndex < products.size() ? products.get(selectedIndex) : null;
    }
}
