package app.network.request;

import app.core.network.request.ResponseHandler;
import app.network.ApiResponse;
import app.network.RequestCallback;

/** Reads the answer to a change (delete, report...). */
public class ResultCallback extends ResponseHandler<ApiResponse> {
    public ResultCallback(RequestCallback<ApiResponse> callback) {
        super(callback, ApiResponse.class);
    }
}
