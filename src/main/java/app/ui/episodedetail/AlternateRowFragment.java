package app.ui.episodedetail;

import android.view.View;
import android.widget.TextView;

import com.toongoggles.app.R;

import app.core.ui.fragments.rows.StandardRowFragment;
import app.ui.util.UiUtils;

/** A plain row of the alternate layout: its title in the alternate (italic) title font. */
public class AlternateRowFragment extends StandardRowFragment {

    @Override
    public void bindRowTitle(View rootView) {
        super.bindRowTitle(rootView);
        TextView title = rootView != null ? (TextView) rootView.findViewById(R.id.row_title) : null;
        if (title != null) {
            UiUtils.applyTextStyle(title, colorScheme.getAlternateTitleSpec(), titleColor);
        }
    }
}
