/*
 * Poll cue screen. It takes the user's choice from ItemSelectedEvent and submits it when the
 * prompt is pressed. Content reaches the views through CuePackageApplier or ContentRefresher, and
 * a PollUpdateEvent swaps new content into the current poll cue. EventBus delivery lasts from
 * onResume to onPause. After the prompt is pressed, submitChoice opens the choice's link or first
 * package, plays a result banner for a finished correct-answer poll, or stops playback.
 */
package app.cues.ui;

import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.Poll;
import com.prinorix.entity.cues.PollChoice;
import com.prinorix.entity.cues.additional.PollSubmission;
import com.toongoggles.a.R;

import app.cues.session.PlaybackSession;
import app.cues.session.Session;
import app.data.PollSubmitter;
import app.events.ItemSelectedEvent;
import app.events.PollUpdateEvent;
import app.free.StringUtils;
import app.navigation.LinkOpener;
import app.style.StyleConfig;
import app.ui.util.UiUtils;
import app.theme.ColorScheme;
import app.view.ViewStyler;

import java.util.Objects;

import l.a.s_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;


public class PollFragment extends CueFragment {

    public static final int DEFAULT_FLAGS = 0;

    public Poll poll;
    public TextView titleView;
    public TextView subtitleView;
    public View completionView;
    public ImageView stateOverlay;
    /**
     * Copied from the style in onCreate and false when there is no style; it gates the result
     * banner in submitChoice.
     */
    public boolean pollPromptEnabled;
    /**
     * Holds the latest choice from ItemSelectedEvent. While it is null, onPromptClicked skips
     * submission and calls submitChoice(null).
     */
    public PollChoice selectedChoice = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_cue_poll, container, false);
        return mainView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so events arrive only between onResume and onPause.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void releasePlayback() {
        super.releasePlayback();
        // Runs after super has already started the session, so a missing analytics object throws
        // NullPointerException only after playback resumed.
        Objects.requireNonNull(App.instance.appContext.getAnalytics());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isShowResult = (Boolean) itemsSource
                .f(StyleConfig::isShowResultsPollStateOverlay)
                .j(Boolean.FALSE);
        pollPromptEnabled = isShowResult;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelected(ItemSelectedEvent event) {
        // Each event replaces the previous choice. The prompt slides up only when it is not yet
        // visible and T is non-null, so later selections don't replay the animation.
        selectedChoice = event.choice;
                if(promptButton.getVisibility() != View.VISIBLE && T != null ) {
                    promptButton.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(T.getContext(), R.anim.slide_up);
                    promptButton.startAnimation(animation);
                }
    }

    /**
     * With no thread mode, EventBus delivers this on the posting thread, unlike onItemSelected,
     * which is delivered on the main thread.
     */
    @Subscribe
    public void onPollUpdated(PollUpdateEvent event) {
        Cue currentCue = (Cue) getPlaybackOptional()
                .f(PlaybackSession::getCue)
                .j(null);
        // Only a poll-type cue with at least one package is updated. Its first package is replaced
        // and the views rebound only when the new content differs by equals, so a repeated event
        // is ignored.
        if(currentCue != null
                && "poll".equals(currentCue.getCueType())
                && !currentCue.getPackages().isEmpty()) {
            CODESContentObject newContent = (CODESContentObject) event.content;
            if(!newContent.equals(currentCue.getPackages().get(0))) {
                currentCue.getPackages().set(0, newContent);
                bindCueContent();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onPromptClicked(View v) {

        // Submission needs a poll, a selected choice and non-empty primary ids on both; otherwise
        // the no-selection path of submitChoice runs.
        if(poll != null
                && selectedChoice != null
                && !TextUtils.isEmpty(poll.getPrimaryId())
                && !TextUtils.isEmpty(selectedChoice.getPrimaryId())) {
            Video currentVideo = (Video) getPlaybackOptional()
                    .f(Session::getVideo)
                    .j(null);

            PollSubmission submission = new PollSubmission(poll, selectedChoice, currentVideo);
            Long remainingFree = StringUtils.getFreeTimeLeft();
            // Paid submission needs the limiter to allow the poll, plus one of these: free-to-play
            // disabled on the poll, a video that isn't free-to-play, an unknown free time, or free
            // time of 0 or more. For example, a free-to-play video with -5 left on a poll allowing
            // free-to-play goes to submitFree, as does any poll the limiter refuses.
            if(
                App.instance.appContext.getPollLimiter().isPollAllowed(poll)
                && (
                    poll.isDisableFreeToPlay()
                    || (!StringUtils.isFreeToPlay(currentVideo)
                        || remainingFree == null
                        || remainingFree >= 0)
                )

            ) {
                // Without a session neither submit call happens, but submitChoice still runs
                // below.
                Object submitter = getPlaybackOptional()
                        .f(Session::getPollSubmitter)
                        .a;
                if (submitter != null) {
                    ((PollSubmitter) submitter).submitPaid(submission);
                }
            } else {
                Object submitter = getPlaybackOptional()
                        .f(Session::getPollSubmitter)
                        .a;
                if (submitter != null) {
                    ((PollSubmitter) submitter).submitFree(submission);
                }
            }
            // Runs after submission is handed off, so the choice's link or package opens only
            // afterwards.
            submitChoice(selectedChoice);
        } else {
            submitChoice(null);
        }
    }

    @Override
    public void onPlaybackReady() {

        Object[] args = { };
        Timber.d("update content", args);

        // Without a session, ContentRefresher is not called and the views keep their content.
        s_2<PlaybackSession> session = getPlaybackOptional();
        ContentRefresher refresher = new ContentRefresher(this);
        Object value = session.a;
        if (value != null) {
            refresher.accept(value);
        }
    }

    @Override
    public void bindCueContent() {
        // getCuePackages prefers the running session's cue over the argument cue; with no package
        // nothing is bound.
        s_2<CODESContentObject> packages = getCuePackages();
        CuePackageApplier applier = new CuePackageApplier(this);
        Object value = packages.a;
        if (value != null) {
            applier.accept(value);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        titleView = rootView.findViewById(R.id.view_title);
        subtitleView = rootView.findViewById(R.id.view_subtitle);
        completionView = rootView.findViewById(R.id.completionView);
        stateOverlay = rootView.findViewById(R.id.stateOverlayImage);
        // The overlay takes 70% of the screen width, so for example 1920 px gives 1344.
        stateOverlay.getLayoutParams().width = (int)(ViewStyler.getScreenWidth() * 0.7f);

        ColorScheme.ColorSpec titleStyle = App.instance.appContext.getColorScheme().getSpec();
        ColorScheme.ColorSpec subtitleStyle = App.instance.appContext.getColorScheme().getSpec();

        titleView.setTypeface(titleStyle.typeface);
        // The title uses unit 2 at 1.25 times the scheme's size, truncated to an int: a size of 18
        // gives 22.
        titleView.setTextSize(2, (int)(titleStyle.textSize * 1.25));
        titleView.setTextColor(textColor);
        // Half the margin goes on two sides, the margin plus toPx(30) on another, and 0 on the
        // last. For example, a margin of 20 gives 10, 20 + toPx(30), 10 and 0.
        ViewStyler.applyPaddingSides(titleView, padding / 2, padding + UiUtils.toPx(30.0f), padding / 2, 0);

        subtitleView.setTypeface(titleStyle.typeface);
        // The subtitle shares the title's typeface but uses the scheme's plain size, with the text
        // colour at 0.8 alpha.
        subtitleView.setTextSize(2, subtitleStyle.textSize);
        subtitleView.setTextColor(UiUtils.withAlpha(textColor, 0.8f));

    }

    public final void submitChoice(PollChoice choice) {
        boolean result = choice != null;
        // A choice with a link opens it and returns; otherwise a non-null first package is opened.
        // Both skip stopPlayback, and a choice with neither falls through to it.
        if(result) {
            if(!TextUtils.isEmpty(choice.getLink())) {
                Objects.requireNonNull(App.instance.appContext.getAnalytics());
                LinkOpener.openUrl(choice.getLink());
                return;
            } else if(!choice.getPackages().isEmpty() && choice.getPackages().get(0) != null) {
                Objects.requireNonNull(App.instance.appContext.getAnalytics());
                LinkOpener.openPackage(choice.getPackages().get(0));
                return;
            }
        } else {
            // With no choice, the banner shows only when the style enables it and the poll is in
            // results mode, of type correct_answer, and completed or failed. The drawable is
            // looked up by a name built from the poll state, and is shown only if found.
            if(pollPromptEnabled
                    && poll != null
                    && poll.isMode("results")
                    && poll.isType("correct_answer")
                    && (poll.isState("completed") || poll.isState("failed"))
            ) {
                String pollState = poll.getPollState();
                completionView.setVisibility(View.VISIBLE);
                Drawable overlay = UiUtils.getDrawableByName(t0(), String.format("gamification_banner_%s", pollState));
                if (overlay != null) {
                    stateOverlay.setImageDrawable(overlay);
                }
                View overlayView = stateOverlay;
                AnimatorListenerAdapter animatorListenerAdapter = new DelayedAnimationListener(this);
                // The overlay starts at double size and shrinks to normal over 200 ms after a 100
                // ms delay. Its listener then posts AnimationEndRunnable 1.5 s later, and playback
                // is not stopped on this path.
                overlayView.setScaleX(2.0f);
                overlayView.setScaleY(2.0f);
                overlayView.setVisibility(View.VISIBLE);
                overlayView.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(100L).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200L).setListener(animatorListenerAdapter).start();
                return;
            }
        }
        // Reached for a choice with no link or package, or for no choice when the banner
        // conditions fail.
        stopPlayback();
    }
}
