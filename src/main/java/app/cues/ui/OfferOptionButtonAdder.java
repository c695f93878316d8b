/*
 * Builds one button per offering option and appends it to the ProductOfferingFragment's options
 * layout. For each option, it creates a full-width, two-line button, colours it from the
 * fragment's style values and auto-sizes its text. It also wires a click listener tied to that
 * fragment and option. Passing the same option twice adds two buttons.
 */
package app.cues.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.prinorix.app.App;
import com.prinorix.entity.cues.ProductOfferingOption;
import com.toongoggles.a.R;

import app.style.StyleConfig;
import app.ui.util.UiUtils;
import app.theme.ColorScheme;
import app.view.ViewStyler;

import java.util.Objects;

import app.main.ui.cues.ProductOfferingFragment;

import java8.util.function.Consumer;
import androidx.core.widget.TextViewCompat;

public final class OfferOptionButtonAdder implements Consumer {

    public final ProductOfferingFragment fragment;

    @Override
    public final void accept(Object object) {

        ProductOfferingFragment offerFragment = fragment;
        ProductOfferingOption option = (ProductOfferingOption) object;
        LinearLayout linearLayout;
        linearLayout = offerFragment.optionsLayout;
        // The height comes from the poll choice prompt dimension, while the width matches the
        // layout.
        int defaultHeight = offerFragment.H0().getDimensionPixelSize(R.dimen.poll_choice_prompt_height);
        AppCompatButton choiceButton = new AppCompatButton(offerFragment.t0(), null);
        choiceButton.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                defaultHeight));

        // Each button gets a fresh id from View.generateViewId, so ids stay unique among the added
        // buttons.
        choiceButton.setId(View.generateViewId());
        choiceButton.setLines(2);

        // Without style values, the background falls back to white and the text color to the
        // fragment's app colour.
        Integer backgroundColor = (Integer) offerFragment.itemsSource
                .f(StyleConfig::getProductOptionBackgroundColor)
                .j(Color.WHITE);
        Integer textColor = (Integer) offerFragment.itemsSource
                .f(StyleConfig::getProductOptionTextColor)
                .j(offerFragment.appColor);

        choiceButton.setBackgroundColor(backgroundColor);
        ColorScheme.ColorSpec colorSpec = App.instance.appContext.getColorScheme().getSpec();
        // Throws NullPointerException when no colour spec exists, before the button is added
        // anywhere.
        Objects.requireNonNull(colorSpec);
        // Text shrinks uniformly from the scheme's text size down to a minimum of 6, in steps of
        // 2, with unit argument 1. The library rejects a maximum that isn't above the minimum.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(choiceButton, 6, colorSpec.textSize, 2, 1);
        UiUtils.applyColorScheme(choiceButton, offerFragment.themeConfig.getSpec(), textColor);
        choiceButton.setText(option.getText());
        choiceButton.setAllCaps(false);
        choiceButton.setOnClickListener(new OfferOptionClickListener(offerFragment, option));
        // Padding is the fragment's edge margin, the same value CueFragment uses for its prompt
        // button.
        ViewStyler.applyPadding(choiceButton, offerFragment.padding);
        ViewStyler.applyFocusStyle(choiceButton);

        // The button is attached last, after all styling and its listener are set.
        linearLayout.addView(choiceButton);



    }

    public OfferOptionButtonAdder(ProductOfferingFragment offerFragment) {
        fragment = offerFragment;
    }
}
