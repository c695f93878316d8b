package app.core.network;

import com.prinorix.network.content.DataContent;
import com.prinorix.network.exception.DataRequestException;

import app.network.RequestResult;

/** The result of a list request: a page of objects. */
public class ResponseWrapper<T> extends RequestResult<DataContent<T>> {
    public ResponseWrapper(RequestResult<DataContent<T>> result) {
        super(result);
    }

    public DataContent<T> getContent() throws DataRequestException {
        return getData();
    }
}
