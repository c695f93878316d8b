package app.tv.section;

import app.tv.config.content.ContentChecker;

import com.prinorix.entity.CODESContentObject;

import l.a.i0.n_2;

public final class ContentFilterPredicate implements n_2<CODESContentObject> {

    public final BasePlayerFragment fragment;

    public ContentFilterPredicate(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(CODESContentObject object) {
        // Negated: keeps objects ContentChecker.check rejects and drops those it accepts.
        return !ContentChecker.check(fragment.t0(), object);
    }
}
