package com.prinorix.entity;

/**
 * A news item; on schedule rows it fills a time segment (start, end, duration).
 */
public class News extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    public News() {
        super(ObjectType.NEWS);
    }

    @Override
    protected ObjectType defaultType() {
        return ObjectType.NEWS;
    }
}
