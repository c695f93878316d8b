/*
 * Episode screen variant that shows its items in a two-column grid. It inflates its own layout and
 * styles a subtitle with the total-result font. After the base view setup, it fills that subtitle
 * with the episode's formatted meta. bindShowLayout gives the banner a 16:9 height derived from
 * the content width.
 */
package app.ui.episode.assets.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.ui.utils.WrapGridLayoutManager;
import com.toongoggles.a.R;

import app.view.ViewStyler;
import app.ui.util.UiUtils;

public class EpisodeDetailFragment extends EpisodeBaseFragment {
    public TextView subTitleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assets_episode_with_detail, container, false);
        this.subTitleView = view.findViewById(R.id.tvSubTitle);
        // totalResultFont is already set, because onCreate runs before onCreateView.
        UiUtils.applyFontStyle(this.subTitleView, this.totalResultFont);
        return view;
    }

    @Override
    public void bindShowLayout(View view) {
        ViewGroup.LayoutParams bannerViewLayoutParams = this.bannerView.getLayoutParams();
        // The division happens before the multiplication: a width of 1280 gives 720, but 1000
        // gives 62 × 9 = 558, not 562.5. Only the existing params are changed, so the new height
        // applies at the next layout pass.
        bannerViewLayoutParams.height = ViewStyler.getContentWidth() / 16 * 9;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapGridLayoutManager(this.t0(), 2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In light style the show frame gets a fixed color and the description switches to
        // descriptionTextColor. descriptionView is set by the super call above.
        if (this.showFrameBackground) {
            View showFrame = view.findViewById(R.id.showFrameLayout);
            if (showFrame != null) {
                showFrame.setBackgroundColor(-1996488705);
            }

            this.descriptionView.setTextColor(this.descriptionTextColor);
        }

        this.subTitleView.setText(UiUtils.formatMeta(this.t0(), this.episode.getMeta()));
    }
}
