package app.core.ui.section.column;

import com.prinorix.app.App;

/**
 * A showcases section: the pager of its columns, whose first video plays on its own (see
 * ColumnFragment). Leaving the section stops its players.
 */
public class ShowcasesFragment extends GroupSectionFragment {

    @Override
    public void onDestroy() {
        App.instance.appContext.playerManager().stop();
        super.onDestroy();
    }
}
