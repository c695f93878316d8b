package app.ui.social;

import java8.util.function.Consumer;

/**
 * Runs after a follow or unfollow with the social data the profile had: the profile reads its user
 * again, so the counters and the follow button show the new state.
 */
final class SocialLoadCallback implements Consumer {
    private final UserProfileFragment profile;

    SocialLoadCallback(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public final void accept(Object obj) {
        profile.refreshContent();
    }
}
