/*
 * Runs a playback control overlay around a player. It inflates a layout, wires most buttons and
 * the seek bar to one shared ControlsEventListener, and shows or hides itself with 500 ms alpha
 * fades that a 5 s timer starts. Player callbacks, key presses and clicks all lead into updateAll,
 * updateButtons and updateProgress, which read the bound player and video, controlsMode and the
 * app-wide AppState to set each control's visibility, icon and text. Seeks go through
 * seekDispatcher, while track and resolution choices go through the controller's trackSelector.
 * bind must supply a player before most actions do anything, and while attached to a window the
 * view listens for connectivity events.
 */
package app.core.ui.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;
import com.prinorix.entity.assets.AssetsOptions;
import com.prinorix.entity.cues.Cue;
import com.prinorix.ui.view.custom.AutoResizeTextView;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.prinorix.video.PlayerView;
import com.google.android.exoplayer2.PlaybackException;
import com.toongoggles.app.R;

import app.core.analytics.AnalyticsTracker;
import app.theme.ColorScheme;
import app.core.common.MenuOption;
import app.core.util.PreferenceStore;
import app.view.ViewStyler;
import app.core.event.ConnectivityEvent;
import app.core.media.orientation.ZoomController;
import app.core.api.network.NetworkMonitor;
import app.core.network.info.NetworkInfo;
import app.core.api.network.NetworkType;
import app.config.ColorResources;
import app.tv.core.di.AppContext;
import app.core.data.SettingsStore;
import app.style.CategoryMapper;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.core.settings.model.SoundSettings.MuteState;
import app.navigation.LinkOpener;
import app.core.state.AppState;
import app.core.state.LinearState;
import app.video.playback.PlaybackServiceHost;
import app.video.playback.PlayerWindowHost;
import app.video.playback.VideoPlaybackController;
import app.core.view.adapter.AssetsOptionsAdapter;
import app.ui.util.UiUtils;
import h.i.b.b.b3;
import h.i.b.b.c3;
import h.i.b.b.f4.v0;
import h.i.b.b.f4.w0;
import h.i.b.b.h4.w;
import h.i.b.b.m2;
import h.i.b.b.s2;
import h.i.b.b.s3;
import h.i.b.b.t3;
import h.i.b.b.y1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import androidx.core.widget.TextViewCompat;

/**
 * Playback controls overlay: buttons, a seek bar and time labels around a player. Callbacks cast
 * controlsListener to VideoPlaybackController and the aspect, play/pause, visibility and
 * orientation listeners to PlayerView, so other implementations fail with ClassCastException.
 */
public class PlaybackControlView extends BaseControlsView {
   public static final int NO_VALUE = 0;
   /**
    * 15 s in milliseconds, which is 15000, the same figure the constructor gives both skip steps.
    */
   public static final long DEFAULT_SEEK_MS = TimeUnit.SECONDS.toMillis(15L);
   public View exitSmallButton;
   /**
    * Replaced with a new adapter each time a fade-in from show() completes for a video that has
    * assets options.
    */
   public AssetsOptionsAdapter assetsAdapter;
   /**
    * Set by bind and null until then. Most actions, key handling and click handling return early
    * while it is null.
    */
   public h.i.b.b.h2 player;
   public BaseControlsView.VisibilityListener visibilityListener;
   public BaseControlsView.AspectListener aspectListener;
   public BaseControlsView.ControlsListener controlsListener;
   public BaseControlsView.ResetOrientationListener resetOrientationListener;
   public BaseControlsView.PlayPauseListener playPauseListener;
   /**
    * Set true when the player reports state 3 and false on state 4 and on every bind, even when
    * bind keeps the same player.
    */
   public boolean isReady;
   /**
    * Gates timer posts, progress refresh and button refresh, so a detached view never schedules
    * work on its handler.
    */
   public boolean isAttached;
   /**
    * True while the user drags the seek bar, so that updateProgress leaves the position label and
    * thumb where the finger put them.
    */
   public boolean isSeeking;
   /**
    * Uptime in ms at which the controls should fade. hide() sets it to the sentinel
    * -9223372036854775807, meaning none is pending. It starts at 0, so a first attach computes a
    * negative delay and calls fadeOut, which does nothing while the view is still GONE.
    */
   public long hideTimeMs;
   /**
    * Read only in the linear branch of updateProgress, where it allows a single visibility change
    * of the bar and labels before it clears itself.
    */
   public boolean initialSeekBarPending = false;
   /**
    * Compared against 0, 1 and 2. Mode 1 hides the controls and makes show() a no-op, mode 0
    * enables the minimize button and the expand icon, and mode 2, the default, gives the contract
    * icon.
    */
   public int controlsMode = 2;
   /**
    * Read once in the constructor to fix the final feature flags below. Later changes to the
    * settings do not reach an existing view.
    */
   public l.a.s_2<StyleConfig> styleConfig = SettingsStore.getStyleConfig();
   public l.a.s_2<UserProfile> userProfile = SettingsStore.getUserProfile();
   /**
    * A single instance, so that removeCallbacks can cancel a hide that has been posted earlier.
    */
   public final Runnable hideRunnable = this::fadeOut;
   /**
    * The feature flags are fixed at construction and decide which optional buttons may ever
    * appear.
    */
   public final boolean exitSmallEnabled;
   public final boolean jumpEnabled;
   public final boolean resolutionEnabled;
   public final boolean favoriteEnabled;
   public final boolean zoomEnabled;
   public final boolean episodeOnly;
   /**
    * Step sizes for the media rewind and fast-forward keys. A value of 0 or less turns the
    * matching key into a no-op.
    */
   public int fastForwardIncrementMs;
   public int rewindDecrementMs;
   /**
    * Reused scratch object that updateButtons passes to timeline.n before reading its v flag, to
    * avoid an allocation on every refresh.
    */
   public final s3.c window;
   /**
    * Shared by formatTime, which clears the builder before each format. Results are copied out
    * with toString, so callers keep stable strings.
    */
   public final StringBuilder elapseBuilder;
   public final Formatter elapseFormatter;
   /**
    * One object serves as player listener, seek bar listener and click listener for most controls.
    * onClick tells the sources apart by identity.
    */
   public final ControlsEventListener eventListener;
   /**
    * Never null, because setSeekDispatcher substitutes the default for null. seekTo casts it to
    * DefaultSeekDispatcher, so any other type throws ClassCastException there.
    */
   public BaseControlsView.ControlsDispatcher seekDispatcher;
   public final ImageView aspectButton;
   public final View captionsButton;
   public final RoundRectLayout resolutionContainer;
   public final AutoResizeTextView resolutionText;
   public final ImageView jumpButton;
   public final ImageView orientationButton;
   public final ImageView backwardButton;
   public final ImageView rewindButton;
   public final ImageView playButton;
   public final ImageView pauseButton;
   public final ImageView forwardButton;
   public final CheckBox favoriteCheckBox;
   public final ImageView minimizeButton;
   public final ImageView zoomButton;
   public ImageView muteButton;
   public final ImageView seekBackButton;
   public final ImageView seekForwardButton;
   public final RecyclerView assetsRecycler;
   public final TextView titleView;
   public final TextView durationView;
   public final TextView positionView;
   /**
    * Runs on a 0–1000 scale set in the constructor. toProgress and progressToMs convert between
    * that scale and milliseconds.
    */
   public final SeekBar progressBar;

