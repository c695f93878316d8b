package app.core.analytics;

/**
 * The install attribution tracker (Kochava), made when the config names an app guid. The
 * attribution SDK is not part of this build, so it reports nothing.
 */
public class KochavaTracker {
}
