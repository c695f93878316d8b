/*
 * Builds a detail panel for one content object passed in the arguments under "param_object".
 * onCreate reads the theme colours, edge margin, text colour and light-style flag. onViewCreated
 * then sizes the root view, fills in the title and description, loads a backdrop image, tints the
 * blur overlay and styles two strips. Subclasses change the panel through setTitle and
 * hideButtonsLayout, which onViewCreated calls in that order after sizing. Clicks on the root view
 * or the description finish the activity through the two click listeners.
 */
package app.ui.episodedetail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.ui.view.custom.FadeOutImageView;

import eightbitlab.com.blurview.BlurView;

import app.core.data.SettingsStore;
import app.style.StyleConfig;
import app.tv.section.BaseProgressFragment;
import app.ui.util.UiUtils;
import app.theme.ColorScheme;
import app.view.ViewStyler;
import timber.log.Timber;

public class ContentDescriptionFragment extends BaseProgressFragment {
    /**
     * Read from the arguments in onCreate; setTitle and onViewCreated read its name, description
     * and thumbnails, so the arguments must carry it.
     */
    public CODESContentObject contentObj;
    public ColorScheme themeColors;
    /**
     * Edge margin from the style; it is counted twice, above and below, when the fallback panel
     * height is computed.
     */
    public int gapSize;
    public int textColor;
    /**
     * True when the style asks for light assets; it picks the white rather than the black overlay
     * colour for the blur view.
     */
    public boolean whiteShadow;

    /**
     * hide buttons layout depending on extending fragment
     */
    public void hideButtonsLayout(final View rootView) {
        View buttonsLayout = rootView.findViewById(com.toongoggles.a.R.id.buttonsLayout);
        if (buttonsLayout != null) {
            buttonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives a divider strip the app colour and the divider height from the style. A null strip,
     * from a layout without one, is skipped.
     */
    public final void styleStrip(View strip) {
        if (strip == null) {
            return;
        }

        strip.setBackgroundColor(
                itemsSource.f(StyleConfig::getAppColor).j(0)
        );
        strip.getLayoutParams().height =
                itemsSource.f(StyleConfig::getDividerHeight).j(0);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeColors = App.instance.services.getColorScheme();

        gapSize = itemsSource.f(StyleConfig::getEdgeMargin).j(0);

        textColor = itemsSource.f(StyleConfig::getTextColor)
               .j(Color.BLACK);

        whiteShadow = itemsSource.f(StyleConfig::isAssetUseLightStyle)
                .j(false);



        // Arguments may be absent, in which case contentObj stays null.
        final Bundle args = getArguments();
        if (args != null)
            contentObj = (CODESContentObject) args.getSerializable("param_object");
    }

    /**
     * Applies the title style with the style's text colour, then shows the content name. A null
     * view, from a layout without a title, does nothing.
     */
    public void setTitle(@Nullable TextView episodeTitle) {
        if (episodeTitle == null) return;
        UiUtils.applyTextStyle(episodeTitle, themeColors.getTitleStyle(), textColor);

        episodeTitle.setText(contentObj.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.toongoggles.a.R.layout.episode_description, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Looks for a height through FragmentTypePredicate, which accepts only row item and video
        // results fragments, and FragmentViewFunction, then reads that view's getHeight.
        int heightPx = l.a.s_2.h(J)
                .a(FragmentTypePredicate.INSTANCE)
                .f(FragmentViewFunction.INSTANCE)
                .f(View::getHeight)
                .j(0);

        // A result of 0 falls back to the bar height plus one gap above and one below. For
        // example, a bar of 120 px and a gap of 16 px give 152 px.
        if (heightPx == 0)
            heightPx = SettingsStore.getBarHeight(false) + gapSize * 2;

        rootView.getLayoutParams().height = heightPx;

        // Both the panel and the description finish the activity on click, and each gets a focus
        // highlight so the focused one is marked.
        rootView.setOnClickListener(new EpisodeClickListener(this));
        ViewStyler.applyFocusHighlight(rootView);

        TextView heading = rootView.findViewById(com.toongoggles.a.R.id.episodeTitle);
        // setTitle can be overridden, so subclasses decide the title text.
        setTitle(heading);

        TextView desc = rootView.findViewById(com.toongoggles.a.R.id.episodeDescr);

        if (desc != null) {
            UiUtils.applyTextStyle(desc, themeColors.getDescriptionStyle(), textColor);
            desc.setText(contentObj.getDescription());

            desc.setOnClickListener(new DescriptionClickListener(this));
            ViewStyler.applyFocusHighlight(desc);
        }

        // Subclasses override this to show or hide single action buttons; the base version hides
        // the whole buttons layout.
        hideButtonsLayout(rootView);

        FadeOutImageView backgroundImage = rootView.findViewById(com.toongoggles.a.R.id.episodeBlured_background);

        String squarePic = contentObj.getThumbnailUrl();

        // Determine which URL to use first
        String urlToLoad = !TextUtils.isEmpty(contentObj.getWidescreenThumbnailUrl())
                ? contentObj.getWidescreenThumbnailUrl() : squarePic;

        // The widescreen thumbnail is used when it is non-empty. With an empty or null widescreen
        // URL, the square thumbnail is loaded instead.
        App.instance.services.getImageLoader().loadInto(urlToLoad, backgroundImage);

        BlurView blurView = rootView.findViewById(com.toongoggles.a.R.id.blurView);

        // An unsupported blur is only logged; the overlay colour below is still set, so the panel
        // keeps its tint.
        if (!UiUtils.checkBlurSupport())
            Timber.w("Blur not supported");

        if (whiteShadow) {
            blurView.setOverlayColor(getResources().getColor(com.toongoggles.a.R.color.white_non_blur_shadow));
        } else {
            blurView.setOverlayColor(getResources().getColor(com.toongoggles.a.R.color.black_non_blur_shadow));
        }

        // Either strip may be missing from the layout, because styleStrip skips nulls.
        styleStrip(rootView.findViewById(com.toongoggles.a.R.id.descTopStrip));
        styleStrip(rootView.findViewById(com.toongoggles.a.R.id.descBottomStrip));
    }
}
