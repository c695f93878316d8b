package com.prinorix.entity.upload;

import com.prinorix.entity.gallery.MediaItem;
import com.prinorix.entity.social.CODESCategory;
import com.prinorix.entity.social.Link;
import com.prinorix.entity.social.Post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post being written, before upload: its text, type ("status", "link", "image", "video"),
 * the post it reposts or edits, its category, link and attached media.
 */
public class UploadPost implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String body;
    private final String postType;
    private final Post repostItem;
    private final CODESCategory category;
    private final Link link;
    private final List<MediaItem> attachments;

    public UploadPost(String body, String postType, Post repostItem, CODESCategory category, Link link,
            List<MediaItem> attachments) {
        this.body = body;
        this.postType = postType;
        this.repostItem = repostItem;
        this.category = category;
        this.link = link;
        this.attachments = attachments == null ? null : new ArrayList<>(attachments);
    }

    public String getBody() {
        return body;
    }

    public String getPostType() {
        return postType;
    }

    public Post getRepostItem() {
        return repostItem;
    }

    public CODESCategory getCategory() {
        return category;
    }

    public Link getLink() {
        return link;
    }

    /** The attached media, or null when none were picked. */
    public List<MediaItem> getAttachments() {
        return attachments;
    }
}
