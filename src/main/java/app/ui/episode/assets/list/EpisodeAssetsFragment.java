/*
 * Episode assets screen whose items sit in a horizontal row. It inflates its own layout and
 * overrides the styling hooks: the description and total-result text get no added padding, and
 * dividers are always hidden. The show image, its bottom gradient and the assets view are sized to
 * ViewStyler's content width and height. buildThumbnailUrl rewrites the size part of the
 * widescreen thumbnail URL to that size, capped at 1280 by 720. onViewCreated calls super first,
 * because it then reads descriptionView, which bindDescription fills during that call.
 */
package app.ui.episode.assets.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.toongoggles.a.R;

import app.view.ViewStyler;
import app.core.data.SettingsStore;
import app.ui.util.UiUtils;

public class EpisodeAssetsFragment extends EpisodeBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_episode_assets, container, false);
    }

    @Override
    public void bindDescription(View root) {
        this.descriptionView = root.findViewById(R.id.tvDescription);
        UiUtils.applyTextStyle(this.descriptionView, this.descriptionFont, this.textColor);
    }

    @Override
    public void applyTopDivider(View divider) {
        // Ignores hideTopDivider and hides every divider passed in. Unlike the base version, the
        // divider must not be null here.
        divider.setVisibility(View.GONE);
    }

    @Override
    public void bindShowLayout(View view) {
        // Without styleConfig nothing is sized. The same happens when the layout lacks
        // ivShowLayout.
        if (this.styleConfig == null) {
            return;
        }

        RoundRectLayout ivShowLayout = view.findViewById(R.id.ivShowLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewStyler.getContentWidth(), ViewStyler.getContentHeight());
        if (ivShowLayout == null) {
            return;
        }

        ivShowLayout.setLayoutParams(layoutParams);
        View gradient = view.findViewById(R.id.bottomGradient);
        gradient.setBackground(UiUtils.createGradient(new int[]{0, 301989888, 419430400, -1728053248, -16777216}, false));
        ViewGroup.LayoutParams gradientParams = gradient.getLayoutParams();
        // The gradient is as tall as the show image, so it covers the whole image.
        gradientParams.height = ViewStyler.getContentHeight();
        gradient.setLayoutParams(gradientParams);
    }

    @Override
    public void bindTitle(View root, String title) {
        TextView titleView = root.findViewById(com.connectsdk.R.id.title);
        // The title uses the description font scaled by 2.0 instead of the title font, and it gets
        // no auto-sizing and no fixed height.
        UiUtils.applyScaledTextStyle(titleView, this.descriptionFont, 2.0F);
        SettingsStore.applyTitleStyle(titleView);
        titleView.setTextColor(this.textColor);
        titleView.setText(title);
        // Left and right padding are kept and top padding is cleared. Bottom padding is twice
        // horizontalPadding, so 20 gives 40.
        titleView.setPadding(titleView.getPaddingLeft(), 0, titleView.getPaddingRight(), this.horizontalPadding * 2);
        titleView.setBackgroundColor(this.titleBackgroundColor);
    }

    @Override
    public void bindTotalResult(View root) {
        this.totalResultView = root.findViewById(R.id.tvTotalResult);
        UiUtils.applyFontStyle(this.totalResultView, this.totalResultFont);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        this.t0();
        return new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public String buildThumbnailUrl() {
        String thumbUrl = this.episode.getThumbnailUrl();
        int width = ViewStyler.getContentWidth();
        int height = ViewStyler.getContentHeight();
        if (!TextUtils.isEmpty(this.episode.getWidescreenThumbnailUrl())) {
            int widthIndex = -1;
            String[] parts = this.episode.getWidescreenThumbnailUrl().split("/");

            // The size segment follows the last "widescreen" or "width" segment
            int index = 0;
            for(int count = parts.length; index < count; ++index) {
                String p = parts[index];
                if (p.equals("widescreen") || p.equals("width")) {
                    widthIndex = index + 1;
                }
            }

            thumbUrl = this.episode.getWidescreenThumbnailUrl();
            // A keyword that is the last segment has nothing after it, so widthIndex equals
            // parts.length and the URL is left as is.
            if (widthIndex > 0 && widthIndex < parts.length) {
                String sizeLabel = parts[widthIndex];
                // Content of 1920 by 600 becomes 1280 by 600; each side is capped on its own.
                int clampedWidth = width > 1280 ? 1280 : width;
                int clampedHeight = height > 720 ? 720 : height;
                String sizeStr = (new StringBuilder()).append(clampedWidth).append("x").append(String.valueOf(clampedHeight).replaceAll(" ", "")).toString();
                // Example: ".../width/1920/height/1080/..." with content of 1600 by 900. First
                // 1920 becomes 1280. Then widthIndex moves from the 1920 segment to the 1080
                // segment, which becomes 720, giving ".../width/1280/height/720/...".
                if (thumbUrl.contains("kaltura.com")) {
                    // Kaltura keeps the height two segments after the width
                    thumbUrl = this.episode.getWidescreenThumbnailUrl().replace(sizeLabel, String.valueOf(clampedWidth));
                    widthIndex += 2;
                    // When the URL ends before the height segment, only the width is rewritten.
                    if (widthIndex < parts.length) {
                        thumbUrl = thumbUrl.replace(parts[widthIndex], String.valueOf(clampedHeight).replace(" ", ""));
                    }
                } else {
                    // Example: ".../widescreen/1920x1080/..." with content of 1600 by 900 becomes
                    // ".../widescreen/1280x720/...".
                    thumbUrl = this.episode.getWidescreenThumbnailUrl().replace(sizeLabel, sizeStr);
                }
            }
        }

        return thumbUrl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.showFrameBackground) {
            View frameLayout;
            if ((frameLayout = view.findViewById(R.id.showFrameLayout)) != null) {
                // The show frame is repainted with a fixed color, replacing the backgroundColor it
                // got during super.onViewCreated.
                frameLayout.setBackgroundColor(-1996488705);
            }

            // In light style the description switches from textColor to descriptionTextColor.
            this.descriptionView.setTextColor(this.descriptionTextColor);
        }

        ViewGroup assetsView = view.findViewById(R.id.assetsView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewStyler.getContentWidth(), ViewStyler.getContentHeight());
        if (assetsView != null) {
            assetsView.setLayoutParams(params);
        }

        // Top padding is half the horizontal padding, using integer division: 30 gives 15 and 25
        // gives 12.
        this.headerView.setPadding(0, this.horizontalPadding / 2, 0, 0);
        // The overscan inset dimension is cast to int, so any fraction is dropped.
        ViewStyler.applyHorizontalInset(this.headerView, (int)this.H0().getDimension(R.dimen.overscan_inset));
        ViewStyler.applyHorizontalInset((ViewGroup)view.findViewById(R.id.addRemoveFavoritesContainer), (int)this.H0().getDimension(R.dimen.overscan_inset));
        // With no items the list keeps its layout position and gets no padding. Layout params
        // other than FrameLayout or RelativeLayout skip the pinning but still get the padding.
        if (this.getItems().size() > 0) {
            if (this.recyclerView.getLayoutParams() != null && this.recyclerView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams recyclerViewLayoutParams = (FrameLayout.LayoutParams)this.recyclerView.getLayoutParams();
                recyclerViewLayoutParams.gravity = Gravity.TOP;
                this.recyclerView.setLayoutParams(recyclerViewLayoutParams);
                this.recyclerView.requestLayout();
            } else if (this.recyclerView.getLayoutParams() != null && this.recyclerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams recyclerViewLayoutParams = (RelativeLayout.LayoutParams)this.recyclerView.getLayoutParams();
                recyclerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                this.recyclerView.setLayoutParams(recyclerViewLayoutParams);
            }

            this.recyclerView.requestLayout();
            // 30dp is converted to pixels for the current screen density before it is used as
            // bottom padding.
            int dpSpacing = UiUtils.dpToPx(30.0F);
            ViewStyler.applyBottomPadding(this.recyclerView, dpSpacing);
        }
    }
}
