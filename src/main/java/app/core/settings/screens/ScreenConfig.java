package app.core.settings.screens;

/** How many screens the app shows at once, and which one is active. */
public class ScreenConfig {

    public enum Mode { SINGLE, SHOWCASES }

    private Mode mode = Mode.SINGLE;
    private String activeScreenId;

    public Mode getMode() {
        return mode;
    }

    public String getActiveScreenId() {
        return activeScreenId;
    }
}
