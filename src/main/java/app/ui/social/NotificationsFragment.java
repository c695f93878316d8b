/*
 * Notifications screen backed by the "notifications" settings section. That section and its title
 * are taken in onCreate when the section exists. onViewCreated draws the toolbar and reloads the
 * group with no network request of its own.
 */
package app.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.column.view.GroupPagerFragment;
import app.core.data.SettingsStore;

import com.toongoggles.a.R;

public class NotificationsFragment extends GroupPagerFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the section is missing, section and title keep the values the superclass gave them.
        SettingsStore.findSection("notifications").ifPresent(notifications -> {
            section = notifications;
            this.title = section.getTitle();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        reloadGroup();
    }
}
