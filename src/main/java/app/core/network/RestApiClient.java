package app.core.network;

import app.api.NetworkHolder;
import app.core.api.Endpoints;

/** The content service's client under the name the create-post screen uses. */
public abstract class RestApiClient extends NetworkHolder {
    protected RestApiClient(Endpoints endpoints) {
        super(endpoints);
    }
}
