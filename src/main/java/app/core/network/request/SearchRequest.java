package app.core.network.request;

import app.network.request.RequestBuilder;
import app.style.RequestKey;

/** A search request; its answer is read as {@code resultType}. */
public class SearchRequest extends RequestBuilder {
    public final Class<?> resultType;

    public SearchRequest(String url, RequestKey requestKey, String method, Class<?> resultType) {
        super(url, requestKey, method);
        this.resultType = resultType;
    }
}
