package app.core.data.model;

import java.io.Serializable;

/** The image a row shows beside its items (a channel logo...), with its size if the service gives it. */
public class RowImage implements Serializable {
    private String url;
    private Integer width;
    private Integer height;

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
