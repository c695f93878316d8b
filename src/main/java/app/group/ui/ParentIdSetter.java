/*
 * Writes one fixed parent id into each content item it is applied to and returns that same item,
 * so it can sit inside a mapping chain.
 */
package app.group.ui;

import com.prinorix.entity.CODESContentObject;

import java8.util.function.Function;

/**
 * Sets parent id on content items.
 */
public final class ParentIdSetter implements Function<CODESContentObject, CODESContentObject> {

    public final String parentId;

    @Override
    public final CODESContentObject apply(CODESContentObject item) {
        item.setParentId(parentId);
        return item;
    }


    public ParentIdSetter(String parentId) {
        this.parentId = parentId;
    }

}
