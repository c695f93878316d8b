package app.core.config;

import com.google.gson.JsonObject;
import com.prinorix.network.exception.DataRequestException;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.api.request.SectionResponseHandler;
import app.core.data.SettingsStore;
import app.core.data.message.MessageManager;
import app.core.data.model.AppConfig;
import app.core.network.ApiClient;
import app.core.state.AppState;
import app.core.state.AppStateData;
import app.core.util.PreferenceStore;
import app.network.RequestCallback;
import app.network.request.RequestBuilder;
import app.style.HeadersProvider;
import app.style.StyleBase;
import app.style.StyleConfig;
import app.style.UserProfile;

/**
 * Loads what the app starts with from the content service, in turn: the config (whose endpoints
 * join the client's table), the style, the user profile and the sections, into SettingsStore, then
 * the in-app messages (into MessageManager).
 */
public class ConfigRepository {
    /** Told once the start has loaded everything, or why it stopped. */
    public interface Callback {
        void onLoaded();

        void onFailed(String message);
    }

    private final ApiClient api;
    private AppConfig current;

    public ConfigRepository(ApiClient api) {
        this.api = api;
    }

    /** The config in use (empty before the first load). */
    public AppConfig getCurrent() {
        return current != null ? current : new AppConfig();
    }

    public AppConfig getConfig() {
        return getCurrent();
    }

    public boolean isLoaded() {
        return current != null;
    }

    /** Whether the content is older than the config's TTL (or the build's refresh interval). */
    public boolean isStale() {
        Integer ttl = getCurrent().getCache().getTtl();
        long limit = ttl != null ? TimeUnit.SECONDS.toMillis(ttl) : BuildSettings.DEFAULT_REFRESH_INTERVAL;
        long last = PreferenceStore.getLong("last_refresh_time", -1L);
        return last == -1L || System.currentTimeMillis() - last > limit;
    }

    public void load(Callback callback) {
        get("get_config", AppConfig.class, callback, config -> {
            if (config.getEndpoints() != null) {
                api.endpoints.update(config.getEndpoints());
            }
            current = config;
            SettingsStore.setConfig(config);
            get("get_style", JsonObject.class, callback, style -> {
                SettingsStore.setStyle(StyleBase.fromJson(style.toString(), StyleConfig.class));
                get("get_user_profile", UserProfile.class, callback, profile -> {
                    SettingsStore.setUserProfile(profile);
                    get("get_sections", HeadersProvider[].class, callback, sections -> {
                        SettingsStore.setSections(Arrays.asList(sections));
                        AppStateData.INSTANCE.o(AppState.INSTANCE);
                        PreferenceStore.saveRefreshTime();
                        // the in-app messages too; the start goes on without them when they fail
                        MessageManager.getInstance().load(callback::onLoaded);
                    });
                });
            });
        });
    }

    private interface Step<T> {
        void next(T data);
    }

    /** Asks the named endpoint; its data goes to {@code next}, a failure to the callback. */
    private <T> void get(String name, Class<T> type, Callback callback, Step<T> next) {
        RequestBuilder request = api.requestFactory.create(api.endpoints.get(name));
        RequestCallback<T> answer = result -> {
            T data;
            try {
                data = result.getData();
            } catch (DataRequestException e) {
                callback.onFailed(e.getMessage());
                return;
            }
            next.next(data);
        };
        api.execute(name, request, new SectionResponseHandler<>(type, answer, request.requestKey));
    }
}
