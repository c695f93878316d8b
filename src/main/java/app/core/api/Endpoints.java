package app.core.api;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import app.core.config.model.LoginRequestKey;
import app.network.request.RequestFactory;
import app.style.RequestKey;

/**
 * The content service's endpoint table, read from the app's config file endpoints.json
 * ({"name": "GET /path", ...}); {@code urls} builds the requests against the base address.
 */
public class Endpoints {
    private final Map<String, RequestKey> table = new HashMap<>();
    public final Endpoints keys = this;
    public final RequestFactory urls;

    public Endpoints(Uri baseUrl, JsonObject config) {
        urls = new RequestFactory(baseUrl);
        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
            put(entry.getKey(), entry.getValue().getAsString());
        }
    }

    /** Takes the endpoints of the service's config ({"name": "METHOD /path"}) over the table's. */
    public void update(Map<String, String> endpoints) {
        endpoints.forEach(this::put);
    }

    private void put(String name, String value) {
        String[] route = value.split(" ");
        table.put(name, "login".equals(name) ? new LoginRequestKey(name, route[1], route[0])
                : new RequestKey(name, route[1], route[0]));
    }

    /** The table of the app's config file, against the base address. */
    public static Endpoints load(Uri baseUrl) {
        return new Endpoints(baseUrl, JsonParser.parseReader(new InputStreamReader(
                Endpoints.class.getResourceAsStream("/endpoints.json"))).getAsJsonObject());
    }

    /** The key of a named endpoint; an unknown name is sent to "/name" with GET. */
    public RequestKey get(String name) {
        RequestKey key = table.get(name);
        return key != null ? key : new RequestKey(name, "/" + name, "GET");
    }

    public RequestKey find(String name) {
        return get(name);
    }

    public RequestKey create(String name) {
        return get(name);
    }
}
