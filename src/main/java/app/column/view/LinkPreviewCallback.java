package app.column.view;

import com.prinorix.entity.social.Link;
import com.prinorix.network.exception.DataRequestException;

import app.network.RequestCallback;
import app.network.RequestResult;
import timber.log.Timber;

/**
 * Receives the preview made for the link field's address: the link is kept for the post and shown
 * (site, title, picture). The field and its refresh button are usable again either way; with no
 * preview, none is kept.
 */
public final class LinkPreviewCallback implements RequestCallback<Link> {
    public final CreateContentFragment fragment;

    public LinkPreviewCallback(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(RequestResult<Link> result) {
        try {
            fragment.selectedLink = result.getData();
        } catch (DataRequestException e) {
            Timber.e(e);
            fragment.selectedLink = null;
        }
        if (fragment.getView() == null) {
            return;
        }
        fragment.linkEdit.setEnabled(true);
        fragment.linkEdit.setAlpha(1f);
        fragment.refreshLinkView.setEnabled(true);
        fragment.updatePreview();
        fragment.updateSubmitState();
    }
}
