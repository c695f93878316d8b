package com.prinorix.network.content;

import com.prinorix.entity.CODESObject;

import java.util.ArrayList;
import java.util.List;

import l.a.s_2;

/**
 * A page of objects answered by the content service: the objects, the total the list holds,
 * the parent they belong to and what to show when the list is empty.
 */
public class DataContent<T> {
    private List<T> objects;
    private int totalResults;
    private CODESObject parent;
    private String contentTitle;
    // The name of a drawable, and a text, shown for an empty list.
    private String emptyIcon;
    private String emptyText;

    public DataContent() {
    }

    public DataContent(List<T> objects, int totalResults) {
        this.objects = objects;
        this.totalResults = totalResults;
    }

    /** The objects of this page; never null. */
    public List<T> getObjects() {
        if (objects == null) {
            objects = new ArrayList<>();
        }
        return objects;
    }

    /** The number of objects of the whole list; at least those of this page. */
    public int getTotalResults() {
        return Math.max(totalResults, getObjects().size());
    }

    /** The object the list belongs to (a show, a playlist...), if the service sent it. */
    public s_2<CODESObject> getParent() {
        return s_2.h(parent);
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getEmptyIcon() {
        return emptyIcon;
    }

    public String getEmptyText() {
        return emptyText;
    }
}
