package com.prinorix.entity.message;

import java.io.Serializable;

/**
 * A number a message counts up to (points won, days left...), with its format ("%d pts") and
 * colour ("#RRGGBB").
 */
public class MessageCounter implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer value;
    private String format;
    private String color;

    /** Null when the message sent none; only values above 0 are shown. */
    public Integer getValue() {
        return value;
    }

    /** A String.format pattern for the value, or null for the plain number. */
    public String getFormat() {
        return format;
    }

    /** The text colour as the service sends it, or null for the title colour. */
    public String getColor() {
        return color;
    }
}
