package app.tv.section;

import android.view.View;

/**
 * A tap on the toolbar's title or logo asks the host to refresh.
 */
public final class ToolbarTitleClickListener implements View.OnClickListener {
    public final BaseToolbarFragment fragment;

    public ToolbarTitleClickListener(BaseToolbarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getHostOptional().ifPresent(RowActions::onRefresh);
    }
}
