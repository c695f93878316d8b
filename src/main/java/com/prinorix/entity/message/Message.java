package com.prinorix.entity.message;

import android.widget.ImageView;

import com.prinorix.entity.CODESObject;
import com.prinorix.entity.cues.Cues;
import com.prinorix.entity.row.Gamification;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * An in-app message shown as a dialog: a title, one centre media (image, audio, video or ad cues),
 * a countdown of its duration, a link button, a description, a counter, a progress bar, a level
 * badge and option rows.
 */
public class Message extends CODESObject {
    private static final long serialVersionUID = 1L;

    /** The media ratio when the message names none or a wrong one. */
    private static final float DEFAULT_ASPECT_RATIO = 16f / 9f;

    private String name;
    private String description;
    private String brief;
    private String link;
    private String context;
    private int width;
    private int duration;
    private boolean showDuration = true;
    private boolean durationOverMedia;
    private boolean descriptionOverMedia;
    private boolean showLogo;
    private boolean dismissible = true;
    private String aspectRatio;
    private String imageScaleType;
    private Media media;
    private Cues cues;
    private List<MessageOption> options;
    private MessageCounter counter;
    private Progress progress;
    private Gamification gamification;

    /** The title. */
    public String getName() {
        return name;
    }

    /** The short text; its presence decides whether a description is shown. */
    public String getBrief() {
        return brief;
    }

    /** The description, or the brief when the description is empty. */
    public String getDescriptionOrBrief() {
        return description != null && !description.trim().isEmpty() ? description : brief;
    }

    public String getLink() {
        return link;
    }

    /** Ad cues replace the link with the ad's click URL. */
    public void setLink(String link) {
        this.link = link;
    }

    /** Where the message was asked for (the section), handed on to ads. */
    public String getContext() {
        return context;
    }

    /** Width in dp; 0 or less when the message sets none. */
    public int getWidth() {
        return width;
    }

    /** Seconds an image stays before the message finishes; 0 or less for no countdown. */
    public int getDuration() {
        return duration;
    }

    /** True when the countdown of the duration is shown. */
    public boolean isShowDuration() {
        return showDuration;
    }

    /** True when the countdown is drawn over the media rather than above it. */
    public boolean isDurationOverMedia() {
        return durationOverMedia;
    }

    /** True when the description is drawn over the bottom of the media. */
    public boolean isDescriptionOverMedia() {
        return descriptionOverMedia;
    }

    public boolean showLogo() {
        return showLogo;
    }

    /** True when the user may close the message (close button, back, touch outside). */
    public boolean canBeDismissed() {
        return dismissible;
    }

    /**
     * Width over height of the media: "16:9", "4x3" or a number ("1.5"). A missing, zero or
     * unreadable value gives 16:9.
     */
    public float getAspectRatio() {
        if (aspectRatio == null || aspectRatio.trim().isEmpty()) {
            return DEFAULT_ASPECT_RATIO;
        }
        String value = aspectRatio.trim().toLowerCase(Locale.US);
        try {
            float ratio;
            int separator = Math.max(value.indexOf(':'), value.indexOf('x'));
            if (separator > 0) {
                float w = Float.parseFloat(value.substring(0, separator).trim());
                float h = Float.parseFloat(value.substring(separator + 1).trim());
                ratio = h > 0 ? w / h : 0;
            } else {
                ratio = Float.parseFloat(value);
            }
            return ratio > 0 && !Float.isInfinite(ratio) ? ratio : DEFAULT_ASPECT_RATIO;
        } catch (NumberFormatException e) {
            return DEFAULT_ASPECT_RATIO;
        }
    }

    /**
     * How the image fills the media frame: "crop" / "center_crop", "fill" / "fit_xy", "center",
     * "inside" / "center_inside"; anything else fits it whole (FIT_CENTER).
     */
    public ImageView.ScaleType getImageScaleType() {
        String value = imageScaleType == null ? "" : imageScaleType.trim().toLowerCase(Locale.US);
        switch (value) {
            case "crop":
            case "center_crop":
                return ImageView.ScaleType.CENTER_CROP;
            case "fill":
            case "fit_xy":
                return ImageView.ScaleType.FIT_XY;
            case "center":
                return ImageView.ScaleType.CENTER;
            case "inside":
            case "center_inside":
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.FIT_CENTER;
        }
    }

    /** Never null: a message without media gives one with no URL. */
    public Media getMedia() {
        return media != null ? media : new Media();
    }

    /** The ad cues shown as the media, or null when the message holds none. */
    public Cues getCues() {
        return cues == null || cues.isEmpty() ? null : cues;
    }

    /** Never null. */
    public List<MessageOption> getOptions() {
        return options != null ? options : Collections.<MessageOption>emptyList();
    }

    /** The first option marked default, or null. */
    public MessageOption getDefaultMessageOption() {
        for (MessageOption option : getOptions()) {
            if (option != null && option.isDefault()) {
                return option;
            }
        }
        return null;
    }

    /** Null when the message shows no counter. */
    public MessageCounter getCounter() {
        return counter;
    }

    /** Null when the message shows no progress bar. */
    public Progress getProgress() {
        return progress;
    }

    /** The gamification state (level) shown by the badge, or null. */
    public Gamification getGamification() {
        return gamification;
    }

    /** Reads "#RRGGBB", "#AARRGGBB" (the '#' may be left out); null for anything else. */
    static Integer parseColor(String color) {
        if (color == null) {
            return null;
        }
        String hex = color.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        if (hex.length() != 6 && hex.length() != 8) {
            return null;
        }
        try {
            long value = Long.parseLong(hex, 16);
            return (int) (hex.length() == 6 ? 0xFF000000L | value : value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The URLs of the centre media; the first non-empty one, in this order, is shown.
     */
    public static class Media implements Serializable {
        private static final long serialVersionUID = 1L;

        private String imageUrl;
        private String audioUrl;
        private String videoUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * A progress bar that moves from a start to an end fraction (0 to 1).
     */
    public static class Progress implements Serializable {
        private static final long serialVersionUID = 1L;

        /** The track colour when the message names none: light grey. */
        private static final int DEFAULT_TRACK_COLOR = 0xFFE0E0E0;

        private Float startValue;
        private Float endValue;
        private String fillColor;
        private String color;

        /** Fraction the bar starts at, or null for 0. */
        public Float getStartValue() {
            return startValue;
        }

        /** Fraction the bar moves to, or null for a full bar. */
        public Float getEndValue() {
            return endValue;
        }

        /** The colour of the filled part, or null for the app's secondary colour. */
        public Integer getFillColor() {
            return parseColor(fillColor);
        }

        /** The colour of the track behind the fill. */
        public int getColor() {
            Integer value = parseColor(color);
            return value != null ? value : DEFAULT_TRACK_COLOR;
        }
    }
}
