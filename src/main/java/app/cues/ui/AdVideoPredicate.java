/*
 * Predicate that accepts a session whose type is ADS_OP_VIDEO, using a stateless shared INSTANCE;
 * an argument that isn't an AdSession fails the cast.
 */
package app.cues.ui;

import app.cues.session.AdSession;
import app.cues.session.Session;
import app.video.playback.OperationType;

import java8.util.function.Predicate;

public final class AdVideoPredicate implements Predicate {

    public static final AdVideoPredicate INSTANCE = new AdVideoPredicate();

    public AdVideoPredicate() {
    }

    @Override
    public final boolean test(Object t) {
        Session session = (AdSession) t;
        return session.getType() == OperationType.ADS_OP_VIDEO;
    }
}
