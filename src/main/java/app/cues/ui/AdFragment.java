package app.cues.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.ad.AdStatic;
import com.prinorix.ui.view.custom.AspectFrameLayout;
import com.toongoggles.a.R;

import app.core.data.SettingsStore;
import app.cues.session.AdSession;
import app.data.PollSubmitter;
import app.image.ImageLoadListener;
import app.sessions.SessionHolder;
import app.style.StyleConfig;
import app.ui.util.UiUtils;
import l.a.s_2;

/**
 * An ad cue put into a container: the static ad's picture at the given aspect ratio, its label
 * ("Advertisement n / m" in a break of several ads), a button to the cue's link and a close button.
 * A tap on the picture goes to the ad's click address through its session: in the player the
 * session the player made for the ad, outside it (a message) one of its own. Its host (the player,
 * else the parent fragment, an AdListener) is told when the ad is over, asks to close, or opened the
 * cue's link.
 */
public class AdFragment extends PlaybackFragment<AdSession> {
    public Cue cue;
    public float aspectRatio;
    /** "Advertisement", numbered "n / m" in a break of several ads when the style shows counts. */
    public TextView adCountView;
    public boolean hideAdCount;
    /** The cue's own link, opened when the ad's click address can't be. */
    public s_2 pendingLink = s_2.b;
    public boolean showAdCount = (Boolean) SettingsStore.getStyleConfig().f(StyleConfig::isShowAdCount).j(false);
    /** Shown outside the player: no session of the player's is the ad's. */
    public boolean standalone;
    public CueActionViews actionViews;
    public ImageView adView;
    public ImageView closeButton;
    /** Told of the ad's end, close and link, in place of the parent fragment (set by the player). */
    public AdListener listener;

    /** The host of an ad: told when the ad is over, asks to close, or opened the ad's address. */
    public interface AdListener {
        void finishMessage();

        void onDismissRequest();

        void onUrlOpened(String url);
    }

    public static AdFragment newInstance(Video video, boolean autoPlay, Cue cue, String context,
                                         boolean standalone, float aspectRatio, int adPosition, int adCount) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putSerializable("param_video", video);
        args.putInt("ad_position", adPosition);
        args.putInt("ad_count", adCount);
        fragment.H1(args);
        fragment.cue = cue;
        fragment.pendingLink = s_2.h(cue.getLink());
        fragment.standalone = standalone;
        fragment.aspectRatio = aspectRatio;
        return fragment;
    }

    /** A standalone ad is its own session, made from its arguments. */
    @Override
    public SessionHolder getPlaybackSession() {
        if (!standalone) {
            return super.getPlaybackSession();
        }
        String clickUrl = ((AdStatic) cue.getPackages().get(0)).getFirstPackage().getClickUrl();
        return new SessionHolder(cue.getId(), new AdSession((Video) u_3.getSerializable("param_video"), new PollSubmitter(),
                clickUrl, u_3.getInt("ad_position"), u_3.getInt("ad_count")));
    }

    @Override
    public void onSessionReady(AdSession session) {
        s_2<AdSession> ad = getSessionOptional();
        ad.a(AdVideoPredicate.INSTANCE).ifPresent(new AdCountConsumer(this));
        ad.a(NonAdVideoPredicate.INSTANCE).ifPresent(value -> UiUtils.hide(adCountView));
    }

    /** Dismissed, the ad leaves its screen. */
    public void R1() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /** The ad's host: the one given (the player's), else the parent fragment when it is one. */
    public s_2<AdListener> getListener() {
        if (listener != null) {
            return s_2.h(listener);
        }
        return getParentFragment() instanceof AdListener ? s_2.h((AdListener) getParentFragment()) : (s_2<AdListener>) s_2.b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AspectFrameLayout frame = new AspectFrameLayout(inflater.getContext());
        frame.setAspectRatio(aspectRatio);
        adView = new ImageView(inflater.getContext());
        adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setOnClickListener(view -> getSessionOptional().a(AdVideoPredicate.INSTANCE).ifPresent(new AdClickHandler(this)));
        adCountView = new TextView(inflater.getContext());
        frame.addView(adCountView);
        Button actionButton = new Button(inflater.getContext());
        actionButton.setVisibility(View.GONE);
        frame.addView(actionButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        actionViews = new CueActionViews(actionButton);
        pendingLink.f(link -> Uri.parse((String) link)).ifPresent(new ActionLabelBinder(actionViews));
        actionButton.setOnClickListener(view -> getListener().ifPresent(listener -> listener.onUrlOpened((String) pendingLink.a)));
        closeButton = new ImageView(inflater.getContext());
        closeButton.setImageResource(R.drawable.ic_close_black_24dp);
        frame.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        closeButton.setOnClickListener(view -> getListener().ifPresent(AdListener::onDismissRequest));
        String imageUrl = ((AdStatic) cue.getPackages().get(0)).getFirstPackage().getTeaser().getImageUrl();
        App.instance.component.imageLoader().load(imageUrl, adView, new ImageLoadListener() {
            @Override
            public void onError(Throwable error) {
                getListener().ifPresent(AdListener::finishMessage);
            }
        });
        return frame;
    }
}
