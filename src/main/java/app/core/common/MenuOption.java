package app.core.common;

/** One choice of an options dialog: the text shown and the value it stands for. */
public class MenuOption {
    public final String label;
    public final String value;

    public MenuOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public interface Listener {
        void onSelected(MenuOption option);
    }
}
