/*
 * Base for the episode assets panels. onCreate copies fonts from the app color scheme and sizes,
 * colors and flags from styleConfig into public fields. The bind and apply methods later read
 * those fields to style views found in the inflated layout. onViewCreated calls applyBackground,
 * then applyTopDivider, bindTotalResult and bindDescription in that order, so a subclass that
 * overrides one of them changes this shared setup. Subclasses call super.onViewCreated first and
 * then read fields it filled, such as descriptionView. bindTitle and the abstract bindShowLayout
 * are not called anywhere in this class.
 */
package app.ui.episode.assets;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.toongoggles.a.R;


import app.ui.base.BaseFragment;
import app.ui.episode.header.ParentObjectProvider;
import app.theme.ColorScheme;
import app.view.ViewStyler;
import app.core.data.SettingsStore;
import app.style.StyleConfig;
import app.ui.util.UiUtils;

import l.a.j0.b2;
import l.a.j0.n2;
import androidx.core.widget.TextViewCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Implements ParentObjectProvider by returning contentObject, which is not assigned anywhere in
 * this class.
 */
public abstract class AssetsDetailFragment extends BaseFragment implements ParentObjectProvider {

    public float contentThumbRadius;
    /**
     * Configured assets background with its alpha forced to 190. onViewCreated paints the root,
     * the inserted container and the show frame with it.
     */
    public int backgroundColor;
    public int titleBackgroundColor;
    public int titleHeight;
    public ColorScheme.ColorSpec titleFont;
    public int horizontalPadding;
    public int descriptionTextColor;
    /**
     * Filled by bindDescription during onViewCreated; subclasses read it afterwards to recolor the
     * text.
     */
    public TextView descriptionView;
    public ColorScheme.ColorSpec descriptionFont;
    public int textColor;
    public boolean showFrameBackground;
    public boolean hideTopDivider;
    public int dividerColor;
    public int topDividerHeight;
    public TextView titleView;

    public CODESContentObject contentObject;
    public int contentBorderColor;
    public ColorScheme.ColorSpec totalResultFont;
    public int tableRowSquareHeight;
    public boolean roundCorners;
    public TextView totalResultView;

    public boolean showLanguage = false;

    public boolean contentBorderEnabled;

    /** The object the panel shows, handed to the group lists it holds. */
    @Override
    public CODESContentObject getParentObject() {
        return this.contentObject;
    }

    /**
     * Reads each style value once, before any view exists, so that every later bind call and
     * subclass hook sees the same values. The fields keep what was read here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleFont = App.instance.services.colorScheme().getTitleFont();
        this.totalResultFont = App.instance.services.colorScheme().getSubtitleFont();
        this.descriptionFont = App.instance.services.colorScheme().getDescriptionFont();
        // When true, applyTopDivider hides the divider instead of sizing and coloring it.
        this.hideTopDivider = (Boolean)styleConfig.f(StyleConfig::isDisableAssetsStripes).j(false);
        this.showFrameBackground = (Boolean)styleConfig.f(StyleConfig::isAssetUseLightStyle).j(false);
        this.horizontalPadding = (Integer)styleConfig.f(StyleConfig::getEdgeMargin).j(0);
        this.titleHeight = (Integer)styleConfig.f(StyleConfig::getNavBackgroundHeight).j(0);
        this.topDividerHeight = (Integer)styleConfig.f(StyleConfig::getDividerHeight).j(0);
        this.textColor = (Integer)styleConfig.f(StyleConfig::getAssetsTextColor).j(0);
        this.dividerColor = (Integer)styleConfig.f(StyleConfig::getAppColor).j(0);
        this.descriptionTextColor = (Integer)styleConfig.f(StyleConfig::getTextColorLightStyle).j(0);
        this.titleBackgroundColor = (Integer)styleConfig.f(StyleConfig::getAssetsHeaderColor).j(0);
        this.contentBorderColor = (Integer)styleConfig.f(StyleConfig::getContentBorderColor).j(0);
        this.tableRowSquareHeight = (Integer)styleConfig.f(StyleConfig::getTableRowSquareHeight).j(0);
        this.roundCorners = (Boolean)styleConfig.f(StyleConfig::isRoundCorners).j(false);
        this.contentBorderEnabled = (Boolean)styleConfig.f(StyleConfig::isContentBorderEnabled).j(false);
        // The thumb radius is configured as ColorUtils whole number and widened to float here.
        this.contentThumbRadius = (float)((Integer)styleConfig.f(StyleConfig::getContentThumbRadius).j(0));
        this.showLanguage = (Boolean)styleConfig.f(StyleConfig::isShowLanguage).j(false);
        // setAlphaComponent keeps the configured color's RGB and sets its alpha to 190 of 255,
        // about 75% opaque, so whatever lies behind the panel shows through.
        this.backgroundColor = ColorUtils.setAlphaComponent((Integer)styleConfig.f(StyleConfig::getAssetsBackgroundColor).j(-16777216), 190);
        ((Integer)styleConfig.f(StyleConfig::getAssetsGroupBackgroundColor).j(0)).intValue();
    }

    /**
     * A null root is ignored, so this can run on a view whose lookup found nothing.
     */
    public void applyBackground(View root) {
        if (root != null) {
            root.setBackgroundColor(this.backgroundColor);
        }

    }

