package app.ui.social;

import com.prinorix.network.content.SectionContent;
import com.prinorix.network.exception.DataRequestException;

import app.core.session.UserSession;
import app.network.RequestCallback;
import app.network.RequestResult;

/**
 * Receives the leaderboard section: the screen keeps it and shows its content, with its title
 * unless signed in (the title is then the user's name). Loading is hidden either way; a failure is
 * only printed.
 */
final class LeaderboardLoadCallback implements RequestCallback<SectionContent> {
    private final LeaderboardFragment fragment;

    LeaderboardLoadCallback(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(RequestResult<SectionContent> result) {
        try {
            SectionContent content = result.getData();
            if (content != null) {
                fragment.section = content;
                if (!UserSession.isLoggedIn()) {
                    fragment.title = content.getTitle();
                }
                fragment.setupToolbar();
                fragment.reloadGroup();
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            fragment.hideLoading();
        }
    }
}
