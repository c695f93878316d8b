package app.core.api.request;

import app.core.network.request.ResponseHandler;

/** For requests whose answer is ignored. */
public class EmptyResponseHandler extends ResponseHandler<Object> {
    public EmptyResponseHandler() {
        super(null, Object.class);
    }
}
