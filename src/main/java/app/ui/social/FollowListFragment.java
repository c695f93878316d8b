/*
 * Shows a user's follow lists in a pager. onCreate reads the list type and user from the arguments
 * and resolves the "followers_info" section with that user's id. onViewCreated applies the style
 * background, sets the toolbar title, and adds a SectionPagerFragment to columns_content once. The
 * pager opens on the page that the list type selects.
 */
package app.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.column.view.SectionPagerFragment;
import app.core.data.SettingsStore;
import app.style.HeadersProvider;
import app.tv.section.SectionFragment2;
import app.ui.util.UiUtils;

import com.prinorix.entity.UserInfo;
import com.toongoggles.a.R;

public class FollowListFragment extends SectionFragment2 {
    /**
     * Keeps FOLLOWERS when the fragment has no arguments bundle.
     */
    public FollowListType displayType = FollowListType.FOLLOWERS;
    /**
     * Its primary id is passed to the section as user_id. When it is absent, user_id is null.
     */
    public UserInfo userInfo;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle that lacks this key yields null here. A null type is not FOLLOWING, so the
            // pager then opens on page 0.
            displayType = (FollowListType)arguments.getSerializable("key_display_type");
            userInfo = (UserInfo)arguments.getSerializable("key_user_info");
        }
        // The "followers_info" section, its lists for this user, gives the pager and a title before
        // the view exists. onViewCreated sets the title again from it.
        SettingsStore.findSection("followers_info").ifPresent(headersProvider -> title = (section = headersProvider.withParameter("user_id", userInfo != null ? userInfo.getPrimaryId() : null)).getTitle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        itemsSource.ifPresent(styleConfig -> {
            if (getContext() != null) {
                String imgUrl = styleConfig.getAppBackground(getContext());
                if (imgUrl != null) {
                    UiUtils.applyBackgroundImage(getContext(), view, imgUrl);
                }
            }
        });

        // Needs section to be non-null by now. onCreate sets it only when the "followers_info"
        // section exists.
        title = section.getTitle();
        setupToolbar();
        // A pager that the child manager already holds (restored with it, as after a rotation)
        // stays; a second one would go over it.
        if (getChildFragmentManager().findFragmentById(R.id.columns_content) != null) {
            return;
        }

        HeadersProvider pagerSection = section;
        Fragment pagerFragment = new SectionPagerFragment();
        Bundle pagerArguments = new Bundle();
        pagerArguments.putSerializable("param_pager_section", pagerSection);
        // FOLLOWING maps to page 1, and FOLLOWERS or null maps to page 0.
        pagerArguments.putInt("param_default_pager_index", displayType == FollowListType.FOLLOWING ? 1 : 0);
        pagerFragment.setArguments(pagerArguments);

        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.columns_content, pagerFragment, null)
                .commit();
    }

    /**
     * Chooses which page the pager opens on. It travels in the arguments under key_display_type.
     */
    public enum FollowListType { FOLLOWERS, FOLLOWING }
}
