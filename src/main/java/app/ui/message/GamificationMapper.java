/*
 * Function used in a mapping chain that ignores the user profile it is given and returns the
 * gamification data of the fragment's current message.
 */
package app.ui.message;

import com.prinorix.entity.row.Gamification;

import app.style.UserProfile;

public final class GamificationMapper implements java8.util.function.Function<UserProfile, Gamification> {
    public final MessageFragment fragment;

    public GamificationMapper(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Gamification apply(UserProfile profile) {
        return this.fragment.message.getGamification();
    }

}
