package app.network.request;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import app.style.RequestKey;

/** A request to one endpoint: its address, method, query values and (for POST) form values. */
public class RequestBuilder {
    public final String url;
    public final RequestKey requestKey;
    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> queryParams = new LinkedHashMap<>();

    public RequestBuilder(String url, RequestKey requestKey, String method) {
        this.url = url;
        this.requestKey = requestKey;
        this.method = method;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addParams(Map<String, String> values) {
        params.putAll(values);
    }

    /** The address with the query values, and with the params too unless they go in a POST body. */
    public Uri toUri() {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : queryParams.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        if (!"POST".equals(method)) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }
}
