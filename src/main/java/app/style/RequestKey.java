package app.style;

/** One endpoint of the content service: its name, path and HTTP method, from the app's config. */
public class RequestKey {
    public final String name;
    public final String path;
    public final String method;

    public RequestKey(String name, String path, String method) {
        this.name = name;
        this.path = path;
        this.method = method;
    }
}
