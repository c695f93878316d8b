/*
 * Drives one media player for a playback host, from loading an item to reporting progress and
 * handing off at its end. The constructor builds the track selector, the player and an optional
 * progress timer, and registers this object for preference changes and, unless noAutoPlay is set,
 * navigation. A load is setCurrentVideo followed by openVideo: openVideo attaches the view,
 * settles autoplay and mute, and then either requests ads for linear items or calls playUri, which
 * builds a source for the container type, merges caption sources and seeks. Overrides such as V,
 * E, K and z, and onTimelineUpdate, keep the playing state, track choices, cue pauses and live end
 * up to date. next, previous, jump and home save progress, report to the API and hand control to
 * the host. needsReload, skipFlag, isSwitchingContent, isLastWindow and playStartMillis are shared
 * state, and the order in which these calls run depends on them.
 */
package app.video.playback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.exoplayer2.util.Assertions;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.core.ads.ImaAdsController;
import app.core.analytics.CompletionTracker;
import app.core.analytics.ContentAnalytics;
import app.core.analytics.PlaybackEvents;
import app.core.network.ApiClient;
import app.api.NetworkHolder;
import app.core.config.AppLifecycle;
import app.config.ColorResources;
import app.tv.core.di.AppContext;
import app.core.media.ResumeStore;
import app.core.network.NetworkState;
import app.core.player.PlaybackNotifier;
import app.core.player.SensorListener;
import app.core.player.SmartWatchHelper;
import app.core.player.ThumbnailTask;
import app.core.player.WatchHistory;
import app.core.player.analytics.PlaybackAnalyticsListener;
import app.core.util.PreferenceStore;
import app.core.settings.CueTracker;
import app.core.data.SettingsStore;
import app.style.CategoryMapper;
import app.core.settings.model.CuesSettings;
import app.core.settings.model.SoundSettings;
import app.style.StyleConfig;
import app.navigation.LinkOpener;
import app.core.settings.navigation.NavigationListener;
import app.core.settings.screens.ScreenConfig;
import app.core.state.AppState;
import app.core.state.ContentQueue;
import app.core.session.UserSession;
import app.ui.util.UiUtils;
import app.core.ui.controls.BaseControlsView;
import app.core.video.playback.ads.AdProgressTracker;
import app.core.video.playback.ads.AdsController;
import app.core.video.vr.VrVideos;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Video;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.toongoggles.app.R;

import h.i.b.b.a3;
import h.i.b.b.b3;
import h.i.b.b.c3;
import h.i.b.b.f4.a1.i_2;
import h.i.b.b.f4.b1.g_2;
import h.i.b.b.f4.v0;
import h.i.b.b.h2;
import h.i.b.b.i2;
import h.i.b.b.m2;
import h.i.b.b.o3;
import h.i.b.b.r2;
import h.i.b.b.r2$a;
import h.i.b.b.s2;
import h.i.b.b.s3;
import h.i.b.b.t3;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import l.a.j0.b2;
import timber.log.Timber;

/**
 * Several listener interfaces point at this one object, so controls actions, timeline positions,
 * preference changes, thumbnail results and navigation all reach the same fields. Every cast of
 * host in this class assumes the host is a PlaybackServiceHost.
 */
