package app.core.network.request;

import com.google.gson.JsonObject;
import com.prinorix.network.exception.DataRequestException;

import app.api.NetworkHolder;
import app.core.event.ErrorEvent;
import app.network.RequestCallback;
import app.network.RequestResult;
import org.greenrobot.eventbus.EventBus;

/**
 * Reads an answer as {@code type} and hands the result to its callback, on the main looper. An
 * answer refused for want of premium (402) also goes to the main screen as an ErrorEvent.
 */
public class ResponseHandler<T> {
    public final RequestCallback<T> callback;
    public final Class<T> type;

    public ResponseHandler(RequestCallback<T> callback, Class<T> type) {
        this.callback = callback;
        this.type = type;
    }

    /** The answer's HTTP status and body; a status of 0 means it never came (body holds why). */
    public void onResponse(int status, String body) {
        if (callback != null) {
            callback.onResult(read(status, body));
        }
    }

    RequestResult<T> read(int status, String body) {
        try {
            if (status / 100 != 2) {
                String message = body;
                if (status != 0) {
                    JsonObject error = NetworkHolder.GSON.fromJson(body, JsonObject.class);
                    message = error != null && error.has("error") ? error.get("error").getAsString() : "HTTP " + status;
                }
                if (status == 402) {
                    // the service refuses what takes premium: the main screen tells the user why
                    EventBus.getDefault().post(new ErrorEvent(message));
                }
                return new RequestResult<>(null, new DataRequestException(message));
            }
            return new RequestResult<>(NetworkHolder.GSON.fromJson(body, type), null);
        } catch (RuntimeException e) {
            return new RequestResult<>(null, new DataRequestException("unreadable answer", e));
        }
    }
}
