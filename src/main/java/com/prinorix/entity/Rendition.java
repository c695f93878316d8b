package com.prinorix.entity;

import java.io.Serializable;

/**
 * One encoding of a video. The files only name the type (a mapper turns any rendition into
 * index 0), so it carries nothing yet.
 */
public class Rendition implements Serializable {
    private static final long serialVersionUID = 1L;
}
