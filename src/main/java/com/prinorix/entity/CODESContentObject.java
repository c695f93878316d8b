package com.prinorix.entity;

import com.google.gson.annotations.SerializedName;
import app.core.data.format.ThumbnailFormat;
import com.prinorix.entity.assets.AssetsOptions;
import com.prinorix.entity.row.Gamification;

import java.util.ArrayList;
import java.util.List;

import l.a.s_2;

/**
 * An object with content: name, description, images, the packages it holds and, for items of a
 * schedule, the segment it fills.
 */
public class CODESContentObject extends CODESObject {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String brief;
    private String category;
    private String thumbnailUrl;
    private String widescreenThumbnailUrl;
    // A format name ("square", "widescreen", "poster"...).
    private String thumbnailFormat;
    private String overlayText;
    private String parentId;
    private Boolean ageRestricted;
    private boolean favorite;
    @SerializedName("support_4k")
    private boolean support4K;
    private boolean fromLaunchParameters;

    // Schedule segments: start and end in epoch seconds (or an ISO time with "Z"), duration in seconds.
    private String segmentStartTime;
    private String segmentEndTime;
    private String segmentDuration;

    private InlineText inlineText;
    private List<CODESContentObject> packages;
    private Gamification gamification;
    private List<AssetsOptions> assetsOptions;

    // Associated assets (trailers, extras...) of a parent item.
    private String associationType;
    private String associationTitle;
    private boolean association;

    private boolean hasCues;

    // Where the user stopped watching.
    private Watched watched;

    public CODESContentObject() {
    }

    public CODESContentObject(ObjectType objectType) {
        super(objectType);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The description; "" when the service sent none (it is optional). */
    public String getDescription() {
        return description != null ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** A short description; the description when the service sent none. */
    public String getBrief() {
        return brief != null ? brief : description;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getWidescreenThumbnailUrl() {
        return widescreenThumbnailUrl;
    }

    public ThumbnailFormat getThumbnailFormat() {
        return ThumbnailFormat.fromName(thumbnailFormat);
    }

    public void setThumbnailFormat(String thumbnailFormat) {
        this.thumbnailFormat = thumbnailFormat;
    }

    public String getOverlayText() {
        return overlayText;
    }

    /** The id of the show, collection or playlist the item was listed under. */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setAgeRestricted(Boolean ageRestricted) {
        this.ageRestricted = ageRestricted;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isSupport4K() {
        return support4K;
    }

    /** True for an item opened from the app's launch parameters (a deep link at start). */
    public boolean isFromLaunchParameters() {
        return fromLaunchParameters;
    }

    public void setFromLaunchParameters(boolean fromLaunchParameters) {
        this.fromLaunchParameters = fromLaunchParameters;
    }

    public String getSegmentStartTime() {
        return segmentStartTime;
    }

    public void setSegmentStartTime(String segmentStartTime) {
        this.segmentStartTime = segmentStartTime;
    }

    public String getSegmentEndTime() {
        return segmentEndTime;
    }

    public String getSegmentDuration() {
        return segmentDuration;
    }

    public void setSegmentDuration(String segmentDuration) {
        this.segmentDuration = segmentDuration;
    }

    /** The inline heading, details and action shown with the item, if any. */
    public s_2<InlineText> getInlineText() {
        return s_2.h(inlineText);
    }

    /** The objects this one carries (a post's attachments, a cue's packages); never null. */
    public List<CODESContentObject> getPackages() {
        if (packages == null) {
            packages = new ArrayList<>();
        }
        return packages;
    }

    public void setPackages(List<? extends CODESContentObject> packages) {
        this.packages = packages == null ? null : new ArrayList<>(packages);
    }

    public s_2<Gamification> getGamification() {
        return s_2.h(gamification);
    }

    /** Options offered with the item in the player controls (trailers, extras...), or null. */
    public List<AssetsOptions> getAssetsOptions() {
        return assetsOptions;
    }

    public String getAssociationType() {
        return associationType;
    }

    public String getAssociationTitle() {
        return associationTitle;
    }

    /** True for an asset associated to another item (a trailer, an extra). */
    public boolean isAssociation() {
        return association || (associationType != null && !associationType.isEmpty());
    }

    /** True when the item has cue points (ads, polls, offers) during playback. */
    public boolean hasCues() {
        return hasCues;
    }

    /** True for an item that plays on demand and may be shared; only videos can be. */
    public boolean isValidVOD() {
        return false;
    }

    /** The user's watch state of the item, if the service sent one or playback stored one. */
    public s_2<Watched> getWatched() {
        return s_2.h(watched);
    }

    /** The resume position in seconds, 0 when never watched. */
    public double getLastWatchedSec() {
        return watched != null ? watched.getPosition() : 0;
    }

    /** The resume position in milliseconds, 0 when never watched. */
    public long getLastWatchedMillis() {
        return (long) (getLastWatchedSec() * 1000);
    }

    /** Stores the playback position reached (from the player, in ms) as the resume point. */
    public void setLastWatchedMillis(long millis) {
        if (watched == null) {
            watched = new Watched();
        }
        watched.setPosition(Math.max(0, millis) / 1000.0);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + getObjectType() + " " + getPrimaryId() + " " + name + "}";
    }
}
