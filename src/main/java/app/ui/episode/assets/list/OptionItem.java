/*
 * Immutable pair of a display title and the value it stands for, shown as one row by
 * PlaylistOptionsAdapter.
 */
package app.ui.episode.assets.list;

public final class OptionItem<T> {
    public final String title;
    public final T value;

    public OptionItem(String title, T value) {
        this.title = title;
        this.value = value;
    }
}
