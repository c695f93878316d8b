package app.core.api.request;

import app.network.request.RequestBuilder;
import app.style.RequestKey;

/** A request as the request factory makes it (the same as a RequestBuilder). */
public class ApiRequest extends RequestBuilder {
    public ApiRequest(String url, RequestKey requestKey, String method) {
        super(url, requestKey, method);
    }
}
