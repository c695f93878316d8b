/*
 * Shows a video item with a thin watch-progress bar under a rounded container. The constructor
 * reads the style and user flags, then styles and sizes the bar. bind lays out the container from
 * the item ratio and sets the bar's range and position from the video's duration and resume point.
 * The bar's visibility is driven by selection changes, not by bind.
 */
package app.ui.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;
import com.prinorix.entity.Watched;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.toongoggles.a.R;

import app.style.StyleConfig;
import app.style.UserProfile;
import app.ui.util.UiUtils;
import app.util.Dimensions;
import app.video.VideoHelper;

import java.util.concurrent.TimeUnit;

public class ProgressItem extends WrapBaseItem {

    public ProgressBar progressBar;

    public final boolean hideProgress;
    public final int progressColor;
    public final boolean progressOnlyWhenSelected;

    public ProgressItem(Params params) {
        super(params);

        // The flags are read before the bar is set up, because the colour and the hide flag are
        // used right below.
        hideProgress = styleOptional.f(StyleConfig::isContentDetailsDisableProgressBar).j(false);
        progressColor = styleOptional.f(StyleConfig::getAppSecondaryColor).j(0);
        progressOnlyWhenSelected = userOptional.f(UserProfile::isShowOnlyWhenSelected).j(false);

        progressBar = itemView.findViewById(R.id.progressBar);
        progressBar.setProgressDrawable(UiUtils.getProgressDrawable(context, progressColor));
        // The bar is a quarter of the margin tall with half the margin above it, both by integer
        // division: a 16 px margin gives a 4 px bar 8 px below the container.
        LinearLayout.LayoutParams progressBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (marginPx / 4));
        progressBarLayoutParams.setMargins(0, marginPx / 2, 0, 0);
        progressBar.setLayoutParams(progressBarLayoutParams);

        if (hideProgress) {
            progressBar.setVisibility(View.GONE);
        }

        ((RoundRectLayout) itemView).setSupportSelectedBorder(false);
    }

    /**
     * Does not call super. The bar shows only while the item view is selected, and then only for
     * large items or when the only-when-selected flag is off; never when the style hides it.
     */
    @Override
    public void onSelectionChanged(boolean selected) {
        // Reads itemView.isSelected() rather than the selected argument.
        progressBar.setVisibility(!hideProgress && itemView.isSelected() && (params.isLarge || !progressOnlyWhenSelected) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean useWrapHeight() {
        return true;
    }

    @Override
    public boolean hasTextArea() {
        return false;
    }

    @Override
    public void bind(int position, CODESContentObject data) {
        super.bind(position, data);

        RoundRectLayout itemLayout = itemView.findViewById(R.id.item_layout);
        // Repeats the container layout steps of BaseItem.applyLayout, which this class does not
        // inherit.
        Dimensions dimensions = LayoutUtils.getItemDimensions(params.ratio, false);
        int width = dimensions.width;
        int height = dimensions.height;
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        itemLayout.setAspectRatio((double) width / (double) height);
        if (cornerRounded)
            itemLayout.setCornerRadius(cornerRadius);
        if (showBorder)
            itemLayout.setBorder(borderWidth, borderHeight);
        itemLayout.setCornerRadii(UiUtils.getCornerRadii(aspectRatioId, aspectRatio), paddingPx);

        // Any data that is not a Video throws here, so this holder must only be bound to videos.
        final Video video = (Video) data;
        VideoHelper.prepare(video);

        final boolean isCompleted = video.getWatched().f(Watched::isCompleted).j(false);
        final int duration = (int) video.getDuration();
        final long resumePositionMillis = VideoHelper.getResumePositionMillis(video);
        // The resume position is truncated to whole seconds: 95,500 ms gives 95.
        final int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(resumePositionMillis);

        // A zero duration falls back to a range of 100 so the bar never has an empty range. A
        // completed video fills the bar to its max whatever the resume point.
        progressBar.setMax(duration == 0 ? 100 : duration);
        progressBar.setProgress(isCompleted ? progressBar.getMax() : seconds);
    }
}
