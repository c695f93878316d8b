/*
 * Tests the episode panels, EpisodeAssetsFragment and EpisodeFragment, opened in a host activity
 * with an episode argument. The service is built for this class from the catalogue, plus two extra
 * clips of show s1. open adds a panel under the tag and back-stack name the main screen uses and
 * waits until its list has options; titles, option and row read the adapter and the laid-out rows.
 * The tests cover when a panel opens, the listed options, the access check on click, favourite and
 * share, playlist removal, playing in place, and D-pad right focus on the last row. get reads the
 * service's JSON to see what the app stored there.
 */
package app.ui.episode.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.app.R;
import com.prinorix.entity.Video;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.CODESMainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.api.NetworkHolder;
import app.core.session.UserSession;
import app.core.ui.episode.detail.EpisodeFragment;
import app.core.util.PreferenceStore;
import app.navigation.LinkOpener;
import app.testing.OwnServer;
import app.testing.FormsSupport;
import app.ui.episode.assets.list.EpisodeAssetsFragment;
import app.ui.episode.assets.list.EpisodeBaseFragment;
import app.ui.episode.assets.list.OptionItem;

/** The episode assets panel and its actions, opened as the main screen opens it, on the content service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeAssetsTest {
    /**
     * One service for the whole class, started in startServer from a temporary copy of the
     * catalogue.
     */
    private static OwnServer server;
    private AppCompatActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // a service of its own, whose show s1 also has a (premium) trailer and a making-of
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get("stubs/app/server/catalogue.json"))).getAsJsonObject();
        JsonArray objects = catalogue.getAsJsonArray("objects");
        // t1 is a premium trailer of s1 with no association title, so its option is titled by its
        // kind.
        objects.add(JsonParser.parseString("{\"object_type\": \"video\", \"id\": \"t1\", \"primary_id\": \"t1\", \"name\": \"Forest Friends trailer\","
                + " \"parent_id\": \"s1\", \"parent_type\": \"show\", \"video_type\": \"clip\", \"association_type\": \"trailer\","
                + " \"entitlement\": \"premium\", \"playback_url\": \"http://localhost/media/t1.mp4\"}"));
        // t2 is free, and its association title Making of gives the option Watch Making of.
        objects.add(JsonParser.parseString("{\"object_type\": \"video\", \"id\": \"t2\", \"primary_id\": \"t2\", \"name\": \"Forest Friends backstage\","
                + " \"parent_id\": \"s1\", \"parent_type\": \"show\", \"video_type\": \"clip\", \"association_type\": \"behind_the_scenes\","
                + " \"association_title\": \"Making of\", \"playback_url\": \"http://localhost/media/t2.mp4\"}"));
        // Written to a temporary file so the catalogue file on disk stays unchanged.
        Path file = Files.createTempFile("catalogue", ".json");
        Files.writeString(file, catalogue.toString());
        server = new OwnServer(file);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void start() {
        FormsSupport.startApp();
        // the playback service binds as the app's manifest declares it
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackServiceImpl.class), new PlaybackServiceImpl().onBind(null));
        activity = FormsSupport.host();
        // LinkOpener is reset so that links pending from an earlier test do not show up in
        // getPendingLinks.
        LinkOpener.setListener(null);
        LinkOpener.clear();
    }

    private static Video video(String json) {
        // Videos are parsed with the app's Gson, the same way as the service's responses.
        return NetworkHolder.GSON.fromJson(json, Video.class);
    }

    private static Video owl() {
        // v1 is a free episode of s1 with a description; the panels list it alongside its sibling
        // and s1's clips.
        return video("{\"object_type\": \"video\", \"id\": \"v1\", \"primary_id\": \"v1\", \"name\": \"The Owl\","
                + " \"description\": \"Owls at night\", \"parent_id\": \"s1\", \"parent_type\": \"show\", \"video_type\": \"episode\","
                + " \"playback_url\": \"http://localhost/media/v1.m3u8\"}");
    }

    /** Opened as the main screen opens it: "param_episode", on the back stack as "BaseAssetsFragment". */
    private <T extends EpisodeBaseFragment> T open(T panel, Video episode) {
        Bundle args = new Bundle();
        args.putSerializable("param_episode", episode);
        panel.H1(args);
        // Added under the same tag and back-stack name that the main screen uses.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel, "BaseAssetsFragment")
                .addToBackStack("BaseAssetsFragment").commit();
        // commit is asynchronous, so the helper waits for both the view and at least one option
        // before returning.
        FormsSupport.await(() -> panel.getView() != null && panel.adapter.getItemCount() > 0);
        return panel;
    }

    private static List<String> titles(EpisodeBaseFragment panel) {
        List<String> titles = new ArrayList<>();
        for (OptionItem option : panel.adapter.options) {
            titles.add(option.title);
        }
        return titles;
    }

    private static OptionItem option(EpisodeBaseFragment panel, String title) {
        for (OptionItem option : panel.adapter.options) {
            if (title.equals(option.title)) {
                return option;
            }
        }
        // A missing title fails the test with its name instead of returning null.
        throw new AssertionError("no option " + title);
    }

    private static TextView row(EpisodeBaseFragment panel, String title) {
        // Only rows that are laid out are searched, so a row scrolled off screen is not found.
        for (int i = 0; i < panel.recyclerView.getChildCount(); i++) {
            TextView text = panel.recyclerView.getChildAt(i).findViewById(com.toongoggles.a.R.id.titleView);
            if (title.contentEquals(text.getText())) {
                return text;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void signIn() {
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] done = new boolean[1];
        UserSession.INSTANCE.login("lee@example.com", "secret2", result -> done[0] = true);
        FormsSupport.await(() -> done[0]);
    }

    private static JsonObject get(String path) throws Exception {
        // Reads the service's current state directly, so a test can check what the app sent to it.
        try (InputStreamReader in = new InputStreamReader(new URL(server.base + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    @Test
    public void theMainScreenOpensThePanelOnlyForAPlayableEpisode() {
        // The real main activity, fully set up, decides for itself whether to show the panel.
        ActivityController<CODESMainActivity> mainScreen = Robolectric.buildActivity(CODESMainActivity.class).setup();
        CODESMainActivity main = mainScreen.get();
        // a premium clip, signed out: no panel
        main.openEpisodeAssets(video("{\"object_type\": \"video\", \"id\": \"v3\", \"primary_id\": \"v3\", \"name\": \"River Song\","
                + " \"parent_id\": \"c1\", \"parent_type\": \"collection\", \"video_type\": \"clip\", \"entitlement\": \"premium\","
                + " \"playback_url\": \"http://localhost/media/v3.mp4\"}"));
        // Once all pending work settles, a premium clip opened while signed out leaves no episode
        // detail showing.
        FormsSupport.settle();
        assertFalse(main.isEpisodeDetailShowing());

        main.openEpisodeAssets(owl());
        // A free episode does open it, and the wait also covers the panel's options loading.
        FormsSupport.await(() -> main.isEpisodeDetailShowing()
                && ((EpisodeBaseFragment) main.C().H(R.id.section_content)).adapter.getItemCount() > 0);
        EpisodeBaseFragment panel = (EpisodeBaseFragment) main.C().H(R.id.section_content);
        assertEquals("v1", panel.episode.getPrimaryId());
        // v1 and its sibling v2, followed by show s1's trailer and making-of.
        assertEquals(List.of("The Owl", "The Fox", "Trailer", "Watch Making of"), titles(panel));
        // Destroyed here because this test builds its own activity alongside the one from start.
        mainScreen.pause().stop().destroy();
    }

    @Test
    public void listsTheEpisodesAndAssetsOfTheShowAndClosesOnClick() {
        EpisodeAssetsFragment panel = open(new EpisodeAssetsFragment(), owl());
        View view = panel.getView();

        assertEquals("The Owl", ((TextView) view.findViewById(com.connectsdk.R.id.title)).getText().toString());
        assertEquals("Owls at night", panel.descriptionView.getText().toString());
        // episodes by name; assets by their association's title, else their kind
        assertEquals(List.of("The Owl", "The Fox", "Trailer", "Watch Making of"), titles(panel));
        // The count covers all four options, episodes and clips alike.
        assertEquals("4 videos", panel.totalResultView.getText().toString());
        assertNotNull(row(panel, "The Fox"));

        // The close button removes the panel; the removal is asynchronous, hence the wait.
        view.findViewById(com.toongoggles.a.R.id.close_button).performClick();
        FormsSupport.await(() -> !panel.isAdded());
        assertFalse(panel.isAdded());
    }

    @Test
    public void anOptionOpensPastTheAccessCheckAndALongPressShowsIt() {
        EpisodeAssetsFragment panel = open(new EpisodeAssetsFragment(), owl());

        // the premium trailer asks a signed-out viewer to sign in and opens nothing
        row(panel, "Trailer").performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // No link is pending after the prompt, so the trailer was not opened.
        assertTrue(LinkOpener.getPendingLinks().isEmpty());

        row(panel, "The Fox").performClick();
        // With no listener set, a free episode is queued on LinkOpener as its Video object.
        assertEquals("v2", ((Video) LinkOpener.getPendingLinks().peek()).getPrimaryId());

        // A long press returns true and makes the pressed asset the panel's episode, so the title
        // is redrawn with its name.
        assertTrue(row(panel, "Watch Making of").performLongClick());
        assertEquals("t2", panel.episode.getPrimaryId());
        assertEquals("Forest Friends backstage", ((TextView) panel.getView().findViewById(com.connectsdk.R.id.title)).getText().toString());
    }

    @Test
    public void favouriteAndShareTheEpisode() throws Exception {
        // Reset so the first-time favourite hint is due again.
        PreferenceStore.putBoolean("favorite_hint_shown", false);
        EpisodeAssetsFragment panel = open(new EpisodeAssetsFragment(), owl());
        // Signed out, the tap shows a prompt and leaves the box unchecked.
        panel.favoriteCheckBox.performClick();
        assertFalse(panel.favoriteCheckBox.isChecked());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        signIn();
        panel.favoriteCheckBox.performClick();
        FormsSupport.settle();
        // After settling, the service's user record lists v1 as a favourite.
        assertTrue(get("get_user").toString().contains("\"favorites\":[\"v1\"]"));
        // the hint shows the first time only
        assertFalse(PreferenceStore.shouldShowFavoriteHint());

        panel.shareButton.performClick();
        // Sharing starts a chooser intent from the host activity.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Logged out at the end so the signed-in session does not carry into another test.
        UserSession.INSTANCE.logout();
    }

    @Test
    public void removesTheEpisodeFromItsPlaylistThenCloses() throws Exception {
        // v1 here is an item of playlist pl1, marked as added to it.
        Video listed = video("{\"object_type\": \"video\", \"id\": \"v1\", \"primary_id\": \"v1\", \"name\": \"The Owl\","
                + " \"parent_id\": \"pl1\", \"parent_type\": \"playlist\", \"video_type\": \"episode\", \"added_to_playlist\": true,"
                + " \"playback_url\": \"http://localhost/media/v1.m3u8\"}");
        Bundle args = new Bundle();
        args.putSerializable("param_episode", listed);
        EpisodeAssetsFragment panel = new EpisodeAssetsFragment();
        panel.H1(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel, "BaseAssetsFragment")
                .addToBackStack("BaseAssetsFragment").commit();
        // Waits only for the view, not for options as open does.
        FormsSupport.await(() -> panel.getView() != null);

        // signed out: the prompt, the playlist stays
        panel.playlistButton.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // Signed out, the service still lists v1 among pl1's items.
        assertTrue(get("assets_playlist?parent_id=pl1").getAsJsonObject("playlist").get("items").toString().contains("v1"));

        signIn();
        panel.playlistButton.performClick();
        // Signed in, the click removes v1 on the service and then closes the panel.
        FormsSupport.await(() -> !panel.isAdded());
        assertFalse(panel.isAdded());
        assertFalse(get("assets_playlist?parent_id=pl1").getAsJsonObject("playlist").get("items").toString().contains("v1"));
        UserSession.INSTANCE.logout();
    }

    @Test
    public void thePicturePlaysTheEpisodeInPlaceUnlessItIsLocked() {
        EpisodeFragment detail = open(new EpisodeFragment(), owl());
        // Tapping the picture starts the player in place; the wait covers both the player
        // appearing and playback starting.
        detail.bannerView.performClick();
        FormsSupport.await(() -> detail.player != null && detail.player.host.controller.isPlaying());
        assertEquals("v1", detail.player.host.controller.currentVideo.getPrimaryId());
        assertEquals(View.VISIBLE, detail.playerCloseButton.getVisibility());
        // The close button drops the player and hides its container.
        detail.playerCloseButton.performClick();
        assertNull(detail.player);
        assertEquals(View.GONE, detail.playerContainer.getVisibility());

        // the premium trailer, shown in the panel, stays locked for a signed-out viewer
        detail.onOptionLongClicked(option(detail, "Trailer"));
        detail.bannerView.performClick();
        assertNull(detail.player);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void dPadRightStopsOnlyOnTheLastOption() {
        EpisodeFragment detail = open(new EpisodeFragment(), owl());
        // Scrolled to the end, the last option's right focus points to itself, so D-pad right
        // stays there.
        detail.recyclerView.scrollToPosition(3);
        FormsSupport.settle();
        TextView last = row(detail, "Watch Making of");
        assertEquals(last.getId(), last.getNextFocusRightId());

        // Four scrolls of 30 pixels up the list.
        for (int i = 0; i < 4; i++) {
            detail.recyclerView.scrollBy(0, -30); // back up the list: the last row's view comes back for the first
        }
        // The same TextView now shows The Owl, and its right focus is back to NO_ID, so the stop
        // follows the position rather than staying on the recycled view.
        assertEquals("The Owl", last.getText().toString());
        assertEquals(View.NO_ID, last.getNextFocusRightId());
    }
}
