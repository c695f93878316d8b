package app.ads;

/** Counts the ad clicks of this run, for the ads report. */
public class AdTracker {
    public int clicks;

    public void trackClick() {
        clicks++;
    }
}
