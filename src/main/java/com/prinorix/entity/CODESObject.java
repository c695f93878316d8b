package com.prinorix.entity;

import java.io.Serializable;

/**
 * Base of every object the content service sends: an id, the service's primary id and a type.
 */
public class CODESObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String primaryId;
    private ObjectType objectType;

    public CODESObject() {
    }

    public CODESObject(ObjectType objectType) {
        this.objectType = objectType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The service's primary id; falls back to the id when the service sent none. */
    public String getPrimaryId() {
        return primaryId != null ? primaryId : id;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    /** The type sent by the service, else the one the class stands for. */
    public ObjectType getObjectType() {
        return objectType != null ? objectType : defaultType();
    }

    /** The type of objects of this class when the JSON names none. */
    protected ObjectType defaultType() {
        return ObjectType.UNKNOWN;
    }
}
