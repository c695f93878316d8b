package app.core.analytics;

/**
 * The conversion tracker (Tune), made when the config names an advertiser id and a conversion key.
 * The conversion SDK is not part of this build, so it reports nothing.
 */
public class TuneTracker {
}
