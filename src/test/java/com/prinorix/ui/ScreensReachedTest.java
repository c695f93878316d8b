/*
 * Opens the main screen from SectionsSupport before each test, against a catalogue server owned by
 * this class, then taps rows, tabs, nav buttons and links the way a user would. Each test checks
 * which screen opens and what that screen does at the service. The helpers find a list fragment by
 * its row or column title by walking child fragment managers, wait until the named item's view is
 * laid out, and click it; screen waits for a fragment tag under the shown section. Every test
 * starts signed out with no queued link and ends with its screen destroyed. The server runs once
 * for the whole class, so changes made at the service stay in place for later tests.
 */
package com.prinorix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.widget.CheckBox;
import com.prinorix.entity.social.Comment;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import app.core.ui.episode.detail.EpisodeFragment;
import app.cues.ui.AdFragment;
import app.cues.ui.CueFragment;
import app.ui.feed.CommentItem;
import app.ui.util.UiUtils;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.social.Post;
import com.prinorix.ui.search.SearchViewLayout;
import com.toongoggles.a.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.column.view.ColumnPageFragment;
import app.column.view.ColumnPagerFragment;
import app.column.view.CreateContentFragment;
import app.core.event.GlobalRadioEvent;
import app.core.radio.RadioManager;
import app.core.radio.RadioPlayer;
import app.core.session.UserSession;
import app.core.state.AppState;
import app.core.util.PreferenceStore;
import app.epg.header.NavButtonView;
import app.group.ui.BaseGroupFragment;
import app.group.ui.GroupFragment;
import app.group.ui.ProfilePlaylistFragment;
import app.group.ui.SuggestedGroupFragment;
import app.main.ui.cues.ProductOfferingFragment;
import app.navigation.LinkOpener;
import app.parentcontrol.ParentControlsSettingsFragment;
import app.parentcontrol.PurchaseWebFragment;
import app.search.tabs.BaseResultsFragment;
import app.search.tabs.SearchFragment;
import app.testing.OwnServer;
import app.testing.SectionsSupport;
import app.ui.adapter.ContentAdapter;
import app.ui.episode.assets.ParentAssetsFragment;
import app.ui.episode.assets.list.EpisodeBaseFragment;
import app.ui.episodedetail.BaseRowFragment;
import app.ui.social.CommentsFragment;
import app.ui.social.UserProfileFragment;
import org.greenrobot.eventbus.EventBus;
import androidx.core.util.Pair;

/** The screens the main screen opens from a user's taps: what the lists and links lead to, and what they do there. */
@RunWith(RobolectricTestRunner.class)
public class ScreensReachedTest {
    /**
     * Built fresh before every test and destroyed after it, so it is never null in stop.
     */
    private ActivityController<CODESMainActivity> controller;
    /**
     * The activity behind controller; its fragment lookups and views are what the tests inspect.
     */
    private CODESMainActivity main;
    /**
     * Static because the class hooks that start and stop it are static.
     */
    private static OwnServer server;

