package app.config;

/** Values fixed when the app is built. */
public final class ColorResources {
    // the build's colour variant
    public static final Integer VARIANT = 0;

    private ColorResources() {
    }
}
