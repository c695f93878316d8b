/*
 * Base fragment that holds a Session while resumed and lets go of it on pause. onCreate reads the
 * session id and, for a non-showcase session with a video, whether the playback service is used.
 * onResume then either binds that service and takes the session in the connection callback, or
 * looks the session up directly. Both paths activate the session and pass it to onSessionReady.
 * The isBound flag gates getSessionOptional until onPause deactivates the session and unbinds when
 * usesService is set.
 */
package app.cues.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.prinorix.app.App;
import com.prinorix.entity.Video;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.tv.core.di.AppContext;
import app.cues.session.ServiceRules;
import app.cues.session.Session;
import app.holder.ContextHolder;
import app.sessions.SessionHolder;
import app.sessions.SessionManager;
import app.tv.section.BaseProgressFragment;

import l.a.s_2;
import timber.log.Timber;


/**
 * Implements some basic logic for creating and releasing its Session.
 *
 */
public abstract class PlaybackFragment<T extends Session> extends BaseProgressFragment {

    public static final int NO_FLAGS = 0;

    /**
     * Keeps its value after onPause; getSessionOptional hides it while isBound is false, but
     * getVideo reads it directly.
     */
    public T session;
    public boolean isBound = false;
    public String sessionId;
    /**
     * Set only in readArguments. It chooses, in both onResume and onPause, between the service
     * path and the direct lookup.
     */
    public boolean usesService = false;

    public SessionHolder getPlaybackSession() {
        // In SINGLE mode the id is ignored and the single session is returned; otherwise the
        // lookup uses the sessionId field, which may still be null.
        if(App.instance.appContext.getSessions().getMode() == SessionManager.Mode.SINGLE) {
            return App.instance.appContext.getSessions().getSingleSession();
        } else {
            return App.instance.appContext.getSessions().getSessionById(sessionId);
        }
    }

    public s_2<T> getSessionOptional() {
        // Returns s_2.b instead of wrapping the field whenever isBound is false.
        return isBound ? s_2.h(session) : (s_2<T>) s_2.b;
    }

    public String getSessionId() {
        // Filled lazily through a getter chain starting at J. A null result leaves the field null,
        // so the chain runs again on the next call.
        if(sessionId == null) {
            sessionId = (String) s_2.h(J)
                    .a(ArgumentsGetter.INSTANCE)
                    .f(SessionIdGetter.INSTANCE)
                    .f(PlaybackFragment::getSessionId)
                    .j(null);
        }
        return sessionId;
    }

    public Video getVideo() {
        return session != null ? session.getVideo() : null;
    }

    private void readArguments(Bundle arguments) {
        // The id is stored before isNotShowcase runs, because that check reads it through
        // getSessionId.
        sessionId = arguments.getString("key-session-id");
        // Showcase sessions, and sessions with no video argument, keep usesService false.
        if(isNotShowcase()) {
            Video video = (Video)arguments.getSerializable("param_video");
            if(video != null) {
                usesService = ServiceRules.usesService(video);
            }
        }
    }

    /**
     * Determines if current Session is showcase.
     *
     * @return true if current Session is not showcase, otherwise - false;
     */
    public final boolean isNotShowcase() {
        // A null id counts as not showcase; for example "showcase:intro" is a showcase id, while
        // "abc" is not.
        return getSessionId() == null || !getSessionId().startsWith("showcase:");
    }

    /**
     * Class for interacting with the main interface of the service.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // We've bound to PlaybackServiceImpl, cast the IBinder to its binder type
            PlaybackServiceImpl.LocalBinder binder = (PlaybackServiceImpl.LocalBinder) service;
            // The binder cast throws ClassCastException for a different binder type. When no
            // holder is found, isBound stays false and onSessionReady is not called.
            SessionHolder holder = getPlaybackSession();
            if (holder != null) {
                session = (T)holder.getSession();
                // isBound is set before activation, so onSessionReady and anything it calls see
                // the session through getSessionOptional.
                isBound = true;
                session.activate();
                onSessionReady(session);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared; the session field keeps its last value.
            isBound = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Object arguments = s_2.h(u_3).a;
        // readArguments runs only when arguments exist, so without them sessionId and usesService
        // keep their defaults.
        if (arguments != null) {
            readArguments((Bundle) arguments);
        }
    }

    public abstract void onSessionReady(T session);

    @Override
    public void onPause() {
        super.onPause();
        Object[] args = { getSessionId() };
        Timber.d("onPause. SessionId: %s", args);
        Timber.d("deactivatePlayback. Session %s %s", getSessionId(),  hashCode());
        Object activeSession = getSessionOptional().a;
        // Only a session picked up since the last onResume is deactivated, because isBound gates
        // the optional.
        if (activeSession != null) {
            ((T) activeSession).deactivate();
        }
        // Cleared even when no session was found, so getSessionOptional stays hidden until the
        // next successful pickup.
        isBound = false;
        // Unbinding happens only in the mode where onResume bound, so bind and unbind stay paired.
        if(usesService) {
            A1().unbindService(serviceConnection);
        }

        AppContext appContext = App.instance.appContext;
        // Creates the shared ContextHolder from the application when none exists yet.
        if(appContext.holder == null) {
            appContext.holder = new ContextHolder(appContext.application);
        }
        Context context = appContext.holder.context;

    }

    @Override
    public void onResume() {
        super.onResume();

        Object[] args= { getSessionId(), hashCode() };
        Timber.d("onResume. SessionId: %s %s", args);
        Timber.d("activatePlayback. Session: %s %s", getSessionId(), hashCode());
        // With the service, the session arrives later in onServiceConnected; without it, the same
        // steps as that callback run right away.
        if(usesService) {
            PlaybackServiceImpl.bind(t0(), serviceConnection);
        } else {
            SessionHolder holder = getPlaybackSession();
            if (holder != null) {
                session = (T) holder.getSession();
                isBound = true;
                session.activate();
                onSessionReady(session);
            }
        }

        AppContext appContext = App.instance.appContext;
        if(appContext.holder == null) {
            appContext.holder = new ContextHolder(appContext.application);
        }
        Context context = appContext.holder.context;
    }
}