    /** The service of this class's own: what its tests change stays here. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Given the stub catalogue's path directly, so this class sees the catalogue as the file
        // has it.
        server = new OwnServer(Paths.get("stubs/app/server/catalogue.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void start() throws Exception {
        // Signing out and clearing links before the screen starts keeps the start independent of
        // the previous test.
        UserSession.INSTANCE.logout();
        LinkOpener.clear();
        // Each test gets a newly started main screen from the shared support class.
        controller = SectionsSupport.startMain();
        main = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        LinkOpener.setListener(null);
        UserSession.INSTANCE.logout();
    }

    private static void await(BooleanSupplier done) {
        // Uses SectionsSupport's wait, so both test classes poll with the same timing.
        SectionsSupport.await(done);
    }

    private Fragment section() {
        // The shown section fragment as SectionsSupport finds it; the lookups below search beneath
        // it.
        return SectionsSupport.section(main);
    }

    /** The list of the row (or column) titled {@code title} somewhere under the fragment. */
    private static BaseGroupFragment list(Fragment fragment, String title) {
        // Depth-first over child fragment managers: each child is checked before its own children,
        // and the first match is returned.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            // && binds tighter than ||, so a child matches if it is a row fragment with that title
            // or a column page with that title.
            if (child instanceof BaseRowFragment && title.equals(((BaseRowFragment) child).row.getTitle())
                    || child instanceof ColumnPageFragment && title.equals(((ColumnPageFragment) child).column.getTitle())) {
                // Row fragments and column pages are both returned through this one
                // BaseGroupFragment cast.
                return (BaseGroupFragment) child;
            }
            BaseGroupFragment found = list(child, title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the item named {@code name} in the row titled {@code row} of the shown section. */
    private void tap(String row, String name) {
        tap(section(), row, name);
    }

    private void tap(Fragment screen, String row, String name) {
        // Waits for the list to exist before its parent is asked for.
        await(() -> list(screen, row) != null);
        // A list inside a column pager gets its item views only after its column is shown.
        if (list(screen, row).getParentFragment() instanceof ColumnPagerFragment) {
            // a column shows once its tab in the pager's header is tapped
            ColumnPagerFragment pager = (ColumnPagerFragment) list(screen, row).getParentFragment();
            // Clicks the header child at the same index as the header item whose first value
            // equals the row title.
            for (int i = 0; i < pager.headerAdapter.items.size(); i++) {
                if (row.equals(((Pair) pager.headerAdapter.items.get(i)).first)) {
                    pager.headerList.getChildAt(i).performClick();
                }
            }
        }
        // position counts only laid-out children, so this waits for the named item's view and not
        // just its data.
        await(() -> list(screen, row) != null && position(list(screen, row), name) >= 0);
        BaseGroupFragment list = list(screen, row);
        RecyclerView view = list.recyclerView;
        // The child view is taken at the adapter position, so child index and adapter position
        // have to agree, as they do in an unscrolled list.
        view.getChildAt(position(list, name)).performClick();
        idle();
    }

    /** Lets the answers and transactions through (half a second). */
    private static void idle() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    private static void signIn(String email, String password) {
        // One-element array so the callback can set a flag the wait polls; the callback's result
        // is ignored, so any answer ends the wait.
        boolean[] in = new boolean[1];
        UserSession.INSTANCE.login(email, password, result -> in[0] = true);
        await(() -> in[0]);
    }

    /** Taps the shown section's nav button titled {@code title}. */
    private void nav(String title) {
        // Looks in the left bar first, then the right, and clicks the first NavButtonView whose
        // title text matches.
        ViewGroup bar = section().getView().findViewById(R.id.rightToolBarButtons);
        ViewGroup left = section().getView().findViewById(R.id.leftToolBarButtons);
        for (ViewGroup buttons : new ViewGroup[] {left, bar}) {
            for (int i = 0; i < buttons.getChildCount(); i++) {
                View button = buttons.getChildAt(i);
                if (button instanceof NavButtonView && title.equals(((NavButtonView) button).titleView.getText().toString())) {
                    button.performClick();
                    idle();
                    return;
                }
            }
        }
        // A missing button throws, so the test fails right at the nav call.
        throw new AssertionError("no nav button " + title);
    }

    /** The position of the item named {@code name} once its view shows, else -1. */
    private static int position(BaseGroupFragment list, String name) {
        // Stops at the adapter's count or at the number of laid-out children, whichever is
        // smaller, and returns -1 while the adapter is null. For example, with 5 items but 3 child
        // views, an item at position 4 gives -1.
        for (int i = 0; list.adapter != null && i < list.adapter.count() && i < list.recyclerView.getChildCount(); i++) {
            if (name.equals(list.adapter.getItem(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each name is followed by a semicolon, so two items give The Owl;The Fox; and the comparison
     * checks order and count together.
     */
    private static String names(ContentAdapter adapter) {
        StringBuilder s = new StringBuilder();
        for (CODESObject o : adapter.items) {
            // Every item must be a CODESContentObject, or this cast throws.
            s.append(((CODESContentObject) o).getName()).append(';');
        }
        return s.toString();
    }

    /** The screen open over the shown section, by its tag. */
    private <T extends Fragment> T screen(String tag) {
        // Searches only the shown section's child fragment manager, not the activity's own.
        await(() -> section().getChildFragmentManager().findFragmentByTag(tag) != null);
        return (T) section().getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aShowInARowOpensItsPageWithItsEpisodesAndTheSuggestedRow() {
        // Tapping a show in a row opens its page under the section.
        tap("Shows", "Forest Friends");

        ParentAssetsFragment page = screen("ParentAssetsFragment");
        await(() -> page.getChildFragmentManager().findFragmentByTag("GroupFragment") != null);
        SuggestedGroupFragment list = (SuggestedGroupFragment) page.getChildFragmentManager().findFragmentByTag("GroupFragment");
        // Waits for both adapters: the show's list has two episodes and the suggested list has at
        // least one item.
        await(() -> list.adapter != null && list.adapter.count() == 2 && list.suggestedAdapter.count() > 0);
        assertEquals("The Owl;The Fox;", names(list.adapter));
        assertEquals("Forest Friends;Songs;", names(list.suggestedAdapter));
        assertEquals("Forest Friends", page.titleView.getText().toString());
    }

    @Test
    public void theEpisodePanelsTitleOpensItsShowsPageInThePanelsPlace() {
        tap("New episodes", "The Owl");
        await(() -> main.isEpisodeDetailShowing());
        EpisodeBaseFragment panel = (EpisodeBaseFragment) main.C().H(R.id.section_content);
        await(() -> panel.getView() != null);

        // Tapping the panel's title replaces the panel with the show's page, as the checks below
        // require.
        panel.getView().findViewById(R.id.title).performClick();

        ParentAssetsFragment page = screen("ParentAssetsFragment");
        await(() -> !main.isEpisodeDetailShowing() && page.getChildFragmentManager().findFragmentByTag("GroupFragment") != null);
        GroupFragment list = (GroupFragment) page.getChildFragmentManager().findFragmentByTag("GroupFragment");
        await(() -> list.adapter != null && list.adapter.count() == 2);
        assertEquals("The Owl;The Fox;", names(list.adapter));
        assertEquals("Forest Friends", page.titleView.getText().toString());
        assertEquals("Animals of the woods.", page.descriptionView.getText().toString());
    }

    /** On a screen tall enough to show the profile's lists under its header. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void removingFromOnesOwnPlaylistTakesTheVideoOffThatPlaylistAtTheService() {
        // Signed in so the profile's own playlists, and removal from them, are available.
        signIn("ann@example.com", "secret1");
        LinkOpener.open("profile");
        UserProfileFragment profile = screen("UserProfileFragment");
        // Passing the profile screen makes tap search the profile's own fragments rather than the
        // section's.
        tap(profile, "Playlists", "My list");
        ParentAssetsFragment page = screen("ParentAssetsFragment");
        await(() -> page.getChildFragmentManager().findFragmentByTag("GroupFragment") != null);
        GroupFragment list = (GroupFragment) page.getChildFragmentManager().findFragmentByTag("GroupFragment");
        assertTrue(list instanceof ProfilePlaylistFragment);
        // Both child views must be laid out, because the second one's button is clicked next.
        await(() -> list.adapter != null && list.adapter.count() == 2 && list.recyclerView.getChildCount() == 2);
        assertEquals("My list", page.titleView.getText().toString());

        // Child 1 is the second of the two videos; removing it leaves The Owl only.
        list.recyclerView.getChildAt(1).findViewById(R.id.addToPlayListBtn).performClick();

        // The playlist page closes after the removal and is opened again, so the list is read back
        // from the service.
        await(() -> section().getChildFragmentManager().findFragmentByTag("ParentAssetsFragment") == null);
        tap(profile, "Playlists", "My list");
        ParentAssetsFragment again = screen("ParentAssetsFragment");
        await(() -> again.getChildFragmentManager().findFragmentByTag("GroupFragment") != null);
        GroupFragment left = (GroupFragment) again.getChildFragmentManager().findFragmentByTag("GroupFragment");
        await(() -> left.adapter != null && left.adapter.count() > 0);
        assertEquals("The Owl;", names(left.adapter));
        // The total text shows the single video that is left.
        assertEquals("1 videos", again.totalResultView.getText().toString());
    }

    @Test
    public void anOfferInTheShopOpensItsScreenAndABuyerWithoutAPaymentProfileGoesToThePaymentPage() {
        signIn("lee@example.com", "secret2");
        // Signed in as a user without a payment profile, whom the purchase sends to the payment
        // page.
        SectionsSupport.tab(main, "Shop");
        tap("Offers", "Go premium");

        ProductOfferingFragment offer = screen("ProductOfferingFragment");
        // The offering must have loaded with exactly one product card.
        await(() -> offer.offering != null && offer.productsLayout.getChildCount() == 1);
        ViewGroup card = (ViewGroup) offer.productsLayout.getChildAt(0);
        assertEquals("Buy", ((TextView) card.getChildAt(0)).getText().toString());
        card.performClick();
        // Confirms the purchase dialog that clicking the card shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> main.C().I("PurchaseWebFragment") != null);

        assertTrue(((PurchaseWebFragment) main.C().I("PurchaseWebFragment")).url.endsWith("/pages/payment_profile"));
        // The chosen product stays pending while the buyer goes to the payment page, and no
        // premium access is granted.
        assertEquals("premium_month", AppState.instance.pendingProduct.getSku());
        assertFalse(UserSession.hasPremiumAccess());
    }

    @Test
    public void theShopsNavButtonsOpenTheParentalControlsAndThePaymentPage() {
        SectionsSupport.tab(main, "Shop");
        nav("Parents");
        ParentControlsSettingsFragment parents = (ParentControlsSettingsFragment) main.C().I("ParentControlsSettingsFragment");
        assertEquals("Parental controls", parents.title);
        // Unchecking the radio toggle stores NO under disabled_radio; reading with YES as the
        // default makes the assertion fail if nothing was stored.
        parents.radioToggle.setChecked(false);
        assertEquals("NO", PreferenceStore.getString("disabled_radio", "YES"));

        // Back closes the parental controls so the section's nav bar is usable again.
        main.onBackPressed();
        idle();
        nav("Payment");
        assertTrue(((PurchaseWebFragment) main.C().I("PurchaseWebFragment")).url.endsWith("/pages/payment_profile"));
    }

    @Test
    public void aPostsCommentCountOpensItsCommentsWhereTheBoxAddsOne() {
        signIn("lee@example.com", "secret2");
        SectionsSupport.tab(main, "Community");
        // The post must be at position 0, because the first child view's comment count is read
        // next.
        await(() -> list(section(), "Posts") != null && position(list(section(), "Posts"), "Saw an owl today") == 0);
        BaseGroupFragment posts = list(section(), "Posts");
        TextView count = posts.recyclerView.getChildAt(0).findViewById(R.id.commentsCountView);
        // The post starts with one comment; after the new one its social count must reach 2.
        assertEquals("1 comment", count.getText().toString());
        count.performClick();

        CommentsFragment comments = screen("CommentsFragment");
        await(() -> comments.commentInput != null);
        comments.commentInput.setText("Hoot");
        comments.getView().findViewById(R.id.commentSubmitView).performClick();
        // The input empties once the comment is sent; the count on the Community list's own post
        // item then has to reach 2.
        await(() -> comments.commentInput.getText().length() == 0);
        await(() -> ((Post) posts.adapter.getItem(0)).getSocial().getNumComments() == 2);
        assertEquals(2, ((Post) posts.adapter.getItem(0)).getSocial().getNumComments());
    }

    @Test
    public void aCategoryOnAProfileStartsAPostFiledUnderIt() {
        // Opens another user's profile, so no sign-in is needed.
        LinkOpener.open("user", "u2");
        UserProfileFragment profile = screen("UserProfileFragment");
        // Categories arrive with the profile data, and the container is null or empty until then.
        await(() -> profile.categoriesContainer != null && profile.categoriesContainer.getChildCount() > 0);

        // The first category is c2, shown as Foxes, and the new post must have it selected.
        profile.categoriesContainer.getChildAt(0).performClick();
        idle();

        CreateContentFragment post = screen("CreateContentFragment");
        await(() -> post.selectedCategory != null && "c2".equals(post.selectedCategory.getId()));
        assertEquals("Foxes", post.categoryView.getText().toString());
    }

    @Test
    public void aStationFoundInSearchPutsTheRadioOnTheMainScreen() {
        LinkOpener.open("search");
        idle();
        SearchFragment search = (SearchFragment) main.C().H(R.id.content_layout);
        EditText field = ((SearchViewLayout) search.getView().findViewById(R.id.searchView)).searchText;
        field.setText("radio");
        // Triggers the search the way the keyboard's search action would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the stations results have loaded, not just until their fragment is added.
        await(() -> search.s0().findFragmentById(R.id.container_stations) != null
                && ((BaseResultsFragment) search.s0().findFragmentById(R.id.container_stations)).isLoaded);
        BaseResultsFragment stations = (BaseResultsFragment) search.s0().findFragmentById(R.id.container_stations);
        // The query radio matches exactly one station.
        assertEquals(1, stations.results.size());
        stations.list.getChildAt(0).performClick();
        idle();

        ImageView radioButton = main.findViewById(R.id.global_radio_icon);
        assertEquals(View.VISIBLE, radioButton.getVisibility());
        // Picking the station registers a RadioPlayer as the radio instance.
        assertTrue(RadioManager.getInstance() instanceof RadioPlayer);
        // unset, the parents' setting keeps the radio off, as their screen shows it
        assertFalse(((RadioPlayer) RadioManager.getInstance()).isPlaying());
        // NO lets the button's click start the station.
        PreferenceStore.putString("disabled_radio", "NO");
        radioButton.performClick();
        assertTrue(((RadioPlayer) RadioManager.getInstance()).isPlaying());
        // the button (and the receiver it holds on this screen) goes before the screen does
        EventBus.getDefault().post(new GlobalRadioEvent(false));
    }

    @Test
    public void anUntickedFavouriteStaysUntickedWhenItsTileAndItsPanelRedraw() {
        signIn("lee@example.com", "secret2");
        // Signed in so the favourite can be set at the service.
        await(() -> list(section(), "New episodes") != null && position(list(section(), "New episodes"), "The Owl") == 0);
        BaseGroupFragment row = list(section(), "New episodes");
        CheckBox tile = row.recyclerView.getChildAt(0).findViewById(R.id.checkFaveBtn);
        // Ticks, waits until the item is a favourite, then unticks, so the redraw below must show
        // the later, unticked state.
        tile.performClick();
        await(() -> ((CODESContentObject) row.adapter.getItem(0)).isFavorite());
        tile.performClick();
        idle();
        row.adapter.d(0);
        idle();
        // After the redraw the tile must read unticked from the item, not from the earlier tick.
        assertFalse(((CheckBox) row.recyclerView.getChildAt(0).findViewById(R.id.checkFaveBtn)).isChecked());

        tap("New episodes", "The Fox");
        EpisodeBaseFragment panel = (EpisodeBaseFragment) main.C().H(R.id.section_content);
        await(() -> panel.getView() != null);
        panel.favoriteCheckBox.performClick();
        await(() -> panel.episode.isFavorite());
        panel.favoriteCheckBox.performClick();
        idle();
        // bindEpisode redraws the panel from its episode, so the checkbox has to follow the
        // unticked state.
        panel.bindEpisode(panel.getView());
        assertFalse(panel.favoriteCheckBox.isChecked());
    }

    @Test
    public void aCommentOnAPostsPageShowsThereDatedAndStaysUntilDeleted() {
        signIn("lee@example.com", "secret2");
        SectionsSupport.tab(main, "Community");
        // Opens the post's comments page and returns its loaded list; the count is taken before
        // the new comment is added.
        BaseGroupFragment comments = comments();
        int before = comments.adapter.count();
        CommentsFragment post = screen("CommentsFragment");
        post.commentInput.setText("Hoo hoo");
        post.getView().findViewById(R.id.commentSubmitView).performClick();
        // The new comment is counted once the list grows by exactly one.
        await(() -> comments.adapter.count() == before + 1);
        CommentItem added = (CommentItem) comments.recyclerView.I(0, false);
        assertEquals("Hoo hoo", added.bodyView.getText().toString());
        // The date shown is today's date in the app's format, since the comment has just been
        // made.
        assertEquals(UiUtils.formatDate(System.currentTimeMillis()), added.dateView.getText().toString());

        // Going back and reopening the post shows the comment was stored at the service, not only
        // added to the open list.
        main.onBackPressed();
        BaseGroupFragment again = comments();
        assertEquals(before + 1, again.adapter.count());
        int mine = bodies(again.adapter).indexOf("Hoo hoo");
        ((CommentItem) again.recyclerView.I(mine, false)).menuView.performClick();
        // The first item of the comment's menu deletes it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> again.adapter.count() == before);

        // Reopened once more to check the deletion held at the service.
        main.onBackPressed();
        assertFalse(bodies(comments().adapter).contains("Hoo hoo"));
    }

    /** The comments of the Community tab's post, its page opened from its tile and loaded. */
    private BaseGroupFragment comments() {
        // Idles first so the previous page is gone before the tile is tapped.
        idle();
        tap("Posts", "Saw an owl today");
        CommentsFragment post = screen("CommentsFragment");
        // Waits for a non-empty comments list, so callers' counts include the comments the service
        // already holds.
        await(() -> list(post, "Comments") != null && list(post, "Comments").adapter != null && list(post, "Comments").adapter.count() > 0);
        return list(post, "Comments");
    }

    private static java.util.List<String> bodies(ContentAdapter adapter) {
        java.util.List<String> bodies = new java.util.ArrayList<>();
        for (CODESObject o : adapter.items) {
            // Every item must be a Comment, or this cast throws.
            bodies.add(((Comment) o).getBody());
        }
        return bodies;
    }

    @Test
    public void theAdsWatchNowOnAnEpisodePageOpensTheShowsPage() throws Exception {
        // Binds PlaybackServiceImpl to an in-process binder, so the episode panel's playback can
        // connect under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackServiceImpl.class), new PlaybackServiceImpl().onBind(null));
        SectionsSupport.tab(main, "Shop");
        tap("Offers", "Quiz Time");
        EpisodeFragment panel = (EpisodeFragment) main.C().H(R.id.section_content);
        await(() -> panel.getView() != null);
        panel.bannerView.performClick();
        AdFragment ad = null;
        // Up to 200 rounds, each advancing the looper by 250 ms: any CueFragment under the cue tag
        // is closed, and the loop ends once the cue is an AdFragment.
        for (int i = 0; i < 200 && ad == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(10);
            Fragment cue = panel.getChildFragmentManager().findFragmentByTag("cue");
            if (cue instanceof CueFragment) {
                idle();
                ((CueFragment) cue).closeButton.performClick();
            }
            ad = cue instanceof AdFragment ? (AdFragment) cue : null;
        }
        idle();
        // The ad's action button leads to the show's page.
        ad.actionViews.actionButton.performClick();
        idle();

        ParentAssetsFragment page = screen("ParentAssetsFragment");
        await(() -> !main.isEpisodeDetailShowing());
        // Opening the show's page removes the episode panel.
        assertFalse(panel.isAdded());
        assertEquals("Forest Friends", page.titleView.getText().toString());
    }
}
