package com.prinorix.entity;

import com.google.gson.annotations.SerializedName;
import com.prinorix.entity.cues.Cues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A playable item: an episode, a movie, a clip, a live event or a linear channel (also audio,
 * when the service types it so).
 */
public class Video extends CODESContentObject implements RecentlyViewedItem {
    private static final long serialVersionUID = 1L;

    /** Bound of a live window that the service left unset. */
    public static final long UNSET_TIME = -1L;

    // "episode", "movie", "clip", "linear", "live"...; several may be joined by commas.
    private String videoType;
    private String parentType;
    private double duration;
    private Integer seasonNum;
    private Integer episodeNum;
    private boolean live;
    // Live window in epoch seconds.
    private Long liveStartTime;
    private Long liveEndTime;
    private String playbackUrl;
    private String castUrl;
    private Boolean drmEnabled;
    // Each entry has at least "language" and "url", maybe "label" and "force_enabled".
    private List<Map<String, Object>> captions;
    // A file extension ("m3u8", "mp4"...) used in place of the URL's own.
    private String videoContainerOverride;
    private Float aspectRatio;
    private Boolean isPostVideoRedirect;
    private List<MetaItem> meta;
    @SerializedName("is_360_video")
    private boolean video360;
    private boolean addedToPlaylist;
    private boolean showcaseAutoplayDisabled;
    // The entitlement a user needs to play it ("premium"...), or null when anyone may.
    private String entitlement;
    // The ads, polls and offers played before, during and after it.
    private Cues cues;

    public Video() {
        super(ObjectType.VIDEO);
    }

    @Override
    protected ObjectType defaultType() {
        return ObjectType.VIDEO;
    }

    /** True when the video's type (or one of its types) is the given one, ignoring case. */
    public boolean checkVideoType(String type) {
        if (type == null || videoType == null) {
            return false;
        }
        for (String part : videoType.split(",")) {
            if (part.trim().equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    /** The type of the parent the video was listed under ("playlist", "show"...). */
    public String getParentType() {
        return parentType;
    }

    /** Length in seconds, 0 when unknown. */
    public double getDuration() {
        return duration;
    }

    public Integer getSeasonNum() {
        return seasonNum;
    }

    public Integer getEpisodeNum() {
        return episodeNum;
    }

    /** True for a live event or stream. */
    public boolean isLive() {
        return live || checkVideoType("live");
    }

    /** Start of the live window in epoch seconds, or -1 when unset. */
    public Long getLiveStartTime() {
        return liveStartTime != null ? liveStartTime : UNSET_TIME;
    }

    /** End of the live window in epoch seconds, or -1 when unset. */
    public Long getLiveEndTime() {
        return liveEndTime != null ? liveEndTime : UNSET_TIME;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    /** The URL of a local or uploaded video file; the same as the playback URL. */
    public void setVideoUrl(String videoUrl) {
        this.playbackUrl = videoUrl;
    }

    /** The URL for casting; empty when there is none. */
    public String getCastUrl() {
        return castUrl != null ? castUrl : "";
    }

    public boolean getDrmEnabled() {
        return drmEnabled != null && drmEnabled;
    }

    /** Caption tracks, or an empty list. */
    public List<Map<String, Object>> getCaptions() {
        if (captions == null) {
            captions = new ArrayList<>();
        }
        return captions;
    }

    public String getVideoContainerOverride() {
        return videoContainerOverride;
    }

    /** Width over height; 16:9 when the service sent none or a bad value. */
    public float getAspectRatio() {
        return aspectRatio != null && aspectRatio > 0 ? aspectRatio : 16f / 9f;
    }

    /** True when the video was opened by a redirect after a post, so its episode opens next. */
    public Boolean getIsPostVideoRedirect() {
        return isPostVideoRedirect;
    }

    public void setIsPostVideoRedirect(Boolean isPostVideoRedirect) {
        this.isPostVideoRedirect = isPostVideoRedirect;
    }

    /** Meta entries shown under the title (genre, rating, year...), or an empty list. */
    public List<MetaItem> getMeta() {
        return meta != null ? meta : new ArrayList<>();
    }

    public boolean is360Video() {
        return video360;
    }

    public boolean isAddedToPlaylist() {
        return addedToPlaylist;
    }

    public void setAddedToPlaylist(boolean addedToPlaylist) {
        this.addedToPlaylist = addedToPlaylist;
    }

    public boolean isShowcaseAutoplayDisabled() {
        return showcaseAutoplayDisabled;
    }

    /** True for a video on demand: neither live nor a linear channel. */
    @Override
    public boolean isValidVOD() {
        return !isLive() && !checkVideoType("linear");
    }

    public String getEntitlement() {
        return entitlement;
    }

    /** Never null. */
    public Cues getCues() {
        return cues != null ? cues : new Cues();
    }
}
