package app.group.ui;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;

import l.a.i0.n_2;

/**
 * Checks if <b>CODESObject</b> is a <b>CODESContentObject</b>.
 */
public final class IsContentObjectPredicate implements n_2<CODESObject> {

    public static final IsContentObjectPredicate INSTANCE = new IsContentObjectPredicate();

    @Override
    public final boolean test(CODESObject object) {
        // instanceof makes null yield false. Filtering with this first keeps the cast in
        // ToContentObjectFunction from failing.
        return object instanceof CODESContentObject;
    }
}
