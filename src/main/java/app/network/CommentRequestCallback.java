package app.network;

import com.prinorix.network.content.DataContent;

import app.core.network.ResponseWrapper;

/** Receives the page of comments answered to a posted comment. */
public interface CommentRequestCallback extends RequestCallback<DataContent<Object>> {
    void onResult(ResponseWrapper<Object> response);

    @Override
    default void onResult(RequestResult<DataContent<Object>> result) {
        onResult(new ResponseWrapper<>(result));
    }
}
