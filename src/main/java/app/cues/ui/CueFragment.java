package app.cues.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.graphics.Color;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.cues.Cue;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.toongoggles.a.R;

import app.column.view.GroupPagerFragment;
import app.cues.session.PlaybackSession;
import app.sessions.SessionHolder;
import app.playback.ui.cuecontrol.CueLoader;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.ui.util.UiUtils;
import app.view.ViewStyler;

import k.c.y.a;

import l.a.j0.n2;
import l.a.s_2;

/**
 * Contains a Cue's extra logic, like prompt and close buttons, creating and releasing its Session if required, etc.
 */
public abstract class CueFragment extends GroupPagerFragment {

    public static final int NO_FLAGS = 0;

    /**
     * Filled from the "in_app_cue" argument. When it is null, onResume binds the playback service and
     * the session's cue is used instead.
     */
    public Cue cue = null;
    public TextView promptButton;
    public ImageView closeButton;
    /**
     * Assigned only when the service connects and a current session holder exists, and cleared on
     * disconnect. Callers read it through getPlaybackOptional.
     */
    public PlaybackSession playbackSession;

    /** The style and profile under the names the offering screen reads them by (one object each). */
    public s_2<StyleConfig> styleOptional = itemsSource;
    public s_2<UserProfile> profileOptional = settingsSource;
    /** The cue's text colour and its edge margin (padding and edgeMargin are one value). */
    public int textColor = (Integer) itemsSource.f(StyleConfig::getTextColor).j(Color.WHITE);
    public int padding = (Integer) itemsSource.f(StyleConfig::getEdgeMargin).j(0);
    public int edgeMargin = padding;
    public int accentColor = (Integer) itemsSource.f(StyleConfig::getAppColor).j(Color.TRANSPARENT);
    /** The prompt button under the name the offering screen styles it by. */
    public TextView headerView;

    /**
     * Class for interacting with the main interface of the service.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // We've bound to PlaybackServiceImpl, cast the IBinder to its binder type
            PlaybackServiceImpl.LocalBinder binder = (PlaybackServiceImpl.LocalBinder) service;
            // Only the current session is taken. With no current holder, playbackSession stays
            // unchanged and onPlaybackReady is not called.
            SessionHolder holder = App.instance.appContext.getSessions().getCurrent();
            if (holder != null) {
                playbackSession = (PlaybackSession)holder.getSession();
                // The session is activated before onPlaybackReady, so subclasses get an activated
                // session.
                playbackSession.activate();
                if(playbackSession.isActive()) {
                    onPlaybackReady();
                } else {
                    onPlaybackReady();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Stop, pause and package lookups then take their no-session paths.
            playbackSession = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the cue stays null.
        if( u_3 != null ) {
            cue = (Cue) u_3.getSerializable("in_app_cue");
        }
    }

    public abstract void onPlaybackReady();

    @Override
    public void onPause() {
        super.onPause();
        s_2<PlaybackSession> session = getPlaybackOptional();
        PlaybackStopAction stopAction = new PlaybackStopAction(this);
        // The stop action runs only while a session is held. With none, nothing is stopped.
        Object value = session.a;
        if (value != null) {
            stopAction.accept(value);
        }
    }

    public void releasePlayback(){
        s_2<PlaybackSession> session = getPlaybackOptional();
        SessionStartAction startAction = SessionStartAction.INSTANCE;
        Object value = session.a;
        if (value != null) {
            startAction.accept(value);
        }
    }

    public void stopPlayback(){
        s_2<PlaybackSession> session = getPlaybackOptional();
        SessionPauseAction pauseAction = SessionPauseAction.INSTANCE;
        SessionMissingAction missingAction = new SessionMissingAction(this);
        // Exactly one of the two actions runs: pause when a session is held, the missing action
        // otherwise.
        Object value = session.a;
        if (value != null) {
            pauseAction.accept(value);
        } else {
            missingAction.run();
        }
    }

    public s_2<CODESContentObject> getCuePackages() {
        // Prefer the cue of the running session, fall back to the cue passed in the arguments
        s_2 cueOptional = getPlaybackOptional()
                .f(PlaybackSession::getCue);
        // The session's cue wins. The argument cue is used only when the session yields none.
        Object packages = (!cueOptional.e() ? s_2.h(cue) : cueOptional)
                .f(Cue::getPackages)
                .f(a::B1)
                .a;
        // A null packages value would fail the cast, so the a.Y() result is used in its place.
        s_2<CODESContentObject> content = ((n2) (packages == null ? a.Y() : packages)).c();
        return content;
    }

    public s_2<PlaybackSession> getPlaybackOptional() {
        return s_2.h(playbackSession);
    }

    @Override
    public void onResume() {

        super.onResume();
        // An argument cue is bound directly without the service. Only without one is the service
        // bound, and the content then arrives through onPlaybackReady.
        Object cueValue = s_2.h(cue).a;
        if(cueValue != null) {
            bindCueContent();
        } else {
            PlaybackServiceImpl.bind(q0(), serviceConnection);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        promptButton = rootView.findViewById(R.id.promptButton);
        headerView = promptButton;
        closeButton = rootView.findViewById(R.id.close_button);
        // The close button is drawn at 50% opacity.
        closeButton.setAlpha(0.5f);

        Object backgroundKey = itemsSource
                .f(new BackgroundNameSupplier(this))
                .a;
        // The background is replaced only when the style supplies a name. Otherwise the layout's
        // own background stays.
        if(backgroundKey != null) {
            UiUtils.setBackgroundFromName(rootView.getContext(), rootView, (String) backgroundKey);
        }
        UiUtils.applyColorScheme(promptButton, themeConfig.getSpec(), textColor);
        promptButton.setBackgroundColor(appColor);
        ViewStyler.applyMargin(promptButton, padding);

        // Prompt handling is left to subclasses.
        promptButton.setOnClickListener(CueFragment.this::onPromptClicked);
        ViewStyler.applyFocusStyle(promptButton);
        closeButton.setOnClickListener(new CloseClickListener(CueFragment.this));
        ViewStyler.applyFocusStyle(closeButton);
    }

    public abstract void onPromptClicked(View v);

    /** Closes the cue: the session's cue is finished, the main video goes on and the screen hides. */
    public void onCancelled() {
        Object session = getPlaybackOptional().a;
        if (session != null) {
            CueLoader.load((PlaybackSession) session).finish();
        }
        releasePlayback();
        if (T != null) {
            UiUtils.hide(T);
        }
    }

    /** Reads the user again from the service, so what was bought shows in its entitlements. */
    public void refreshEntitlements() {
        App.instance.refreshUser();
    }

    public abstract void bindCueContent();
}
