package app.core.data.message;

import android.content.SharedPreferences;

import com.prinorix.app.App;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.message.Message;
import com.prinorix.network.exception.DataRequestException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.api.request.SectionResponseHandler;
import app.core.event.MessageEvent;
import app.core.network.ApiClient;
import app.core.network.ContentLoader;
import app.core.util.PreferenceStore;
import app.network.request.RequestBuilder;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * The service's in-app messages, kept by the section (context) they belong to; the start loads them.
 * When a section shows (or they are read again), its first message goes to the main screen (a
 * MessageEvent), each message once on this device.
 */
public final class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();
    private static final String SHOWN = "shown_messages";

    private final Map<String, List<Message>> byContext = new HashMap<>();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /** Whether the service has messages for the section. */
    public boolean hasMessages(String context) {
        List<Message> messages = byContext.get(context);
        return messages != null && !messages.isEmpty();
    }

    /** Asks the service for its messages again; the shown section's first one not shown yet is shown. */
    public void refresh() {
        load(() -> show(App.instance.services.navigation().currentScreen));
    }

    /**
     * Asks the service for its messages and keeps them by section; then {@code done} runs (also when
     * they could not be read).
     */
    public void load(Runnable done) {
        ApiClient api = App.instance.services.api;
        RequestBuilder request = api.requestFactory.create(api.endpoints.get("messages"));
        api.execute("messages", request, new SectionResponseHandler<>(ContentLoader.Page.class, result -> {
            List<CODESObject> objects;
            try {
                objects = result.getData().getObjects();
            } catch (DataRequestException e) {
                Timber.w("messages not loaded: %s", e.getMessage());
                done.run();
                return;
            }
            byContext.clear();
            for (CODESObject object : objects) {
                if (object instanceof Message && ((Message) object).getContext() != null) {
                    Message message = (Message) object;
                    List<Message> list = byContext.get(message.getContext());
                    if (list == null) {
                        list = new ArrayList<>();
                        byContext.put(message.getContext(), list);
                    }
                    list.add(message);
                }
            }
            done.run();
        }, request.requestKey));
    }

    /** Shows the section's first message not shown yet on this device (a MessageEvent), if it has one. */
    public void show(String context) {
        List<Message> messages = byContext.get(context);
        if (messages == null) {
            return;
        }
        SharedPreferences preferences = PreferenceStore.getPreferences();
        Set<String> shown = new HashSet<>(preferences.getStringSet(SHOWN, new HashSet<String>()));
        for (Message message : messages) {
            if (shown.add(message.getId())) {
                preferences.edit().putStringSet(SHOWN, shown).apply();
                EventBus.getDefault().post(new MessageEvent(message));
                return;
            }
        }
    }
}
