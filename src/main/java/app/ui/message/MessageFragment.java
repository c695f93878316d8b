/*
 * Builds a message screen from a serialized Message with one kind of media, an optional countdown,
 * link button, description, counter, progress bar, level badge and option rows. onCreate reads
 * style colors and the message, onViewCreated builds the views, onActivityCreated sizes the
 * window, and onResume runs the progress and counter animations. A main-looper handler drives two
 * one-second timers, countdownTask for images and videoProgressTask for video, which the helper
 * listener classes start and onDestroyView stops. Timer expiry, media errors and video completion
 * all call finishMessage, which selects the default option when one exists and otherwise calls R1.
 */
package app.ui.message;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.prinorix.app.App;
import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.ad.AdStatic;
import com.prinorix.entity.message.Message;
import com.prinorix.entity.message.MessageCounter;
import com.prinorix.entity.message.MessageOption;
import com.prinorix.entity.row.Gamification;
import com.prinorix.entity.row.Level;
import com.prinorix.ui.view.custom.AspectFrameLayout;
import com.prinorix.ui.view.custom.LevelBadge;

import g.o.b.a;

import app.ui.util.UiUtils;
import app.cues.ui.AdFragment;
import app.theme.ColorScheme;
import app.common.CounterUpdater;
import app.view.ViewStyler;
import app.core.session.UserSession;
import app.core.event.ClearBadgeEvent;
import app.core.data.SettingsStore;
import app.data.session.SessionTracker;
import app.navigation.LinkOpener;
import app.style.StyleConfig;
import app.style.UserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import l.a.s_2;
import org.greenrobot.eventbus.EventBus;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class MessageFragment extends g.o.b.l_2 implements AdFragment.AdListener {

    /**
     * Zero used for width, counter and padding checks and by NonZeroPredicate for fill colors.
     */
    public static final int ZERO = 0;
    /**
     * Interval between timer ticks, 1000 ms.
     */
    public static final long ONE_SECOND_MS = TimeUnit.SECONDS.toMillis(1L);
    /**
     * Supplies the body text color and the font used for every text view styled here.
     */
    public ColorScheme themeManager;
    public ViewGroup topContainer;
    public ViewGroup centerContainer;
    public ViewGroup bottomContainer;
    public View logoView;
    public View closeView;
    public View loadingView;
    public TextView titleView;
    /**
     * Stays null unless the message has a positive duration; every use outside onViewCreated
     * checks for null.
     */
    public TextView countdownView;
    public AspectFrameLayout mediaContainer;
    public ImageView imageView;
    public VideoView videoView;
    public Button linkButton;
    public View adsContainer;
    /**
     * Set only in the cues branch, for the first cue; CloseClickListener calls R1 on it when it is
     * non-null.
     */
    public AdFragment adFragment;
    /**
     * Style configuration read once in onCreate, from which all color fields except
     * descriptionColor and the padding are taken.
     */
    public s_2<StyleConfig> settings;
    /**
     * These colors and padding are written only in onCreate and only read afterwards.
     */
    public int descriptionColor;
    public int backgroundColor;
    public int optionsBackgroundColor;
    public int progressColor;
    public int countdownColor;
    public int titleColor;
    public int optionBackgroundColor;
    /**
     * Edge margin from the style config; multiples of it space the window width, the description
     * and the option rows.
     */
    public int padding;
    public ProgressBar progressBar;
    public LinearLayout optionsLayout;
    public LevelBadge levelBadge;
    public TextView counterView;
    public TextView descriptionView;
    /**
     * Created on the main looper in onCreate, so both timers run their ticks on the UI thread.
     */
    public Handler handler;
    /**
     * Each run takes one from remainingSeconds and reposts itself through updateCountdown until
     * the value drops below zero, when it calls finishMessage instead. With a duration of 3 the
     * image load writes 3, the next ticks write 2, 1 and 0, and the fourth tick, 4 s after the
     * load, finishes the message.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remainingSeconds -= 1L;
            if (remainingSeconds < 0L) {
                finishMessage();
            } else {
                updateCountdown(MessageFragment.this, remainingSeconds, this);
            }
        }
    };
    /**
     * Writes the whole seconds left in the video and reposts itself every second; it never ends
     * the message, which is left to the completion and error listeners. If videoView is null it
     * stops without reposting.
     */
    public Runnable videoProgressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView != null) {
                // For a 12,500 ms video at position 2,000 ms, 10,500 ms remain and 10 is written,
                // since the conversion truncates.
                long remainingMillis = videoView.getDuration() - videoView.getCurrentPosition();
                long remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis);
                updateCountdown(MessageFragment.this, remainingSeconds, this);
            }
        }
    };
    /**
     * Seconds left on the image countdown: set from the message duration in the image branch, read
     * by ImageCallback and lowered by countdownTask.
     */
    public long remainingSeconds;
    /**
     * Read from the arguments in onCreate and then used without null checks in every lifecycle
     * method, so the fragment needs the param_message argument.
     */
    public Message message;
    /**
     * When false, onDestroy skips SessionTracker.onDialogClosed(). It is reset to true in onCreate and changed
     * only by selectOption.
     */
    public boolean hasActionTarget;

    /**
     * Writes the number only when a countdown view exists, but always schedules the task one
     * second later, so the loop keeps running even for a message without a countdown view.
     */
    public static void updateCountdown(MessageFragment fragment, long remainingSeconds, Runnable task) {
        if (fragment.countdownView != null) fragment.countdownView.setText(String.valueOf(remainingSeconds));
        fragment.handler.postDelayed(task, ONE_SECOND_MS);
    }

    /**
     * Ends the message as if the user chose its default option, so that option's link or object is
     * opened; without a default it calls R1 and leaves hasActionTarget unchanged.
     */
    @Override
    public void finishMessage() {
        MessageOption defaultOption = message.getDefaultMessageOption();
        if (defaultOption != null) {
            selectOption(defaultOption);
        } else {
            R1();
        }
    }

    /**
     * Sets u0's cancelable and cancel-on-outside-touch flags from canBeDismissed, then gives the
     * window a transparent background, a computed width and wrap-content height.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {


        super.onActivityCreated(savedInstanceState);

        u0.setCancelable(message.canBeDismissed());
        u0.setCanceledOnTouchOutside(message.canBeDismissed());

        Window window = u0.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current attributes keeps every setting except the width and height
            // assigned below.
            layoutParams.copyFrom(window.getAttributes());
            int windowWidth = ViewStyler.screenWidth();
            int messageWidth = message.getWidth();
            int scaledMessageWidth = messageWidth > ZERO ? UiUtils.dpToPx(messageWidth) : ZERO;

            // A message width of zero or less means none is given. If it converts to 600 px on a
            // 1080 px screen, 600 is used; if it converts to 1200 px or is absent, the width
            // becomes 1080 − 6 × padding, 984 for padding 16.
            if (scaledMessageWidth > ZERO && scaledMessageWidth < windowWidth) {
                layoutParams.width = scaledMessageWidth;
            } else {
                layoutParams.width = windowWidth - padding * 6;
            }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * openObject runs only when the link did not open, so hasActionTarget ends up true only when
     * neither the link nor the first object opened. R1 is called in every case.
     */
    public final void selectOption(MessageOption messageOption) {
        String link = messageOption.getLink();
        hasActionTarget = !LinkOpener.openLink(link)
                && !LinkOpener.openObject(messageOption.getFirstObject());
        R1();
    }

    /**
     * Showing also needs message.isShowDuration(), so passing true with that flag off hides the
     * view; without a countdown view nothing happens.
     */
    public final void setCountdownVisible(boolean visible) {
        if (countdownView != null) countdownView.setVisibility(visible && message.isShowDuration() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the theme and style colors, then the message, so everything onViewCreated needs is
     * ready before it runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeManager = App.instance.component.colorScheme();
        settings = SettingsStore.styleConfig();

        descriptionColor = themeManager.bodyText().color;
        // The value passed to j is 0 for every color except countdownColor, which gets
        // Color.BLACK; countdownColor also styles the option rows.
        backgroundColor = settings.f(StyleConfig::getMessageHeaderBackgroundColor).j(0);
        optionsBackgroundColor = settings.f(StyleConfig::getMessageOptionsBackgroundColor).j(0);
        titleColor = settings.f(StyleConfig::getMessageTextColor).j(0);
        progressColor = settings.f(StyleConfig::getAppSecondaryColor).j(0);
        countdownColor = settings.f(StyleConfig::getTextColor).j(Color.BLACK);
        optionBackgroundColor = settings.f(StyleConfig::getAppColor).j(0);
        padding = settings.f(StyleConfig::getEdgeMargin).j(0);

        Bundle arguments = this.u_3;
        if (arguments != null) {
            // The caller must store the message under param_message; without arguments the field
            // stays null.
            message = (Message) arguments.getSerializable("param_message");
        }
        handler = new Handler(Looper.getMainLooper());
        hasActionTarget = true;

        App.instance.component.analytics();
    }

    /**
     * The layout must contain every id that onViewCreated looks up, gradientView included.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.toongoggles.app.R.layout.fragment_message, container);
    }

    /**
     * An ad's dismiss request goes straight to R1, bypassing finishMessage, so no default option
     * is selected.
     */
    @Override
    public void onDismissRequest() {
        R1();
    }

    /**
     * The session tracker hears of the close only when hasActionTarget is still true, meaning no
     * selected option opened its link or object; the badge event is posted every time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hasActionTarget) {
            SessionTracker.getInstance().onDialogClosed();
        }
        // The message was seen, so its tab's badge goes.
        EventBus.getDefault().post(new ClearBadgeEvent());
    }

    /**
     * An ad click opens the URL and calls R1 without touching hasActionTarget, so onDestroy still
     * reports the close unless an option already cleared it.
     */
    @Override
    public void onUrlOpened(String url) {
        LinkOpener.openLink(url);
        R1();
    }

    /**
     * Stops both timers so no tick touches views after they are gone, and stops video playback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(countdownTask);
        handler.removeCallbacks(videoProgressTask);
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Runs on every resume, so returning to the fragment replays both animations.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The bar is animated to endValue × 100 on the 0–100 scale set in onViewCreated, with 1
        // passed as the default end value.
        if (message.getProgress() != null) {
            Message.Progress progress = message.getProgress();

            float endValue = UiUtils.valueOrDefault(progress.getEndValue(), 1);
            // The cast truncates, so an end value of 0.333 gives 33.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", (int) (endValue * 100));
            // Waits 1 s, then animates from the start value set in onViewCreated over 0.5 s.
            animation.setStartDelay(1000);
            animation.setDuration(500);
            animation.start();
        }

        MessageCounter messageCounter = message.getCounter();
        // The same guard as in onViewCreated, so only a counter that was shown is animated.
        if (messageCounter != null && messageCounter.getValue() != null && messageCounter.getValue() > ZERO) {
            String format = messageCounter.getFormat();
            int value = messageCounter.getValue();


            if (TextUtils.isEmpty(format)) {
                format = "%d";
            }
            // onViewCreated already wrote the final value. This replays it from 0 over 1 s after a 0.5 s
            // delay, using the same "%d" fallback format.
            ValueAnimator animator = ValueAnimator.ofInt(0, value);
            animator.setDuration(1000);
            animator.setStartDelay(500);
            animator.setInterpolator(new LinearOutSlowInInterpolator());
            animator.addUpdateListener(new CounterUpdater(counterView, format));
            animator.start();
        }
    }


    /**
     * Builds the whole message UI in one pass: it finds the views, adds the countdown, shows the
     * logo, close button and title, takes one media branch, then sets up the badge, link button,
     * description, counter, progress bar and options, and finally colors three sections.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // hide title bar
        Window window = u0.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        topContainer = view.findViewById(com.toongoggles.app.R.id.layout_content_top);
        centerContainer = view.findViewById(com.toongoggles.app.R.id.layout_content_center);
        bottomContainer = view.findViewById(com.toongoggles.app.R.id.layout_content_bottom);
        logoView = view.findViewById(com.toongoggles.app.R.id.welcome_logo);
        closeView = view.findViewById(com.toongoggles.app.R.id.close);
        titleView = view.findViewById(com.toongoggles.app.R.id.titleView);
        mediaContainer = view.findViewById(com.toongoggles.app.R.id.static_media_container);
        imageView = view.findViewById(com.toongoggles.app.R.id.adsImageView);
        videoView = view.findViewById(com.toongoggles.app.R.id.adsVideoView);
        loadingView = view.findViewById(com.toongoggles.app.R.id.loading_view);
        adsContainer = view.findViewById(com.toongoggles.app.R.id.ads_container);
        linkButton = view.findViewById(com.toongoggles.app.R.id.link);
        progressBar = view.findViewById(com.toongoggles.app.R.id.progressBar);
        optionsLayout = view.findViewById(com.toongoggles.app.R.id.optionsLayout);
        levelBadge = view.findViewById(com.toongoggles.app.R.id.levelBadge);
        counterView = view.findViewById(com.toongoggles.app.R.id.counterView);

        // countdownView is created only for a positive duration; without it (a video with no
        // duration) no countdown shows.
        if (message.getDuration() > 0) {
            // Inflated with a null root, so the layout params given to addView below are the ones
            // that apply.
            countdownView = (TextView) LayoutInflater.from(view.getContext()).inflate(com.toongoggles.app.R.layout.message_countdown_view, null);

            // Over the media the countdown fills the center container at four times the theme font
            // size; otherwise it sits at wrap size in the top container.
            if (message.isDurationOverMedia()) {
                countdownView.setTypeface(themeManager.font().typeface);
                countdownView.setTextSize(themeManager.font().size * 4);
                countdownView.setTextColor(countdownColor);

                centerContainer.addView(countdownView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                );
            } else {

                UiUtils.styleText(countdownView, themeManager.font(), countdownColor);

                topContainer.addView(countdownView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                );
            }
            setCountdownVisible(true);
        }

        if (message.showLogo()) {
            logoView.setVisibility(View.VISIBLE);
        }

        // The same flag that makes the message cancelable in onActivityCreated also decides
        // whether the close button appears.
        if (message.canBeDismissed()) {
            closeView.setOnClickListener(new CloseClickListener(this));
            closeView.setVisibility(View.VISIBLE);
        }

        String name = message.getName();
        if (!TextUtils.isEmpty(name)) {
            UiUtils.styleText(titleView, themeManager.font(), titleColor);
            titleView.setText(name);
            titleView.setVisibility(View.VISIBLE);
        }

        // The branches are tried in the order image, audio, video, cues, and only the first one
        // present is used; audio ends the message at once through finishMessage, and no media or
        // cues at all ends it through R1.
        float aspectRatio = message.getAspectRatio();
        Message.Media media = message.getMedia();
        if (!TextUtils.isEmpty(media.getImageUrl())) {
            String mediaUrl = media.getImageUrl();

            mediaContainer.setVisibility(View.VISIBLE);
            mediaContainer.setAspectRatio(aspectRatio); // AspectFrameLayout

            imageView.setVisibility(View.VISIBLE);
            imageView.setScaleType(message.getImageScaleType());

            // The countdown starts only once the image has loaded, when ImageCallback reads this
            // value.
            remainingSeconds = message.getDuration();

            App.instance.component.imageLoader().load(mediaUrl, imageView, new ImageCallback(this));
        } else if (!TextUtils.isEmpty(media.getAudioUrl())) {
            finishMessage();
        } else if (!TextUtils.isEmpty(media.getVideoUrl())) {
            String mediaUrl = media.getVideoUrl();

            // Only the video branch gives the media container side margins.
            ViewStyler.setSideMargins(mediaContainer, padding);
            mediaContainer.setVisibility(View.VISIBLE);
            mediaContainer.setAspectRatio(aspectRatio); // AspectFrameLayout

            loadingView.setVisibility(View.VISIBLE);

            videoView.setVisibility(View.VISIBLE);
            // Once prepared, the video starts the progress timer and hides the loading view;
            // errors and completion finish the message; a touch toggles pause.
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
            videoView.setOnErrorListener(new VideoErrorListener(this));
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
            videoView.setOnTouchListener(new VideoTouchListener(this));
            videoView.requestFocus();
            videoView.setVideoURI(Uri.parse(mediaUrl));
            videoView.start();
        } else if (message.getCues() != null) {

            adsContainer.setVisibility(View.VISIBLE);

            List<Cue> cues = new ArrayList<>();
            cues.addAll(message.getCues().getPreRoll());
            cues.addAll(message.getCues().getMidRoll());
            cues.addAll(message.getCues().getPostRoll());

            // The loop body ends with break, so only the first cue is used and pre-roll cues win
            // over mid- and post-roll ones. With no cues the ads container is shown empty and the
            // message stays open.
            for (Cue cue : cues) {
                adFragment = AdFragment.newInstance(null, false, cue, message.getContext(), true, aspectRatio, 1, 1);
                g.o.b.b0 fragmentManager = s0();
                a transaction = new a(fragmentManager);
                transaction.j(com.toongoggles.app.R.id.ads_container, adFragment, null);
                transaction.e();

                // The cue's first package must be an AdStatic or the cast throws; its click URL
                // replaces the message link, so the link button set up below opens the ad's URL.
                AdStatic adStatic = (AdStatic) cue.getPackages().get(0);
                message.setLink(adStatic.getFirstPackage().getClickUrl());

                break;
            }
        } else {
            R1();
        }

        // GamificationMapper ignores the profile and returns this message's gamification, from
        // which getLevel is taken; LevelConsumer shows the badge only when the resulting a field
        // is non-null.
        s_2<UserProfile> userProfileOptional = SettingsStore.userProfile().a(UserProfile::isGamificationEnabled);
        GamificationMapper gamificationMapper = new GamificationMapper(this);
        LevelConsumer levelConsumer = new LevelConsumer(this);
        s_2<Level> levelOptional = userProfileOptional.f(gamificationMapper).f(Gamification::getLevel);
        if (levelOptional.a != null) {
            levelConsumer.accept(levelOptional.a);
        }

        String linkUrl = message.getLink();
        if (!TextUtils.isEmpty(linkUrl)) {

            // A plain substring match on login, upgrade, premium or register marks an account
            // prompt, so a URL containing registered also matches. Logged-out users see login or
            // register, logged-in users without premium see upgrade, and premium users get no
            // button; any other link reads learn more.
            boolean hasKeyword = linkUrl.contains("login") || linkUrl.contains("upgrade") || linkUrl.contains("premium") || linkUrl.contains("register");
            boolean hideLink = false;
            if (hasKeyword) {
                if (!UserSession.isLoggedIn()) {
                    linkButton.setText(com.toongoggles.app.R.string.login_register);
                } else if (!UserSession.isPremium()) {
                    linkButton.setText(com.toongoggles.app.R.string.upgrade_to_premium);
                } else {
                    hideLink = true;
                }
            } else {
                linkButton.setText(com.toongoggles.app.R.string.learn_more);
            }

            LinkOpener.isExternalLink(message.getLink());

            linkButton.setOnClickListener(new LinkClickListener(this));
            linkButton.setVisibility(hideLink ? View.GONE : View.VISIBLE);
        } else {
            linkButton.setVisibility(View.GONE);
        }

        String descriptionOrBrief = message.getDescriptionOrBrief();
        if (!TextUtils.isEmpty(descriptionOrBrief)) {
            // Inflated with a null root, like the countdown, so the params passed to addView
            // decide its layout.
            descriptionView = (TextView) LayoutInflater.from(view.getContext()).inflate(com.toongoggles.app.R.layout.message_description_view, null);

            // Over the media the description is pinned to the bottom of the center container and
            // the gradient view is shown; otherwise it is inserted at index 0, ahead of the bottom
            // container's other children.
            if (message.isDescriptionOverMedia()) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                centerContainer.addView(descriptionView, params);
                descriptionView.setGravity(Gravity.BOTTOM);

                View gradientView = view.findViewById(com.toongoggles.app.R.id.gradientView);
                Drawable drawable = UiUtils.gradient(true, true);
                gradientView.setBackground(drawable);
                gradientView.setVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomContainer.addView(descriptionView, 0, params);
            }

            UiUtils.styleText(descriptionView, themeManager.font(), descriptionColor);
            // Horizontal padding is twice the vertical, so padding 16 gives 32, 16, 32, 16.
            ViewStyler.setPaddings(descriptionView, padding * 2, padding, padding * 2, padding);
            descriptionView.setText(message.getDescriptionOrBrief());
            descriptionView.setVisibility(View.VISIBLE);
        }

        MessageCounter messageCounter = message.getCounter();
        // Only positive counter values are shown. The text holds the final value at once, and onResume
        // animates it afterwards.
        if (messageCounter != null && messageCounter.getValue() != null && messageCounter.getValue() > ZERO) {
            // titleColor is passed as the fallback for the counter's own color.
            int textColor = UiUtils.parseColor(messageCounter.getColor(), titleColor);

            counterView.setTypeface(themeManager.font().typeface);
            // One and a half times the theme font size, so 16 becomes 24.
            counterView.setTextSize(themeManager.font().size * 1.5f);
            counterView.setTextColor(textColor);

            // With the format %d points and value 120 the text reads 120 points; the format must
            // take a single integer, or String.format throws.
            String format = TextUtils.isEmpty(messageCounter.getFormat()) ? "%d" : messageCounter.getFormat();
            counterView.setText(String.format(format, messageCounter.getValue()));
            counterView.setVisibility(View.VISIBLE);
        }

        Message.Progress progress = message.getProgress();
        if (progress != null) {
            // NonZeroPredicate rejects a fill color of 0, and progressColor is the value passed to
            // j.
            int fillColor = s_2.h(progress.getFillColor())
                    .a(NonZeroPredicate.INSTANCE)
                    .j(progressColor);

            // A start value of 0.4 gives 40, the point from which onResume animates toward the end
            // value.
            int startProgressValue = (int) (UiUtils.valueOrDefault(progress.getStartValue(), 0) * 100);
            Drawable progressDrawable = UiUtils.progressDrawable(fillColor, progress.getColor());

            progressBar.setProgressDrawable(progressDrawable);

            ViewStyler.setMargins(progressBar, padding);


            progressBar.setMax(100);
            progressBar.setProgress(startProgressValue);
            progressBar.setVisibility(View.VISIBLE);
        }

        // Cleared before adding, so the layout holds only this message's option rows.
        optionsLayout.removeAllViews();

        if (message.getOptions() != null && !message.getOptions().isEmpty()) {
            optionsLayout.setVisibility(View.VISIBLE);
            optionsLayout.setPadding(ZERO, padding, ZERO, ZERO);
            optionsLayout.setBackgroundColor(optionsBackgroundColor);

            for (MessageOption messageOption : message.getOptions()) {
                // Each option becomes a fixed-height centered row with countdownColor text on
                // optionBackgroundColor, whose click goes through selectOption.
                TextView textView = new TextView(t0());
                UiUtils.styleText(textView, themeManager.font(), countdownColor);
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        H0().getDimensionPixelSize(com.toongoggles.app.R.dimen.message_option_height)));
                textView.setBackgroundColor(optionBackgroundColor);
                textView.setGravity(Gravity.CENTER);
                textView.setText(messageOption.getTitle());
                ViewStyler.setPaddings(textView, padding, ZERO, padding, padding);
                textView.setOnClickListener(new OptionClickListener(this, messageOption));
                optionsLayout.addView(textView);
            }
        }

        // The title and the center and bottom sections get the header background color; the top
        // container keeps its own.
        ViewStyler.setBackgroundColor(view, com.toongoggles.app.R.id.titleView, backgroundColor);
        ViewStyler.setBackgroundColor(view, com.toongoggles.app.R.id.layout_content_center, backgroundColor);
        ViewStyler.setBackgroundColor(view, com.toongoggles.app.R.id.layout_content_bottom, backgroundColor);
    }
}
