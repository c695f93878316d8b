package app.network.request;

import com.prinorix.entity.CODESObject;

import app.api.request.SectionResponseHandler;
import app.network.RequestCallback;
import app.style.RequestKey;

/** Reads an answer as the model object its "object_type" names (a link, a user...). */
public class ResponseCallback<T extends CODESObject> extends SectionResponseHandler<T> {
    @SuppressWarnings("unchecked")
    public ResponseCallback(RequestCallback<T> listener, RequestKey requestKey) {
        super((Class<T>) CODESObject.class, listener, requestKey);
    }
}
