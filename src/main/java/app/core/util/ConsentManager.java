package app.core.util;

/** The consent tool: on once it has stored the user's consent string (IAB TCF). */
public class ConsentManager {

    public boolean isEnabled() {
        return PreferenceStore.getTcfConsent() != null;
    }
}
