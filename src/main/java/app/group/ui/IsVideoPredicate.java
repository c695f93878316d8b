/*
 * Accepts an object when getObjectType returns ObjectType.VIDEO, compared by reference; the shared
 * INSTANCE means callers need not allocate a new predicate each time.
 */
package app.group.ui;

import com.prinorix.entity.CODESObject;
import com.prinorix.entity.ObjectType;

import java8.util.function.Predicate;

/**
 * Checks if <b>CODESObject</b> object type is <b>VIDEO</b>
 */
public final class IsVideoPredicate implements Predicate<CODESObject> {
    public static final IsVideoPredicate INSTANCE = new IsVideoPredicate();

    @Override
    public final boolean test(CODESObject object) {
        return object.getObjectType() == ObjectType.VIDEO;
    }

}
