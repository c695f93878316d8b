package app.core.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.UserInfo;
import com.prinorix.entity.Video;
import com.prinorix.entity.social.HashTag;
import com.prinorix.entity.social.Post;
import com.prinorix.ui.CODESMainActivity;

import app.api.NetworkHolder;
import app.core.data.SectionMatcher;
import app.core.data.SettingsStore;
import app.core.session.UserSession;
import app.core.ui.navigation.RawItem;
import app.core.ui.navigation.TabsController;
import app.core.data.nav.LinkListener;
import app.form.AbstractFormFragment;
import app.navigation.LinkOpener;
import app.parentcontrol.UpgradeWebFragment;
import app.search.tabs.SearchFragment;
import app.style.HeadersProvider;
import app.ui.social.HashTagFragment;
import app.ui.social.LeaderboardFragment;
import app.ui.social.NotificationsFragment;
import app.ui.social.PostFragment;
import app.ui.social.UserProfileFragment;

/**
 * The main screen's link listener (LinkOpener hands it the links and objects while the screen is
 * resumed). section://key shows a section (one the service did not send shows empty under its
 * key, e.g. "offline"), but the leaderboard and the notifications open their own screens over the
 * section shown; nav://name opens the sign-in and sign-up forms, search, the signed-in user's
 * profile or the upgrade page; form://name a form; user://id a profile. A video opens its detail
 * screen, a user their profile, a hashtag its page, a post its own screen. Once a link's screen is
 * open the link is done (no longer active; a video that starts playing marks it done too).
 */
public class MainTabBar extends LinkListener {

    @Override
    public boolean openLink(Uri link) {
        boolean opened = open(link);
        LinkOpener.setLinkActive(false);
        return opened;
    }

    public boolean open(Uri link) {
        if (!(activity instanceof CODESMainActivity) || link.getScheme() == null) {
            return false;
        }
        CODESMainActivity main = (CODESMainActivity) activity;
        String target = link.getAuthority();
        switch (link.getScheme()) {
            case "section":
                if ("leaderboard".equals(target)) {
                    main.openChildFragment(new LeaderboardFragment(), "LeaderboardFragment");
                } else if ("notifications".equals(target)) {
                    main.openChildFragment(new NotificationsFragment(), "NotificationsFragment");
                } else {
                    main.openSection(findSection(target), 0);
                }
                return true;
            case "form":
                openForm(main, target);
                return true;
            case "user":
                openProfile(main, "UserId", target);
                return true;
            case "nav":
                return openNav(main, target);
            default:
                return false;
        }
    }

    public boolean openNav(CODESMainActivity main, String name) {
        switch (String.valueOf(name).toLowerCase()) {
            case "login":
            case "loginregister":
                openForm(main, "login");
                return true;
            case "register":
                openForm(main, "register");
                return true;
            case "search":
                main.showContentFragment(new SearchFragment(), "SearchFragment", false, true);
                return true;
            case "profile":
                if (UserSession.isLoggedIn()) {
                    new UserLayoutOpener(main).accept(UserSession.INSTANCE.get());
                } else {
                    openForm(main, "login");
                }
                return true;
            case "premium":
            case "upgrade":
                String page = App.instance.services.api.endpoints.urls.baseUrl.buildUpon().appendEncodedPath("pages/upgrade").toString();
                main.showRootFragment(UpgradeWebFragment.newInstance(page, null), true, "UpgradeWebFragment");
                return true;
            default:
                return false;
        }
    }

    /** Sign-in and sign-up post their own requests; the other forms fetch the token they post with. */
    public void openForm(CODESMainActivity main, String form) {
        boolean posts = !"login".equalsIgnoreCase(form) && !"register".equalsIgnoreCase(form);
        main.showRootFragment(AbstractFormFragment.newInstance(form, null, posts), true, "FormFragment");
    }

    public void openProfile(CODESMainActivity main, String key, java.io.Serializable user) {
        openScreen(main, new UserProfileFragment(), key, user);
    }

    /** A screen over the section shown, given the value under key; tagged by its class's name. */
    public void openScreen(CODESMainActivity main, Fragment fragment, String key, java.io.Serializable value) {
        Bundle args = new Bundle();
        args.putSerializable(key, value);
        fragment.H1(args);
        main.openChildFragment(fragment, fragment.getClass().getSimpleName());
    }

    /** The loaded section of the key, else an empty one of that key (titled by it). */
    public static HeadersProvider findSection(String key) {
        for (HeadersProvider section : SettingsStore.getSections()) {
            if (new SectionMatcher(key).test(section)) {
                return section;
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("id", key);
        section.addProperty("title", key);
        return NetworkHolder.GSON.fromJson(section, HeadersProvider.class);
    }

    @Override
    public boolean openObject(CODESContentObject object) {
        boolean opened = open(object);
        LinkOpener.setLinkActive(false);
        return opened;
    }

    public boolean open(CODESContentObject object) {
        if (!(activity instanceof CODESMainActivity)) {
            return false;
        }
        if (object instanceof Video) {
            ((CODESMainActivity) activity).openEpisodeAssets((Video) object);
            return true;
        }
        if (object instanceof UserInfo) {
            openProfile((CODESMainActivity) activity, "key_user", object);
            return true;
        }
        if (object instanceof HashTag) {
            openScreen((CODESMainActivity) activity, new HashTagFragment(), "key_hash_tag", object);
            return true;
        }
        if (object instanceof Post) {
            openScreen((CODESMainActivity) activity, new PostFragment(), "key_post", object);
            return true;
        }
        return false;
    }

    @Override
    public void selectTab(int index) {
        RawItem controller = App.instance.services.getNavigationController();
        if (controller instanceof TabsController && controller.activity != null) {
            ((TabsController) controller).selectTab(index);
        }
    }
}