   public PlaybackControlView(Context context) {
      super(context, null, 0);
      l.a.s_2 exitSmallSetting = this.styleConfig.f(StyleConfig::isExitSmallEnabled);
      Boolean disabled = Boolean.FALSE;
      this.exitSmallEnabled = (Boolean) exitSmallSetting.j(disabled);
      this.jumpEnabled = (Boolean) this.userProfile.f(UserProfile::isJumpEnabled).j(disabled);
      boolean resolutionEnabled = this.resolutionEnabled = (Boolean) this.userProfile.f(UserProfile::isVideoResolutionEnabled).j(disabled);
      this.favoriteEnabled = (Boolean) this.userProfile.f(UserProfile::isFavoriteEnabled).j(disabled);
      this.zoomEnabled = (Boolean) this.userProfile.f(UserProfile::isZoomEnabled).j(disabled);
      this.episodeOnly = (Boolean) this.styleConfig.f(StyleConfig::isNextPrevEpisodeOnly).j(disabled);
      // Both skip steps start at 15000 ms. The setters can change them later.
      this.fastForwardIncrementMs = 15000;
      this.rewindDecrementMs = 15000;
      this.window = new s3.c();
      this.elapseBuilder = new StringBuilder();
      this.elapseFormatter = new Formatter(this.elapseBuilder, Locale.getDefault());
      this.eventListener = new ControlsEventListener();
      this.seekDispatcher = DefaultSeekDispatcher.INSTANCE;
      // The layout must be inflated before any findViewById below. Any subclass that overrides
      // getLayoutId must provide every id looked up here, because most of the results are used
      // without a null check.
      LayoutInflater.from(context).inflate(this.getLayoutId(), this);
      // The child buttons take D-pad focus before this container.
      this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
      // Runs while controlsMode is still 2 and video is still null, so isLinearLive is false and
      // only exitSmallEnabled and isFullControls decide the first state.
      this.updateExitButton();
      this.aspectButton = (ImageView) this.findViewById(R.id.button_aspect_change);
      // Only the skip button and its text are null-checked, so a layout may omit them and the
      // styling below is simply skipped.
      this.skipButton = (RoundRectLayout) this.findViewById(R.id.skipButton);
      this.skipButtonText = (TextView) this.findViewById(R.id.skipButtonText);
      if (this.skipButton != null && this.skipButtonText != null) {
         this.skipButton.setBackgroundColor(Color.WHITE);
         this.skipButtonText.setTextColor(Color.BLACK);
         this.skipButtonText.setTypeface(App.instance.appContext.getColorScheme().getPrimaryFont().typeface);
         this.skipButton.setCornerRadius(10.0F);
         this.skipButton.setOnClickListener(this.eventListener);
         ViewStyler.applyFocusEffect(this.skipButton);
      }

      this.captionsButton = this.findViewById(R.id.button_closed_captions);
      this.resolutionContainer = (RoundRectLayout) this.findViewById(R.id.button_video_resolution_container);
      this.resolutionText = (AutoResizeTextView) this.findViewById(R.id.button_video_resolution_text);
      // Uses the local copy of the flag. The container starts with a white border, a 2.0 aspect
      // ratio and the localized auto label until applyMaxResolution writes a chosen value.
      if (resolutionEnabled) {
         this.resolutionContainer.setVisibility(View.VISIBLE);
         this.resolutionContainer.setBackgroundColor(Color.TRANSPARENT);
         this.resolutionContainer.setBorder(Color.WHITE, 10);
         this.resolutionContainer.setAspectRatio(2.0D);
         this.resolutionContainer.setCornerRadius(3.0F);
         this.resolutionText.setTextColor(Color.WHITE);
         this.resolutionText.setText(this.getResources().getString(R.string.video_resolution_auto));
         ColorScheme.Font font = App.instance.appContext.getColorScheme().getPrimaryFont();
         Objects.requireNonNull(font);
         // Text sizes step by 2 between 6 and the font's maxTextSize, with unit 1 meaning dip in
         // TypedValue.
         TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.resolutionText, 6, font.maxTextSize, 2, 1);
         UiUtils.applyFont(this.resolutionText, App.instance.appContext.getColorScheme().getPrimaryFont());
         this.resolutionContainer.setOnClickListener(this.eventListener);
         ViewStyler.applyFocusEffect(this.resolutionContainer);
      } else {
         this.resolutionContainer.setVisibility(View.GONE);
      }

