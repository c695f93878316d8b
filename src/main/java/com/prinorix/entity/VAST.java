package com.prinorix.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The part of an ad's VAST document that the app reads: its click-through URLs, reported when
 * the ad is clicked.
 */
public class VAST implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("click_through_urls")
    public ArrayList<String> mClickThroughURLs = new ArrayList<>();
}
