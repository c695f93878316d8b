package app.core.data;

import app.style.Product;
import l.a.s_2;

/** The settings the app holds while it runs. */
public final class SettingsStore {
    private static Product product;
    private static Object activePlaylist;

    private SettingsStore() {
    }

    public static s_2<Product> getProduct() {
        return s_2.h(product);
    }

    // the playlist being played through, or null
    public static Object getActivePlaylist() {
        return activePlaylist;
    }
}
