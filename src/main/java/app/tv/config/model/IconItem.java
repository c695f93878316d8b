package app.tv.config.model;

/** Something the tool bar shows with an icon (a drawable name). */
public interface IconItem {
    String getIcon();
}
