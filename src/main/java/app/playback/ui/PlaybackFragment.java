/*
 * Shows a playing video with its title, meta text, description and action buttons, and animates
 * the player between a full-size layout and a corner mini player. The int field windowMode picks
 * the layout: setMiniPlayerMode(true) sets it to 1 and setMiniPlayerMode(false) sets it to 0,
 * while modes 3 and 4 hide the info views when the view is created. Lifecycle and player callbacks
 * (onResume, onVideoReady, onPause, onGestureTouch) trigger the mode switch, and every switch ends
 * in refreshControls, which sets visibility for the mode and updates the floating title and
 * play/pause buttons. onCreate reads the style values, onViewCreated finds the views and applies
 * those values, and bindVideo fills the views, so bindVideo needs them to be bound first.
 */
package app.playback.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;
import com.prinorix.ui.view.custom.AutoResizeTextView;
import com.toongoggles.a.R;

import app.playback.util.BlurImageConsumer;
import app.playback.util.BlurImageTarget;
import app.theme.ColorScheme;
import app.util.Dimensions;
import app.playback.util.PixelCopyListener;
import app.playback.util.PlayerEvents;
import app.view.ViewStyler;
import app.core.data.SettingsStore;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.style.CategoryMapper;
import app.playback.ui.container.ContainerFragment;
import app.playback.ui.state.PlaybackMode;
import app.video.playback.PlayerWindowHost;
import com.prinorix.video.PlayerView;
import app.playback.common.widget.DownloadStateHelper;
import app.ui.util.UiUtils;
import app.playback.common.widget.gesture.GestureListener;
import app.core.api.network.NetworkType;
import app.playback.events.CloseMiniPlayerEvent;
import app.core.event.ConnectivityEvent;

import java.util.Objects;

import l.a.s_2;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;
import androidx.core.widget.TextViewCompat;


public class PlaybackFragment extends BasePlaybackFragment implements View.OnClickListener, PlayerWindowHost, PlayerEvents.Listener, GestureListener {
	/**
	 * Computed once, when the class loads, from BasePlaybackFragment.screenWidth, so a later
	 * change to that value is not seen here.
	 */
	public static final int centerX = BasePlaybackFragment.screenWidth / 2;

	// buttons (common)
	public ImageView addToPlaylistButton;
	public CheckBox favoriteCheckBox;
	public CheckBox downloadCheckBox;
	public View shareButton;
	
	// video info
	public AutoResizeTextView titleView;
	public TextView videoInfoView;
	public TextView descriptionView;
	public TextView subtitleView;
	
	// layouts
	public View playbackLayout;
	public View buttonsLayout;
	public ImageView blurBackground;
	public ImageView playButton;
	public ImageView pauseButton;
	public TextView floatingTitleView;
	public ImageView floatingCloseButton;
	public View closeButton;
	
	public final s_2<StyleConfig> settingsSubject = SettingsStore.getStyleConfig();
	public final s_2<UserProfile> themeSubject = SettingsStore.getUserProfile();
	public int textColor = Color.BLACK;
	/**
	 * Starts white and is switched to black in onCreate when textColor counts as light.
	 */
	public int iconColor = Color.WHITE;
	public int margin = 0;
	public int titleMargin;
	public int titleHeight;
	public int titleBackgroundColor;
	public boolean useCustomTextColor;
	public int customTextColor;
	/**
	 * Size of the mini player, set in onAttach; until then it is 0 by 0.
	 */
	public Dimensions videoSize = new Dimensions(0, 0);

	public final DownloadStateHelper downloadStateHelper = new DownloadStateHelper();

	/**
	 * Passed to UiUtils.formatVideoInfo; onCreate sets it from StyleConfig.isShowLanguage.
	 */
	public boolean showDescription = false;


