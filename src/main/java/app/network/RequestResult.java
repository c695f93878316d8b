/*
 * Pairs a request's data with its error; get, getData and validate all throw the stored error when
 * there is one, so the data is reached only when no error was set.
 */
package app.network;

import com.prinorix.network.exception.DataRequestException;

/** The answer to a request: its data, or the error that stopped it. */
public class RequestResult<T> {
    private final T data;
    private final DataRequestException error;

    public RequestResult(T data, DataRequestException error) {
        this.data = data;
        this.error = error;
    }

    /**
     * Copies the other result's data and error references, for subclasses that wrap an existing
     * result.
     */
    protected RequestResult(RequestResult<T> other) {
        this(other.data, other.error);
    }

    public T getData() throws DataRequestException {
        if (error != null) {
            throw error;
        }
        return data;
    }

    public T get() throws DataRequestException {
        return getData();
    }

    public void validate() throws DataRequestException {
        getData();
    }
}
