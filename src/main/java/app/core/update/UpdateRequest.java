package app.core.update;

import java.net.URI;

/** Where the app versions are asked for (the service's get_app_versions). */
public class UpdateRequest {
    public URI uri;
}