	@Override
	public void bindVideo(Video video) {
		super.bindVideo(video);

		Timber.d("onVideoUpdated %s", video);

		// Only a video whose playback URL is a network (http or https) URL gets the playlist,
		// favorite, download and share buttons; any other URL, such as a file path, hides them.
		boolean downloadable = URLUtil.isNetworkUrl(video.getPlaybackUrl());
		setActionButtonsVisible(downloadable);
		
		titleView.setText(video.getName());
		videoInfoView.setText(UiUtils.formatVideoInfo(video, showDescription));
		descriptionView.setText(video.getDescription());
		subtitleView.setText(UiUtils.formatMeta(t0(), video.getMeta()));
		addToPlaylistButton.setImageResource(
				video.isAddedToPlaylist() ? R.drawable.button_unlist : R.drawable.button_list);
		ViewStyler.styleButton(addToPlaylistButton);
		addToPlaylistButton.setOnClickListener(v -> togglePlaylist(video));
		
		// The listener is removed before setChecked so that showing the stored favorite state does
		// not call setFavorite again; it is attached again afterwards.
		favoriteCheckBox.setOnCheckedChangeListener(null);
		favoriteCheckBox.setChecked(video.isFavorite());
		favoriteCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> setFavorite(video, isChecked));
		ViewStyler.styleButton(favoriteCheckBox);

		downloadStateHelper.bind(this.t0(), video, downloadCheckBox);

