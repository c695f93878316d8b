package app.network.request;

import app.api.request.SectionResponseHandler;
import app.network.RequestCallback;
import app.style.RequestKey;

/** Reads a content answer as the given class. */
public class ContentResponseHandler<T> extends SectionResponseHandler<T> {
    public ContentResponseHandler(Class<T> type, RequestCallback<T> callback, RequestKey requestKey) {
        super(type, callback, requestKey);
    }
}
