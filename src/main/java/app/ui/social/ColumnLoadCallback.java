/*
 * Receives the result of a section request made for a UserStatsFragment. Non-null headers become
 * the fragment's section and title, and the toolbar is redrawn.
 */
package app.ui.social;

import app.network.RequestCallback;
import app.network.RequestResult;
import app.style.HeadersProvider;

import com.prinorix.network.exception.DataRequestException;

import java.util.Objects;

public final class ColumnLoadCallback implements RequestCallback {
    
    public final UserStatsFragment fragment;

    public ColumnLoadCallback(UserStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(RequestResult requestResult) {
        Objects.requireNonNull(fragment);
        try {
            HeadersProvider content = (HeadersProvider) requestResult.getData();
            if (content != null) {
                fragment.section = content;
                fragment.title = content.getTitle();
                fragment.setupToolbar();
                // Only a non-empty section triggers a reload. An empty one still updates the
                // section, title and toolbar but leaves the group as it was.
                if (!content.getItems().isEmpty()) {
                    fragment.reloadGroup();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            // This runs on every path, so the loading indicator also clears after null data or a
            // DataRequestException.
            fragment.hideLoading();
        }
    }
}
