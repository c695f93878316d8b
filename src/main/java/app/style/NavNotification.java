package app.style;

import java.io.Serializable;

/** A badge on a nav button: a count (none when 0 or less) in a coloured dot. */
public class NavNotification implements Serializable {
    private static final long serialVersionUID = 1L;

    private int count;
    private String color;

    public int getCount() {
        return count;
    }

    public String getColor() {
        return color;
    }
}
