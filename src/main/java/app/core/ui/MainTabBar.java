package app.core.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESPlaylist;
import com.prinorix.entity.Collection;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Show;
import com.prinorix.entity.UserInfo;
import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.ProductOffering;
import com.prinorix.entity.social.CODESCategory;
import com.prinorix.entity.social.HashTag;
import com.prinorix.entity.social.Post;
import com.prinorix.ui.CODESMainActivity;

import org.greenrobot.eventbus.EventBus;

import app.api.NetworkHolder;
import app.column.view.CreateContentFragment;
import app.core.config.model.AppSettings;
import app.core.config.model.PostOptions;
import app.core.event.CategorySelectedEvent;
import app.core.event.GlobalRadioEvent;
import app.core.radio.RadioManager;
import app.core.radio.RadioPlayer;
import app.core.session.SessionState;
import app.core.data.SectionMatcher;
import app.core.data.SettingsStore;
import app.core.session.UserSession;
import app.core.ui.navigation.RawItem;
import app.core.ui.navigation.TabsController;
import app.core.data.nav.LinkListener;
import app.form.AbstractFormFragment;
import app.main.ui.cues.ProductOfferingFragment;
import app.navigation.LinkOpener;
import app.parentcontrol.ParentControlsSettingsFragment;
import app.parentcontrol.PurchaseWebFragment;
import app.parentcontrol.UpgradeWebFragment;
import app.search.tabs.SearchFragment;
import app.style.HeadersProvider;
import app.ui.episode.assets.ParentAssetsFragment;
import app.ui.social.HashTagFragment;
import app.ui.social.LeaderboardFragment;
import app.ui.social.NotificationsFragment;
import app.ui.social.CommentsFragment;
import app.ui.social.UserProfileFragment;

/**
 * The main screen's link listener (LinkOpener hands it the links and objects while the screen is
 * resumed). section://key shows a section (one the service did not send shows empty under its
 * key, e.g. "offline"), but the leaderboard and the notifications open their own screens over the
 * section shown; nav://name opens the sign-in and sign-up forms, search, the signed-in user's
 * profile, the upgrade page, the parental controls or the payment page; form://name a form;
 * user://id a profile; show://id, collection://id and playlist://id the object's page; category://id
 * a new post in that category. A video opens its detail screen, a user their profile, a hashtag its
 * page, a post its own screen with its comments, a show, collection or playlist its page, a product
 * offering its offer, a station the radio. Once a link's screen is open the link is done (no longer
 * active; a video that starts playing marks it done too).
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
            case "show":
            case "collection":
            case "playlist":
                JsonObject object = new JsonObject();
                object.addProperty("object_type", link.getScheme());
                object.addProperty("id", target);
                object.addProperty("primary_id", target);
                openPage(main, NetworkHolder.GSON.fromJson(object, CODESContentObject.class));
                return true;
            case "category":
                return openCategory(main, target);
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
            case "parental_controls":
                main.showRootFragment(new ParentControlsSettingsFragment(), true, "ParentControlsSettingsFragment");
                return true;
            case "payment_profile":
                Bundle args = new Bundle();
                args.putString("param_url", App.instance.services.api.endpoints.urls.baseUrl.buildUpon().appendEncodedPath("pages/payment_profile").toString());
                Fragment purchase = new PurchaseWebFragment();
                purchase.H1(args);
                main.showRootFragment(purchase, true, "PurchaseWebFragment");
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

    /** A post category (category://id, one the post options offer): a new post filed under it. */
    public boolean openCategory(CODESMainActivity main, String id) {
        for (CODESCategory category : SettingsStore.getInstance().f(AppSettings.Social::getPostOptions).f(PostOptions::getCategories).j(new java.util.ArrayList<>())) {
            if (category.getId().equals(id)) {
                Bundle args = new Bundle();
                args.putSerializable("section", SettingsStore.findSection("post").j(null));
                Fragment post = new CreateContentFragment();
                post.H1(args);
                main.openChildFragment(post, "CreateContentFragment");
                // as a category picked for the post, once the post's screen shows
                main.handler.post(() -> EventBus.getDefault().post(new CategorySelectedEvent(category)));
                return true;
            }
        }
        return false;
    }

    /** The page of a show, collection or playlist, in place of an episode's panel. */
    public void openPage(CODESMainActivity main, CODESContentObject object) {
        main.popFragmentByTag("BaseAssetsFragment");
        openScreen(main, new ParentAssetsFragment(), "param_object", object);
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
            openScreen((CODESMainActivity) activity, new CommentsFragment(), "key_post", object);
            return true;
        }
        if (object instanceof Show || object instanceof Collection || object instanceof CODESPlaylist) {
            openPage((CODESMainActivity) activity, object);
            return true;
        }
        if (object instanceof ProductOffering) {
            // the offering shown as the cue that carries it
            Cue cue = new Cue();
            cue.setPackages(java.util.Collections.singletonList(object));
            openScreen((CODESMainActivity) activity, new ProductOfferingFragment(), "in_app_cue", cue);
            return true;
        }
        if (ObjectType.STATION.isTypeFor(object)) {
            // a station plays on the app's radio: its button shows, and it starts unless the parents turned it off
            RadioManager radio = RadioManager.getInstance() != null ? RadioManager.getInstance() : new RadioPlayer(activity);
            SessionState.instance.radioEnabled = true;
            EventBus.getDefault().post(new GlobalRadioEvent(true));
            if (radio instanceof RadioPlayer) {
                ((RadioPlayer) radio).start();
            }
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
