package com.prinorix.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of an object sent by the content service (its "object_type" key).
 */
public enum ObjectType {
    @SerializedName("video")
    VIDEO,
    @SerializedName("audio")
    AUDIO,
    @SerializedName("show")
    SHOW,
    @SerializedName("collection")
    COLLECTION,
    @SerializedName("playlist")
    PLAYLIST,
    @SerializedName("post")
    POST,
    @SerializedName("comment")
    COMMENT,
    @SerializedName("category")
    CATEGORY,
    @SerializedName("user")
    USER,
    @SerializedName("news")
    NEWS,
    @SerializedName("info")
    INFO,
    @SerializedName("cue_package_poll_choice")
    CUE_PACKAGE_POLL_CHOICE,
    @SerializedName("station")
    STATION,
    @SerializedName("unknown")
    UNKNOWN;

    /** True when the value is a model object of this type; false for null or anything else. */
    public boolean isTypeFor(Object object) {
        return object instanceof CODESObject && ((CODESObject) object).getObjectType() == this;
    }
}
