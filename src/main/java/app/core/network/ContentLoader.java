package app.core.network;

import com.prinorix.entity.CODESObject;
import com.prinorix.network.content.DataContent;
import com.prinorix.network.exception.DataRequestException;

import java.util.HashMap;
import java.util.Map;

import app.api.request.SectionResponseHandler;
import app.network.RequestResult;
import app.network.request.RequestBuilder;
import app.style.ListState;

/**
 * Loads a page of a row or column from the row's endpoint with the row's parameters. Answers of
 * the shared lists are kept and given again while the page may come from the cache.
 */
public class ContentLoader {
    private final ApiClient api;
    private final Map<String, ResponseWrapper<CODESObject>> cache = new HashMap<>();

    public ContentLoader(ApiClient api) {
        this.api = api;
    }

    public void load(ListState row, LoadParams params, Callback callback) {
        RequestBuilder request = api.requestFactory.create(api.endpoints.get(row.getEndpoint()));
        if (row.getParameters() != null) {
            request.params.putAll(row.getParameters());
        }
        request.params.put("start", String.valueOf(params.page));
        String key = request.toUri().toString();
        boolean cached = params.useCache && params.remote;
        if (cached && cache.containsKey(key)) {
            callback.onResult(cache.get(key));
            return;
        }
        api.execute(row.getEndpoint(), request, new SectionResponseHandler<>(Page.class, result -> {
            @SuppressWarnings("unchecked")
            ResponseWrapper<CODESObject> response = new ResponseWrapper<>((RequestResult<DataContent<CODESObject>>) (RequestResult<?>) result);
            try {
                response.getContent();
                if (cached) {
                    cache.put(key, response);
                }
            } catch (DataRequestException e) {
                // a failed answer is not kept
            }
            callback.onResult(response);
        }, request.requestKey));
    }

    /** Drops the kept answers of requests that name the id. */
    public void forget(String id) {
        cache.keySet().removeIf(key -> key.contains("=" + id + "&") || key.endsWith("=" + id));
    }

    public void loadContent(ListState row, LoadParams params, Callback callback) {
        load(row, params, callback);
    }

    public interface Callback {
        void onResult(ResponseWrapper<CODESObject> response);
    }

    /** The first item's index to load, and whether the page may come from the cache. */
    public static class LoadParams {
        public int page;
        public boolean useCache = true;
        public boolean remote = true;

        public void setPage(int page) {
            this.page = page;
        }

        public void setUseCache(boolean useCache) {
            this.useCache = useCache;
        }

        public void setRemote(boolean remote) {
            this.remote = remote;
        }
    }

    public static class Page extends DataContent<CODESObject> {
    }
}
