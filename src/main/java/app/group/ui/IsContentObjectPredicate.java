/*
 * Accepts an object only when its runtime type is CODESContentObject or a subclass of it; a null
 * argument yields false because instanceof is false for null.
 */
package app.group.ui;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;

import java8.util.function.Predicate;

/**
 * Checks if <b>CODESObject</b> is a <b>CODESContentObject</b>.
 */
public final class IsContentObjectPredicate implements Predicate<CODESObject> {

    public static final IsContentObjectPredicate INSTANCE = new IsContentObjectPredicate();

    @Override
    public final boolean test(CODESObject object) {
        return object instanceof CODESContentObject;
    }
}