public class VideoPlaybackController extends BasePlaybackController
    implements b3.d, PlayerView.TimelineListener, BaseControlsView.ControlsListener, PlayerView.RefreshListener,
               ThumbnailTask.Listener, NavigationListener, SharedPreferences.OnSharedPreferenceChangeListener,
               PlaybackListener {
  /**
   * Static, so every controller shares one cookie store; the constructor installs it as the
   * process-wide CookieHandler only when a different handler is set.
   */
  public static final CookieManager COOKIE_MANAGER = new CookieManager();

  static {
    // ACCEPT_ORIGINAL_SERVER keeps only cookies that the responding server set for itself.
    COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  public PlayerView playerView;
  /**
   * Read by playUri only when isLastWindow is true; the sentinel -9223372036854775807L makes
   * playUri seek to the default position and makes getPlayerPosition return 0.
   */
  public long savedPosition;
  public PlaybackNotifier notifier;
  /**
   * Recomputed by K from the timeline; when true, playUri keeps the player's position and seeks to
   * windowIndex/savedPosition instead of the item's last watched time.
   */
  public boolean isLastWindow;
  public int windowIndex;
  public Video currentVideo;
  /**
   * positionSeconds and durationSeconds are written only by onActionVideoComplete, with 0 and 30
   * as the values when there is no player.
   */
  public int positionSeconds;
  public int durationSeconds;
  public Bitmap coverBitmap;
  /**
   * Guard for next, previous and jump: while true, a second request returns at once.
   * onNextContentPreloaded clears it.
   */
  public boolean isSwitchingContent;
  /**
   * Set only in V: true when the reported state is 3 and playWhenReady is true. isPlaying returns
   * this field rather than asking the player.
   */
  public boolean playing = false;
  /**
   * paused makes openVideo's non-reload branch skip resume(); resumeAfterPause lets onActionPause
   * fire its event only once until onActionPlay re-arms it while playing.
   */
  public boolean paused = false;
  public boolean resumeAfterPause = true;
  /**
   * playUri clears this; the first state 2 in V sets it, and the next playing state clears it
   * again, so each load emits the buffering event at most once per stall.
   */
  public boolean bufferingStarted = false;
  /**
   * Set by z after a seek on a non-linear item and consumed by V the next time playback runs.
   */
  public boolean pendingSeekReport = false;
  /**
   * Set for each fresh load in openVideo; E runs caption selection once and then clears it.
   */
  public boolean needsSubtitleCheck = true;
  public l.a.s_2<StyleConfig> styleConfig = SettingsStore.getStyleConfig();
  public boolean freeToPlay = false;
  /**
   * Sent with every progress and navigation report; playUri switches it to "h265" for items that
   * support 4K.
   */
  public String videoCodec = "h264";
  public Activity activity = null;
  /**
   * openVideo rebuilds the source only while this is true. setCurrentVideo and a playback error
   * set it; openVideo clears it before loading.
   */
  public boolean needsReload = true;
  /**
   * Boxed flag; saveStates passes its negation to updateGlobalEpisodeViews, so it must never be
   * null. setCurrentVideo resets it to FALSE for each new item.
   */
  public Boolean skipFlag = Boolean.FALSE;
  /**
   * captionsActive mirrors the last caption change made by selectSubtitle. playUri applies the
   * captions-off parameters whenever it is false.
   */
  public boolean captionsActive = false;
  /**
   * Read once from the stored preference at construction; E uses it to pick the last or first
   * caption language.
   */
  public boolean closedCaptionsPreferred = false;
  /**
   * True while the chosen caption came from a force_enabled entry; selectSubtitle then leaves the
   * stored caption preferences alone.
   */
  public boolean captionForced = false;
  /**
   * 0 means no playing interval is open; V stamps the start time and updateWatchedTime folds the
   * interval into watchedSeconds and resets this to 0.
   */
  public long playStartMillis = 0L;
  public final SensorListener sensorListener = new SensorListener();
  /**
   * Created only when the progress config is enabled at construction, so every use checks it for
   * null.
   */
  public ProgressTimer progressTimer = null;
  /**
   * Ensures E applies the default audio language only once, on the first mapped track info.
   */
  public boolean trackDefaultsApplied = false;
  public Context context;
  public PlaybackHost host;
  public final boolean noAutoPlay;
  public final CueTracker cueTracker;
  public final ContentAnalytics analytics;
  public final CompletionTracker completionTracker;
  public int watchedSeconds;
  public boolean videoCompleted;
  /**
   * The no-argument Handler binds to the looper of the constructing thread, so the controller must
   * be built on a looper thread; onTimelineUpdate posts pauses and player queries through it.
   */
  public final Handler mainHandler;
  /**
   * Reused by K for each timeline query, so no window object is allocated per change.
   */
  public final s3.c timelineWindow;
  public boolean autoPlay;
  /**
   * Supplies the data source factory and DRM pieces to playUri; playUri writes containerType here
   * and the reports read it back.
   */
  public final MediaSourceConfig mediaSourceConfig;
  /**
   * Source of the neighbors that next and previous use to switch linear channels locally.
   */
  public final ContentQueue playlist;
  public final SmartWatchHelper smartWatchHelper;
  public h.i.b.b.h4.r_2 trackSelector;
  public o3 player;
  public h.i.b.b.a4.u_2 analyticsListener;
  public ProgressTimer.Callback progressCallback;

  public VideoPlaybackController(Context context, boolean noAutoPlay, PlaybackHost host,
                                 CueTracker cueTracker) {
    Timber.d(" VideoHelper");
    this.context = context;
    this.host = host;
    this.noAutoPlay = noAutoPlay;
    this.cueTracker = cueTracker;
    AppContext appContext = App.INSTANCE.appContext;
    // Creates the shared ContentAnalytics on the app context only once, so every controller uses
    // the same instance.
    if (appContext.contentAnalytics == null) {
      Objects.requireNonNull(appContext.analyticsSettings);
      appContext.contentAnalytics = new ContentAnalytics();
    }
    this.analytics = appContext.contentAnalytics;
    this.completionTracker = App.INSTANCE.appContext.getCompletionTracker();
    this.watchedSeconds = 0;
    this.videoCompleted = false;
    // Built on the current thread; see the mainHandler field.
    this.mainHandler = new Handler();
    timelineWindow = new s3.c();
    // Starts as the opposite of noAutoPlay; openVideo recomputes it for each load.
    autoPlay = !noAutoPlay;
    this.mediaSourceConfig = new MediaSourceConfig();
    this.playlist = new ContentQueue();
    this.closedCaptionsPreferred = PreferenceStore.getBoolean("param_closed_caption_enabled", false);
    // Defaults to skipFlag, which is still FALSE at this point, when the style config has no
    // free-to-play value.
    freeToPlay = (Boolean) styleConfig.f(StyleConfig::isFreeToPlayEnabled).j(skipFlag);
    // Installs the shared cookie manager only when it is not already the default, so building many
    // controllers keeps the one store.
    if (CookieHandler.getDefault() != COOKIE_MANAGER) {
      CookieHandler.setDefault(COOKIE_MANAGER);
    }
    this.smartWatchHelper = new SmartWatchHelper();
    // After this, a change to "soundEnabled" reaches onSharedPreferenceChanged and mutes or
    // unmutes the player.
    PreferenceStore.getPreferences().registerOnSharedPreferenceChangeListener(this);
    Timber.d("onUIStart");
    Objects.requireNonNull(App.INSTANCE.appContext.getAnalyticsManager());
    Timber.d("initialize player %b", player == null);
    // Only autoplaying controllers follow navigation, so a noAutoPlay instance ignores link
    // navigation.
    if (!noAutoPlay) {
      LinkOpener.addNavigationListener(this);
    }
    // player has no initializer and is not assigned before here, so this block builds the
    // selector, the player and the analytics listener.
    if (player == null) {
      trackDefaultsApplied = false;
      trackSelector = new h.i.b.b.h4.r_2(this.context, new h.i.b.b.h4.p_2.b());
      // Each builder assignment below sits behind checkState(!builder.t), and t is set before
      // construction, so the builder cannot be changed after the player is built from it.
      h2.b builder = new h2.b(this.context);
      h.i.b.b.j4.u_2 bandwidthMeter = MediaSourceConfig.BANDWIDTH_METER;
      Assertions.checkState(!builder.t);
      Objects.requireNonNull(bandwidthMeter);
      builder.g = new h.i.b.b.h_2(bandwidthMeter);
      h.i.b.b.h4.r_2 selector = trackSelector;
      Assertions.checkState(!builder.t);
      Objects.requireNonNull(selector);
      builder.e = new h.i.b.b.d(selector);
      Assertions.checkState(!builder.t);
      builder.t = true;
      // The new player is stored first and then given this object, so callbacks find the player
      // field already set.
      o3 newPlayer = new o3(builder);
      player = newPlayer;
      newPlayer.c.a();
      newPlayer.b.l.a(this);
      analyticsListener = new PlaybackAnalyticsListener();
      Objects.requireNonNull(App.INSTANCE.appContext.getStatsReporter());
    }
    // Registers with the app lifecycle after the player exists.
    App.INSTANCE.lifecycle.register(this);
    // The progress config is read twice; when it is enabled, the timer gets the player, the main
    // handler and a reporter that calls back into this controller.
    if (PreferenceStore.getProgressConfig() != null && PreferenceStore.getProgressConfig().isEnabled()) {
      ProgressReporter reporter = new ProgressReporter(this);
      progressCallback = reporter;
      progressTimer = new ProgressTimer(player, mainHandler, reporter);
    }
  }

  /**
   * Requires both the "linear" type and the app-wide linear switch; null returns false. This is
   * used to pick channel behavior for ads, seeking, mute and next/previous.
   */
  public static boolean isLinear(Video video) {
    return video != null && video.checkVideoType("linear") &&
           AppState.instance.isLinearEnabled();
  }

  /**
   * Order matters: pause, then the close cleanup (ads, cues, free-to-play, timer), then the host
   * is handed the new item. isSwitchingContent is cleared last so next/previous accept requests
   * again.
   */
  public final void onNextContentPreloaded(Video video) {
    Timber.d("onNextContentPreLoaded");
    pause();
    onVideoClosed(false);
    PlaybackHost playbackHost = this.host;
    if (playbackHost != null) {
      ((PlaybackServiceHost) playbackHost).onNextContent(video);
    }
    isSwitchingContent = false;
  }

  /**
   * Releases ads only when ads are enabled, resets the cue tracker, ends any active free-to-play
   * state and stops the progress timer without further action.
   */
  public final void onVideoClosed(boolean completed) {
    Timber.d(" onVideoClosed");
    if (ColorResources.isAdsEnabled()) {
      ((ImaAdsController) App.INSTANCE.appContext.getAdsController()).release();
    }

    cueTracker.reset();
    Timber.d("tryResetFreeToPlay");
    AppState appState = AppState.instance;
    if (appState.freeToPlayActive) {
      appState.resetFreeToPlay(context);
    }
    if (progressTimer != null) {
      progressTimer.stop(false);
    }
  }

  /**
   * Two paths: when needsReload is set, the whole item is loaded; otherwise an unpaused controller
   * that canResume is resumed, and a paused one calls the player's d() only when f() returns 1.
   */
  public void openVideo() {
    Video video = currentVideo;
    Object[] args = new Object[]{video};
    Timber.d("openVideo %s", args);
    if (video == null) {
      return;
    }
    // The video renderer is turned on before either path, since an earlier load may have disabled
    // it.
    enableVideoRenderer(true);
    Objects.requireNonNull(getPlaybackEvents());
    if (needsReload) {
      // Returns before needsReload is cleared, so a later call with a view retries the full load.
      if (this.playerView == null) {
        Timber.w("Can't start video - playerView is null");
        return;
      }

      // Cleared before loading, so a re-entrant call takes the resume path instead of loading
      // again.
      needsReload = false;

      Timber.d(" startVideo");
      Objects.requireNonNull(App.INSTANCE.appContext.getStatsReporter());

      // Resets the per-load flags: E picks captions again, a previous forced caption no longer
      // counts, and videoComplete may notify the host again.
      needsSubtitleCheck = true;
      captionForced = false;
      videoCompleted = false;
      Objects.requireNonNull(analytics);
      // is360 is set before start because pause later checks it to decide whether to unregister
      // the sensors.
      sensorListener.is360 = video.is360Video();
      sensorListener.start(playerView.getContext(), playerView);
      WatchHistory.add(video);
      App.INSTANCE.appContext.getNowPlaying().setVideo(video);
      playerView.attachPlayer(player, video);
      playerView.showControls();
      playerView.refreshLayout();

      // The help overlay is due when the cue stream's C() is positive and the stored view count is
      // below the configured maximum. With count 1 and maximum 3 it is due and autoplay is off;
      // with no maximum configured the limit is 0, so it never shows.
      long counter = PreferenceStore.getLong("cuesHelpOverlayCountViewed", 0L);
      int maxViews = (Integer) SettingsStore.getCuesSettings().f(CuesSettings::getHelpOverlayMaxViews).j(0);
      boolean displayOverlay =
          ((b2) cueTracker.getCues()).C() > 0L && counter < maxViews;

      // autoplay only on the active screen, and not while the cues help overlay is due
      boolean activeScreen;
      // In multi-screen mode only the controller whose screenId equals the active screen id
      // autoplays; a null screenId never does.
      if (App.INSTANCE.appContext.getScreenConfig().getMode() != ScreenConfig.Mode.SINGLE) {
        String ownScreen = screenId;
        activeScreen = ownScreen != null && ownScreen.equals(App.INSTANCE.appContext.getScreenConfig().getActiveScreenId());
      } else {
        activeScreen = true;
      }

      autoPlay = activeScreen && !displayOverlay;
      // The autoplay decision goes to the player before a source is set.
      player.z(autoPlay);

      // A linear item that starts while the app is muted with keepMuted set stays muted once;
      // keepMuted is then cleared, so the next load follows the "soundEnabled" preference (default
      // true, unmuted).
      if (isLinear(video) &&
          AppState.instance.getMuteState() == SoundSettings.MuteState.MUTED &&
          AppState.instance.keepMuted) {
        setMuted(true);
        AppState.instance.keepMuted = false;
      } else
        setMuted(!PreferenceStore.readBoolean("soundEnabled", true));

      Uri uri = Uri.parse(video.getPlaybackUrl());

      // Linear items with ads enabled go through an ad request. The pending request is cleared
      // first, and the AdsLoadCallback receives this controller and the item; playUri is not
      // called on this path here.
      if (isLinear(video) && ColorResources.isAdsEnabled()) {
        ((ImaAdsController) App.INSTANCE.appContext.getAdsController()).pendingRequest = null;
        AdsController adsController = App.INSTANCE.appContext.getAdsController();
        String assetUrl = uri.toString();
        AdsLoadCallback listener = new AdsLoadCallback(this, video);
        ((ImaAdsController) adsController).requestAds(null, assetUrl, null, 0, null, listener);
      } else
        playUri(uri, video);
    } else {
      // Non-reload path: runs only when the item is already loaded.
      if (!paused && canResume()) {
        resume();
      } else if (paused && canResume() &&
                 player.f() == 1) {
        player.d();
      }
    }
  }

  @Override
  public void onThumbnailLoaded(Bitmap bitmap) {
    coverBitmap = bitmap;
    Timber.i("SMART_WATCH: onEpisodeMiniCoverLoaded");
    updateSmartWatchState();
  }

  /**
   * Safe to call without a player. It stops playback through the player's z method, releases 360
   * sensors and saves the position into the item.
   */
  public void pause() {
    Timber.d("pause");
    if (player != null) {
      if (this.isPlaying()) {
        // The pause event applies only when the playing field is true.
        Objects.requireNonNull(getPlaybackEvents());
      }
      player.z(false);
      SensorListener listener = this.sensorListener;
      // Sensors are registered only for 360 items; clearing targetView and sensorManager lets a
      // later start register them again.
      if (listener.is360) {
        listener.targetView = null;
        SensorManager sensorManager = listener.sensorManager;
        if (sensorManager != null) {
          sensorManager.unregisterListener(listener);
          listener.sensorManager = null;
        }
      }
      CODESContentObject item = currentVideo;
      // The position is stored on the item only while the playing field is still true, so pausing
      // an already stopped item keeps the earlier value.
      if (item != null && isPlaying()) {
        item.setLastWatchedMillis(player.getCurrentPosition());
        Objects.requireNonNull(analytics);
      }
    }
  }

  /**
   * Runs on each track change. The first mapped info picks a default audio language, every call
   * shows unsupported-track toasts, and the first call per load with subtitles picks a caption.
   */
  @Override
  public void E(t3 tracks) {
    h.i.b.b.h4.w.a trackInfo = this.trackSelector.c_3;
    if (trackInfo != null) {
      if (!trackDefaultsApplied) {
        trackDefaultsApplied = true;
        h.i.b.b.f4.w0 audioTracks = trackInfo.c[1];
        String locale = Locale.getDefault().getLanguage();
        // Needs more than one audio group. Each group is judged by the q value of its first
        // format, matched by substring, and the last matching group wins. For a device language of
        // "de" and tracks "en", "de", the locale wins; with "en", "fr" only the English match is
        // found and "en" is set. Because the match is a substring test, "en-US" also counts as
        // English.
        if (audioTracks != null && audioTracks.o > 1) {
          int localeFoundInd = -1;
          int enFoundInd = -1;
          for (int i = 0; i < audioTracks.o; i++) {
            v0 group = audioTracks.a(i);
            if (group != null) {
              m2[] formats = group.r;
              if (formats[0] != null) {
                m2 format = formats[0];
                if (format.q != null) {
                  // prefer the device language, then its base language, else English
                  if ((!locale.isEmpty() && format.q.contains(locale)) ||
                      (!locale.isEmpty() && locale.contains("_") &&
                       format.q.contains(locale.split("_")[0]))) {
                    localeFoundInd = i;
                  } else if (format.q.contains("en")) {
                    enFoundInd = i;
                  }
                }
              }
            }
          }

          // Builds parameters from the selector, sets the single preferred language and applies
          // them with o; the actual track choice is then left to the selector.
          if (localeFoundInd > -1) {
            if (trackSelector != null) {
              h.i.b.b.h4.r_2.d.a builder = trackSelector.h();
              Objects.requireNonNull(builder);
              if (null == locale) {
                builder.c(new String[0]);
              } else {
                builder.c(new String[]{locale});
              }
              trackSelector.o(builder);
            }
          } else if (enFoundInd > -1) {
            if (trackSelector != null) {
              h.i.b.b.h4.r_2.d.a builder = trackSelector.h();
              Objects.requireNonNull(builder);
              builder.c(new String[]{"en"});
              trackSelector.o(builder);
            }
          }
        }
      }
      // These toasts are checked on every call, not only the first, so each track change with the
      // same results shows them again.
      if (trackInfo.c(2) == 1) {
        UiUtils.showToast(context, R.string.unsupported_video);
      }
      if (trackInfo.c(1) == 1) {
        UiUtils.showToast(context, R.string.unsupported_audio);
      }
    }
    // Only one pass per load: needsSubtitleCheck is cleared at the end even when no language is
    // chosen.
    if (this.needsSubtitleCheck && hasSubtitles()) {
      Video video = currentVideo;
      String language = null;
      if (video != null && video.getCaptions() != null &&
          video.getCaptions().size() > 0) {
        final String lastSelectedClosedCaptionLanguage =
            PreferenceStore.getString("param_closed_caption_last_language", "");
        // The preferred language applies only when captions were enabled in the preferences and
        // the first caption entry has a "language" key. In that case the last chosen language is
        // used if a text group with that language exists, ignoring case; otherwise the first
        // entry's language is used.
        if (closedCaptionsPreferred &&
            (video.getCaptions().get(0) != null && video.getCaptions().get(0).containsKey("language"))) {
          if (!TextUtils.isEmpty(lastSelectedClosedCaptionLanguage)) {
            boolean lastLanguageAvailable = false;
            h.i.b.b.h4.w selector = trackSelector;
            if (selector != null) {
              h.i.b.b.h4.w.a lastMappedInfo = selector.c_3;
              if (lastMappedInfo != null) {
                h.i.b.b.f4.w0 textTracks = lastMappedInfo.c[2];
                // Compares each text group's first-format language with the stored one, ignoring
                // case; the first hit is enough.
                for (int i = 0; i < textTracks.o; i++) {
                  if (textTracks.a(i) != null && textTracks.a(i).r[0] != null && textTracks.a(i).r[0].q != null
                      && textTracks.a(i).r[0].q.equalsIgnoreCase(lastSelectedClosedCaptionLanguage)) {
                    lastLanguageAvailable = true;
                    break;
                  }
                }
              }
            }
            if (lastLanguageAvailable) {
              language = lastSelectedClosedCaptionLanguage;
            } else
              language =
                  video.getCaptions().get(0).get("language").toString();

          } else {
            language = video.getCaptions().get(0).get("language").toString();
          }
        }
        // A force_enabled entry overrides the preferred choice, and the first entry whose value
        // parses as true wins. With the preferred language "fr" and a forced "es" entry, "es" is
        // selected and captionForced keeps the preferences unchanged.
        for (int i = 0; i < video.getCaptions().size(); i++) {
          if (video.getCaptions().get(i).containsKey("force_enabled")) {
            Object forceEnabled = video.getCaptions().get(i).get(
                "force_enabled");
            Objects.requireNonNull(forceEnabled);
            if (UiUtils.parseBoolean(forceEnabled.toString())) {
              captionForced = true;
              language =
                  video.getCaptions().get(i).get("language").toString();
              break;
            }
          }
        }
      }
      // A null or empty language skips selection entirely, so the current caption state stays as
      // it is.
      if (!TextUtils.isEmpty(language)) {
        selectSubtitle(language, captionForced);
      }
      this.needsSubtitleCheck = false;
    }
  }

  /**
   * Steps back one item. Linear items with a previous neighbor switch locally; all other items
   * report "previous" to the API and let PlayCallback continue.
   */
  public final void previous() {
    Timber.d("previous");
    if (isSwitchingContent) {
      return;
    }
    isSwitchingContent = true;
    if (isLinear(currentVideo) && AppState.instance.isChannelSwitchLocked()) {
      return;
    }
    // Detaches the view's timeline listener, tells app state the content is changing and saves the
    // current position before anything switches.
    clearTimelineListener(null);
    AppState.instance.onContentChange();
    updateGlobalEpisodeState();
    // Once TRUE, saveStates no longer sends this item's progress report through updateGlobalEpisodeViews.
    skipFlag = Boolean.TRUE;
    final Video video = currentVideo;
    PlayerView view = playerView;
    // The toast appears only in full-screen size, with channel wording for linear items.
    if (view != null && CategoryMapper.isFullScreen(view.getVideoSizeFormat())) {
      UiUtils.showMessage(context, isLinear(video) ? R.string.toast_previous_channel : R.string.toast_previous_episode);
    }
    // A null neighbor set or a missing previous item gives null, which sends even linear items
    // down the API report path.
    Video prevVideo =
        (Video) l.a.s_2.h((ContentQueue.Neighbors) playlist.getNeighbors()).f(PreviousVideoMapper.INSTANCE).j(null);
    if (isLinear(video) && prevVideo != null) {
      onNextContentPreloaded(prevVideo);
    } else {
      if (null != video) {
        // Seconds played fall back to the item's duration without a player; otherwise they are the
        // position in whole seconds, so 83,900 ms is sent as "83".
        String secondsPlayed = String.valueOf(video.getDuration());
        if (player != null)
          secondsPlayed = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(
              player.getCurrentPosition()));
        AppContext appContext = App.INSTANCE.appContext;
        if (appContext != null) {
          NetworkHolder api = appContext.api;
          // The report is sent only when the API client exists and reports that it is ready;
          // otherwise nothing continues from here.
          if (api != null && ((ApiClient) api).isReady()) {
            ((ApiClient) App.INSTANCE.appContext.api).reportPrevious(
                video, secondsPlayed, mediaSourceConfig.containerType, videoCodec,
                new PlayCallback(this));
          }
        }
      }
    }
  }

  /**
   * For non-premium users playing audio items with cues, the audio-ads toast is shown once through
   * the lifecycle flag, posted to the main looper so it can be called from any thread.
   */
  public void resume() {
    Timber.d("resume");
    CODESContentObject item = currentVideo;
    if (ObjectType.AUDIO.isTypeFor(item) && item != null &&
        item.hasCues() && !UserSession.isPremium()) {
      Object service = ((PlaybackServiceHost) host).serviceHolder.service;
      if (service != null) {
        PlaybackServiceImpl serviceImpl = (PlaybackServiceImpl) (PlaybackServiceHost.PlaybackService) service;
        Timber.d("showAudioAdsBackgroundToast");
        AppLifecycle lifecycle = App.INSTANCE.lifecycle;
        if (lifecycle.audioAdsToastPending) {
          Timber.d("reset");
          lifecycle.audioAdsToastPending = false;
          new Handler(Looper.getMainLooper()).post(MainThreadActions.SHOW_AUDIO_ADS_TOAST);
        }
      }
    }
    if (activity != null) {
      ResumeStore resumeStore = App.INSTANCE.appContext.getResumeStore();
      player.getCurrentPosition();
      Objects.requireNonNull(resumeStore);
    }
    if (player != null) {
      // Resumes through the player's z method and calls d() when f() returns 1, the same check
      // openVideo uses.
      player.z(true);
      if (player.f() == 1) {
        player.d();
      }
      FrameLayout layout = playerView;
      if (layout != null) {
        // Restarts the sensors that pause unregisters for 360 items.
        sensorListener.start(layout.getContext(), playerView);
      }
    }
  }

  /**
   * Order: refresh the smart watch state, save the position, then send a progress report unless
   * skipFlag says this item was already reported.
   */
  public void saveStates() {
    if (player != null) {
      Timber.i("saveStates");
      updateSmartWatchState();
      updateGlobalEpisodeState();
      updateGlobalEpisodeViews(!skipFlag);
    }
  }

  /**
   * A negative amount rewinds. The target must be strictly between 0 and the duration, or nothing
   * happens: at 5,000 ms of 60,000, +10,000 seeks to 15,000, while -6,000 (giving -1,000) is
   * ignored.
   */
  public void seekForward(long milliseconds) {
    Timber.d("seekForward %s", milliseconds);
    if (player != null) {
      long currentPosition = player.getCurrentPosition();
      currentPosition = currentPosition + milliseconds;
      if (currentPosition > 0 && currentPosition < player.getDuration()) {
        player.Z(currentPosition, 5);
      }
    }
  }

  /**
   * The next openVideo call loads this item from scratch; its progress is reported once again.
   */
  public void setCurrentVideo(Video video) {
    // Only records the item and flags; nothing reaches the player until openVideo runs.
    Timber.d("setCurrentVideo %s", video);
    currentVideo = video;
    needsReload = true;
    skipFlag = Boolean.FALSE;
  }

  @Override
  public void onTimelineUpdate(long playerPosition) {
    // When the cue tracker asks to stop at this position, the player is queried through the main
    // handler. An interrupted or failed wait counts as not playing, so no pause is posted.
    if (cueTracker.shouldPauseAt(playerPosition)) {
      l.a.h0.a playWhenReady = new l.a.h0.a();
      boolean playwhenready;
      try {
        // the player may only be queried on the main thread
        mainHandler.post(new PlayWhenReadyQuery(playWhenReady, player));
        playwhenready = (Boolean) playWhenReady.get();
      } catch (InterruptedException | ExecutionException e1) {
        e1.printStackTrace();
        playwhenready = false;
      }

      // Audio items pause at cues only for non-premium users; all other items always pause. Pauses
      // are posted to the main thread.
      if (playwhenready) {
        if (ObjectType.AUDIO.isTypeFor(
            currentVideo)) {
          if (!UserSession.isPremium()) mainHandler.post(this::pause);
        } else
          mainHandler.post(this::pause);
      }
      // the host shows the cue's screen
      if (host != null) {
        mainHandler.post(((PlaybackServiceHost) host)::onCueReached);
      }
    }

    if (host != null) {
      PlaybackServiceHost playbackServiceHost =
          (PlaybackServiceHost) host;

      // In ads mode every timeline position is forwarded into the host's positionUpdates, whether
      // or not a cue fired.
      if (playbackServiceHost.adsMode) {
        playbackServiceHost.positionUpdates.j(playerPosition);
      }
    }

    Video video = currentVideo;
    // Live items are checked against wall-clock seconds. The condition holds only when the end
    // time is zero or more and already passed: with an end of 1,000,000 s, a time of 1,000,005 s
    // completes, and a negative end never does. Later updates call videoComplete again, but its
    // host part runs once per load.
    if (playerView != null && null != video &&
        video.isLive()) {
      int currTime = (int) (System.currentTimeMillis() / 1000L);
      // a live event past its end time completes the video
      if ((currTime < video.getLiveStartTime().intValue() ||
           (currTime > video.getLiveEndTime().intValue() &&
            video.getLiveEndTime().intValue() >= 0)) &&
          currTime > video.getLiveEndTime().intValue() &&
          video.getLiveEndTime().intValue() >= 0) {
        videoComplete();
      }
    }
  }

  /**
   * Loads the given URI into the player. It sets the container type, builds caption sources, seeks
   * and notifies the host; it does nothing without a player.
   */
  public final void playUri(Uri uri, Video video) {
    if (player == null) {
      return;
    }

    Uri contentUri;
    // With consent enabled and a stored TCF consent string, every "APP_tcfConsent" in the URL is
    // replaced by that string; otherwise the URI is used unchanged.
    if (App.INSTANCE.appContext.getConsentManager() != null && App.INSTANCE.appContext.getConsentManager().isEnabled() &&
        !TextUtils.isEmpty(PreferenceStore.getTcfConsent())) {
      String uriStr = uri.toString();
      PreferenceStore.getTcfConsent();
      contentUri = Uri.parse(uriStr.contains("APP_tcfConsent")
          ? uriStr.replace("APP_tcfConsent", PreferenceStore.getTcfConsent()) : uriStr);
    } else {
      contentUri = uri;
    }

    // Linear items count as live here, so they seek to the default position instead of a saved
    // one.
    boolean live = video.isLive() || isLinear(video);
    if (activity != null) {
      ResumeStore resumeStore = App.INSTANCE.appContext.getResumeStore();
      if (!isLastWindow) {
        if (!live) {
          video.getLastWatchedMillis();
        } else {
          Timber.d("Seek player to default position");
        }
      }
      Objects.requireNonNull(resumeStore);
    }
    MediaSourceConfig config = mediaSourceConfig;
    List<Map<String, Object>> captions = video.getCaptions();
    String containerOverride = video.getVideoContainerOverride();
    Objects.requireNonNull(config);

    // The extension is taken from the container override, so "m3u8" becomes ".m3u8"; otherwise it
    // is the URL's last path segment. A URL without a path gives the text "null". That extension
    // is parsed as a file URI, and n0.M returns the type used by the switch.
    String extension;
    if (!TextUtils.isEmpty(containerOverride))
      extension = "." + containerOverride;
    else
      extension = contentUri.getLastPathSegment();
    int type = h.i.b.b.k4.n0.M(Uri.parse("file:///" + extension));

    r2.d.a mediaItemBuilder = new r2.d.a();
    r2.f_2.a drmBuilder = new r2.f_2.a((r2$a) null);
    List<h.i.b.b.e4.c> streamKeys = Collections.emptyList();
    com.google.common.collect.ImmutableList subtitleConfigs = com.google.common.collect.ImmutableList.of();
    r2.g_2.a liveBuilder = new r2.g_2.a();
    r2.i_2 requestMetadata = r2.i_2.q;
    ArrayList subtitles = new ArrayList<>();
    ArrayList captionsMediaSources = new ArrayList<>();
    // Only entries whose caption_url is a non-empty String are used. Each becomes a subtitle
    // config with type "application/x-subrip" and its language, which reads "null" when the key is
    // missing, and a separate source that is merged in later.
    if (captions != null && captions.size() > 0) {
      for (Map<String, Object> caption : captions) {
        if (caption != null && (caption.get("caption_url") != null && caption.get("caption_url") instanceof String
                                && !String.valueOf(caption.get("caption_url")).isEmpty())) {
          r2.k_2.a subtitleBuilder = new r2.k_2.a(Uri.parse(String.valueOf(caption.get("caption_url"))));
          subtitleBuilder.b = "application/x-subrip";
          subtitleBuilder.c = String.valueOf(caption.get("language"));
          subtitleBuilder.d = 1;
          r2.k_2 subtitle = new r2.k_2(subtitleBuilder, null);
          subtitles.add(subtitle);
          h.i.b.b.j4.q_2.a dataSourceFactory = config.dataSourceFactory;
          Objects.requireNonNull(dataSourceFactory);
          h.i.b.b.j4.y loadErrorHandlingPolicy = new h.i.b.b.j4.y(5);
          captionsMediaSources.add(new h.i.b.b.f4.t0(null, subtitle, dataSourceFactory, -9223372036854775807L,
                                                     loadErrorHandlingPolicy, true, null, null));
        }
      }
    }
    Assertions.checkState(drmBuilder.b == null || drmBuilder.a != null);
    r2.h_2 localConfig;
    if (contentUri != null) {
      // With no URI there is no local config for the media item.
      localConfig = new r2.h_2(contentUri, null, drmBuilder.a != null ? new r2.f_2(drmBuilder, null) : null, null,
                               streamKeys, null, subtitleConfigs, null);
    } else {
      localConfig = null;
    }
    r2 mediaItem = new r2("", mediaItemBuilder.a(), localConfig, liveBuilder.a(), s2.W, requestMetadata, null);

    h.i.b.b.f4.p_2 mediaSource;

    // Handled types are 0, 1, 2 and 4. Each one records its containerType for the reports, and any
    // other value throws IllegalStateException before the player is touched.
    switch (type) {
      // Type 1 builds an SsMediaSource from the shared data source factory, with a DRM provider
      // built from config.
      case 1: {
        config.containerType = "sl";

        h.i.b.b.j4.q_2.a dataSourceFactory;
        SsMediaSource.Factory ssMediaSource =
            new SsMediaSource.Factory(new h.i.b.b.f4.c1.b.a(dataSourceFactory = config.dataSourceFactory),
                                      dataSourceFactory);
        SsDrmProvider drmProvider = new SsDrmProvider(config);
        Assertions.checkNotNull(drmProvider, "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
        ssMediaSource.d = drmProvider;
        h.i.b.b.j4.y loadErrorHandlingPolicy = new h.i.b.b.j4.y(5);
        Assertions.checkNotNull(loadErrorHandlingPolicy, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
        ssMediaSource.e = loadErrorHandlingPolicy;
        Objects.requireNonNull(mediaItem.p);
        SsManifestParser parser = new SsManifestParser();
        // Stream keys wrap the manifest parser only when there are any; otherwise the plain parser
        // is used.
        List mediaStreamKeys = mediaItem.p.s;
        h.i.b.b.j4.f0.a manifestParser =
            !mediaStreamKeys.isEmpty() ? new h.i.b.b.e4.b<>(parser, mediaStreamKeys) : parser;
        mediaSource =
            new SsMediaSource(mediaItem, null, ssMediaSource.b, manifestParser, ssMediaSource.a, ssMediaSource.c, null,
                              ssMediaSource.d.a(mediaItem), ssMediaSource.e, ssMediaSource.f, null);
        break;
      }

      // Type 0 builds a DashMediaSource with the same DRM and load error pattern as type 1.
      case 0: {
        config.containerType = "mpd";

        DashMediaSource.Factory dashMediaSource =
            new DashMediaSource.Factory(new i_2.a(config.dataSourceFactory), config.dataSourceFactory);
        DashDrmProvider drmProvider = new DashDrmProvider(config);
        Assertions.checkNotNull(drmProvider, "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
        dashMediaSource.c = drmProvider;
        h.i.b.b.j4.y loadErrorHandlingPolicy = new h.i.b.b.j4.y(5);
        Assertions.checkNotNull(loadErrorHandlingPolicy, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
        dashMediaSource.e = loadErrorHandlingPolicy;
        Objects.requireNonNull(mediaItem.p);
        h.i.b.b.f4.a1.l.d dashParser = new h.i.b.b.f4.a1.l.d();
        List mediaStreamKeys = mediaItem.p.s;
        h.i.b.b.j4.f0.a manifestParser =
            !mediaStreamKeys.isEmpty() ? new h.i.b.b.e4.b<>(dashParser, mediaStreamKeys) : dashParser;
        mediaSource = new DashMediaSource(mediaItem, null, dashMediaSource.b, manifestParser, dashMediaSource.a,
                                          dashMediaSource.d, dashMediaSource.c.a(mediaItem), dashMediaSource.e,
                                          dashMediaSource.f, dashMediaSource.g, null);
        break;
      }

      // Type 2 uses the HLS factory with a DRM provider and returns its source for the media item.
      case 2: {
        config.containerType = "hls";

        HlsMediaSource.Factory hlsMediaSource =
            new HlsMediaSource.Factory(config.dataSourceFactory);
        hlsMediaSource.b_3 = new g_2(1, true);
        HlsDrmProvider drmProvider = new HlsDrmProvider(config);
        Assertions.checkNotNull(drmProvider, "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
        hlsMediaSource.f = drmProvider;
        h.i.b.b.j4.y loadErrorHandlingPolicy = new h.i.b.b.j4.y(5);
        Assertions.checkNotNull(loadErrorHandlingPolicy, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
        hlsMediaSource.g = loadErrorHandlingPolicy;
        mediaSource = hlsMediaSource.a(mediaItem);
        break;
      }

      // Type 4 is the progressive case: an extractor-based source using config's DRM session
      // manager directly.
      case 4: {
        config.containerType = "mp4";

        h.i.b.b.j4.q_2.a dataSourceFactory = config.dataSourceFactory;
        h.i.b.b.b4.h_2 extractorsFactory = new h.i.b.b.b4.h_2();
        h.i.b.b.f4.l_2 extractorsWrapper = new h.i.b.b.f4.l_2(extractorsFactory);
        h.i.b.b.j4.y loadErrorHandlingPolicy = new h.i.b.b.j4.y(5);
        Assertions.checkNotNull(loadErrorHandlingPolicy, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
        Objects.requireNonNull(mediaItem.p);
        mediaSource = new h.i.b.b.f4.l0(mediaItem, dataSourceFactory, extractorsWrapper, config.drmSessionManager,
                                        loadErrorHandlingPolicy, 1048576, null);
        break;
      }

      default:
        throw new IllegalStateException("Unsupported type: " + type);
    }

    // Caption sources are played alongside the main one: the main source is placed first and all
    // are merged, so two captions give [main, caption 1, caption 2].
    if (0 < captionsMediaSources.size()) {
      captionsMediaSources.add(0, mediaSource);
      h.i.b.b.f4.g0[] sources = (h.i.b.b.f4.g0[]) captionsMediaSources.toArray(
          new h.i.b.b.f4.g0[captionsMediaSources.size()]);
      mediaSource = new MergingMediaSource(sources);
    }

    // Cleared before the new source is set, so the first buffering state of this load is reported.
    bufferingStarted = false;
    o3 currentPlayer = player;
    // Unless isLastWindow is true, the position is reset when the single source replaces the old
    // ones.
    boolean resetPosition = !isLastWindow;
    currentPlayer.c.a();
    i2 playerImpl = currentPlayer.b;
    playerImpl.D0();
    playerImpl.u0(Collections.singletonList(mediaSource), resetPosition);
    player.d();
    // The tick count restarts for each new source.
    if (progressTimer != null) progressTimer.ticks = 0;
    // Seek choice: isLastWindow uses savedPosition (the sentinel means the default position);
    // otherwise non-live items resume at their last watched millis and live or linear items go to
    // the default position.
    if (isLastWindow) {
      if (savedPosition == -9223372036854775807L) {
        Timber.d("Seek player to default position");
        player.a0(windowIndex);
      } else {
        Timber.d("Seek player to last position");
        player.i(windowIndex, savedPosition);
      }
    } else {
      if (!live) {
        player.i(windowIndex, video.getLastWatchedMillis());
        Objects.requireNonNull(App.INSTANCE.appContext.getAnalyticsManager());
      } else {
        Timber.d("Seek player to default position");
        player.a0(windowIndex);
      }
    }
    // Applies the same selector parameters that selectSubtitle uses to turn captions off, so a new
    // source starts without captions unless they were turned on.
    if (!captionsActive) {
      if (null != trackSelector) {
        h.i.b.b.h4.r_2.d.a parameters =
            trackSelector.h();
        parameters.j(2, true);
        parameters.h(2);
        trackSelector.o(parameters);
      }
    }
    // Tells the host the current playing field, which V has not yet updated for this source.
    if (null != host) {
      ((PlaybackServiceHost) host).onPlayingChanged(this.isPlaying());
    }
    if (video.isSupport4K()) {
      videoCodec = "h265";
    }
    String icon = video.getThumbnailUrl();
    // The thumbnail loads in the background; its result arrives in onThumbnailLoaded.
    if (icon != null) {
      new ThumbnailTask(icon, this)
          .execute();
    }
    // With ads enabled, the nonce loader starts once per loader: its g flag is set before the task
    // is created, so later loads skip it.
    if (ColorResources.isAdsEnabled()) {
      h.i.a.a.a.d nonceLoader = ((ImaAdsController) App.INSTANCE.appContext.getAdsController()).nonceLoader;
      if (nonceLoader != null && !nonceLoader.g) {
        nonceLoader.g = true;
        Task loadingFuture =
            h.i.b.b.l4.s_2.d.a.d0(nonceLoader.c.h(nonceLoader.b, new h.i.a.a.a.s_2(nonceLoader)),
                                  h.i.a.a.a.d.i.a, TimeUnit.MILLISECONDS);
        loadingFuture.addOnSuccessListener(nonceLoader.b, new h.i.a.a.a.p_2(nonceLoader));
        loadingFuture.addOnFailureListener(new h.i.a.a.a.q_2(nonceLoader));
      }
    }
  }

  @Override
  public void K(s3 timeline, int reason) {
    isLastWindow = !timeline.q() && !timeline.n(timeline.p() - 1, timelineWindow).w;
  }

  /**
   * The argument is not read; the view's timeline listener is always cleared.
   */
  public final void clearTimelineListener(PlayerView.TimelineListener listener) {
    if (playerView != null) {
      playerView.setPlayerTimelineListener(null);
    }
  }

  /**
   * Setting true stops videoComplete from notifying the host for this load; the progress timer
   * stops either way.
   */
  public void setVideoCompleted(boolean completed) {
    Timber.d(" setVideoCompleted %s", completed);
    videoCompleted = completed;
    if (progressTimer != null) progressTimer.stop(false);
  }

  @Override
  public void onRefresh() {
    boolean isVr = currentVideo != null && VrVideos.isVrVideo(currentVideo);
    if (player != null && !isVr) {
      player.g0();
    }
  }

  /**
   * Saves the current position into the watch history and now-playing state; it needs both a
   * player and an item.
   */
  public final void updateGlobalEpisodeState() {
    Timber.d("updateGlobalEpisodeState");
    Video video = currentVideo;
    if (player != null && video != null) {
      long currentPosition = player.getCurrentPosition();
      WatchHistory.updatePosition(video, currentPosition);
      App.INSTANCE.appContext.getNowPlaying().setPosition(currentPosition);
    }
  }

  /**
   * Reports progress only while more than one second remains. At 599 s of 600 s, nothing is sent.
   * Live and linear items use a fixed 120 s duration at position 0, so they always pass. The
   * report goes out only when sendReport is true and an API exists, and it then sets skipFlag so
   * the report happens once.
   */
  public final void updateGlobalEpisodeViews(Boolean sendReport) {
    Timber.d("updateGlobalEpisodeViews");

    if (player != null) {
      Video episode = currentVideo;
      // Both values are truncated to whole seconds, so 599,800 ms becomes 599.
      int position = (int) TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition());
      int duration = (int) TimeUnit.MILLISECONDS.toSeconds(player.getDuration());
      if (episode != null && (episode.isLive() || isLinear(episode))) {
        duration = 120;
        position = 0;
      }
      // Folds any open playing interval into watchedSeconds first, so the report includes time up
      // to now.
      updateWatchedTime();
      if (duration - position > 1) {
        if (sendReport && App.INSTANCE.appContext.api != null &&
            episode != null) {
          reportProgress(position, watchedSeconds, false);
          skipFlag = Boolean.TRUE;
        }
        Objects.requireNonNull(App.INSTANCE.appContext.getAnalyticsManager());
        Objects.requireNonNull(getPlaybackEvents());
      }
    }
  }

  /**
   * Refreshes the view's controls only when both the view and the helper exist; it also needs a
   * player and an item.
   */
  public final void updateSmartWatchState() {
    Timber.d("updateSmartWatchState");
    CODESContentObject episode = this.currentVideo;
    if (this.player != null && episode != null) {
      PlayerView view = playerView;
      if (view != null && smartWatchHelper != null) {
        view.controls.update();
        player.m();
        episode.getName();
        player.getDuration();
        player.getCurrentPosition();
      }
    }
  }

  /**
   * Ends the current load. Close cleanup always runs, the host is notified at most once per load
   * through videoCompleted, and non-linear items with a primary id go through completion tracking.
   */
  public final void videoComplete() {
    Timber.d("videoComplete");
    onVideoClosed(true);
    Objects.requireNonNull(getPlaybackEvents());
    PlaybackHost playbackHost = this.host;
    if (playbackHost != null && !videoCompleted) {
      videoCompleted = true;
      PlaybackServiceHost serviceHost = (PlaybackServiceHost) playbackHost;
      Objects.requireNonNull(serviceHost);
      Timber.d("onVideoComplete");
      serviceHost.videoActive = false;
      // In ads mode the ad tracker is marked complete and -2L goes into its progress events;
      // otherwise the host plays the next item or finishes when there is none.
      if (serviceHost.adsMode) {
        AdProgressTracker adProgressTracker = serviceHost.adProgressTracker;
        adProgressTracker.completed = true;
        adProgressTracker.progressEvents.j(-2L);
      } else if (!serviceHost.playNextIfAvailable()) {
        serviceHost.finish();
      }
    }
    Video episode = currentVideo;
    Objects.requireNonNull(analytics);
    if (episode != null && episode.getPrimaryId() != null && !isLinear(episode)) {
      CompletionTracker tracker = this.completionTracker;
      episode.getPrimaryId();
      Objects.requireNonNull(tracker);
    }
  }

  @Override
  public void V(boolean playWhenReady, int playbackState) {
    Object[] args = new Object[]{playWhenReady, playbackState};
    Timber.d("onPlayerStateChanged %s, %s", args);
    if (playbackState == 2 && !bufferingStarted) {
      bufferingStarted = true;
      Objects.requireNonNull(getPlaybackEvents());
    }
    playing = playbackState == 3 && playWhenReady;
    if (playing) {
      this.playStartMillis = System.currentTimeMillis();
      ProgressTimer progress = this.progressTimer;
      if (null != progress) {
        progress.video = currentVideo;
        if (null != PreferenceStore.getProgressConfig() &&
            PreferenceStore.getProgressConfig().isEnabled()) {
          // interval is configured in seconds
          AtomicInteger interval = new AtomicInteger(30);
          if (null != PreferenceStore.getProgressConfig().getIntervalSeconds())
            interval.set(PreferenceStore.getProgressConfig().getIntervalSeconds());
          Timer previousTimer = progress.timer;
          if (null != previousTimer) {
            previousTimer.cancel();
            progress.timer.purge();
          }
          (progress.timer = new Timer()).schedule(
              new ProgressTask(progress, interval),
              interval.get() * 1000L, interval.get() * 1000L);
        }
      }
      if (bufferingStarted) {
        Objects.requireNonNull(getPlaybackEvents());
      }
      // A seek seen by z while playing is reported here once playback runs again.
      if (pendingSeekReport && player != null) {
        PlaybackEvents events = getPlaybackEvents();
        player.getCurrentPosition();
        Objects.requireNonNull(events);
      }
      Objects.requireNonNull(getPlaybackEvents());
      // Cleared after the events above, so they fire once per start.
      bufferingStarted = false;
      pendingSeekReport = false;
    } else {
      // Leaving the playing state stops the timer and closes the watched interval;
      // updateWatchedTime does nothing if no interval was open.
      if (progressTimer != null) progressTimer.stop(false);
      updateWatchedTime();
    }
    // The host hears about every state change, whether or not playing changed.
    if (null != host) {
      ((PlaybackServiceHost) host).onPlayingChanged(this.isPlaying());
    }
  }

  /**
   * Finds a renderer index with VideoRendererFilter over 0 to the renderer count; without a player
   * the optional is empty and nothing changes.
   */
  public final void enableVideoRenderer(boolean enabled) {
    Object[] args = {enabled};
    Timber.d("Enable video renderer %s", args);
    o3 currentPlayer = player;
    l.a.t_2 optionalTrackType;
    if (currentPlayer == null) {
      optionalTrackType = l.a.t_2.c;
    } else {
      currentPlayer.c.a();
      i2 playerImpl = currentPlayer.b;
      playerImpl.D0();
      l.a.j0.q0 rendererIndices = k.c.y.a.i1(0, playerImpl.g.length);
      VideoRendererFilter filter = new VideoRendererFilter(this);
      optionalTrackType = (l.a.t_2) ((l.a.j0.p0) ((l.a.j0.p0) rendererIndices).B(filter)).q(l.a.j0.i0.c);
    }

    if (optionalTrackType.a) {
      int rendererIndex = optionalTrackType.b;
      h.i.b.b.h4.r_2 selector = trackSelector;
      if (selector != null) {
        h.i.b.b.h4.r_2.d parameters;
        // The current parameters are read under the selector's d_3 lock. They are rebuilt only
        // when the stored flag for that renderer equals enabled, and !enabled is then stored, so a
        // call that matches the current state does nothing.
        synchronized (selector.d_3) {
          parameters = selector.h_4;
        }
        if (parameters.E0.get(rendererIndex) == enabled) {
          if (null != trackSelector) {
            h.i.b.b.h4.r_2.d.a params =
                trackSelector.h();
            params.j(rendererIndex, !enabled);
            trackSelector.o(params);
          }
        }
      }
    }
  }

  /**
   * True when any group at index 2 has a first format with a non-empty q; false without a selector
   * or mapped info.
   */
  public boolean hasSubtitles() {
    boolean subs = false;
    h.i.b.b.h4.w selector = trackSelector;
    if (null != selector &&
        selector.c_3 != null) {
      h.i.b.b.h4.w.a mappedInfo = selector.c_3;
      h.i.b.b.f4.w0 subtitleTrackGroup =
          mappedInfo.c[2];
      for (int i = 0; i < subtitleTrackGroup.o; i++) {
        if (subtitleTrackGroup.a(i) != null && subtitleTrackGroup.a(i).r[0] != null &&
            !TextUtils.isEmpty(subtitleTrackGroup.a(i).r[0].q)) {
          subs = true;
          break;
        }
      }
    }
    return subs;
  }

  /**
   * Counts groups with a non-null first-format language. Duplicates count separately, so two "en"
   * groups return true.
   */
  public boolean hasMultipleAudioTracks() {
    boolean audioTracks = false;
    h.i.b.b.h4.w selector = trackSelector;
    if (null != selector &&
        selector.c_3 != null) {
      h.i.b.b.h4.w.a mappedInfo = selector.c_3;
      h.i.b.b.f4.w0 audioTrackGroup = mappedInfo.c[1];
      List<String> trackList = new ArrayList<>();
      for (int i = 0; i < audioTrackGroup.o; i++) {
        v0 group = audioTrackGroup.a(i);
        if (group != null && group.r[0] != null) {
          String audioTrackLanguage =
              group.r[0].q;
          if (audioTrackLanguage != null) {
            trackList.add(audioTrackLanguage);
          }
        }
      }
      if (trackList.size() > 1) {
        audioTracks = true;
      }
    }
    return audioTracks;
  }

  /**
   * Logs on every call, and it is called often (in pause and in V's host notifications).
   */
  public boolean isPlaying() {
    Object[] args = {playing};
    Timber.d("isPlaying %s", args);
    return playing;
  }

  /**
   * Example: at 59,200 ms of 60,000 this returns -1. Without a player it returns savedPosition,
   * with the sentinel turned into 0.
   */
  public long getPlayerPosition() {
    if (player != null) {
      long position = player.getCurrentPosition();
      // the last second counts as finished
      return position >= player.getDuration() - 1000L ? -1L : position;
    }
    Object[] args = {savedPosition};
    Timber.d("playerPosition: %d", args);
    long position = savedPosition;
    return position == -9223372036854775807L ? 0L : position;
  }

  /**
   * Order: save state while the player still has the position, close, then let the host go home.
   */
  public final void home() {
    Timber.d("home");
    saveStates();
    onVideoClosed(false);
    if (host != null) {
      ((PlaybackServiceHost) host).onHome();
    }
  }

  /**
   * 4,370 ms gives 43 tenths, then 4.3 s, doubled 8.6, rounded 9, halved 4.5 before it is added.
   * Resetting playStartMillis keeps V and updateGlobalEpisodeViews from counting the same interval
   * twice.
   */
  public final void updateWatchedTime() {
    if (playStartMillis != 0) {
      // watched time rounded to half seconds
      long millis = System.currentTimeMillis() - playStartMillis;
      watchedSeconds += Math.round(
          ((int) (millis / 100)) / 10f * 2) / 2D;
      playStartMillis = 0;
    }
  }

  /**
   * Does nothing without an API or a current item. The container type and codec come from the last
   * playUri.
   */
  public final void reportProgress(final int currentPosition, int
                  secondsWatched, boolean background) {
    NetworkHolder api = App.INSTANCE.appContext.api;
    if (api != null &&
        currentVideo != null) {
      ((ApiClient) api).reportProgress(
          currentVideo, currentPosition, secondsWatched,
          mediaSourceConfig.containerType, videoCodec, background);
    }
  }

  @Override public void onSharedPreferenceChanged(
      SharedPreferences sharedPreferences, String preferenceKey) {
    // Reacts only to "soundEnabled"; a missing value counts as true, which unmutes.
    if ("soundEnabled".equals(preferenceKey)) {
      setMuted(!sharedPreferences.getBoolean(preferenceKey,
                                             true));
    }
  }

  /**
   * Like next, but with no channel lock check and no local neighbor switch: it always reports
   * "jump" to the API. The toast needs only a context, not full-screen size.
   */
  public final void jump() {
    Timber.d("jump");
    if (isSwitchingContent) {
      return;
    }
    isSwitchingContent = true;
    clearTimelineListener(null);
    AppState.instance.onContentChange();
    updateGlobalEpisodeState();
    skipFlag = Boolean.TRUE;
    final Context context = this.context;
    if (context != null) {
      UiUtils.showMessage(context,
          R.string.toast_jump_episode);
    }
    final Video video = currentVideo;
    if (null != video) {
      String secondsPlayed = String.valueOf(video.getDuration());
      if (player != null)
        secondsPlayed = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(
            player.getCurrentPosition()));
      AppContext appContext = App.INSTANCE.appContext;
      if (appContext != null) {
        NetworkHolder api = appContext.api;
        if (api != null && ((ApiClient) api).isReady()) {
          ((ApiClient) App.INSTANCE.appContext.api).reportJump(
              video, secondsPlayed, mediaSourceConfig.containerType, videoCodec,
              new PlayCallback(this));
        }
      }
    }
  }

  /**
   * App state records the mute only when a player exists. The volume is 0 or 1, clamped with n0.i,
   * and the player is updated and its listeners notified only when the value differs from its
   * stored d0.
   */
  public final void setMuted(boolean muted) {
    if (player != null) {
      AppState.instance.muted = muted;
      float volume = (muted) ? 0.0f : 1.0f;
      player.c.a();
      i2 playerImpl = player.b;
      playerImpl.D0();
      final float finalVolume = h.i.b.b.k4.n0.i(volume, 0.0f, 1.0f);
      if (playerImpl.d0 != finalVolume) {
        playerImpl.d0 = finalVolume;
        playerImpl.t0(1, 2, Float.valueOf(playerImpl.A.g * finalVolume));
        h.i.b.b.k4.u_2 listeners = playerImpl.l;
        listeners.c(22, new h.i.b.b.r_2(finalVolume));
        listeners.b();
      }
    }
  }

  /**
   * Moves to the next item. Linear items with a next neighbor switch locally; all others report
   * "next" to the API. The order of the steps matches previous.
   */
  public final void next() {
    Timber.d("next");
    if (isSwitchingContent) {
      return;
    }
    isSwitchingContent = true;
    if (isLinear(currentVideo) && AppState.instance.isChannelSwitchLocked()) {
      return;
    }
    clearTimelineListener(null);
    AppState.instance.onContentChange();

    updateGlobalEpisodeState();

    skipFlag = Boolean.TRUE;

    final Video video = currentVideo;

    PlayerView view = playerView;
    if (view != null && CategoryMapper.isFullScreen(view.getVideoSizeFormat())) {
      UiUtils.showMessage(context, (isLinear(video) ? R.string.toast_next_channel
                                                     : R.string.toast_next_episode));
    }

    Video nextVideo =
        (Video) l.a.s_2.h((ContentQueue.Neighbors) playlist.getNeighbors()).f(NextVideoMapper.INSTANCE).j(null);

    // A missing next neighbor sends even linear items down the report path.
    if (isLinear(video) && nextVideo != null) {
      onNextContentPreloaded(nextVideo);
    } else {
      if (video != null) {
        String secondsPlayed = String.valueOf(video.getDuration());
        if (player != null)
          secondsPlayed = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(
              player.getCurrentPosition()));
        AppContext appContext = App.INSTANCE.appContext;
        if (appContext != null) {
          NetworkHolder api = appContext.api;
          if (api != null && ((ApiClient) api).isReady()) {
            ((ApiClient) App.INSTANCE.appContext.api).reportNext(
                video, secondsPlayed, mediaSourceConfig.containerType, videoCodec,
                new PlayCallback(this));
          }
        }
      }
    }
  }

  /**
   * Logs by the exception's v value (a non-ExoPlaybackException counts as 2) and then chooses one
   * outcome. Offline opens the "offline" section with a toast; online errors other than 1 and 2
   * end the item and force a reload on the next openVideo; 1 and 2 only pause.
   */
  public void onActionError(PlaybackException error) {
    int errorType;

    if (error instanceof ExoPlaybackException) {
      ExoPlaybackException exoPlaybackException =
          (ExoPlaybackException) error;
      int exceptionType = exoPlaybackException.v;

      switch (exceptionType) {
        case 0: {
          Object[] args = new Object[1];
          Assertions.checkState(exceptionType == 0);
          Throwable cause = exoPlaybackException.getCause();
          Objects.requireNonNull(cause);
          args[0] = ((IOException) cause).getMessage();
          Timber.e("Exoplayer source error %s", args);
          break;
        }
        case 1: {
          Object[] rendererArgs = new Object[1];
          Assertions.checkState(exceptionType == 1);
          Throwable cause = exoPlaybackException.getCause();
          Objects.requireNonNull(cause);
          rendererArgs[0] = ((Exception) cause).getMessage();
          Timber.e("Exoplayer renderer error %s", rendererArgs);
          break;
        }
        case 2: {
          Object[] unexpectedArgs = new Object[1];
          Assertions.checkState(exceptionType == 2);
          Throwable cause = exoPlaybackException.getCause();
          Objects.requireNonNull(cause);
          unexpectedArgs[0] = ((RuntimeException) cause).getMessage();
          Timber.e("Exoplayer unexpected error %s", unexpectedArgs);
          break;
        }
        case 3: {
          Object[] messageArgs = {exoPlaybackException.getMessage()};
          Timber.e("Exoplayer renderer error %s", messageArgs);
          break;
        }
        default:
          Timber.e("Exoplayer unknown error");
          exoPlaybackException.printStackTrace();
          break;
      }

      errorType = exoPlaybackException.v;
    } else {
      errorType = 2;
    }
    Object[] args = {error.o};
    Timber.e("onActionError: %s", args);
    // Reads the player without a null check, so an error must only arrive while a player exists.
    Timber.d("PlaybackState: %s, playWhenReady %s", player.f(), player.m());
    boolean connected = NetworkState.isConnected();
    if (!connected) {
      LinkOpener.openSection("offline");
      UiUtils.showText(context, new StringBuilder()
                                    .append(context.getString(R.string.whoops_offline))
                                    .append(context.getString(R.string.check_connection))
                                    .toString(),
                       Toast.LENGTH_LONG);
    } else if (errorType != 1 && errorType != 2) {
      Video video = currentVideo;
      String playbackUrl = video != null ? video.getPlaybackUrl() : "";
      Objects.requireNonNull(App.INSTANCE.appContext.getAnalyticsManager());
      Timber.e("Player error on file: %s, %s", error.getMessage(), playbackUrl);
      UiUtils.showMessage(context,
                          R.string.error_opening_video);
      // Ends the item first, then sets needsReload so the next openVideo loads again instead of
      // resuming, and hides the loading, progress and error views.
      videoComplete();
      needsReload = true;
      PlayerView view = playerView;
      if (null != view) {
        view.showLoading(false);
        view.progressBar.setVisibility(View.GONE);
        view.errorView.setVisibility(View.GONE);
      }
    } else
      pause();
  }

  /**
   * Marks the controller paused, so openVideo will not resume it; the pause event fires once until
   * onActionPlay re-arms it.
   */
  public void onActionPause() {
    paused = true;

    if (player != null && resumeAfterPause) {
      Objects.requireNonNull(getPlaybackEvents());
      resumeAfterPause = false;
    }

    Timber.i("SMART_WATCH: onActionPause");
    updateSmartWatchState();
  }

  /**
   * Re-arms the pause event only when the playing field is already true, then tells the host.
   */
  public void onActionPlay() {
    paused = false;

    if (isPlaying()) {
      resumeAfterPause = true;
    }

    Timber.i("SMART_WATCH: onActionPlay");
    updateSmartWatchState();
    if (null != host) {
      ((PlaybackServiceHost) host).onPlay();
    }
  }

  public void onActionVideoComplete() {
    Timber.d("onActionVideoComplete");
    Timber.i("SMART_WATCH: onActionVideoComplete");
    updateSmartWatchState();
    if (player != null) {
      // The seconds snapshot is taken before videoComplete runs; without a player it is 0 of 30.
      durationSeconds = (int) TimeUnit.MILLISECONDS
                            .toSeconds(player.getDuration());
      positionSeconds = (int) TimeUnit.MILLISECONDS
                            .toSeconds(player.getCurrentPosition());
    } else {
      durationSeconds = 30;
      positionSeconds = 0;
    }
    videoComplete();
  }

  public void onActionVideoReady() {
    Timber.i("SMART_WATCH: onActionVideoReady");
    updateSmartWatchState();
  }

  /**
   * A null language does nothing. Otherwise the first audio group whose first-format language
   * matches, ignoring case, gets a selection override at track 0. A toast follows, and the player
   * seeks 1,000 ms ahead. No match does nothing, and trackSelector must not be null.
   */
  public void selectAudioTrack(String audioTrackLanguage) {
    if (null != audioTrackLanguage) {
      h.i.b.b.h4.w.a mappedInfo = trackSelector.c_3;
      if (mappedInfo == null) {
        return;
      }

      h.i.b.b.f4.w0 audioTrackGroup = mappedInfo.c[1];

      int trackIndex = 0;
      while (true) {
        if (trackIndex >= audioTrackGroup.o) {
          trackIndex = -1;
          break;
        }
        v0 group = audioTrackGroup.a(trackIndex);
        if (group != null && group.r[0] != null) {
          String trackLanguage = group.r[0].q;
          if (trackLanguage != null && audioTrackLanguage.equalsIgnoreCase(trackLanguage)) {
            break;
          }
        }
        trackIndex++;
      }
      if (trackIndex > -1) {
        h.i.b.b.h4.r_2.e selectionOverride = new h.i.b.b.h4.r_2.e(trackIndex, 0);
        if (null != trackSelector) {
          h.i.b.b.h4.r_2.d.a parameters =
              trackSelector.h();
          parameters.j(1, false);
          parameters.k(1, audioTrackGroup, selectionOverride);
          trackSelector.o(parameters);
        }
        String languageName =
            UiUtils.getLanguageName(audioTrackLanguage);

        UiUtils.showText(context, new StringBuilder().append(languageName).append(" ")
                                      .append(context.getString(R.string.audio_track_enabled))
                                      .toString(),
                         Toast.LENGTH_LONG);

        player.Z(player.getCurrentPosition() + 1_000, 5);
      }
    }
  }

  @Override
  public void z(b3.e oldPosition, b3.e newPosition, int
      reason) {
    // Only reason 1 while the player's m() is true counts; linear items never set the pending
    // report.
    if (reason == 1 &&
        player.m()) {
      Objects.requireNonNull(getPlaybackEvents());
      if (!isLinear(currentVideo)) {
        pendingSeekReport = true;
      }
    }
  }

  /**
   * Selects the first text group whose language matches, ignoring case, shows a toast and seeks to
   * the current position. A null language or no match falls through to turning captions off.
   */
  public void selectSubtitle(String subtitleTracklanguage, Boolean isCaptionForced) {
    if (null != subtitleTracklanguage) {
      h.i.b.b.h4.w.a mappedInfo = trackSelector.c_3;
      if (mappedInfo == null) {
        return;
      }

      h.i.b.b.f4.w0 subtitleTrackGroup = mappedInfo.c[2];

      int trackIndex = 0;
      while (true) {
        if (trackIndex >= subtitleTrackGroup.o) {
          trackIndex = -1;
          break;
        }
        v0 group = subtitleTrackGroup.a(trackIndex);
        if (group != null && group.r[0] != null) {
          String trackLanguage = group.r[0].q;
          if (trackLanguage != null && subtitleTracklanguage.equalsIgnoreCase(trackLanguage)) {
            break;
          }
        }
        trackIndex++;
      }
      if (trackIndex > -1) {
        h.i.b.b.h4.r_2.e selectionOverride = new h.i.b.b.h4.r_2.e(trackIndex, 0);
        if (null != trackSelector) {
          h.i.b.b.h4.r_2.d.a parameters =
              trackSelector.h();
          parameters.j(2, false);
          parameters.k(2, subtitleTrackGroup, selectionOverride);
          trackSelector.o(parameters);
        }
        String languageName =
            UiUtils.getLanguageName(subtitleTracklanguage);

        UiUtils.showText(context, new StringBuilder().append(languageName).append(" ")
                                      .append(context.getString(R.string.closed_captions_enabled))
                                      .toString(),
                         Toast.LENGTH_LONG);
        captionsActive = true;
        player.Z(player.getCurrentPosition(), 5);
        // Forced captions change the tracks but not the stored preferences, so a forced "es" does
        // not become the user's remembered language.
        if (!isCaptionForced) {
          PreferenceStore.putBoolean("param_closed_caption_enabled", captionsActive);
          PreferenceStore.putString(
              "param_closed_caption_last_language", subtitleTracklanguage);
        }
        return;
      }
    }
    // no matching caption track: turn captions off
    captionsActive = false;
    // These are the same parameters playUri applies when captionsActive is false.
    if (null != trackSelector) {
      h.i.b.b.h4.r_2.d.a parameters =
          trackSelector.h();
      parameters.j(2, true);
      parameters.h(2);
      trackSelector.o(parameters);
    }
    UiUtils.showToast(
        context,
        R.string
            .closed_captions_disabled);

    player.Z(player.getCurrentPosition(), 5);
    // Turning captions off clears the stored last language only for non-forced calls.
    if (!isCaptionForced) {
      PreferenceStore.putBoolean("param_closed_caption_enabled", captionsActive);
      PreferenceStore.putString("param_closed_caption_last_language", "");
    }
  }

  /**
   * This override and the ones after it forward their arguments, with this, to the matching c3
   * helper; G and d0 do nothing.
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
  public void F(boolean value) {
    c3.e(this, value);
  }

  @Override
  public void G() {}

  @Override
  public void H(PlaybackException error) {
    c3.o(this, error);
  }

  @Override
  public void I(b3.b commands) {
    c3.a(this, commands);
  }

  @Override
  public void L(float value) {
    c3.B(this, value);
  }

  @Override
  public void N(int value) {
    c3.m(this, value);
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
  public void S(b3 playerInstance, b3.c events) {
    c3.d(this, playerInstance, events);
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
  public void Z(r2 mediaItem, int reason) {
    c3.h(this, mediaItem, reason);
  }

  /**
   * Empty; V handles the play/state pairs this class acts on.
   */
  @Override
  public void d0(boolean playWhenReady, int reason) {}

  @Override
  public void f0(int width, int height) {
    c3.x(this, width, height);
  }

  @Override
  public void g(h.i.b.b.g4.d cues) {
    c3.b(this, cues);
  }

  @Override
  public void g0(a3 parameters) {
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

  /**
   * No methods; every call on host goes through a cast to PlaybackServiceHost.
   */
  public interface PlaybackHost {}

  /** The window the controls' zoom, minimize and home reach; the host is it. */
  public interface Callback {}

  public Callback windowCallback;

  // The controls call these actions under their own names.
  public void onActionHome() {
    home();
  }

  public void onNextAction() {
    next();
  }

  public void onPreviousAction() {
    previous();
  }

  public void onJumpAction() {
    jump();
  }

  public void onPauseAction() {
    onActionPause();
  }

  public void onPlayAction() {
    onActionPlay();
  }

  public void onPlayerError(PlaybackException error) {
    onActionError(error);
  }

  public void onPlaybackReady() {
    onActionVideoReady();
  }

  public void onPlaybackEnded() {
    onActionVideoComplete();
  }

  /**
   * True when the player's f() returns 2, the same state that V treats as the start of buffering.
   */
  public boolean isLoading() {
    return player != null && player.f() == 2;
  }

}
