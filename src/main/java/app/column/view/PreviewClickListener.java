package app.column.view;

import android.view.View;

import app.navigation.LinkOpener;

/** A tap on the preview panel opens what it shows: the post being reposted, or the link. */
public final class PreviewClickListener implements View.OnClickListener {
    public final CreateContentFragment fragment;

    public PreviewClickListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.editingPost != null) {
            LinkOpener.open(fragment.editingPost);
        } else if (fragment.selectedLink != null) {
            LinkOpener.openUrl(fragment.selectedLink.getLinkUrl());
        }
    }
}
