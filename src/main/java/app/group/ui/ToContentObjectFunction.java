/*
 * Downcasts a CODESObject to CODESContentObject. This succeeds only for objects that
 * IsContentObjectPredicate accepts and throws ClassCastException for others; a null value passes
 * through as null.
 */
package app.group.ui;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;

import java8.util.function.Function;

/**
 * Casts <b>CODESObject</b> -> <b>CODESContentObject</b> type
 */
public final class ToContentObjectFunction implements Function<CODESObject, CODESContentObject> {
    public static final ToContentObjectFunction INSTANCE = new ToContentObjectFunction();

    @Override
    public final CODESContentObject apply(CODESObject object) {
        return (CODESContentObject) object;
    }

}
