package app.cues.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.ad.AdStatic;
import com.prinorix.ui.view.custom.AspectFrameLayout;

import app.core.data.SettingsStore;
import app.image.ImageLoadListener;
import app.style.StyleConfig;
import l.a.s_2;

/**
 * An ad cue put into a container: the static ad's picture at the given aspect ratio. When the
 * picture can't be shown, the parent fragment (an AdListener) is told the ad is over.
 */
public class AdFragment extends g.o.b.l_2 {
    public static int DEFAULT_AD_TYPE = 0;
    public Cue cue;
    public float aspectRatio;
    /** "Advertisement", numbered "n / m" in a break of several ads when the style shows counts. */
    public TextView adCountView;
    public boolean hideAdCount;
    /** The cue's own link, opened when the ad's click address can't be. */
    public s_2 pendingLink = s_2.b;
    public boolean showAdCount = (Boolean) SettingsStore.getStyleConfig().f(StyleConfig::isShowAdCount).j(false);

    /** The host of an ad: told when the ad is over, asks to close, or opened the ad's address. */
    public interface AdListener {
        void finishMessage();

        void onDismissRequest();

        void onUrlOpened(String url);
    }

    public static AdFragment newInstance(Video video, boolean autoPlay, Cue cue, String context,
                                         boolean standalone, float aspectRatio, int adPosition, int adCount) {
        AdFragment fragment = new AdFragment();
        fragment.cue = cue;
        fragment.pendingLink = s_2.h(cue.getLink());
        fragment.aspectRatio = aspectRatio;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AspectFrameLayout frame = new AspectFrameLayout(inflater.getContext());
        frame.setAspectRatio(aspectRatio);
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adCountView = new TextView(inflater.getContext());
        frame.addView(adCountView);
        String imageUrl = ((AdStatic) cue.getPackages().get(0)).getFirstPackage().getTeaser().getImageUrl();
        App.instance.component.imageLoader().load(imageUrl, image, new ImageLoadListener() {
            @Override
            public void onError(Throwable error) {
                if (getParentFragment() instanceof AdListener) {
                    ((AdListener) getParentFragment()).finishMessage();
                }
            }
        });
        return frame;
    }
}
