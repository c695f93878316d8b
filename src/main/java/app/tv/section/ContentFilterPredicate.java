/*
 * Predicate that is true exactly for the content objects ContentChecker.check rejects, given the
 * fragment's t0() result.
 */
package app.tv.section;

import app.tv.config.content.ContentChecker;

import com.prinorix.entity.CODESContentObject;

import java8.util.function.Predicate;

public final class ContentFilterPredicate implements Predicate<CODESContentObject> {

    public final BasePlayerFragment fragment;

    public ContentFilterPredicate(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(CODESContentObject object) {
        return !ContentChecker.check(fragment.t0(), object);
    }
}
