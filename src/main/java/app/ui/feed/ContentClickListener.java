/*
 * Opens the content object it was built with when its view is clicked, passing it to LinkOpener
 * unchanged.
 */
package app.ui.feed;

import android.view.View;

import com.prinorix.entity.CODESContentObject;

import app.navigation.LinkOpener;

/**
 * An on click implementation to open a content
 *
 */
public final class ContentClickListener implements View.OnClickListener {

    public final CODESContentObject content;

    public ContentClickListener(final CODESContentObject content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        LinkOpener.open(content);
    }
}
