/*
 * Builds an API request by joining a key's path onto the stored base address, carrying the key and
 * its method along; create and newRequest both return what build makes.
 */
package app.network.request;

import android.net.Uri;

import app.core.api.request.ApiRequest;
import app.style.RequestKey;

/** Makes the requests of endpoints against the content service's base address. */
public class RequestFactory {
    public final Uri baseUrl;

    public RequestFactory(Uri baseUrl) {
        this.baseUrl = baseUrl;
    }

    public ApiRequest build(RequestKey key) {
        // The path's first character is dropped before it is appended, so "/purchase" becomes
        // "purchase" under the base; an empty path makes substring throw.
        return new ApiRequest(baseUrl.buildUpon().appendEncodedPath(key.path.substring(1)).toString(), key, key.method);
    }

    public RequestBuilder create(RequestKey key) {
        return build(key);
    }

    public RequestBuilder newRequest(RequestKey key) {
        return build(key);
    }
}
