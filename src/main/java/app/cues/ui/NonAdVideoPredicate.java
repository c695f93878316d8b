/*
 * Complement of AdVideoPredicate: accepts a session of any type other than ADS_OP_VIDEO, through a
 * stateless shared INSTANCE; non-AdSession arguments fail the cast.
 */
package app.cues.ui;

import app.cues.session.AdSession;
import app.cues.session.Session;
import app.video.playback.OperationType;

import java8.util.function.Predicate;

public final class NonAdVideoPredicate implements Predicate {

    public static final NonAdVideoPredicate INSTANCE = new NonAdVideoPredicate();

    public NonAdVideoPredicate() {
    }

    @Override
    public final boolean test(Object t) {
        Session session = (AdSession) t;
        return session.getType() != OperationType.ADS_OP_VIDEO;
    }
}