    /**
     * Uses textColor rather than descriptionTextColor; subclasses switch to descriptionTextColor
     * afterwards when showFrameBackground is set. Only left and right padding are set. The root
     * must contain tvDescription, because the lookup result is used directly.
     */
    public void bindDescription(View root) {
        this.descriptionView = root.findViewById(R.id.tvDescription);
        UiUtils.applyTextStyle(this.descriptionView, this.descriptionFont, this.textColor);
        this.descriptionView.setPadding(this.horizontalPadding, 0, this.horizontalPadding, 0);
    }

    /**
     * A null divider is skipped. The height is written into the divider's existing layout params,
     * so the divider must already have params from its layout; the new height applies at the next
     * layout pass.
     */
    public void applyTopDivider(View divider) {
        if (divider != null) {
            if (this.hideTopDivider) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                divider.getLayoutParams().height = this.topDividerHeight;
                divider.setBackgroundColor(this.dividerColor);
            }
        }

    }

    public abstract void bindShowLayout(View view);

    /**
     * Sets up auto-sized text, applies the title font and app title style, fixes the height and
     * then sets the text and background.
     */
    public void bindTitle(View root, String title) {
        this.titleView = root.findViewById(com.connectsdk.R.id.title);
        // The title shrinks from the title font's size down to 6 in steps of 2, and unit 1 is
        // TypedValue.COMPLEX_UNIT_DIP. With a size of 20, the steps are 6, 8 and so on up to 20.
        // Auto-sizing works within the fixed height set a few lines below.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.titleView, 6, App.instance.services.colorScheme().getTitleFont().textSize, 2, 1);
        UiUtils.applyTextStyle(this.titleView, this.titleFont, this.textColor);
        SettingsStore.applyTitleStyle(this.titleView);
        // With a titleHeight of 60 and a horizontalPadding of 20, the title is 80 tall.
        this.titleView.getLayoutParams().height = this.titleHeight + this.horizontalPadding;
        this.titleView.setText(title);
        this.titleView.setBackgroundColor(this.titleBackgroundColor);
    }

    public void bindTotalResult(View root) {
        this.totalResultView = root.findViewById(R.id.tvTotalResult);
        UiUtils.applyFontStyle(this.totalResultView, this.totalResultFont);
        // Top padding matches the side padding, and there is no bottom padding.
        this.totalResultView.setPadding(this.horizontalPadding, this.horizontalPadding, this.horizontalPadding, 0);
    }

    /**
     * super.onViewCreated runs before any lookups, so the base fragment's own setup is finished
     * when the fields are styled here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.applyBackground(view);
        // Only ColorUtils ViewGroup can take the extra child, so other values of T are skipped.
        if (this.T != null && this.T instanceof ViewGroup) {
            // The new container goes in at index 0, so it is drawn first, beneath the existing
            // children, and it fills the parent with the same translucent background.
            FrameLayout container = new FrameLayout(this.T.getContext());
            container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup)this.T).addView(container, 0);
            container.setBackgroundColor(this.backgroundColor);
        }

        // The show frame gets the same color; a layout without showFrameLayout skips this step.
        View showFrame = view.findViewById(R.id.showFrameLayout);
        if (showFrame != null) {
            showFrame.setBackgroundColor(this.backgroundColor);
        }

        // The same method handles the top and bottom dividers, so hideTopDivider hides both.
        this.applyTopDivider(view.findViewById(R.id.topAssetsDivider));
        this.applyTopDivider(view.findViewById(R.id.bottomAssetsDivider));
        this.bindTotalResult(view);
        this.bindDescription(view);
        View closeButton = view.findViewById(R.id.close_button);
        ViewStyler.applyFocusHighlight(closeButton);
        // A click on the assets panel, the close button or the root view closes the fragment
        n2 clickViews = k.c.y.a.a1(new View[]{view.findViewById(R.id.assetsView), closeButton, view});
        ((b2.f_2) clickViews).b(new ViewClickBinder(this));
    }
}
