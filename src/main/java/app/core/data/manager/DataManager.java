package app.core.data.manager;

import app.core.config.ConfigRepository;
import app.core.network.ApiClient;
import app.core.ui.items.RawItem;
import app.theme.ColorScheme;

/** The shared services as the search screen reads them (App.dataManager, the one locator). */
public abstract class DataManager extends app.tv.core.di.AppContext {
    public ApiClient apiClient;
    public final Favorites favorites = new Favorites(this);
    /** The user's favourites and playlists, under the other names the screens read them by. */
    public final Favorites playlists = favorites, library = favorites;
    /** The navigation's current item: a SearchItem while the search tab shows. */
    public RawItem currentItem = new RawItem();

    public RawItem getCurrentItem() {
        return currentItem;
    }

    public abstract ColorScheme getColorScheme();

    public ColorScheme getTheme() {
        return getColorScheme();
    }

    public abstract ConfigRepository getConfigRepository();

    public ConfigRepository getConfigManager() {
        return getConfigRepository();
    }
}
