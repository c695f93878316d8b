package com.prinorix.entity;

/**
 * Content that the recently viewed list keeps (videos and shows), known by id and type.
 */
public interface RecentlyViewedItem {

    String getPrimaryId();

    ObjectType getObjectType();
}
