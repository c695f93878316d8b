/*
 * Episode detail screen that inflates its own layout, sizes the banner to 16:9 of the content
 * width, lists items in a vertical column and adds a formatted meta line after the inherited
 * episode binding.
 */
package app.core.ui.episode.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.toongoggles.a.R;

import app.ui.episode.assets.list.EpisodePlayerFragment;
import app.ui.util.UiUtils;
import app.view.ViewStyler;

/**
 * The episode detail on phones: a 16:9 banner that plays the episode in place, the episode's
 * meta under its title, and the show's episodes and assets in a column.
 */
public class EpisodeFragment extends EpisodePlayerFragment {
    public TextView subTitleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_episode_detail, container, false);
        // Set here and read by bindEpisode, which must therefore run after the view is created.
        this.subTitleView = (TextView) view.findViewById(R.id.tvSubTitle);
        UiUtils.applyFontStyle(this.subTitleView, this.totalResultFont);
        return view;
    }

    @Override
    public void bindShowLayout(View view) {
        // Integer math: a content width of 1080 px gives 1080 * 9 / 16 = 607 px.
        this.bannerView.getLayoutParams().height = ViewStyler.getContentWidth() * 9 / 16;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.t0(), RecyclerView.VERTICAL, false);
    }

    @Override
    public void bindEpisode(View root) {
        // The parent binding runs first, then the meta line is added.
        super.bindEpisode(root);
        this.subTitleView.setText(UiUtils.formatMeta(this.t0(), this.episode.getMeta()));
    }
}
