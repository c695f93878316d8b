package com.prinorix.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The part of an ad's VAST document that the app reads: its click-through URLs, reported when
 * the ad is clicked.
 */
public class VAST implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<String> mClickThroughURLs = new ArrayList<>();
}
