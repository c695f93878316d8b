package app.core.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.prinorix.app.App;
import com.prinorix.entity.UserInfo;

import java.util.function.Consumer;

import app.api.request.SectionResponseHandler;
import app.core.event.ResetSectionsEvent;
import app.core.network.ApiClient;
import app.navigation.LinkOpener;
import app.network.RequestCallback;
import app.network.request.RequestBuilder;
import l.a.s_2;
import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user, as the service sent it. Whether the user is signed in or premium is read
 * from that user and its entitlements; nothing is assumed.
 */
public final class UserSession {
    public static final UserSession INSTANCE = new UserSession();
    public static final UserSession current = INSTANCE;
    /** The signed-in user, or null. */
    public static final MutableLiveData<UserInfo> currentUser = new MutableLiveData<>();

    /** Set when the user has just bought an upgrade, until the service's user shows it. */
    public boolean upgraded;

    private UserSession() {
    }

    public UserInfo get() {
        return currentUser.getValue();
    }

    public UserInfo getUserInfo() {
        return get();
    }

    public s_2<UserInfo> getUser() {
        return s_2.h(get());
    }

    /** Signs in at the service; the session holds the user it answers with. */
    public void login(String email, String password, RequestCallback<UserInfo> callback) {
        ApiClient api = App.instance.services.api;
        RequestBuilder request = api.requestFactory.create(api.endpoints.get("login"));
        request.params.put("email", email);
        request.params.put("password", password);
        api.execute("login", request, new SectionResponseHandler<>(UserInfo.class, result -> {
            try {
                currentUser.setValue(result.getData());
            } catch (Exception e) {
                // refused: the session stays as it was
            }
            callback.onResult(result);
        }, request.requestKey));
    }

    /** The user the service signed in (the answer to a sign-in or sign-up form). */
    public void signIn(UserInfo user) {
        currentUser.setValue(user);
        makeSectionsAnew();
    }

    public void logout() {
        boolean signedIn = isLoggedIn();
        upgraded = false;
        currentUser.setValue(null);
        if (signedIn) {
            makeSectionsAnew();
        }
    }

    /** Who is signed in changed: the main screen makes its sections anew, from the first. */
    private static void makeSectionsAnew() {
        EventBus.getDefault().post(new ResetSectionsEvent());
        // after the screen has removed the old ones
        new Handler(Looper.getMainLooper()).post(() -> LinkOpener.selectTab(0));
    }

    /** Reads the signed-in user again from the service and hands it on (or null when it fails). */
    public void load(Context context, Consumer<UserInfo> callback) {
        App.instance.services.api.fetchUser(null, null, null, null, result -> {
            UserInfo user = null;
            try {
                user = result.getData();
                currentUser.setValue(user);
            } catch (Exception e) {
                // not signed in, or the service failed
            }
            callback.accept(user);
        });
    }

    public void refresh() {
        App.instance.refreshUser();
    }

    public static boolean isLoggedIn() {
        return INSTANCE.get() != null;
    }

    public static boolean isPremium() {
        return isLoggedIn() && INSTANCE.get().hasEntitlement("premium");
    }

    public static boolean hasPremiumAccess() {
        return isPremium();
    }

    public static boolean isActive() {
        return isPremium();
    }

    public static String getUid() {
        return isLoggedIn() ? INSTANCE.get().getPrimaryId() : null;
    }

    public static boolean isCurrentUser(String uid) {
        return uid != null && uid.equals(getUid());
    }

    /** Only the signed-in user edits a profile, and only its own. */
    public static boolean canEditProfile(UserInfo user) {
        return user != null && isCurrentUser(user.getPrimaryId());
    }

    public static String getUserState() {
        return isPremium() ? "premium" : isLoggedIn() ? "registered" : "anonymous";
    }
}
