/*
 * accept casts its argument to ProductOffering, stores it on the fragment as offering, then
 * rebuilds each section from that stored value in a fixed order, writing only to the fragment's
 * views and fields. Product choices come from the offering's packages, ProductMapper and an
 * OwnedProductFilter built from the SKUs of purchaseViewModel.products, and their count decides
 * the layout: none hides the row, one builds a full-width container with the prompt inside, and
 * more build selectable cells. Option buttons come from OfferOptionButtonAdder and can hide the
 * close button. The fragment's playback value, if present, goes to PlaybackOptionalConsumer last.
 */
package app.cues.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.cues.Product;
import com.prinorix.entity.cues.ProductOffering;
import com.prinorix.entity.cues.ProductOfferingOption;
import com.prinorix.ui.view.custom.ProductsLayout;
import com.toongoggles.a.R;

import app.main.ui.cues.ProductOfferingFragment;

import app.core.analytics.AnalyticsTracker;
import app.playback.billing.OwnedProductFilter;
import app.playback.billing.ProductMapper;
import app.style.StyleConfig;
import app.view.ViewStyler;
import app.ui.util.UiUtils;
import app.epg.header.ProductsClickListener;


import java.util.List;
import java.util.Objects;
import java.util.Set;

import k.c.y.a;

import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import l.a.j0.b2;
import l.a.j0.d0;
import l.a.j0.i_2;
import l.a.j0.n2;
import l.a.s_2;
import androidx.core.widget.TextViewCompat;

/**
 * Fills the cue screen from one ProductOffering: logo, featured row, product choices, prompt,
 * options, notice, skip button, terms and playback. Most sections are set to VISIBLE or GONE
 * on every call, so applying a new offering leaves none of them stale.
 */
public final class OfferScreenUpdater implements Consumer {
    /**
     * The fragment whose views and fields every section writes to; it is set once in the
     * constructor.
     */
    public final ProductOfferingFragment screen;