      this.jumpButton = (ImageView) this.findViewById(R.id.button_jump);
      // setButtonImage sets the icon, attaches eventListener and adds the focus effect in one
      // call, and does nothing for a null view.
      this.setButtonImage(this.jumpButton, R.drawable.jump_icon);
      this.orientationButton = (ImageView) this.findViewById(R.id.button_reset_orientation);
      this.setButtonImage(this.orientationButton, R.drawable.gyro);
      this.backwardButton = (ImageView) this.findViewById(R.id.button_backward);
      this.setButtonImage(this.backwardButton, R.drawable.previous_button);
      this.rewindButton = (ImageView) this.findViewById(R.id.button_rewind);
      this.setButtonImage(this.rewindButton, R.drawable.rewind_button);
      this.playButton = (ImageView) this.findViewById(R.id.button_play);
      this.setButtonImage(this.playButton, R.drawable.play_button);
      this.pauseButton = (ImageView) this.findViewById(R.id.button_pause);
      this.setButtonImage(this.pauseButton, R.drawable.pause_button);
      this.forwardButton = (ImageView) this.findViewById(R.id.button_forward);
      this.setButtonImage(this.forwardButton, R.drawable.next_button);
      this.favoriteCheckBox = (CheckBox) this.findViewById(R.id.checkFaveBtn);
      this.minimizeButton = (ImageView) this.findViewById(R.id.minimizeButton);
      this.setButtonImage(this.minimizeButton, R.drawable.video_minimize_button);
      this.zoomButton = (ImageView) this.findViewById(R.id.button_zoom);
      // Zoom and mute skip setButtonImage. The mute icon is chosen later by updateMuteButton, and
      // updateZoomButton picks the zoom icon from controlsMode.
      this.muteButton = (ImageView) this.findViewById(R.id.button_mute);
      this.zoomButton.setOnClickListener(this.eventListener);
      this.muteButton.setOnClickListener(this.eventListener);
      this.updateZoomButton();
      this.seekBackButton = (ImageView) this.findViewById(R.id.button_seek_back_15);
      this.seekForwardButton = (ImageView) this.findViewById(R.id.button_seek_forward_15);
      this.assetsRecycler = (RecyclerView) this.findViewById(R.id.assetsOptionsRecycler);
      this.seekBackButton.setImageResource(R.drawable.video_back_15);
      // The seek buttons get their own SeekClickListener with a direction flag instead of
      // eventListener, so onClick never sees them.
      this.seekBackButton.setOnClickListener(new SeekClickListener(this, false));
      ViewStyler.applyFocusEffect(this.seekBackButton);
      this.seekForwardButton.setImageResource(R.drawable.video_forward_15);
      this.seekForwardButton.setOnClickListener(new SeekClickListener(this, true));
      ViewStyler.applyFocusEffect(this.seekForwardButton);
      this.titleView = (TextView) this.findViewById(R.id.view_content_title);
      UiUtils.applyFontWithColor(this.titleView, App.instance.appContext.getColorScheme().getPrimaryFont(), Color.WHITE);
      this.durationView = (TextView) this.findViewById(R.id.exo_duration);
      this.positionView = (TextView) this.findViewById(R.id.exo_position);
      this.positionView.setOnClickListener(this.eventListener);
      this.progressBar = (SeekBar) this.findViewById(R.id.exo_progress);
      this.progressBar.setOnSeekBarChangeListener(this.eventListener);
      // Progress is in thousandths of the duration. For example, 30 s into a 120 s video gives
      // 250.
      this.progressBar.setMax(1000);
      this.aspectButton.setOnClickListener(this.eventListener);
      ViewStyler.applyFocusEffect(this.aspectButton);
      this.captionsButton.setOnClickListener(this.eventListener);
      ViewStyler.applyFocusEffect(this.captionsButton);
      this.orientationButton.setOnClickListener(this.eventListener);
      ViewStyler.applyFocusEffect(this.orientationButton);
      // The view starts GONE, and the first show() fades it in.
      this.setVisibility(View.GONE);
   }

   // The lower of the cellular cap (when enabled and on cellular) and the stored maximum.
   private String getVideoMaxResolution() {
      String maxResolution;
      // The cellular cap applies only when the preference is on and the current connection type is
      // CELLULAR. Otherwise the cap starts as auto.
      if (PreferenceStore.getBoolean("param_video_resolution_cellular_max_enabled", false)
            && ((NetworkInfo) App.instance.appContext.networkInfo).connectionType == NetworkType.CELLULAR) {
         maxResolution = (String) SettingsStore.getUserProfile().f(UserProfile::getCellularMaxResolution).j("720p");
      } else {
         maxResolution = "auto";
      }

      // A stored maximum replaces the cap only if it is lower. For example, on cellular with a
      // 720p cap, a stored 480p gives 480p and a stored 1080p keeps 720p. Off cellular, a stored
      // 1080p is compared with 2160 and wins.
      String storedMax = PreferenceStore.getString("param_video_resolution_max", "auto");
      if (!TextUtils.isEmpty(storedMax) && !storedMax.equalsIgnoreCase("auto")) {
         // With no cellular cap, 2160 is the bound, so any stored value below it is used as is.
         int limit = !maxResolution.equalsIgnoreCase("auto") ? Integer.parseInt(maxResolution.replaceAll("p", "")) : 2160;
         if (!storedMax.equalsIgnoreCase("auto") && Integer.parseInt(storedMax.replaceAll("p", "")) < limit) {
            maxResolution = storedMax;
         }
      }

      return maxResolution;
   }

   /**
    * A null video is never live.
    */
   public static boolean isLiveVideo(Video video) {
      return video != null && video.isLive();
   }

   /**
    * Any playback URL that URLUtil does not treat as a network URL counts as local. A null video
    * counts as not local.
    */
   public static boolean isLocalUrl(Video video) {
      return video != null && !URLUtil.isNetworkUrl(video.getPlaybackUrl());
   }

   /**
    * Needs a player, the controller, a video and a mapped track info. If any is missing, the
    * method returns silently.
    */
   public void showAudioTrackDialog() {
      if (this.player != null) {
         BaseControlsView.ControlsListener listener = this.controlsListener;
         if (listener != null && this.video != null) {
            w trackSelector = ((VideoPlaybackController) listener).trackSelector;
            if (trackSelector != null) {
               w.a mappedTrackInfo = trackSelector.c_3;
               if (mappedTrackInfo == null) {
                  return;
               }

               // Lists the track groups at index 1 of mappedTrackInfo.c, one menu entry per
               // distinct language of each group's first format.
               w0 trackGroups = mappedTrackInfo.c[1];
               ArrayList options = new ArrayList<>();
               ArrayList languages = new ArrayList<>();
               for (int i = 0; i < trackGroups.o; i++) {
                  v0 group = trackGroups.a(i);
                  if (group != null) {
                     m2[] formats = group.r;
                     if (formats[0] != null) {
                        m2 format = formats[0];
                        // Languages are de-duplicated. For example, three groups tagged en, en and
                        // es give two options. Groups whose first format has no language are
                        // skipped.
                        if (!languages.contains(format.q)) {
                           String language = format.q;
                           if (language != null) {
                              options.add(new MenuOption(UiUtils.getLanguageName(language), format.q));
                              languages.add(format.q);
                           }
                        }
                     }
                  }
               }

               // With no language found, no dialog appears at all.
               if (options.size() == 0) {
                  return;
               }

               // Each option's value is the language code. AudioTrackSelectListener acts on the
               // choice.
               UiUtils.showOptionsDialog(this.getContext(), options, new AudioTrackSelectListener(this), R.string.dialog_options_title);
            }
         }
      }
   }

   /**
    * Needs a player and the controller. If both are present but no video is bound, a toast is
    * shown instead of the dialog.
    */
   public void showCaptionDialog() {
      if (this.player != null) {
         BaseControlsView.ControlsListener listener = this.controlsListener;
         if (listener != null) {
            if (this.video != null) {
               w trackSelector = ((VideoPlaybackController) listener).trackSelector;
               if (trackSelector != null) {
                  w.a mappedTrackInfo = trackSelector.c_3;
                  if (mappedTrackInfo == null) {
                     return;
                  }

                  // Reads the groups at index 2 of mappedTrackInfo.c. Unlike the audio list,
                  // repeated languages are not merged, so two en groups give two rows.
                  w0 trackGroups = mappedTrackInfo.c[2];
                  ArrayList options = new ArrayList<>();
                  // The disable entry always comes first, so the list has at least one item.
                  options.add(new MenuOption("Disable Closed Captions", "disable"));
                  for (int i = 0; i < trackGroups.o; i++) {
                     v0 group = trackGroups.a(i);
                     if (group != null) {
                        m2[] formats = group.r;
                        if (formats[0] != null) {
                           m2 format = formats[0];
                           String language = format.q;
                           if (language != null) {
                              options.add(new MenuOption(UiUtils.getLanguageName(language), format.q));
                           }
                        }
                     }
                  }

                  // A size below 2 means only the disable entry exists, so no language was found
                  // and no dialog is shown.
                  if (options.size() < 2) {
                     return;
                  }

                  UiUtils.showOptionsDialog(this.getContext(), options, new CaptionSelectListener(this), R.string.dialog_options_title);
               }
            } else {
               UiUtils.showToast(this.getContext(), "No Captions Available", Toast.LENGTH_SHORT);
            }
         }
      }
   }

   /**
    * Picks one of three outcomes from the same mapped track info: a chooser menu, the caption
    * dialog alone, or the audio dialog alone. It does nothing when neither applies.
    */
   public void showCaptionsOrAudioMenu() {
      if (this.player != null) {
         BaseControlsView.ControlsListener listener = this.controlsListener;
         if (listener != null) {
            w trackSelector = ((VideoPlaybackController) listener).trackSelector;
            if (trackSelector != null) {
               w.a mappedTrackInfo = trackSelector.c_3;
               if (mappedTrackInfo == null) {
                  return;
               }

               // Any group at index 2 whose first format has a language counts as captions, and
               // the loop stops at the first one found.
               w0 textGroups = mappedTrackInfo.c[2];
               boolean hasCaptions = false;
               for (int i = 0; i < textGroups.o; i++) {
                  v0 group = textGroups.a(i);
                  if (group != null) {
                     m2[] formats = group.r;
                     if (formats[0] != null && formats[0].q != null) {
                        hasCaptions = true;
                        break;
                     }
                  }
               }

               // Audio groups are counted without de-duplication. Two groups both tagged en give a
               // count of 2, which offers an audio choice even though the audio dialog then lists
               // a single language.
               w0 audioGroups = mappedTrackInfo.c[1];
               int audioCount = 0;
               for (int i = 0; i < audioGroups.o; i++) {
                  v0 group = audioGroups.a(i);
                  if (group != null) {
                     m2[] formats = group.r;
                     if (formats[0] != null && formats[0].q != null) {
                        audioCount++;
                     }
                  }
               }

               boolean hasAudioChoice = audioCount > 1;
               // With both captions and an audio choice, the three-entry menu lets
               // CaptionMenuListener route to the matching dialog.
               if (hasCaptions && hasAudioChoice) {
                  LinkedList options = new LinkedList<>();
                  options.add(new MenuOption(this.getContext().getString(R.string.closed_captions), "captions"));
                  options.add(new MenuOption(this.getContext().getString(R.string.audio), "audio"));
                  options.add(new MenuOption(this.getContext().getString(R.string.cancel), "cancel"));
                  UiUtils.showOptionsDialog(this.getContext(), options, new CaptionMenuListener(this), R.string.dialog_options_title);
                  return;
               }

               if (hasCaptions) {
                  this.showCaptionDialog();
                  return;
               }

               if (hasAudioChoice) {
                  this.showAudioTrackDialog();
               }
            }
         }
      }
   }

   /**
    * Forwards to the controller only when a player is bound and a controls listener is set.
    */
   public void onHomeAction() {
      if (this.player != null) {
         BaseControlsView.ControlsListener listener = this.controlsListener;
         if (listener != null) {
            VideoPlaybackController controller = (VideoPlaybackController) listener;
            Timber.d("onActionHome");
            controller.onActionHome();
         }
      }
   }

   public final void setButtonImage(ImageView view, int imageRes) {
      if (view != null) {
         view.setImageResource(imageRes);
         view.setOnClickListener(this.eventListener);
         ViewStyler.applyFocusEffect(view);
      }
   }

   /**
    * Maps a resolution name to a width and height cap on the controller's track selector. It
    * updates the label and optionally stores the key. An empty input is ignored.
    */
   public final void applyMaxResolution(String resolution, boolean persist) {
      if (TextUtils.isEmpty(resolution)) {
         return;
      }

      String key = "auto";
      // The value auto is shown with the localized label, and the label itself maps back to the
      // key auto. For example, an input of auto or the label gives key auto, and 720p gives key
      // 720p.
      if (resolution.equalsIgnoreCase("auto")) {
         resolution = this.getResources().getString(R.string.video_resolution_auto);
      }

      if (!resolution.equals(this.getResources().getString(R.string.video_resolution_auto))) {
         key = resolution;
      }

      HashMap sizes = new HashMap() {
         {
            Integer zero = 0;
            this.put("auto", new Pair<>(zero, zero));
            this.put("1080p", new Pair<>(1920, 1080));
            this.put("720p", new Pair<>(1280, 720));
            this.put("540p", new Pair<>(960, 540));
            this.put("480p", new Pair<>(854, 480));
            this.put("360p", new Pair<>(640, 360));
            this.put("240p", new Pair<>(427, 240));
         }
      };
      // Names outside the table, such as 2160p, change nothing. The call is also a no-op when the
      // label already shows this text, which stops repeated calls from resetting the parameters or
      // re-persisting.
      if (!TextUtils.isEmpty(key) && sizes.containsKey(key) && !this.resolutionText.getText().equals(resolution)) {
         BaseControlsView.ControlsListener listener = this.controlsListener;
         if (listener != null) {
            Pair size = (Pair) sizes.get(key);
            VideoPlaybackController controller = (VideoPlaybackController) listener;
            h.i.b.b.h4.r_2 trackSelector = controller.trackSelector;
            if (trackSelector != null) {
               h.i.b.b.h4.r_2.d.a parameters = trackSelector.h();
               // The auto entry is stored as 0 by 0 and becomes Integer.MAX_VALUE for both limits,
               // so no size cap applies.
               if (((Integer) size.first).intValue() == 0) {
                  parameters.a_4 = Integer.MAX_VALUE;
                  parameters.b_3 = Integer.MAX_VALUE;
               } else {
                  int maxWidth = (Integer) size.first;
                  int maxHeight = (Integer) size.second;
                  parameters.a_4 = maxWidth;
                  parameters.b_3 = maxHeight;
               }

               // The edited parameters only take effect once they are passed back through o on the
               // same track selector.
               controller.trackSelector.o(parameters);
            }
         }

         // The key is stored, not the localized label, so a later getVideoMaxResolution can parse
         // it. Calls triggered by connectivity changes and by setControlsListener pass false.
         if (persist) {
            PreferenceStore.putString("param_video_resolution_max", key);
         }

         // The label is updated even when no controller is set yet, and that makes a later call
         // with the same value a no-op.
         this.resolutionText.setText(resolution);
      }
   }

   /**
    * Rounds to the nearest second and treats the sentinel -9223372036854775807 as 0. For example,
    * 3,725,400 ms gives 3,725 s and "1:02:05", 59,499 ms gives "00:59", and 59,500 ms gives
    * "01:00".
    */
   public final String formatTime(long timeMs) {
      long totalSeconds = ((timeMs == -9223372036854775807L ? 0L : timeMs) + 500L) / 1000L;
      long seconds = totalSeconds % 60L;
      long minutes = totalSeconds / 60L % 60L;
      long hours = totalSeconds / 3600L;
      // The builder is shared with earlier calls, so it must be emptied before formatting or the
      // text would accumulate.
      this.elapseBuilder.setLength(0);
      return hours > 0L ? this.elapseFormatter.format("%d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)).toString()
            : this.elapseFormatter.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)).toString();
   }

   /**
    * Refreshes every dynamic control in one pass. It is called from bind, from attachment and at
    * the end of each fade-in.
    */
   public final void updateAll() {
      this.updatePlayPauseButton();
      this.updateButtons();
      this.updateProgress();
      // The title is shown only for full controls on live linear playback whose current content
      // has a name. Otherwise it is INVISIBLE, which keeps its layout space.
      boolean fullControls = CategoryMapper.isFullControls(this.controlsMode);
      CODESContentObject content;
      if (fullControls && this.isLinearLive()
            && (content = (CODESContentObject) App.instance.appContext.getLinearService().getState().f(LinearState::getCurrentContent).j(null)) != null
            && content.getName() != null) {
         this.titleView.setVisibility(View.VISIBLE);
         this.titleView.setText(content.getName());
      } else {
         this.titleView.setVisibility(View.INVISIBLE);
      }

      int visibility = View.VISIBLE;
      // Linear live and live videos have no fixed position to step from, so both 15 s buttons are
      // hidden.
      if (this.isLinearLive() || isLiveVideo(this.video)) {
         visibility = View.GONE;
      }

      this.seekBackButton.setVisibility(visibility);
      this.seekForwardButton.setVisibility(visibility);
      this.checkLinearOrLive();
      this.updateMuteButton();
   }

   /**
    * Hidden and disabled for no video, for 360 videos and outside full controls. When shown, its
    * icon reflects resizeMode: 2 gives the min icon and any other value the max icon.
    */
   public void updateAspectButton() {
      Video video = this.video;
      boolean enabled;
      if (video != null && !video.is360Video() && CategoryMapper.isFullControls(this.controlsMode)) {
         enabled = true;
      } else {
         enabled = false;
      }

      this.aspectButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
      this.aspectButton.setEnabled(enabled);
      if (enabled) {
         if (this.resizeMode == 2) {
            this.aspectButton.setImageResource(R.drawable.button_background_width_min);
         } else {
            this.aspectButton.setImageResource(R.drawable.button_background_width_max);
         }
      }
   }

   /**
    * Shown only with the feature on, a network connection, a remote URL, full controls, and no
    * locked channel during linear live playback.
    */
   public final void updateFavoriteButton() {
      if (this.favoriteEnabled && NetworkMonitor.isOnline() && !isLocalUrl(this.video) && CategoryMapper.isFullControls(this.controlsMode)
            && (!this.isLinearLive() || !AppState.INSTANCE.isChannelLocked())) {
         if (this.video != null) {
            AppContext appContext = App.instance.appContext;
            if (appContext != null && appContext.account != null) {
               // The listener is detached before setChecked so that restoring the stored favorite
               // state does not fire FavoriteCheckListener as if the user had tapped it.
               this.favoriteCheckBox.setOnCheckedChangeListener(null);
               this.favoriteCheckBox.setVisibility(View.VISIBLE);
               this.favoriteCheckBox.setChecked(this.video.isFavorite());
               this.favoriteCheckBox.setOnCheckedChangeListener(new FavoriteCheckListener(this));
               ViewStyler.applyFocusEffect(this.favoriteCheckBox);
            }
         }
      } else {
         this.favoriteCheckBox.setVisibility(View.GONE);
      }
   }

   /**
    * Shows or hides the next and previous buttons together.
    */
   public final void updateNavigationButtons() {
      boolean episodeOnly = this.episodeOnly;
      int visibility = View.VISIBLE;
      Video video;
      // With episodeOnly set, a video that is not of type episode hides both buttons. A null video
      // passes this check.
      if ((!episodeOnly || (video = this.video) == null || video.checkVideoType("episode"))
            && (!this.isLinearLive() || !AppState.INSTANCE.isChannelLocked())) {
         CODESContentObject content = this.video;
         // Association content, local URLs, non-full controls and linked assets also hide them.
         if ((content != null && content.isAssociation()) || isLocalUrl(this.video) || !CategoryMapper.isFullControls(this.controlsMode) || this.isLinkedAsset()) {
            visibility = View.GONE;
         }
      } else {
         visibility = View.GONE;
      }

      this.forwardButton.setVisibility(visibility);
      this.backwardButton.setVisibility(visibility);
   }

   /**
    * The button is visible only during linear live playback when the mute state is not DISABLED.
    * The icon follows AppState.muted either way.
    */
   public final void updateMuteButton() {
      MuteState muteState = AppState.INSTANCE.getMuteState();
      int visibility = this.isLinearLive() && muteState != MuteState.DISABLED ? View.VISIBLE : View.GONE;
      this.muteButton.setImageResource(AppState.INSTANCE.muted ? R.drawable.volume_low : R.drawable.volume_high);
      this.muteButton.setVisibility(visibility);
   }

   /**
    * Runs only while visible, attached and bound to a video, because the checks below dereference
    * the video.
    */
   public final void updateButtons() {
      if (this.isControlsVisible() && this.isAttached && this.video != null) {
         b3 player = this.player;
         s3 timeline;
         if (player != null) {
            timeline = player.O();
         } else {
            timeline = null;
         }

         boolean seekable;
         // A missing timeline, or one whose q() is true, counts as not seekable. Otherwise
         // timeline.n fills window for the player's J() index and window.v decides.
         if (timeline != null && !timeline.q()) {
            timeline.n(((y1) this.player).J(), this.window);
            seekable = this.window.v;
         } else {
            seekable = false;
         }

         // Linear live playback always disables the bar and hides its thumb with alpha 0. mutate
         // keeps the alpha change off other views that share the drawable's state.
         boolean seekEnabled = this.isLinearLive() ? false : seekable;
         this.progressBar.setEnabled(seekEnabled);
         if (this.progressBar.getThumb() != null) {
            if (this.isLinearLive()) {
               this.progressBar.getThumb().mutate().setAlpha(0);
            } else {
               this.progressBar.getThumb().mutate().setAlpha(255);
            }
         }

         this.orientationButton.setVisibility(this.video.is360Video() ? View.VISIBLE : View.GONE);
         this.updateAspectButton();
         boolean captionsVisible;
         if (this.isPlayingOrLoading() && CategoryMapper.isFullControls(this.controlsMode)) {
            captionsVisible = true;
         } else {
            captionsVisible = false;
         }

         // INVISIBLE plus width 0 removes the button's space while keeping the view in the
         // RelativeLayout. When visible it gets 30 dp.
         this.captionsButton.setVisibility(captionsVisible ? View.VISIBLE : View.INVISIBLE);
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.captionsButton.getLayoutParams();
         if (captionsVisible) {
            layoutParams.width = UiUtils.dpToPx(30.0F);
         } else {
            layoutParams.width = 0;
         }

         this.captionsButton.setLayoutParams(layoutParams);
         this.captionsButton.setEnabled(captionsVisible);
         boolean jumpVisible;
         if (this.jumpEnabled && CategoryMapper.isFullControls(this.controlsMode) && !isLocalUrl(this.video) && !this.isLinearLive()) {
            CODESContentObject content = this.video;
            if (!(content != null && content.isAssociation()) && !this.isLinkedAsset()) {
               jumpVisible = true;
            } else {
               jumpVisible = false;
            }
         } else {
            jumpVisible = false;
         }

         this.jumpButton.setVisibility(jumpVisible ? View.VISIBLE : View.GONE);
         this.updateNavigationButtons();
         this.updateFavoriteButton();
         if (this.video != null) {
            this.rewindButton.setVisibility(this.isLinearLive() ? View.GONE : View.VISIBLE);
            this.checkLinearOrLive();
            // For live video the bar and duration are removed and the position label reads live.
            // updateProgress never overwrites that label for live video, and tapping it is handled
            // in onClick.
            if (this.video.isLive()) {
               this.progressBar.setVisibility(View.GONE);
               this.durationView.setVisibility(View.GONE);
               this.rewindButton.setEnabled(true);
               this.rewindButton.setAlpha(1.0F);
               this.positionView.setText(R.string.live);
            } else {
               this.rewindButton.setAlpha(1.0F);
               this.rewindButton.setEnabled(true);
            }
         }
      }
   }

   /**
    * Exactly one of play and pause is visible. It reads m() of the player, and with no player the
    * play button shows.
    */
   public final void updatePlayPauseButton() {
      if (this.isControlsVisible() && this.isAttached) {
         b3 player = this.player;
         boolean playing;
         if (player != null && player.m()) {
            playing = true;
         } else {
            playing = false;
         }

         this.playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
         this.pauseButton.setVisibility(!playing ? View.GONE : View.VISIBLE);
      }
   }

   /**
    * Looks the view up again on each call. It is shown only with the feature on, full controls and
    * no linear live playback.
    */
   public final void updateExitButton() {
      this.exitSmallButton = this.findViewById(R.id.button_exit_small);
      if (this.exitSmallEnabled && CategoryMapper.isFullControls(this.controlsMode) && !this.isLinearLive()) {
         this.exitSmallButton.setVisibility(View.VISIBLE);
         this.exitSmallButton.setOnClickListener(this.eventListener);
         ViewStyler.applyFocusEffect(this.exitSmallButton);
      } else {
         this.exitSmallButton.setVisibility(View.GONE);
      }
   }

   /**
    * Mode 0 gets the expand icon and mode 2 the contract icon. Any other mode keeps the previous
    * icon.
    */
   public final void updateZoomButton() {
      if (this.zoomEnabled) {
         View view = this.zoomButton;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         int controlsMode = this.controlsMode;
         if (controlsMode == 0) {
            this.zoomButton.setImageResource(R.drawable.video_expand_button);
         } else if (controlsMode == 2) {
            this.zoomButton.setImageResource(R.drawable.video_contract_button);
         }

         ViewStyler.applyFocusEffect(this.zoomButton);
      } else {
         View view = this.zoomButton;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
      }
   }

   /**
    * Switches resizeMode only between 0 and 2, toward the requested direction, and returns true
    * when it changed. A mode already on the target, any other mode, or no aspect listener returns
    * false.
    */
   @Override
   public boolean toggleAspect(boolean widen) {
      if (this.aspectListener != null) {
         if (!widen && this.resizeMode == 2) {
            this.resizeMode = 0;
            this.aspectButton.setImageResource(R.drawable.button_background_width_max);
            ((PlayerView) this.aspectListener).contentFrame.setResizeMode(this.resizeMode);
            return true;
         }

         if (widen && this.resizeMode == 0) {
            this.resizeMode = 2;
            this.aspectButton.setImageResource(R.drawable.button_background_width_min);
            ((PlayerView) this.aspectListener).contentFrame.setResizeMode(this.resizeMode);
            return true;
         }
      }

      return false;
   }

   /**
    * Consumes only media keys, and only while a player is bound. Both down and up events return
    * true and call show, but actions run only on key down.
    */
   @Override
   public boolean handleKeyEvent(KeyEvent event) {
      int keyCode = event.getKeyCode();
      if (this.player != null && (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
            || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_MEDIA_STOP)) {
         if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
               return false;
            }

            // PLAY calls z(true) and PAUSE calls z(false). PLAY_PAUSE passes the negation of m(),
            // and STOP goes to onHomeAction.
            if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY) {
               if (keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
                  switch (keyCode) {
                  case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                     b3 player = this.player;
                     player.z(!player.m());
                     break;
                  }
                  case KeyEvent.KEYCODE_MEDIA_STOP:
                     this.onHomeAction();
                     break;
                  case KeyEvent.KEYCODE_MEDIA_NEXT: {
                     Timber.v("On next action");
                     BaseControlsView.ControlsListener listener = this.controlsListener;
                     if (listener != null) {
                        ((VideoPlaybackController) listener).onNextAction();
                     }
                     break;
                  }
                  case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                     Timber.v("On previous action");
                     BaseControlsView.ControlsListener listener = this.controlsListener;
                     if (listener != null) {
                        ((VideoPlaybackController) listener).onPreviousAction();
                     }
                     break;
                  }
                  case KeyEvent.KEYCODE_MEDIA_REWIND: {
                     if (this.rewindDecrementMs <= 0) {
                        break;
                     }

                     b3 player = this.player;
                     if (player != null) {
                        // Clamped at zero. For example, at 10,000 ms with a 15,000 ms step the
                        // seek goes to 0.
                        this.seekTo(Math.max(player.getCurrentPosition() - this.rewindDecrementMs, 0L));
                     }
                     break;
                  }
                  case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                     if (this.fastForwardIncrementMs <= 0) {
                        break;
                     }

                     b3 player = this.player;
                     if (player != null) {
                        // Clamped to the duration the player reports, once it knows one. An
                        // increment of 0 or less turns the key off.
                        long duration = this.player.getDuration();
                        // For example, at 100,000 ms of a 110,000 ms duration, a 15,000 ms step
                        // seeks to 110,000. An unknown duration leaves the target unclamped.
                        this.seekTo(Math.min(player.getCurrentPosition() + this.fastForwardIncrementMs, duration == -9223372036854775807L ? Long.MAX_VALUE : duration));
                     }
                     break;
                  }
                  default:
                     break;
                  }
               } else {
                  this.player.z(false);
               }
            } else {
               this.player.z(true);
            }
         }

         this.show(false);
         return true;
      }

      return false;
   }

   /**
    * Does nothing if the view is not VISIBLE. The alpha is reset to 1 first, so the 500 ms fade
    * always starts from fully opaque before hide() runs.
    */
   @Override
   public void fadeOut() {
      if (this.isControlsVisible()) {
         this.setAlpha(1.0F);
         this.animate().setDuration(500L).alpha(0.0F).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
               PlaybackControlView.this.hide();
            }
         });
      }
   }

   @Override
   public void resetHideTimer() {
      // Any earlier post is removed so that only one hide stays pending.
      this.removeCallbacks(this.hideRunnable);
      // The deadline is recorded even while detached. For example, a reset at uptime 10,000 stores
      // 15,000, and reattaching at 12,000 posts the hide 3,000 ms later.
      this.hideTimeMs = SystemClock.uptimeMillis() + 5000L;
      if (this.isAttached) {
         this.postDelayed(this.hideRunnable, 5000L);
      }
   }

   /**
    * Media keys are checked first so they never reach focused children. Any key handled by either
    * path shows the controls and restarts the hide timer.
    */
   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      boolean handled;
      if (!this.handleKeyEvent(event) && !super.dispatchKeyEvent(event)) {
         handled = false;
      } else {
         handled = true;
      }

      if (handled) {
         this.show(false);
      }

      return handled;
   }

   @Override
   public boolean isPlaybackReady() {
      return this.isReady;
   }

   /**
    * show() sets VISIBLE only when its fade-in ends, so during that 500 ms this returns false and
    * the refreshes gated on it skip.
    */
   @Override
   public boolean isControlsVisible() {
      return this.getVisibility() == View.VISIBLE;
   }

   @Override
   public b3.d getListener() {
      return this.eventListener;
   }

   @Override
   public BaseControlsView.ControlsListener getPlaybackControlsListener() {
      return this.controlsListener;
   }

   public h.i.b.b.h2 getPlayer() {
      return this.player;
   }

   /**
    * Pauses the player first, then tells the PlayerView and then the controller. Each step is
    * skipped if its target is null.
    */
   @Override
   public void onPauseAction() {
      Timber.v("On Pause action");
      b3 player = this.player;
      if (player != null) {
         player.z(false);
      }

      BaseControlsView.PlayPauseListener listener = this.playPauseListener;
      if (listener != null) {
         ((PlayerView) listener).onControlsPaused();
      }

      BaseControlsView.ControlsListener controlsListener = this.controlsListener;
      if (controlsListener != null) {
         ((VideoPlaybackController) controlsListener).onPauseAction();
      }
   }

   /**
    * Mirrors onPauseAction in the same order, with z(true) and the played callbacks.
    */
   @Override
   public void onPlayAction() {
      Timber.v("On Play action");
      b3 player = this.player;
      if (player != null) {
         player.z(true);
      }

      BaseControlsView.PlayPauseListener listener = this.playPauseListener;
      if (listener != null) {
         ((PlayerView) listener).onControlsPlayed();
      }

      BaseControlsView.ControlsListener controlsListener = this.controlsListener;
      if (controlsListener != null) {
         ((VideoPlaybackController) controlsListener).onPlayAction();
      }
   }

   /**
    * Goes back to position 0 and resumes playback. For live video it also shows a toast prompting
    * a tap to catch up.
    */
   @Override
   public void onRewindAction() {
      Timber.v("On rewind action");
      this.seekTo(0L);
      this.onPlayAction();
      Video video = this.video;
      if (video != null && video.isLive()) {
         UiUtils.showToastMessage(this.getContext(), R.string.tap_to_catch_up_live);
      }
   }

   /**
    * The video and isReady are always updated, but updateAll runs only for a different player.
    * Rebinding the same player with a new video leaves the controls as they were until another
    * refresh.
    */
   @Override
   public void bind(h.i.b.b.h2 player, Video video) {
      this.video = video;
      this.isReady = false;
      if (this.player == player) {
         return;
      }

      this.player = player;
      this.updateAll();
   }

   @Override
   public void show(boolean forced) {
      // In mode 1 the call returns before resetHideTimer, so no hide is scheduled either.
      if (this.controlsMode == 1) {
         return;
      }

      // When already visible, only the hide timer is restarted.
      if (!this.isControlsVisible()) {
         this.setAlpha(0.0F);
         this.animate().setDuration(500L).alpha(1.0F).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
               PlaybackControlView controls = PlaybackControlView.this;
               // controlsMode is checked again because it may have become 1 during the 500 ms
               // fade.
               if (controls.controlsMode != 1) {
                  CODESContentObject content = controls.video;
                  if (content != null && content.getAssetsOptions() != null && !controls.video.getAssetsOptions().isEmpty()
                        && CategoryMapper.isFullControls(controls.controlsMode)) {
                     controls.assetsRecycler.setVisibility(View.VISIBLE);
                     RecyclerView recycler = controls.assetsRecycler;
                     controls.getContext();
                     recycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false));
                     AssetsAdapterListener adapterListener = new AssetsAdapterListener(controls);
                     AssetsOptionsAdapter adapter = new AssetsOptionsAdapter(adapterListener);
                     controls.assetsAdapter = adapter;
                     List<AssetsOptions> assetsOptions = controls.video.getAssetsOptions();
                     // The adapter's items are replaced and then o.b() is called before the
                     // adapter is set on the recycler.
                     adapter.items.clear();
                     adapter.items.addAll(assetsOptions);
                     adapter.o.b();
                     controls.assetsRecycler.setAdapter(controls.assetsAdapter);
                  }

                  // Visibility becomes VISIBLE only here, after the alpha animation, and updateAll
                  // then runs with isControlsVisible true.
                  controls.setVisibility(View.VISIBLE);
                  BaseControlsView.VisibilityListener listener = controls.visibilityListener;
                  if (listener != null) {
                     int visibility = controls.getVisibility();
                     ((PlayerView) listener).onControlsVisibilityChanged(visibility);
                  }

                  controls.updateAll();
               }
            }
         });
      }

      this.resetHideTimer();
   }

   /**
    * Writes labels and bar positions for the bound player or linear segment, then hands off to
    * updateProgressCallback. It runs only while visible and attached.
    */
   @Override
   public void updateProgress() {
      if (this.isControlsVisible() && this.isAttached) {
         Video video = this.video;
         long noBuffer = 0L;
         long durationMs;
         String positionText;
         String durationText;
         long positionMs;
         if (video != null && video.checkVideoType("linear")) {
            // Linear channels show the current segment's wall-clock start and end times.
            CODESContentObject content = (CODESContentObject) App.instance.appContext.getLinearService().getState().f(LinearState::getCurrentContent).j(null);
            // A one-shot step: when content exists the bar and end label are made VISIBLE,
            // otherwise GONE, and then the flag is cleared.
            if (this.initialSeekBarPending) {
               int currentVisibility = this.progressBar.getVisibility();
               int visibility;
               if (content != null) {
                  visibility = View.VISIBLE;
               } else {
                  visibility = View.GONE;
               }

               if (currentVisibility != visibility) {
                  this.progressBar.setVisibility(visibility);
                  this.positionView.setVisibility(View.VISIBLE);
                  this.durationView.setVisibility(visibility);
               }

               this.initialSeekBarPending = false;
            }

            // Segment start, end and duration arrive in seconds and are converted with
            // TimeUnit.SECONDS.toMillis. For example, a 1800 s segment started 900 s ago gives a
            // position of 900,000 ms of 1,800,000 ms, which is progress 500.
            l.a.s_2 startTime = l.a.s_2.h(content).f(CODESContentObject::getSegmentStartTime).f(SegmentStartMapper.INSTANCE);
            TimeUnit unit = TimeUnit.SECONDS;
            long startMs = (Long) startTime.f((java8.util.function.Function<Long, Long>) unit::toMillis).j(0L);
            long endMs = (Long) l.a.s_2.h(content).f(CODESContentObject::getSegmentEndTime).f(SegmentEndMapper.INSTANCE)
                  .f(value -> unit.toMillis((Long) value)).j(0L);
            durationMs = (Long) l.a.s_2.h(content).f(CODESContentObject::getSegmentDuration).f(SegmentDurationMapper.INSTANCE)
                  .f(value -> unit.toMillis((Long) value)).j(0L);
            // In this branch the two labels show clock times, not elapsed times.
            positionText = UiUtils.formatTimeOfDay(startMs);
            durationText = UiUtils.formatTimeOfDay(endMs);
            // the time since the segment started, in whole milliseconds
            positionMs = Calendar.getInstance().getTimeInMillis() - startMs;
         } else {
            b3 player = this.player;
            if (player == null) {
               positionMs = 0L;
            } else {
               positionMs = player.getCurrentPosition();
            }

            b3 currentPlayer = this.player;
            if (currentPlayer == null) {
               // The sentinel makes formatTime print "00:00" and toProgress return 0.
               durationMs = -9223372036854775807L;
            } else {
               durationMs = currentPlayer.getDuration();
            }

            durationText = this.formatTime(durationMs);
            positionText = this.formatTime(positionMs);
            int visibility;
            // Live video keeps the bar and duration label INVISIBLE, while the position label
            // stays visible.
            if (isLiveVideo(this.video)) {
               visibility = View.INVISIBLE;
            } else {
               visibility = View.VISIBLE;
            }

            this.progressBar.setVisibility(visibility);
            this.positionView.setVisibility(View.VISIBLE);
            this.durationView.setVisibility(visibility);
         }

         this.durationView.setText(durationText);
         // While dragging, the label shows the drag position set by onProgressChanged. For live
         // video it keeps the live text set by updateButtons.
         if (!this.isSeeking && !isLiveVideo(this.video)) {
            this.positionView.setText(positionText);
         }

         if (!this.isSeeking) {
            this.progressBar.setProgress(this.toProgress(positionMs, durationMs));
         }

         b3 player = this.player;
         // player.D() is placed on the same 0–1000 scale as secondary progress, and is 0 with no
         // player.
         long bufferedMs = player != null ? player.D() : noBuffer;
         this.progressBar.setSecondaryProgress(this.toProgress(bufferedMs, durationMs));
         // Any queued progressRunnable is removed before updateProgressCallback is given the new
         // position and player.
         this.removeCallbacks(this.progressRunnable);
         this.updateProgressCallback(positionMs, this.player);
      }
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.isAttached = true;
      // Keep this call paired with unregister(this) in onDetachedFromWindow.
      EventBus.getDefault().register(this);
      // The sentinel from hide() means no hide is pending. A deadline that has already passed
      // fades now, and one still ahead is re-posted for the remaining time.
      long hideTimeMs = this.hideTimeMs;
      if (hideTimeMs != -9223372036854775807L) {
         long delayMs = hideTimeMs - SystemClock.uptimeMillis();
         if (delayMs <= 0L) {
            this.fadeOut();
         } else {
            this.postDelayed(this.hideRunnable, delayMs);
         }
      }

      this.updateAll();
   }

   /**
    * Called through the EventBus registration made on attach. It refreshes the favorite button,
    * which needs a network connection, and re-evaluates the cellular resolution cap without
    * storing it.
    */
   @org.greenrobot.eventbus.Subscribe
   public void onConnectivityChanged(ConnectivityEvent event) {
      this.updateFavoriteButton();
      this.applyMaxResolution(this.getVideoMaxResolution(), false);
   }

   /**
    * Both runnables are cancelled but hideTimeMs is kept, so a later attach can resume the
    * remaining delay.
    */
   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      EventBus.getDefault().unregister(this);
      this.isAttached = false;
      this.removeCallbacks(this.progressRunnable);
      this.removeCallbacks(this.hideRunnable);
   }

   @Override
   public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // Posting to the bar defers SizeChangeRunnable until the queue runs, after the current
      // layout pass.
      this.progressBar.post(new SizeChangeRunnable(this, width));
   }

   /**
    * Re-evaluates every mode-dependent control except the play, progress and jump controls. Mode 1
    * hides at once, without a fade.
    */
   @Override
   public void setControlsMode(int controlsMode) {
      this.controlsMode = controlsMode;
      this.updateExitButton();
      this.updateAspectButton();
      this.updateNavigationButtons();
      this.updateFavoriteButton();
      // The minimize button appears only in mode 0 and never during linear live playback.
      if (this.controlsMode == 0 && !this.isLinearLive()) {
         View view = this.minimizeButton;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }
      } else {
         View view = this.minimizeButton;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
      }

      this.updateZoomButton();
      if (this.controlsMode == 1) {
         this.hide();
      }
   }

   /**
    * True when the controller reports playing or loading. With no controller it is false, which
    * keeps the captions button hidden.
    */
   public boolean isPlayingOrLoading() {
      BaseControlsView.ControlsListener listener = this.controlsListener;
      if (listener != null && ((VideoPlaybackController) listener).isPlaying()) {
         return true;
      }

      BaseControlsView.ControlsListener currentListener = this.controlsListener;
      return currentListener != null && ((VideoPlaybackController) currentListener).isLoading();
   }

   /**
    * Hides immediately, notifies the PlayerView with GONE, stops both runnables and clears the
    * hide deadline to the sentinel.
    */
   public final void hide() {
      this.setVisibility(View.GONE);
      BaseControlsView.VisibilityListener listener = this.visibilityListener;
      if (listener != null) {
         int visibility = this.getVisibility();
         ((PlayerView) listener).onControlsVisibilityChanged(visibility);
      }

      this.removeCallbacks(this.progressRunnable);
      this.removeCallbacks(this.hideRunnable);
      this.hideTimeMs = -9223372036854775807L;
   }

   /**
    * A null video or a missing mapping result gives false, because Boolean.FALSE is the fallback
    * passed in.
    */
   public final boolean isLinkedAsset() {
      return (Boolean) l.a.s_2.h(this.video).f(AssociationMapper.INSTANCE).j(Boolean.FALSE);
   }

   @Override
   public void setAspectListener(BaseControlsView.AspectListener listener) {
      this.aspectListener = listener;
   }

   @Override
   public void setAssetsOptionsListener(BaseControlsView.AssetsOptionsListener listener) {
      this.assetsOptionsListener = listener;
   }

   /**
    * Applies the resolution cap as soon as a controller is set, since the track selector is
    * reached through it.
    */
   @Override
   public void setControlsListener(BaseControlsView.ControlsListener listener) {
      this.controlsListener = listener;
      this.applyMaxResolution(this.getVideoMaxResolution(), false);
   }

   /**
    * A value of 0 or less turns off the fast-forward key.
    */
   public void setFastForwardIncrementMs(int fastForwardIncrementMs) {
      this.fastForwardIncrementMs = fastForwardIncrementMs;
      this.updateButtons();
   }

   @Override
   public void setPlayPauseListener(BaseControlsView.PlayPauseListener listener) {
      this.playPauseListener = listener;
   }

   @Override
   public void setResetOrientationListener(BaseControlsView.ResetOrientationListener listener) {
      this.resetOrientationListener = listener;
   }

   public void setRewindDecrementMs(int rewindDecrementMs) {
      this.rewindDecrementMs = rewindDecrementMs;
      this.updateButtons();
   }

   /**
    * A null dispatcher falls back to DefaultSeekDispatcher.INSTANCE, which keeps seekTo's cast
    * valid.
    */
   @Override
   public void setSeekDispatcher(BaseControlsView.ControlsDispatcher dispatcher) {
      this.seekDispatcher = dispatcher == null ? DefaultSeekDispatcher.INSTANCE : dispatcher;
   }

   @Override
   public void setVisibilityListener(BaseControlsView.VisibilityListener listener) {
      this.visibilityListener = listener;
   }

   public final boolean checkLinearOrLive() {
      Video video = this.video;
      if (video != null && (video.checkVideoType("linear") || this.video.isLive())) {
         Integer accentColor = ColorResources.ACCENT_COLOR;
      }

      return false;
   }

   /**
    * All three conditions are required: a video, linear type, and linear playback active in
    * AppState.
    */
   public final boolean isLinearLive() {
      Video video = this.video;
      return video != null && video.checkVideoType("linear") && AppState.INSTANCE.isLinearPlaybackActive();
   }

   /**
    * Converts a bar value back to milliseconds. For example, 250 of a 120,000 ms duration gives
    * 30,000. Multiplying before dividing keeps precision, and an unknown duration gives 0.
    */
   public final long progressToMs(int progress) {
      b3 player = this.player;
      long durationMs;
      if (player == null) {
         durationMs = -9223372036854775807L;
      } else {
         durationMs = player.getDuration();
      }

      return durationMs == -9223372036854775807L ? 0L : durationMs * progress / 1000L;
   }

   /**
    * The zero and sentinel checks avoid dividing by zero or by an unknown duration. For example,
    * 30,000 of 120,000 gives 250. Larger positions exceed 1000, which ProgressBar clamps to its
    * max.
    */
   public final int toProgress(long positionMs, long durationMs) {
      return durationMs != -9223372036854775807L && durationMs != 0L ? (int) (positionMs * 1000L / durationMs) : 0;
   }

   /**
    * Passes the player, its J() index and the target position to the dispatcher. With no player
    * nothing happens.
    */
   public final void seekTo(long positionMs) {
      h.i.b.b.h2 player = this.player;
      if (player != null) {
         int windowIndex = ((y1) player).J();
         BaseControlsView.ControlsDispatcher dispatcher = this.seekDispatcher;
         h.i.b.b.h2 currentPlayer = this.player;
         ((DefaultSeekDispatcher) dispatcher).dispatchSeek(currentPlayer, windowIndex, positionMs);
      }
   }

   /**
    * Overridable layout. The constructor expects every id it looks up to exist in it.
    */
   public int getLayoutId() {
      return R.layout.view_playback_control;
   }

   /**
    * The one listener for player callbacks, seek bar drags and most clicks. Only H, K, N, d0 and z
    * act on the controls, E is empty, and the rest forward to c3.
    */
   public final class ControlsEventListener implements b3.d, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

      /**
       * Logs error.o and forwards the exception to the controller.
       */
      @Override
      public void H(PlaybackException error) {
         Timber.w("onPlayerError %s", error.o);
         BaseControlsView.ControlsListener listener = PlaybackControlView.this.controlsListener;
         if (listener != null) {
            ((VideoPlaybackController) listener).onPlayerError(error);
         }
      }

      /**
       * Refreshes buttons first so that seekability is current before the progress redraw.
       */
      @Override
      public void K(s3 timeline, int reason) {
         PlaybackControlView.this.updateButtons();
         PlaybackControlView.this.updateProgress();
      }

      /**
       * State 3 marks ready and state 4 marks ended. Both branches sit inside the listener check,
       * so with no controller isReady does not change here.
       */
      @Override
      public void N(int state) {
         PlaybackControlView.this.updateProgress();
         PlaybackControlView controls = PlaybackControlView.this;
         BaseControlsView.ControlsListener listener = controls.controlsListener;
         if (listener != null) {
            if (state == 3) {
               controls.isReady = true;
               ((VideoPlaybackController) listener).onPlaybackReady();
            }

            if (state == 4) {
               PlaybackControlView current = PlaybackControlView.this;
               current.isReady = false;
               ((VideoPlaybackController) current.controlsListener).onPlaybackEnded();
            }
         }
      }

      @Override
      public void d0(boolean playWhenReady, int reason) {
         PlaybackControlView.this.updatePlayPauseButton();
      }

      /**
       * Every action requires a bound player, but the hide timer is reset after any click, even
       * with no player.
       */
      @Override
      public void onClick(View view) {
         PlaybackControlView controls = PlaybackControlView.this;
         if (controls.player != null) {
            if (view == controls.aspectButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               Timber.v("On aspect change action");
               if (controls.aspectListener != null) {
                  // Toggles 0 and 2. Any other resizeMode becomes 0, unlike toggleAspect, which
                  // leaves other modes alone.
                  if (controls.resizeMode == 0) {
                     controls.resizeMode = 2;
                     controls.aspectButton.setImageResource(R.drawable.button_background_width_min);
                  } else {
                     controls.resizeMode = 0;
                     controls.aspectButton.setImageResource(R.drawable.button_background_width_max);
                  }

                  ((PlayerView) controls.aspectListener).contentFrame.setResizeMode(controls.resizeMode);
               }
            } else if (view == controls.captionsButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               controls.showCaptionsOrAudioMenu();
            } else if (view == controls.jumpButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               Timber.v("On jump action");
               BaseControlsView.ControlsListener listener = controls.controlsListener;
               if (listener != null) {
                  ((VideoPlaybackController) listener).onJumpAction();
               }

               Animation animation = AnimationUtils.loadAnimation(controls.getContext(), R.anim.anim_jump);
               controls.jumpButton.startAnimation(animation);
            } else if (view == controls.orientationButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               Timber.v("On reset orientation action");
               BaseControlsView.ResetOrientationListener listener = controls.resetOrientationListener;
               if (listener != null) {
                  ZoomController zoomController = ((PlayerView) listener).zoomController;
                  if (zoomController != null) {
                     zoomController.reset();
                  }
               }
            } else if (view == controls.backwardButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               Timber.v("On previous action");
               BaseControlsView.ControlsListener listener = controls.controlsListener;
               if (listener != null) {
                  ((VideoPlaybackController) listener).onPreviousAction();
               }
            } else if (view == controls.rewindButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               controls.onRewindAction();
            } else if (view == controls.positionView) {
               Timber.v("On Live action");
               Video video = controls.video;
               // Only live video reacts to a tap on the position label, by calling t() on the
               // player.
               if (video != null && video.isLive()) {
                  h.i.b.b.h2 player = controls.player;
                  if (player != null) {
                     ((y1) player).t();
                  }
               }
            } else if (view == controls.playButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               controls.onPlayAction();
            } else if (view == controls.pauseButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               controls.onPauseAction();
            } else if (view == controls.forwardButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               Timber.v("On next action");
               BaseControlsView.ControlsListener listener = controls.controlsListener;
               if (listener != null) {
                  ((VideoPlaybackController) listener).onNextAction();
               }
            } else if (view == controls.exitSmallButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               controls.onHomeAction();
            } else if (view == controls.zoomButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               if (controls.player != null) {
                  BaseControlsView.ControlsListener listener = controls.controlsListener;
                  if (listener != null) {
                     // Zoom and minimize travel from the controller's windowCallback to
                     // PlaybackServiceHost and then to hostWindow.a, which is cast to
                     // PlayerWindowHost. Any null link stops the action.
                     VideoPlaybackController.Callback callback = ((VideoPlaybackController) listener).windowCallback;
                     if (callback != null) {
                        PlaybackServiceHost host = (PlaybackServiceHost) callback;
                        Timber.d("onZoomPressed");
                        Object window = host.hostWindow.a;
                        if (window != null) {
                           ((PlayerWindowHost) window).onZoomPressed();
                        }
                     }
                  }
               }
            } else if (view == controls.muteButton) {
               BaseControlsView.ControlsListener listener = controls.controlsListener;
               if (listener != null) {
                  ((VideoPlaybackController) listener).setMuted(!AppState.INSTANCE.muted);
                  controls.updateMuteButton();
               }
            } else if (view == controls.minimizeButton) {
               Objects.requireNonNull((AnalyticsTracker) App.instance.appContext.getAnalytics());
               if (controls.player != null) {
                  BaseControlsView.ControlsListener listener = controls.controlsListener;
                  if (listener != null) {
                     VideoPlaybackController.Callback callback = ((VideoPlaybackController) listener).windowCallback;
                     if (callback != null) {
                        PlaybackServiceHost host = (PlaybackServiceHost) callback;
                        Timber.d("onMinimizeButtonPressed");
                        Object window = host.hostWindow.a;
                        if (window != null) {
                           ((PlayerWindowHost) window).onMinimizeButtonPressed();
                        }
                     }
                  }
               }
            } else if (view == controls.resolutionContainer) {
               // The option values match the keys of the table in applyMaxResolution, plus cancel.
               // ResolutionSelectListener acts on the choice.
               LinkedList options = new LinkedList<>();
               options.add(new MenuOption(controls.getContext().getString(R.string.video_resolution_auto), "auto"));
               options.add(new MenuOption("1080p", "1080p"));
               options.add(new MenuOption("720p", "720p"));
               options.add(new MenuOption("540p", "540p"));
               options.add(new MenuOption("480p", "480p"));
               options.add(new MenuOption("360p", "360p"));
               options.add(new MenuOption("240p", "240p"));
               options.add(new MenuOption(controls.getContext().getString(R.string.cancel), "cancel"));
               UiUtils.showOptionsDialog(controls.getContext(), options, new ResolutionSelectListener(controls), R.string.video_resolution_select_max);
            } else if (view == controls.skipButton) {
               Cue cue = controls.currentCue;
               if (cue != null) {
                  // Opens the current cue's link when there is one. The skip button is animated to
                  // 0 in both cases.
                  LinkOpener.openLink(cue.getLink());
               }

               controls.animateSkipButton(0.0F);
            }
         }

         PlaybackControlView.this.resetHideTimer();
      }

      @Override
      public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
         // Only user drags update the label, so programmatic setProgress calls from updateProgress
         // do not echo into it.
         if (fromUser) {
            PlaybackControlView controls = PlaybackControlView.this;
            if (controls.positionView != null && !isLiveVideo(controls.video)) {
               controls.positionView.setText(controls.formatTime(controls.progressToMs(progress)));
            }
         }
      }

      /**
       * Cancels the pending hide so the controls stay up while dragging. isSeeking keeps
       * updateProgress from moving the thumb.
       */
      @Override
      public void onStartTrackingTouch(SeekBar bar) {
         PlaybackControlView controls = PlaybackControlView.this;
         controls.removeCallbacks(controls.hideRunnable);
         PlaybackControlView.this.isSeeking = true;
      }

      /**
       * Seeks to the released position, restarts the hide timer, and always resumes playback, even
       * if the player was paused before the drag.
       */
      @Override
      public void onStopTrackingTouch(SeekBar bar) {
         PlaybackControlView controls = PlaybackControlView.this;
         controls.isSeeking = false;
         if (controls.player != null) {
            controls.seekTo(controls.progressToMs(bar.getProgress()));
         }

         controls.resetHideTimer();
         controls.onPlayAction();
      }

      /**
       * Refreshes buttons and progress in the same order as K.
       */
      @Override
      public void z(b3.e oldPosition, b3.e newPosition, int reason) {
         PlaybackControlView.this.updateButtons();
         PlaybackControlView.this.updateProgress();
      }

      /**
       * This and the callbacks after it, except E, pass their arguments straight to a static
       * method of c3 together with this listener and do nothing else.
       */
      @Override
      public void A(int value) {
         c3.n(this, value);
      }

      @Override
      public void B(boolean value) {
         c3.g(this, value);
      }

      @Override
      public void C(int value) {
         c3.r(this, value);
      }

      @Override
      public void E(t3 tracks) {
      }

      @Override
      public void F(boolean value) {
         c3.e(this, value);
      }

      @Override
      public void I(b3.b commands) {
         c3.a(this, commands);
      }

      @Override
      public void L(float volume) {
         c3.B(this, volume);
      }

      @Override
      public void Q(s2 metadata) {
         c3.i(this, metadata);
      }

      @Override
      public void R(boolean value) {
         c3.v(this, value);
      }

      @Override
      public void S(b3 player, b3.c events) {
         c3.d(this, player, events);
      }

      @Override
      public void V(boolean value, int reason) {
         c3.q(this, value, reason);
      }

      @Override
      public void X(int value) {
         c3.u(this, value);
      }

      @Override
      public void Y() {
         c3.t(this);
      }

      @Override
      public void Z(h.i.b.b.r2 mediaItem, int reason) {
         c3.h(this, mediaItem, reason);
      }

      @Override
      public void f0(int width, int height) {
         c3.x(this, width, height);
      }

      @Override
      public void g(h.i.b.b.g4.d cues) {
         c3.b(this, cues);
      }

      @Override
      public void g0(h.i.b.b.a3 parameters) {
         c3.l(this, parameters);
      }

      @Override
      public void j(h.i.b.b.d4.a metadata) {
         c3.j(this, metadata);
      }

      @Override
      public void j0(PlaybackException error) {
         c3.p(this, error);
      }

      @Override
      public void m0(boolean value) {
         c3.f(this, value);
      }

      @Override
      public void n(boolean value) {
         c3.w(this, value);
      }

      @Override
      public void p(List list) {
         c3.c(this, list);
      }

      @Override
      public void v(h.i.b.b.l4.b0 videoSize) {
         c3.A(this, videoSize);
      }
   }
}