		floatingTitleView.setText(video.getName());
	}

	@Override
	public void onGestureTouch() {
		Timber.d("Gesture Touch");
		
		// A touch on the mini player (mode 1) expands it back to full size; in other modes the
		// touch only gets logged.
		if (windowMode == 1) {
			setMiniPlayerMode(false);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Timber.d("onAttach ");

		// The mini player is 40% of the player width at 16:9; for example a width of 1000 gives
		// 400 by 225.
		int videoWidth = (int)(playerSize.width * 0.4f);
		int videoHeight = (int)((float)videoWidth * 9f / 16f);

		this.videoSize = new Dimensions(videoWidth, videoHeight);
	}

	@Override
	public void onVideoStateChanged(boolean isPlaying) {
		Timber.d("onUpdateVideoState %s", isPlaying);
		Timber.d("onUpdateVideoState %s", isPlaying);
		updatePlayPauseButtons(isPlaying);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Timber.d("onCreate ");

		this.textColor = settingsSubject.f(StyleConfig::getTextColor).j(Color.BLACK);
		this.margin = settingsSubject.f(StyleConfig::getEdgeMargin).j(0);
		this.titleMargin = settingsSubject.f(StyleConfig::getTabHeight).j(0);
		this.titleHeight = settingsSubject.f(StyleConfig::getNavBackgroundHeight).j(0);
		this.titleBackgroundColor = settingsSubject.f(StyleConfig::getAssetsHeaderColor).j(0);
		this.useCustomTextColor = settingsSubject.f(StyleConfig::isAssetUseLightStyle).j(false);
		this.customTextColor = settingsSubject.f(StyleConfig::getTextColorLightStyle).j(0);
		this.showDescription = settingsSubject.f(StyleConfig::isShowLanguage).j(false);

		// A light text color gets black icons so they stay visible; otherwise the icons keep the
		// default white.
		if (UiUtils.isLightColor(this.textColor)) {
			this.iconColor = Color.BLACK;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Timber.d("onCreateView ");
		View view = inflater.inflate(R.layout.fragment_playback, container, false);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resuming in full mode with a non-ad video shrinks the player to the mini layout; ads
		// stay full size.
		if (windowMode == 0) {
			Video asset = getCurrentVideo();
			if (asset != null && !BasePlaybackFragment.isAd(asset)) {
				setMiniPlayerMode(true);
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing while in mini mode animates the player back to full size.
		if (windowMode == 1) {
			setMiniPlayerMode(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Play and pause swap their visibility at once, before the player reacts;
		// updatePlayPauseButtons later sets them again from the player state.
		switch (v.getId()) {
			case R.id.button_play:
				playButton.setVisibility(View.GONE);
				pauseButton.setVisibility(View.VISIBLE);
				playerFragment.play();
				break;
				
			case R.id.button_pause:
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
				playerFragment.pause();
				break;

			case R.id.floatingCloseButton:
			case R.id.close_button:
				close();
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onCloseMiniPlayer(CloseMiniPlayerEvent closeMiniPlayer) {
		// The event is ignored unless this fragment is showing as the mini player.
		if (windowMode == 1) {
			close();
		}
	}

	@Subscribe
	public void onConnectivityChanged(ConnectivityEvent ce) {
		Timber.d("onConnectivityChanged %s", ce.networkState);
		// Offline hides every action button; back online, they return only if the current video
		// still has a network playback URL, the same rule bindVideo uses.
		if (ce.networkState == NetworkType.OFFLINE) {
			boolean showButtons = false;
			setActionButtonsVisible(showButtons);
		} else {
			Video asset = getCurrentVideo();
			boolean showButtons = (asset != null
					&& URLUtil.isNetworkUrl(asset.getPlaybackUrl()));
			setActionButtonsVisible(showButtons);
		}
	}
	
	@Override
	public void onVideoReady() {
		// Same rule as onResume: once a non-ad video is ready in full mode, the player moves to
		// the mini layout.
		if (windowMode == 0) {
			Video video = getCurrentVideo();
			if (video != null && !BasePlaybackFragment.isAd(video)) {
				setMiniPlayerMode(true);
			}
		};
	}

	@Override
	public void refreshControls() {
		// Nothing is updated while O0() is false.
		if (!O0()) {
			return;
		}

		// Mode 0 shows the info views only for a non-ad video, mode 1 hides them and shows the
		// floating close button, and mode 2 hides both; any other mode leaves visibility as it
		// was.
		switch (windowMode) {
			case 0:
				Video video = getCurrentVideo();
				boolean showControls = video != null && !BasePlaybackFragment.isAd(video);
				setControlsVisible(showControls);
				floatingCloseButton.setVisibility(View.GONE);
				break;

			case 1:
				setControlsVisible(false);
				floatingCloseButton.setVisibility(View.VISIBLE);
				break;

			case 2:
				setControlsVisible(false);
				floatingCloseButton.setVisibility(View.GONE);
				break;
		}
		
		// updateTitle runs before the base refresh and does nothing outside mode 1.
		updateTitle();
		super.refreshControls();
	}

	public final void setMiniPlayerMode(boolean isMiniPlayer) {
		// The blur backdrop is hidden for the mini player and shown for full size even when T is
		// null and the rest of the method is skipped.
		blurBackground.setVisibility(isMiniPlayer ? View.GONE : View.VISIBLE);
		
		View targetView = T;
		if (targetView == null) {
			return;
		}
		
		// windowMode changes before the animation starts, so callbacks during the 700 ms already
		// see the target mode.
		windowMode = isMiniPlayer ? 1 : 0;
		
		PlayerView playerView = getPlayerView().a;
		if (playerView != null) {
			playerView.setWindowMode(windowMode);
		}
		
		// Every control is hidden while the player moves; refreshControls in onAnimationEnd then
		// shows the right ones for the new mode.
		floatingCloseButton.setVisibility(View.GONE);
		playButton.setVisibility(View.GONE);
		pauseButton.setVisibility(View.GONE);

		setControlsVisible(false);
		
		// Inputs for the blend below: progress runs from 0 to 100, where 0 is the full player
		// height at startX and 100 is the mini height videoSize.height + margin at about margin.
		int miniHeight = videoSize.height + margin;
		float fullHeightStep = playerHeight / 100.0F;
		int startX = centerX - playerSize.width / 2;
		float xStep = (centerX - playerSize.width / 2.0F) / 100.0F;
		float marginStep = margin / 100.0F;
		int steps = 20;
		
		// Animates the integers 0 to 20 over 700 ms, so progress moves in 5% steps; it rises with
		// the step when shrinking and falls when expanding.
		ValueAnimator anim = ValueAnimator.ofInt(0, steps);
		anim.setDuration(700);
		
		// moves and resizes the player between full size and the mini player corner
		anim.addUpdateListener(animation -> {
			int step = (Integer) animation.getAnimatedValue();
			float progress = (isMiniPlayer ? step : steps - step) * 100.0F / steps;
			// Linear blend from playerHeight down to miniHeight: with playerHeight 600, miniHeight
			// 200 and progress 50, the height is 6 * 50 + 200 * 0.5 = 400.
			int height = (int) (fullHeightStep * (100 - progress) + miniHeight * progress / 100.0F);
			setVideoHeight(height);
			targetView.getLayoutParams().height = height;
			// x slides from startX at progress 0 to about margin at progress 100, because xStep *
			// 100 equals startX apart from integer rounding.
			playbackLayout.setX(startX - xStep * progress + marginStep * progress);
			targetView.requestLayout();
		});
		
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				View view = T;
				// Back in full mode the layout is snapped to the exact full width, height and
				// centred x, which clears the rounding left by the stepped blend.
				if (windowMode == 0 && view != null) {
					playbackLayout.setX(centerX - playerSize.width / 2.0F);
					playbackLayout.getLayoutParams().width = playerSize.width;
					view.getLayoutParams().height = playerHeight;
					playbackLayout.getLayoutParams().height = view.getHeight();
					playbackLayout.requestLayout();
				}
				
				// Runs after every switch, in both directions, to restore the controls for the
				// final mode.
				refreshControls();
			}
		});
		
		anim.start();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Timber.d("onViewCreated ");
		
		playbackLayout = view.findViewById(R.id.playbackLayout);
		// Only full mode sets the layout to the full player size here; other modes keep the
		// layout's own size.
		if (windowMode == 0) {
			playbackLayout.getLayoutParams().width = playerSize.width;
			playbackLayout.getLayoutParams().height = playerHeight;
		}
		
		StyleConfig style = settingsSubject.a;
		if (style != null) {
			playbackLayout.setBackgroundColor(style.getBackgroundColor());
		}

		this.closeButton = view.findViewById(R.id.close_button);
		// Modes 3 and 4 hide the close button here and all info views below.
		if (windowMode == 4 || windowMode == 3) {
			closeButton.setVisibility(View.GONE);
		}

		closeButton.setOnClickListener(this);
		((ImageView)closeButton).setColorFilter(
				settingsSubject.f(StyleConfig::getAssetsTextColor).j(Color.WHITE));
		ViewStyler.styleButton(closeButton);

		blurBackground = view.findViewById(R.id.blurBackground);
		videoInfoView = view.findViewById(R.id.videoInfoView);
		titleView = view.findViewById(R.id.titleView);
		descriptionView = view.findViewById(R.id.descriptionView);
		subtitleView = view.findViewById(R.id.subtitleView);
		buttonsLayout = view.findViewById(R.id.buttonsLayout);
		floatingCloseButton = view.findViewById(R.id.floatingCloseButton);

		boolean showInfo = (windowMode != 4 && windowMode != 3);
		if (showInfo) {
			floatingCloseButton.setImageResource(R.drawable.close_button);
			floatingCloseButton.setOnClickListener(this);
			ViewStyler.styleButton(floatingCloseButton);

			descriptionView.setVisibility(View.VISIBLE);
			UiUtils.applyTextStyle(this.descriptionView, App.instance.themeManager.getColorScheme().getBodySpec());
			this.descriptionView.setTextColor(this.textColor);
			ViewStyler.setMargins(this.descriptionView, this.margin, 0, this.margin, this.margin);
			// When enabled, the custom color overrides the textColor set just above.
			if (this.useCustomTextColor) {
				this.descriptionView.setTextColor(this.customTextColor);
			}

			subtitleView.setVisibility(View.VISIBLE);
			UiUtils.applyTextStyle(this.subtitleView, App.instance.themeManager.getColorScheme().getCaptionSpec());
			ViewStyler.setHorizontalMargin(this.subtitleView, this.margin);

			titleView.setVisibility(View.VISIBLE);

			ColorScheme.ColorSpec titleSpec = App.instance.themeManager.getColorScheme().getTitleSpec();
			// titleSpec.textSize is used next as the auto-size maximum, so a missing title spec
			// fails here with an exception.
			Objects.requireNonNull(titleSpec);

			// Uniform auto-size from 6 up to the spec's text size in steps of 2, with unit 1
			// (TypedValue.COMPLEX_UNIT_DIP).
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.titleView, 6, titleSpec.textSize, 2, 1);
			UiUtils.applyTextStyleWithColor(this.titleView, App.instance.themeManager.getColorScheme().getTitleSpec(), this.textColor);
			SettingsStore.applyTitleFont(this.titleView);
			this.titleView.getLayoutParams().height = this.titleHeight + this.margin;
			this.titleView.setBackgroundColor(this.titleBackgroundColor);

			videoInfoView.setVisibility(View.VISIBLE);
			UiUtils.applyTextStyle(this.videoInfoView, App.instance.themeManager.getColorScheme().getCaptionSpec());
			ViewStyler.setMargins(this.videoInfoView, this.margin, this.margin, this.margin, 0);

			this.buttonsLayout.setVisibility(View.VISIBLE);
			ViewStyler.setMargin(this.buttonsLayout, this.margin);
		} else {
			titleView.setVisibility(View.GONE);
			videoInfoView.setVisibility(View.GONE);
			descriptionView.setVisibility(View.GONE);
			subtitleView.setVisibility(View.GONE);
			buttonsLayout.setVisibility(View.GONE);
			floatingCloseButton.setVisibility(View.GONE);
		}

		// A local iconColor taken from the assets text color, separate from the field of the same
		// name that tints play and pause.
		int iconColor = (settingsSubject.f(StyleConfig::getAssetsTextColor)).j(Color.WHITE);
		// The checked and unchecked states map to the same color, so the checkbox tint does not
		// change with its state.
		ColorStateList colorStateList = new ColorStateList(
				new int[][]{
						new int[]{-android.R.attr.state_checked},
						new int[]{android.R.attr.state_checked},
				},
				new int[] {iconColor, iconColor}
		);

		this.addToPlaylistButton = view.findViewById(R.id.addToPlayListBtn);
		addToPlaylistButton.setColorFilter(iconColor);

		this.favoriteCheckBox = view.findViewById(R.id.checkFaveBtn);
		favoriteCheckBox.setBackgroundTintList(colorStateList);

		this.downloadCheckBox = view.findViewById(R.id.downloadBtn);
		downloadCheckBox.setBackgroundTintList(colorStateList);
		ViewStyler.styleButton(downloadCheckBox);

		shareButton = view.findViewById(R.id.shareBtn);
		((ImageView)shareButton).setColorFilter(iconColor);
		ViewStyler.styleButton(shareButton);
		shareButton.setOnClickListener(ignore -> {
			openShareDialog();
		});

		this.playButton = view.findViewById(R.id.button_play);
		playButton.setOnClickListener(this);
		playButton.setColorFilter(this.iconColor);
		ViewStyler.styleButton(this.playButton);

		this.pauseButton = view.findViewById(R.id.button_pause);
		pauseButton.setOnClickListener(this);
		pauseButton.setColorFilter(this.iconColor);
		ViewStyler.styleButton(this.pauseButton);

		this.floatingTitleView = (TextView)view.findViewById(R.id.floatingTitleView);
		SettingsStore.applyTitleFont(this.floatingTitleView);
		UiUtils.applyTextStyle(this.floatingTitleView, App.instance.themeManager.getColorScheme().getBodySpec());
		floatingTitleView.setTextSize(14);
		floatingTitleView.setTextColor(textColor);

		refreshControls();
		
		// The blurred screenshot is made only outside overlay modes and when J is not a
		// ContainerFragment.
		boolean isBlurEnabled = (!CategoryMapper.isOverlayMode(windowMode) && !(J instanceof ContainerFragment));
		if (!isBlurEnabled) {
			return;
		}

		if (windowMode == 0) {
			blurBackground.setVisibility(View.VISIBLE);
		}
		
		Activity activity = q0();
		ImageView target = blurBackground;
		if (activity == null || target == null) {
			return;
		}
		// captures the screen into a small bitmap used for the blurred background
		float aspectRatio = (float) ViewStyler.getScreenWidth() / ViewStyler.getScreenHeight();
		int width = 200;
		int height = (int) (width / aspectRatio);
		
		View startView = view.getRootView();
		if (startView == null) {
			return;
		}
		
		// The source rect starts at 0,0 and spans the root view's width, with the height that
		// width would have at the screen's aspect ratio.
		Rect rect = new Rect();
		rect.right = startView.getWidth();
		rect.bottom = (int) (startView.getWidth() / aspectRatio);
		
		if (startView.isAttachedToWindow()) {
			// PixelCopy needs API 26 (O); it copies the window into the bitmap asynchronously and
			// reports on a Handler bound to the current thread's looper.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				Handler handler = new Handler();
				BlurImageTarget viewTarget = new BlurImageTarget(target);
				
				try {
					Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					PixelCopy.request(activity.getWindow(), rect, bitmap, new PixelCopyListener(viewTarget, bitmap), handler);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			} else {
				// Older versions read the root view's drawing cache and scale it to the 200-wide
				// target with a matrix.
				BlurImageConsumer viewTarget = new BlurImageConsumer(target);
				startView.setDrawingCacheEnabled(true);
		        Bitmap bitmap = startView.getDrawingCache();
		        Bitmap source = null;
		        
		        if (bitmap != null) {
		        	Matrix matrix = new Matrix();
		            int bitmapWidth = bitmap.getWidth();
		            int bitmapHeight = bitmap.getHeight();

		            if (bitmapWidth > 0 && bitmapHeight > 0) {
		                if (bitmapWidth != width || bitmapHeight != height) {
		                    float scaleWidth = ((float) width) / bitmapWidth;
		                    float scaleHeight = ((float) height) / bitmapHeight;
		                    matrix.setScale(scaleWidth, scaleHeight);
		                }

		                // If the rect goes past the cached bitmap the copy throws and source stays
		                // null, and that null is still passed to accept below.
		                try {
		                	source = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.right, rect.bottom, matrix, false);
		                } catch (IllegalArgumentException e) {
		                }
		            }
		        }

		        // The drawing cache is turned off again whether or not a bitmap was made.
		        startView.setDrawingCacheEnabled(false);
		        viewTarget.accept(source);
			}
		}
	}

	public final void setVideoHeight(int height) {
		// Skipping an unchanged height avoids rewriting the layout params with the same value on
		// animation frames.
		if (height == videoContainer.getLayoutParams().height) {
			return;
		}
		
		videoContainer.getLayoutParams().height = height;
		// Width keeps the player's aspect ratio as playerSize.width / (playerSize.height /
		// height), so a 1280 by 720 player at height 360 gets width 640.
		videoContainer.getLayoutParams().width = (int) (playerSize.width / ((float) playerSize.height / height));
	}
	
	public final void setControlsVisible(boolean visible) {
		// GONE rather than INVISIBLE, so hidden views take no layout space.
		int visibility = visible ? View.VISIBLE : View.GONE;
		
		titleView.setVisibility(visibility);
		videoInfoView.setVisibility(visibility);
		descriptionView.setVisibility(visibility);
		subtitleView.setVisibility(visibility);
		buttonsLayout.setVisibility(visibility);
		closeButton.setVisibility(visibility);
	}

	public final void setActionButtonsVisible(boolean visible) {
		// Each action button is visible only when visible is true and its UserProfile flag is
		// enabled.
		int playlistVisibility = themeSubject
				.f(UserProfile::isPlaylistEnabled)
				.f(enabled -> visible && enabled ? View.VISIBLE : View.GONE)
				.j(View.GONE);
		addToPlaylistButton.setVisibility(playlistVisibility);

		int favoriteVisibility = themeSubject
				.f(UserProfile::isFavoritesEnabled)
				.f(enabled -> visible && enabled ? View.VISIBLE : View.GONE)
				.j(View.GONE);
		favoriteCheckBox.setVisibility(favoriteVisibility);

		int downloadVisibility = themeSubject
				.f(UserProfile::isDownloadsEnabled)
				.f(enabled -> visible && enabled ? View.VISIBLE : View.GONE)
				.j(View.GONE);
		downloadCheckBox.setVisibility(downloadVisibility);

		CODESContentObject asset = this.getCurrentVideo();

		// Share also needs a current asset for which isValidVOD is true.
		shareButton.setVisibility(
				(asset != null && asset.isValidVOD() && themeSubject.f(UserProfile::isShareEnabled).f(enabled -> visible && enabled).j(false).booleanValue())
						? View.VISIBLE
						: View.GONE);
	}
	
	public final void updateTitle() {
		// Only the mini player shows the floating title and the play/pause buttons.
		if (windowMode != 1) {
			return;
		}
		updatePlayPauseButtons(getPlayerView().f(PlayerView::isPlaying).j(false).booleanValue());
		
		// The cases use PlaybackMode ordinals, so reordering that enum changes the text shown: 2
		// to 5 show the advertisement label, 7 shows up next, 6 shows the video name, and other
		// ordinals leave the text unchanged.
		switch (playbackMode.ordinal()) {
			case 2:
			case 3:
			case 4:
			case 5:
				floatingTitleView.setText(R.string.advertisement);
				break;
				
			case 7:
				floatingTitleView.setText(R.string.up_next);
				break;

			case 6:
				CODESContentObject current = getCurrentVideo();
				if (current != null) {
					floatingTitleView.setText(current.getName());
				}
				break;
				
			default:
		}
	}
	
	@Override
	public void onPlaybackModeChanged(PlaybackMode previousMode) {
		super.onPlaybackModeChanged(previousMode);
		// Refreshes the floating title whenever the mode changes, after the base class has handled
		// the change.
		updateTitle();
	}

	public final void updatePlayPauseButtons(boolean isPlaying) {
		// The buttons appear only in mini mode during VIDEO playback and show the action that is
		// possible: pause while playing, play while paused.
		if (windowMode == 1 && playbackMode == PlaybackMode.VIDEO) {
			playButton.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
			pauseButton.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
		} else {
			playButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.GONE);
		}
	}
}