    @Override
    public final void accept(Object obj) {
        ProductOfferingFragment cueFragment = this.screen;
        CODESContentObject contentObject = (CODESContentObject) obj;
        Objects.requireNonNull(cueFragment);
        // The argument is cast twice, so a CODESContentObject that is not a ProductOffering throws
        // ClassCastException here.
        ProductOffering productOffering = (ProductOffering) contentObject;
        // Stored first because every later section reads the offering back through
        // cueFragment.offering, not through the local variable.
        cueFragment.offering = productOffering;
        String logoUrl = productOffering.getLogoUrl();
        // A non-empty logo URL wins; with no URL, the bundled title drawable is shown only when
        // the featured list is empty, and otherwise the logo view is hidden.
        if (!TextUtils.isEmpty(logoUrl)) {
            cueFragment.logoView.setVisibility(View.VISIBLE);
            cueFragment.imageLoader.loadUrl(logoUrl, cueFragment.logoView);
        } else if (productOffering.getFeatured().isEmpty()) {
            cueFragment.logoView.setVisibility(View.VISIBLE);
            cueFragment.imageLoader.loadResource(R.drawable.title, cueFragment.logoView);
        } else {
            cueFragment.logoView.setVisibility(View.GONE);
        }
        List featured = cueFragment.offering.getFeatured();
        if (!featured.isEmpty()) {
            cueFragment.featuredLayout.setVisibility(View.VISIBLE);
            ViewStyler.setWidth(cueFragment.featuredLayout, UiUtils.dpToPx(50.0f));
            // Each cell gets an equal share of the screen width less one cell margin. With a 1080
            // px screen, 3 items and a 24 px margin this gives 360 - 24 = 336 px, and a 16:9
            // thumbnail (about 1.778) then gives a height of 189 px. featured.size() is non-zero
            // here because of the emptiness check.
            int itemWidth = (ViewStyler.getScreenWidth() / featured.size()) - cueFragment.cellMargin;
            int itemHeight = (int) (((double) itemWidth) / ((CODESContentObject) featured.get(0)).getThumbnailFormat().getAspectRatio());
            // A lone featured item ignores its thumbnail format and is forced to 16:9; a width of
            // 1056 px gives a height of 594 px.
            if (featured.size() == 1) {
                itemHeight = (int) ((((double) itemWidth) * 9.0d) / 16.0d);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            layoutParams.weight = 1.0f;
            int margin = cueFragment.cellMargin;
            int halfMargin = margin / 2;
            // Half margins on the left and right add up to one full margin between neighbouring
            // cells, with a full margin above and below.
            layoutParams.setMargins(halfMargin, margin, halfMargin, margin);
            // Old cells are removed first, so applying another offering does not stack new cells
            // on top of the previous ones.
            cueFragment.featuredLayout.removeAllViews();
            n2 featuredStream = ((b2) a.B1(featured)).e(3L);
            ((b2) featuredStream).b(new FeaturedItemConsumer(cueFragment, layoutParams, featured));
        } else {
            cueFragment.featuredLayout.setVisibility(View.GONE);
        }
        cueFragment.updateCountdown(-1L);
        List<CODESContentObject> packages = cueFragment.offering.getPackages();
        String prompt = cueFragment.offering.getPrompt();
        // The product list depends on three inputs: the offering's packages, ProductMapper, and an
        // OwnedProductFilter built from the set of Product::getSku values of
        // purchaseViewModel.products.
        n2 productStream = a.B1(cueFragment.purchaseViewModel.products);
        Function skuMapper = (Function<Product, String>) Product::getSku;
        n2 skuStream = ((b2) productStream).d(skuMapper);
        i_2 toSet = d0.e();
        Set skus = (Set) ((b2) skuStream).g(toSet);
        n2 packageStream = a.B1(packages);
        ProductMapper productMapper = ProductMapper.INSTANCE;
        n2 mappedStream = ((b2) packageStream).d(productMapper);
        OwnedProductFilter ownedProductFilter = new OwnedProductFilter(skus);
        n2 filteredStream = ((b2) ((b2) mappedStream).a(ownedProductFilter)).e(3L);
        i_2 toList = d0.c();
        List products = (List) ((b2) filteredStream).g(toList);
        ProductsLayout productsLayout = cueFragment.productsLayout;
        // This listener only forwards to onPromptClicked, and it is attached only to the
        // single-product container, not to the cells built for several products.
        View.OnClickListener promptClickListener = view -> cueFragment.onPromptClicked(view);
        // The new list is stored on the layout before its views are rebuilt, and removeAllViews
        // drops the previous offering's views.
        productsLayout.products = products;
        productsLayout.removeAllViews();
        if (!products.isEmpty()) {
            productsLayout.setVisibility(View.VISIBLE);
            // Throws NullPointerException when the analytics provider yields null; the tracker is
            // not used beyond this check.
            Objects.requireNonNull((AnalyticsTracker) App.instance.analyticsProvider.get());
            int columns;
            // One product uses one column; two or more always use three columns, so two products
            // still get a third of the width each.
            if (products.size() == 1) {
                columns = products.size();
            } else {
                columns = 3;
            }
            // The gaps between columns are taken off before dividing: a 1080 px screen, 3 columns
            // and 30 px spacing give (1080 - 60) / 3 = 340 px.
            int itemWidth = (ViewStyler.getScreenWidth() - ((columns - 1) * productsLayout.spacing)) / columns;
            int itemHeight = UiUtils.dpToPx(180.0f);
            // Keep the item height at most 1.5 times its width.
            if (itemWidth > 0) {
                float width = (float) itemWidth;
                if (itemHeight * 1.0f / (1.0f * width) > 1.5f) {
                    itemHeight = (int) (width * 1.5f);
                }
            }
            if (products.size() == 1) {
                itemHeight = UiUtils.dpToPx(130.0f);
            }
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            int spacing = productsLayout.spacing;
            int halfSpacing = spacing / 2;
            cellParams.setMargins(halfSpacing, spacing, halfSpacing, spacing);
            if (products.size() == 1) {
                Product product = (Product) products.get(0);
                int accentColor = productsLayout.accentColor;
                // The single container fills the parent width and wraps its content height instead
                // of using the fixed cell size.
                LinearLayout.LayoutParams singleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int singleSpacing = productsLayout.spacing;
                int halfSingleSpacing = singleSpacing / 2;
                singleParams.setMargins(halfSingleSpacing, singleSpacing, halfSingleSpacing, singleSpacing);
                LinearLayout linearLayout = new LinearLayout(productsLayout.getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setId(LinearLayout.generateViewId());
                linearLayout.setBackgroundColor(UiUtils.adjustAlpha(productsLayout.accentColor, 0.1f));
                // The lone product counts as selected from the start; this branch makes no
                // selectView call.
                productsLayout.selectedIndex = 0;
                linearLayout.setOnClickListener(promptClickListener);
                int promptHeight = productsLayout.getResources().getDimensionPixelSize(R.dimen.poll_choice_prompt_height);
                TextView textView = new TextView(productsLayout.getContext());
                // The prompt's height comes from the poll_choice_prompt_height dimension, and
                // setLines(1) keeps the text to one line inside it.
                textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, promptHeight));
                textView.setBackgroundColor(productsLayout.borderColor);
                textView.setGravity(Gravity.CENTER);
                int padding = productsLayout.spacing;
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextColor(accentColor);
                UiUtils.applyStyle(textView, productsLayout.font, productsLayout.accentColor);
                textView.setText(prompt);
                textView.setLines(1);
                ViewStyler.setMargin(textView, productsLayout.spacing);
                linearLayout.addView(textView);
                linearLayout.setLayoutParams(singleParams);
                // Children are added in a fixed order: prompt, then the optional highlight, then
                // the product view.
                String highlightText = product.getHighlightText();
                if (!TextUtils.isEmpty(highlightText)) {
                    linearLayout.addView(productsLayout.createHighlight(highlightText, linearLayout));
                }
                linearLayout.addView(productsLayout.createProductView(product, true));
                // The tags tell the two container kinds apart: "single_product_view" here and
                // "item_product_view" for each cell of a multi-product row.
                linearLayout.setTag("single_product_view");
                productsLayout.addView(linearLayout);
            } else {
                for (Product product : (List<Product>) products) {
                    int textColor = productsLayout.textColor;
                    RelativeLayout relativeLayout = new RelativeLayout(productsLayout.getContext());
                    relativeLayout.setId(LinearLayout.generateViewId());
                    int accentColor = productsLayout.accentColor;
                    int fadedAccentColor = UiUtils.adjustAlpha(accentColor, 0.1f);
                    int borderColor = productsLayout.borderColor;
                    int strokeWidth = UiUtils.dpToPx(5.0f);
                    // Selected cells draw the solid accent colour with a 5 dp border in the border
                    // colour; any other state draws the accent colour at 10% alpha, and changes
                    // fade over 300 ms.
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.setExitFadeDuration(300);
                    stateListDrawable.setEnterFadeDuration(300);
                    int[] selectedState = {android.R.attr.state_selected};
                    GradientDrawable selectedBackground = new GradientDrawable();
                    selectedBackground.setColor(accentColor);
                    selectedBackground.setStroke(strokeWidth, borderColor);
                    stateListDrawable.addState(selectedState, selectedBackground);
                    // The empty state set matches every state and StateListDrawable uses the first
                    // match, so it must be added after the selected state or the selected
                    // background would never show.
                    stateListDrawable.addState(new int[0], new ColorDrawable(fadedAccentColor));
                    relativeLayout.setBackground(stateListDrawable);
                    // Each cell gets its own ProductsClickListener bound to the same
                    // ProductsLayout.
                    relativeLayout.setOnClickListener(new ProductsClickListener(productsLayout));
                    relativeLayout.setLayoutParams(cellParams);
                    LinearLayout linearLayout2 = new LinearLayout(productsLayout.getContext());
                    linearLayout2.setLayoutParams(productsLayout.createLayoutParams(RelativeLayout.CENTER_IN_PARENT));
                    linearLayout2.setOrientation(LinearLayout.VERTICAL);
                    linearLayout2.setGravity(Gravity.CENTER);
                    TextView appCompatTextView = new AppCompatTextView(productsLayout.getContext(), null);
                    appCompatTextView.setLayoutParams(productsLayout.createTextParams());
                    appCompatTextView.setTextColor(textColor);
                    appCompatTextView.setTypeface(productsLayout.font.typeface);
                    appCompatTextView.setText(product.getPrice());
                    // Complex price text is centred and allowed five lines; a plain price is held
                    // to one line.
                    if (product.isComplexPriceText()) {
                        appCompatTextView.setGravity(Gravity.CENTER);
                    }
                    appCompatTextView.setLines(product.isComplexPriceText() ? 5 : 1);
                    // Auto-size lets the price shrink from priceTextSize (truncated to int) down
                    // to 6 in steps of 2; unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the sizes are
                    // in dp.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(appCompatTextView, 6, (int) productsLayout.priceTextSize, 2, 1);
                    TextView appCompatTextView2 = new AppCompatTextView(productsLayout.getContext(), null);
                    appCompatTextView2.setLayoutParams(productsLayout.createTextParams());
                    appCompatTextView2.setTypeface(productsLayout.font.typeface);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(appCompatTextView2, 6, (int) productsLayout.termTextSize, 2, 1);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Both calls are guarded by API level: simple line breaking and no hyphenation.
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        appCompatTextView2.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
                    }
                    if (sdkInt >= Build.VERSION_CODES.M) {
                        appCompatTextView2.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
                    }
                    appCompatTextView2.setText(product.getTerm());
                    appCompatTextView2.setTextColor(textColor);
                    appCompatTextView2.setGravity(Gravity.CENTER);
                    // The price is added above the term in the vertical column centred in the
                    // cell.
                    linearLayout2.addView(appCompatTextView);
                    linearLayout2.addView(appCompatTextView2);
                    ViewStyler.setMargin(linearLayout2, productsLayout.spacing);
                    relativeLayout.addView(linearLayout2);
                    String highlightText = product.getHighlightText();
                    if (!TextUtils.isEmpty(highlightText)) {
                        relativeLayout.addView(productsLayout.createHighlight(highlightText, relativeLayout));
                    }
                    // The cell's children are added in order: the price and term column, the
                    // optional highlight, then the product view.
                    relativeLayout.addView(productsLayout.createProductView(product, false));
                    relativeLayout.setTag("item_product_view");
                    productsLayout.addView(relativeLayout);
                    // selectView runs once for each default product as its cell is added, in list
                    // order.
                    if (product.isDefault()) {
                        productsLayout.selectView(relativeLayout);
                    }
                }
            }
        } else {
            productsLayout.setVisibility(View.GONE);
        }
        // With zero or one product the separate prompt button is hidden; a lone product already
        // shows the prompt text inside its container.
        if (products.size() <= 1) {
            prompt = null;
        }
        if (!TextUtils.isEmpty(prompt)) {
            cueFragment.promptButton.setVisibility(View.VISIBLE);
            cueFragment.promptButton.setText(prompt);
        } else {
            cueFragment.promptButton.setVisibility(View.GONE);
        }
        List<ProductOfferingOption> options = cueFragment.offering.getOptions();
        // Old option buttons are removed before the new ones are built.
        cueFragment.optionsLayout.removeAllViews();
        n2 optionStream = a.B1(options);
        Predicate validOption = (Predicate<ProductOfferingOption>) ProductOfferingOption::isValidOption;
        n2 validOptionStream = ((b2) optionStream).a(validOption);
        // optionButtons is built from the offering's options, applying
        // ProductOfferingOption::isValidOption and then OfferOptionButtonAdder, which is given the
        // fragment.
        n2 optionButtonStream = ((b2) validOptionStream).H(new OfferOptionButtonAdder(cueFragment));
        List optionButtons = (List) ((b2) optionButtonStream).g(d0.c());
        if (!optionButtons.isEmpty()) {
            cueFragment.optionsLayout.setVisibility(View.VISIBLE);
            n2 addedButtonStream = a.B1(optionButtons);
            // The close button is hidden when C() returns a positive value for the option buttons
            // after OptionFilter is applied; this method never sets it back to VISIBLE.
            if (((b2) ((b2) addedButtonStream).a(OptionFilter.INSTANCE)).C() > 0L) {
                cueFragment.closeButton.setVisibility(View.GONE);
            }
        }
        String notice = cueFragment.offering.getNotice();
        if (!TextUtils.isEmpty(notice)) {
            cueFragment.noticeView.setVisibility(View.VISIBLE);
            cueFragment.noticeView.setText(notice);
        } else {
            cueFragment.noticeView.setVisibility(View.GONE);
        }
        // The skip button appears only when field a of getSkip() is non-null, canSkip() is true
        // and the skip prompt is non-empty; every other case hides it.
        Object skipValue = cueFragment.offering.getSkip().a;
        if (skipValue != null) {
            ProductOffering.Skip skip = (ProductOffering.Skip) skipValue;
            if (skip.canSkip() && !TextUtils.isEmpty(skip.getPrompt())) {
                cueFragment.skipView.setVisibility(View.VISIBLE);
                cueFragment.skipView.setText(skip.getPrompt());
                // A new SkipClickListener replaces the previous listener on every call, so it
                // always refers to the current skip.
                cueFragment.skipView.setOnClickListener(new SkipClickListener(cueFragment, skip));
                ViewStyler.setRipple(cueFragment.skipView);
            } else {
                cueFragment.skipView.setVisibility(View.GONE);
            }
        } else {
            cueFragment.skipView.setVisibility(View.GONE);
        }
        String terms = cueFragment.offering.getTerms();
        if (!TextUtils.isEmpty(terms)) {
            cueFragment.termsView.setVisibility(View.VISIBLE);
            // The check is a literal, case-sensitive substring match, so "<BODY>" does not trigger
            // the body style.
            if (terms.contains("<body>")) {
                cueFragment.applyBodyStyle(cueFragment.termsContainer);
            }
            int termsColor = cueFragment.textColor;
            // When both the text color and the offering background are default colors, terms are
            // drawn white.
            if (UiUtils.isDefaultColor(termsColor) && UiUtils.isDefaultColor(((Integer) cueFragment.styleOptional.f(StyleConfig::getProductOfferingBackgroundColor).j(Integer.valueOf(Color.BLACK))).intValue())) {
                termsColor = Color.WHITE;
            }
            cueFragment.termsView.setText(UiUtils.formatHtml(terms, 0.7f, termsColor, false, cueFragment));
            // LinkMovementMethod makes the links in the formatted terms respond to taps.
            cueFragment.termsView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            cueFragment.termsView.setVisibility(View.GONE);
        }
        // Playback is handled last, after every view has been set for the new offering.
        s_2 playbackOptional = cueFragment.getPlaybackOptional();
        PlaybackOptionalConsumer playbackOptionalConsumer = new PlaybackOptionalConsumer(cueFragment);
        Object playback = playbackOptional.a;
        if (playback != null) {
            playbackOptionalConsumer.accept(playback);
        }
    }

    public OfferScreenUpdater(ProductOfferingFragment cueFragment) {
        this.screen = cueFragment;
    }
}
