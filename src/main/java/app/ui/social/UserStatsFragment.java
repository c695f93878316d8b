/*
 * Picks a user in onCreate, from the arguments or else the current session, and fills the
 * inherited group pager in onViewCreated. An existing section is reloaded, while with no section
 * the user goes to UserStatsLoader after the loading view is shown.
 */
package app.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.entity.UserInfo;
import com.toongoggles.a.R;

import app.column.view.GroupPagerFragment;
import app.core.session.UserSession;

/**
 * A user's stats section ("user_stats") as a pager: the user of the "key_user_info" argument, or
 * the signed-in user. Fetched through UserStatsLoader when no section was given.
 */
public class UserStatsFragment extends GroupPagerFragment {
    public final static int NO_INDEX = 0;
    public UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userInfo = (UserInfo) getArguments().getSerializable("key_user_info");
        }
        // Covers both missing arguments and arguments without a user.
        if (userInfo == null) {
            userInfo = UserSession.current.get();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (section == null) {
            // With neither a section nor a user, nothing is fetched and no loading view appears.
            if (userInfo != null) {
                showLoading();
                new UserStatsLoader(this).accept(userInfo);
            }
        } else {
            reloadGroup();
        }
    }
}
