/*
 * Base fragment that styles a shared toolbar layout from the style configuration. onCreate copies
 * colours, sizes, strip settings, the nav background and the title and logo alignments into
 * fields, and setupToolBar later applies them to the toolbar views. The title area shows either
 * the logo image, when logoResId is non-zero, or the translated title text; each is placed by its
 * alignment string and gets a ToolbarTitleClickListener. setupToolBar must therefore run after
 * onCreate, with title, logoResId or toolBarHidden already set by the subclass. setupHiddenToolBar
 * records the hidden flag and runs it again.
 */
package app.tv.section;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinorix.app.App;
import com.toongoggles.a.R;

import app.core.data.SettingsStore;
import app.style.StyleConfig;
import app.theme.ColorScheme;
import app.ui.base.BaseFragment;
import app.view.ViewStyler;
import app.ui.util.UiUtils;
import androidx.core.widget.TextViewCompat;

public abstract class BaseToolbarFragment extends BaseFragment {


    public static final int DEFAULT_TOOLBAR_MODE = 0;


    /*the style begin*/
    public int styleTextColor;

    public int toolbarHeight;

    public int toolbarMargin;

    public int stripColor;

    public int stripHeight;

    public int appColor;

    public int fieldBackgroundColor;

    public String navBackground;

    public boolean showStrip;

    /**
     * Zero means no logo, so the text title is shown instead.
     */
    public int logoResId = 0;

    public ColorScheme themeConfig = App.instance.appContext.getColorScheme();

    public String titleAlignment;

    public String logoAlignment;


    /** The tool bar's tint (its icons' colour) and its padding (the style's edge margin). */
    public int tintColor = itemsSource.f(StyleConfig::getNavTint).j(0);

    /**
     * Computed at construction from itemsSource; it is the same edge margin value that onCreate
     * copies into toolbarMargin.
     */
    public int toolbarPadding = itemsSource.f(StyleConfig::getEdgeMargin).j(0);

    /*this is the title to set in the toolbar*/
    public String title;

    /*whether the toolbar is hidden or not*/
    public boolean toolBarHidden = false;


    /**
     * Gives subclasses the RowActions callbacks only when q0() implements that interface.
     */
    public l.a.s_2<RowActions> getHostOptional() {
        return l.a.s_2.h(q0() instanceof RowActions ? (RowActions) q0() : null);
    }

    /**
     * Replaces the view's layout params with wrap-content RelativeLayout params, so the view must
     * sit in a RelativeLayout. "left" places it after the left scroll buttons and "right" before
     * the right ones, both centred vertically. Any other string centres it in the parent, and null
     * leaves the existing params untouched.
     */
    public void applyLogoLayout(View view, String alignment) {

        if (alignment == null) {
            return;
        }

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        switch (alignment) {
            case "left":
                relativeParams.addRule(RelativeLayout.END_OF, R.id.leftToolBarScrollButtons);
                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case "right":
                relativeParams.addRule(RelativeLayout.START_OF, R.id.rightToolBarScrollButtons);
                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            default:
                relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
        }

        view.setLayoutParams(relativeParams);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.styleTextColor = itemsSource.f(StyleConfig::getTextColor).j(0);
        this.appColor = itemsSource.f(StyleConfig::getAppColor).j(0);
        this.fieldBackgroundColor = itemsSource.f(StyleConfig::getFormFieldBackgroundColor).j(0);
        this.toolbarMargin = itemsSource.f(StyleConfig::getEdgeMargin).j(0);
        this.stripHeight = itemsSource.f(StyleConfig::getNavStripeHeight).j(0);
        this.toolbarHeight = itemsSource.f(StyleConfig::getNavBackgroundHeight).j(0);
        this.showStrip = itemsSource.f(StyleConfig::isNavStripeEnabled).j(false);
        this.stripColor = itemsSource.f(StyleConfig::getNavStripeColor).j(0);
        this.navBackground = itemsSource.f(StyleConfig::getNavBackground).j(null);
        this.logoAlignment = itemsSource.f(StyleConfig::getNavLogoAlignment).j(null);
        this.titleAlignment = itemsSource.f(StyleConfig::getNavTitleAlignment).j(null);

    }

    public void setupToolBar(View view) {

        if (view != null) {
            View toolBar = view.findViewById(R.id.codes_tool_bar);

            if (toolBar != null) {

                // Holds the nav background read in onCreate; it is applied only when a context is
                // available.
                if (navBackground != null) {
                    if (t0() != null) {
                        UiUtils.setBackground(t0(), toolBar, navBackground);

                    }
                }

                // A height of 0 keeps the layout's own height; otherwise the existing params
                // object is changed in place.
                if (toolbarHeight != 0) {
                    ViewGroup.LayoutParams params = toolBar.getLayoutParams();
                    params.height = toolbarHeight;
                }
            }
        }


        //this either loads in the logo
        if (logoResId != 0) {

            //hide the textview container
            View titleView = view.findViewById(R.id.tvToolBarTitle);
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }


            ImageView imageView = view.findViewById(R.id.ivToolBarTitle);

            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(logoResId);
            applyLogoLayout(imageView, logoAlignment);
            imageView.setOnClickListener(new ToolbarTitleClickListener(this));
        } else {
            // Without a logo, the image is hidden and the title text is styled from the colour
            // scheme's title spec.
            ViewStyler.setChildVisibility(view, R.id.ivToolBarTitle, View.GONE);
            ColorScheme.ColorSpec colors = App.instance.appContext.getColorScheme().getTitleSpec();
            TextView textView = view.findViewById(R.id.tvToolBarTitle);

            if (textView != null) {
                textView.setText(UiUtils.translate(t0(), title));
                UiUtils.applyColors(textView, colors);
                // The title auto-sizes from 8 up to the scheme's text size in steps of 1, in unit
                // 2, which is TypedValue.COMPLEX_UNIT_SP.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, colors.textSize, 1, 2);
                SettingsStore.applyTitleStyle(textView);

                applyLogoLayout(textView, titleAlignment);

                textView.setOnClickListener(new ToolbarTitleClickListener(this));
                textView.setVisibility(View.VISIBLE);
                ViewStyler.applyStyle(textView);
            }
        }


        // The strip is only changed while the toolbar is not hidden, so a hidden toolbar keeps the
        // strip that setupHiddenToolBar set to GONE.
        if (!toolBarHidden) {
            View toolBarStrip = view.findViewById(R.id.toolBarStrip);

            if (toolBarStrip != null) {
                if (showStrip) {
                    toolBarStrip.setVisibility(View.VISIBLE);
                    toolBarStrip.setBackgroundColor(stripColor);
                    toolBarStrip.getLayoutParams().height = stripHeight;
                } else {
                    toolBarStrip.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Stores the hidden flag, hides the right icon and the strip, then sets up the toolbar again.
     */
    public void setupHiddenToolBar(@NonNull View view, boolean hidden) {
        this.toolBarHidden = hidden;

        View rightIcon = view.findViewById(R.id.ivRight);
        View toolBarStrip = view.findViewById(R.id.toolBarStrip);

        // Both views are hidden before setupToolBar runs. With hidden true, setupToolBar leaves
        // the strip alone, so it stays gone; with false, it shows or hides the strip again
        // according to showStrip.
        rightIcon.setVisibility(View.GONE);

        toolBarStrip.setVisibility(View.GONE);

        setupToolBar(view);
    }
}
