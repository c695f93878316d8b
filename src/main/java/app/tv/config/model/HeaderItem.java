package app.tv.config.model;

import java.io.Serializable;

/** A tool bar button's background: its colour ("#RRGGBB") and opacity (0 to 1). */
public class HeaderItem implements Serializable {
    private String color;
    private Float opacity;

    public String getColor() {
        return color;
    }

    public Float getOpacity() {
        return opacity;
    }
}
