package com.prinorix.entity.social;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.ObjectType;

/**
 * A category posts are filed under (chosen when creating a post).
 */
public class CODESCategory extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    @Override
    protected ObjectType defaultType() {
        return ObjectType.CATEGORY;
    }
}
