package app.core.util;

import app.core.player.service.ads.ConsentProvider;

/**
 * The consent tool: on once it has stored the user's consent string (IAB TCF). When the build asks
 * for consent, the main screen gives it the ads SDK's consent settings and a loader made with them.
 */
public class ConsentManager implements ConsentProvider {
    public h.i.a.a.a.y settings;
    public h.i.a.a.a.c loader;

    @Override
    public boolean isEnabled() {
        return PreferenceStore.getTcfConsent() != null;
    }
}
