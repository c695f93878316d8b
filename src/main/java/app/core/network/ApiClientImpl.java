package app.core.network;

import com.prinorix.network.content.SectionContent;

import app.core.api.Endpoints;
import app.core.network.request.SearchRequest;
import app.style.RequestKey;

/** The content service's client under the name the search tabs use. */
public abstract class ApiClientImpl extends RestApiClient {
    protected ApiClientImpl(Endpoints endpoints) {
        super(endpoints);
    }

    /** A search of {@code query} at the endpoint {@code name}; absent values are not sent. */
    public SearchRequest newRequest(String query, String type, String objectTypes, int start, String name) {
        RequestKey key = endpoints.get(name);
        SearchRequest request = new SearchRequest(requestFactory.create(key).url, key, key.method, SectionContent.class);
        request.params.put("query", query);
        request.params.put("type", type);
        request.params.put("object_types", objectTypes);
        request.params.put("start", String.valueOf(start));
        request.params.values().removeIf(java.util.Objects::isNull);
        return request;
    }
}
