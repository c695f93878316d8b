package app.style;

import java.io.Serializable;

/** A shade over the lower part of a nav button's icon showing progress (0 to 1). */
public class ProgressMask implements Serializable {
    private static final long serialVersionUID = 1L;

    private float progress;
    private String color;

    public float getProgress() {
        return progress;
    }

    public String getColor() {
        return color;
    }
}
