package app.network;

/** Receives the result of a request, on the main looper. */
public interface RequestCallback<T> {
    void onResult(RequestResult<T> result);
}
