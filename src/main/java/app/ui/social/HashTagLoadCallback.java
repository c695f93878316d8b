package app.ui.social;

import com.prinorix.network.content.SectionContent;
import com.prinorix.network.exception.DataRequestException;

import app.column.view.GroupPagerFragment;
import app.network.RequestCallback;
import app.network.RequestResult;

/**
 * Receives a hashtag's (or a post's) section: the screen keeps it, shows its title and its content.
 * Loading is hidden either way; a failure is only printed.
 */
class HashTagLoadCallback implements RequestCallback<SectionContent> {
    private final GroupPagerFragment fragment;

    HashTagLoadCallback(GroupPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(RequestResult<SectionContent> result) {
        try {
            SectionContent content = result.getData();
            if (content != null) {
                fragment.section = content;
                fragment.title = content.getTitle();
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
