package com.prinorix.entity.gallery;

import java.io.Serializable;

/**
 * A picture or video of the device's gallery, picked to attach to a post.
 */
public class MediaItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String fileUri;
    private final String thumbnailUri;
    private final boolean video;
    private final int orientation;
    private final int width;
    private final int height;

    public MediaItem(String fileUri, String thumbnailUri, boolean video, int orientation, int width, int height) {
        this.fileUri = fileUri;
        this.thumbnailUri = thumbnailUri;
        this.video = video;
        this.orientation = orientation;
        this.width = width;
        this.height = height;
    }

    public String getFileUri() {
        return fileUri;
    }

    /** A picture of the item: the file itself for a picture. */
    public String getThumbnailUri() {
        return thumbnailUri != null ? thumbnailUri : (video ? null : fileUri);
    }

    public boolean isVideo() {
        return video;
    }

    /** Rotation in degrees: 0, 90, 180 or 270. */
    public int getOrientation() {
        return orientation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
