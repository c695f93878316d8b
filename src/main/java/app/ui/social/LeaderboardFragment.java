/*
 * Leaderboard screen. When a user is logged in, a collapsible profile header shows the user's
 * name, a round image and a darkening gradient, and tapping the header background opens that
 * user's profile. The leaderboard itself is a section. An already set section is reloaded;
 * otherwise the "leaderboard" section is fetched through the get_section endpoint and handed to
 * LeaderboardLoadCallback.
 */
package app.ui.social;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.network.ApiClient;
import app.network.request.RequestBuilder;
import app.api.request.SectionResponseHandler;
import app.navigation.LinkOpener;
import app.style.RequestKey;
import app.view.ViewStyler;
import app.ui.util.UiUtils;
import app.core.session.UserSession;

import com.prinorix.app.App;
import com.prinorix.entity.UserInfo;
import com.prinorix.network.content.SectionContent;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.toongoggles.a.R;

import java.util.Objects;

public class LeaderboardFragment extends BaseFragment {

    public final static int NO_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast with a NullPointerException when the services expose no analytics object.
        Objects.requireNonNull(App.instance.services.getAnalytics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.headerBackgroundView) {
            if (getContext() != null) {
                UserInfo myProfile = UserSession.current.get();
                // Opens the "user" link for the signed-in profile. With no session user, an empty
                // id is passed.
                LinkOpener.open("user", myProfile != null ? myProfile.getPrimaryId() : "");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The section may still be null here; in that case the title is set later by the callback
        // or the session load.
        if (section != null) {
            this.title = section.getTitle();
        }
        setupToolbar();

        itemsSource.ifPresent(styleConfig -> {
            if (getContext() != null) {
                String imgUrl = styleConfig.getAppBackground(getContext());
                if (imgUrl != null) {
                    UiUtils.applyBackgroundImage(getContext(), view, imgUrl);
                }
            }

            // This block sits inside the style callback, so the image's rounding and border are
            // applied only when a style config is present.
            RoundRectLayout imageLayout = view.findViewById(R.id.imageLayout);
            // The radius is half the profile image dimension. For example, 96 px gives a 48 px
            // radius, which rounds an image of that size fully.
            imageLayout.setCornerRadius(getResources().getDimension(R.dimen.user_profile_image_size) * 0.5f);
            // The white border width reuses the style's divider height.
            imageLayout.setBorder(Color.WHITE, styleConfig.getDividerHeight());
        });

        View appBarView = view.findViewById(R.id.main_appbar);
        // The whole app bar, with header, image and gradient, exists only for logged-in users.
        // Otherwise it is GONE.
        if (UserSession.isLoggedIn()) {
            appBarView.setVisibility(View.VISIBLE);
            int smallImageSize = (int) getResources().getDimension(R.dimen.user_profile_small_image_size);

            int backgroundImgHeight = smallImageSize + UiUtils.dpToPx(headerTextStyle.textSize);
            // The collapse height is the small image plus the header text size plus three times
            // toolbarMargin. With 96, 48 and 16, this is 96 + 48 + 48 = 192 px.
            int totalCollapseHeight = backgroundImgHeight + (toolbarMargin * 3);

            headerContainer.setMaxHeight(totalCollapseHeight);
            UiUtils.applyTextStyle(headerTitle, headerTextStyle);
            // The title's top margin is half of toolbarMargin.
            ViewStyler.setMargins(headerTitle, 0, (toolbarMargin / 2), 0, 0);
            headerTitle.setTextColor(Color.WHITE);

            View profileBackgroundGradient = view.findViewById(R.id.profileBackgroundGradient);
            if (profileBackgroundGradient != null) {
                // Eight stops: five transparent, then black at rising opacity (0x11, then 0x88,
                // then opaque). The darkening therefore covers only the last three stops.
                final int[] gradColors = new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, 0x11000000, 0x88000000, Color.BLACK};
                profileBackgroundGradient.setBackground(UiUtils.createGradient(gradColors, false));
            }

            // The title starts as the section title and is replaced once the session user loads.
            // Without a user, the "profile" string is used instead.
            UserSession.current.load(requireContext(), userInfo -> {
                title = userInfo != null ? userInfo.getDisplayName() : requireContext().getString(R.string.profile);
                setupToolbar();
            });
        } else {
            appBarView.setVisibility(View.GONE);
        }

        // Reuses a section that is already set instead of fetching again.
        if (section == null) {
            showLoading();
            ApiClient api = App.instance.services.api;
            LeaderboardLoadCallback callback = new LeaderboardLoadCallback(this);
            RequestKey requestKey = api.endpoints.get("get_section");
            RequestBuilder request = api.requestFactory.create(requestKey);
            // Requests the section by the fixed id "leaderboard". SectionResponseHandler parses it
            // as SectionContent for the callback.
            request.params.put("section_id", "leaderboard");
            api.execute("get_section", request, new SectionResponseHandler<>(SectionContent.class, callback, requestKey));
        } else {
            reloadGroup();
        }
    }

}
