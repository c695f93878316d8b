package app.main.billing;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import app.core.util.PreferenceStore;

/** The permissions bought on this device, kept in the preferences under "entitlements". */
public class EntitlementStore {
    private static final String KEY = "entitlements";

    public Set<String> getPermissions() {
        return new HashSet<>(PreferenceStore.getPreferences().getStringSet(KEY, new HashSet<String>()));
    }

    /** Replaces the permissions with the ones given. */
    public void updatePermissions(Collection<String> permissions) {
        PreferenceStore.getPreferences().edit().putStringSet(KEY, new HashSet<>(permissions)).apply();
    }

    /** Adds the ones given to those held. */
    public void addPermissions(Collection<String> permissions) {
        Set<String> held = getPermissions();
        held.addAll(permissions);
        updatePermissions(held);
    }
}
