package app.core.tracking;

/** The partner SDKs the app can start. */
public enum Integration {
    KOCHAVA, COMSCORE, TUNE, BRIGHTDATA
}
