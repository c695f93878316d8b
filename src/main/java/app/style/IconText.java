package app.style;

import java.io.Serializable;

/** A short text a nav button shows over its icon, in its own colour. */
public class IconText implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
