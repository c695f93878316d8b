/*
 * Checks that JSON read by the app's own Gson (NetworkHolder.GSON) turns into the right model
 * classes and values. The read helper swaps single quotes for double ones so each fixture can be
 * written inline, and every test reads fixtures and then asserts what the model derives from them.
 * The tests cover lists and nested lists that pick a class from object_type, the type predicates
 * and mappers the screens chain together, video types and live windows, a Serializable round trip
 * through a Bundle and Parcel, and comment permissions, dates and counts. They also cover message
 * ratios and colours and case-insensitive poll checks.
 */
package com.prinorix.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.reflect.TypeToken;
import com.prinorix.entity.cues.Poll;
import com.prinorix.entity.cues.PollChoice;
import com.prinorix.entity.message.Message;
import com.prinorix.entity.social.Comment;
import com.prinorix.entity.social.Image;
import com.prinorix.entity.social.Post;
import com.prinorix.network.content.DataContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.NetworkHolder;
import app.column.view.AutoplayEnabledMapper;
import app.column.view.LinearVideoFilter;
import app.group.ui.IsContentObjectPredicate;
import app.group.ui.IsVideoPredicate;
import app.group.ui.ToContentObjectFunction;
import app.group.ui.VideoCaster;
import app.ui.episode.assets.list.ParamEpisodeMapper;
import app.ui.episode.assets.list.ToVideoMapper;

/** The rules the content model carries, read from JSON as the app reads it (NetworkHolder.GSON). */
@RunWith(RobolectricTestRunner.class)
public class ContentModelTest {

    /**
     * Every single quote becomes a double quote, so a fixture value can never contain an
     * apostrophe.
     */
    private static <T> T read(String json, Class<T> type) {
        return NetworkHolder.GSON.fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void mixedListsAreReadAsTheClassesTheirTypesName() {
        // Built and quoted here rather than through read, because a generic page type needs a
        // TypeToken instead of a Class; total_results is 0 on purpose while seven objects are
        // sent.
        String json = ("{'total_results': 0, 'parent': {'object_type': 'playlist', 'id': 'p'}, 'objects': ["
                + "{'object_type': 'video', 'id': 'v'},"
                + "{'object_type': 'audio', 'id': 'a'},"
                + "{'object_type': 'show', 'id': 's'},"
                + "{'object_type': 'post', 'id': 'po', 'packages': [{'object_type': 'video'}, {'object_type': 'image'}]},"
                + "{'object_type': 'user', 'id': 'u'},"
                + "{'object_type': 'cue_package_poll_choice', 'id': 'c'},"
                + "{'object_type': 'widget', 'id': 'w'}]}").replace('\'', '"');
        // The anonymous TypeToken subclass keeps the element type DataContent<CODESObject> at
        // runtime, which a plain Class argument cannot carry.
        DataContent<CODESObject> page = NetworkHolder.GSON.fromJson(json,
                new TypeToken<DataContent<CODESObject>>() { }.getType());
        List<CODESObject> objects = page.getObjects();

        assertEquals(Video.class, objects.get(0).getClass());
        // An "audio" object is read as a Video as well; only its object_type tells it apart.
        assertEquals(Video.class, objects.get(1).getClass());
        assertEquals(Show.class, objects.get(2).getClass());
        assertEquals(Post.class, objects.get(3).getClass());
        assertEquals(UserInfo.class, objects.get(4).getClass());
        assertEquals(PollChoice.class, objects.get(5).getClass());
        // A type the model does not know ("widget") falls back to the base CODESObject rather than
        // failing the whole page.
        assertEquals(CODESObject.class, objects.get(6).getClass());
        assertEquals(CODESPlaylist.class, page.getParent().c().getClass());
        // Nested lists of a model type are picked by type as well.
        List<CODESContentObject> packages = ((Post) objects.get(3)).getPackages();
        // Post.packages holds "video" and "image", read as Video and Image, so the choice by type
        // reaches nested lists too.
        assertEquals(Video.class, packages.get(0).getClass());
        assertEquals(Image.class, packages.get(1).getClass());
        // A total the service left at 0 still counts the page's own objects.
        assertEquals(7, page.getTotalResults());

        // The group screen's chain: only videos (not audio) are cast to Video; unknown types are
        // not content objects.
        List<Video> videos = new ArrayList<>();
        List<CODESContentObject> contents = new ArrayList<>();
        for (CODESObject object : objects) {
            // The two checks are independent: the audio entry is a Video instance but
            // IsVideoPredicate rejects it, so videos ends with only "v".
            if (IsVideoPredicate.INSTANCE.test(object)) {
                videos.add(VideoCaster.instance.apply(object));
            }
            if (IsContentObjectPredicate.INSTANCE.test(object)) {
                contents.add(ToContentObjectFunction.INSTANCE.apply(object));
            }
        }
        assertEquals(1, videos.size());
        assertEquals("v", videos.get(0).getId());
        // 6 = the seven objects minus the "widget", the only one read as a plain CODESObject.
        assertEquals(6, contents.size());
    }

    @Test
    public void objectTypeIsTheSentOneElseTheClassOne() {
        // A Video read with object_type "audio" matches AUDIO and not VIDEO, so isTypeFor goes by
        // the sent type before the class.
        Video audio = read("{'object_type': 'audio'}", Video.class);
        assertTrue(ObjectType.AUDIO.isTypeFor(audio));
        assertFalse(ObjectType.VIDEO.isTypeFor(audio));
        // Sent without a type: the class's own.
        assertTrue(ObjectType.POST.isTypeFor(read("{}", Post.class)));
        assertTrue(ObjectType.CUE_PACKAGE_POLL_CHOICE.isTypeFor(read("{}", PollChoice.class)));
        assertTrue(ObjectType.UNKNOWN.isTypeFor(read("{}", CODESObject.class)));
        // A null or a non-model argument (a String) gives false rather than an exception.
        assertFalse(ObjectType.VIDEO.isTypeFor(null));
        assertFalse(ObjectType.VIDEO.isTypeFor("video"));
    }

    @Test
    public void videoTypesLiveWindowAndPlayability() {
        // video_type is a comma list matched without regard to case: "Episode, LINEAR" passes both
        // the linear filter and checkVideoType("episode"), and showcase_autoplay_disabled turns
        // autoplay off.
        Video linear = read("{'video_type': 'Episode, LINEAR', 'showcase_autoplay_disabled': true}", Video.class);
        Video episode = read("{'video_type': 'episode'}", Video.class);
        Video untyped = read("{}", Video.class);
        assertTrue(LinearVideoFilter.INSTANCE.apply(linear));
        assertTrue(linear.checkVideoType("episode"));
        assertFalse(LinearVideoFilter.INSTANCE.apply(episode));
        // With no video_type at all a video is not linear.
        assertFalse(LinearVideoFilter.INSTANCE.apply(untyped));
        assertFalse(AutoplayEnabledMapper.INSTANCE.apply(linear));
        assertTrue(AutoplayEnabledMapper.INSTANCE.apply(episode));

        // Live by flag or by type; an unset window bound is -1, as the player tests it.
        Video flagged = read("{'live': true, 'live_start_time': 1700000000, 'live_end_time': 1700003600}", Video.class);
        Video typed = read("{'video_type': 'live'}", Video.class);
        assertTrue(flagged.isLive());
        assertTrue(typed.isLive());
        assertFalse(episode.isLive());
        assertEquals(1700000000L, (long) flagged.getLiveStartTime());
        assertEquals(1700003600L, (long) flagged.getLiveEndTime());
        // typed is live only by its type and has no window, so both bounds read -1.
        assertEquals(-1L, (long) typed.getLiveStartTime());
        assertEquals(-1L, (long) typed.getLiveEndTime());

        // Only on-demand videos may be shared or shown with a progress bar.
        assertTrue(episode.isValidVOD());
        assertFalse(linear.isValidVOD());
        assertFalse(typed.isValidVOD());
    }

    @Test
    public void videoSurvivesBeingParcelledAsTheEpisodeParam() {
        // Writing the Bundle serializes the whole object graph, so each nested part filled here
        // (watched, meta, captions, inline_text, gamification, assets_options, packages) must get
        // through Java serialization for the test to pass.
        Video video = read("{'object_type': 'video', 'id': 'v', 'video_type': 'episode',"
                + " 'watched': {'position': 12.5}, 'meta': [{'name': 'Drama'}],"
                + " 'captions': [{'language': 'en', 'url': 'c.vtt'}], 'inline_text': {'action': {'text': 't'}},"
                + " 'gamification': {'points': '5', 'level': {}}, 'assets_options': [{}],"
                + " 'packages': [{'object_type': 'image'}]}", Video.class);
        Bundle args = new Bundle();
        args.putSerializable("param_episode", video);
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // The parcel is rewound to 0 after writing; without that, createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // ParamEpisodeMapper takes the video back out of the restored Bundle (it was stored as
        // "param_episode"), and episode != video shows it is a new deserialized object.
        Video episode = (Video) ToVideoMapper.INSTANCE.apply(ParamEpisodeMapper.INSTANCE.apply(restored));
        assertTrue(episode != video);
        assertEquals("v", episode.getId());
        assertTrue(episode.checkVideoType("episode"));
        assertEquals("c.vtt", episode.getCaptions().get(0).get("url"));
        // watched.position 12.5 is seconds: 12.5 × 1000 = 12500 ms.
        assertEquals(12500L, episode.getLastWatchedMillis());
        // The player's position is stored as the resume point; a negative one counts as 0.
        episode.setLastWatchedMillis(-40);
        assertEquals(0L, episode.getLastWatchedMillis());
    }

    @Test
    public void socialPermissionCodesDatesAndCommentCounts() {
        // hasPermission is a membership test on the exact codes sent; a comment sent without
        // permissions yields an empty list, not null.
        Comment granted = read("{'object_type': 'comment', 'permissions': ['SPD', 'SPE']}", Comment.class);
        Comment bare = read("{'object_type': 'comment'}", Comment.class);
        assertTrue(granted.hasPermission("SPD"));
        assertTrue(granted.hasPermission("SPE"));
        assertFalse(granted.hasPermission("SPX"));
        assertTrue(bare.getPermissions().isEmpty());
        assertFalse(bare.hasPermission("SPD"));

        // Seconds, milliseconds and ISO times give the same instant; an unreadable date gives 0.
        long expected = 1700000000000L;
        // 1700000000 is taken as seconds and times 1000 gives expected, the 13-digit value is
        // taken as milliseconds already, and the ISO string is parsed to the same instant.
        assertEquals(expected, read("{'date': '1700000000'}", Comment.class).getDateInMillis());
        assertEquals(expected, read("{'date': '1700000000000'}", Comment.class).getDateInMillis());
        assertEquals(expected, read("{'date': '2023-11-14T22:13:20Z'}", Comment.class).getDateInMillis());
        assertEquals(0L, read("{'date': 'yesterday'}", Comment.class).getDateInMillis());

        // CommentCountEvent's added/removed flag moves the count, never below 0.
        Post counted = read("{'social': {'num_comments': 1}}", Post.class);
        // 1 → 0 after the first removal, and the second removal leaves it at 0.
        counted.getSocial().updateNumComments(false);
        counted.getSocial().updateNumComments(false);
        assertEquals(0, counted.getSocial().getNumComments());
        // A Post read from {} still gives a social object to update, starting from 0.
        Post uncounted = read("{}", Post.class);
        uncounted.getSocial().updateNumComments(true);
        assertEquals(1, uncounted.getSocial().getNumComments());
    }

    @Test
    public void messageRatioTextAndColours() {
        float wide = 16f / 9f;
        // Each entry is a JSON fragment spliced into the fixture: the quoted ones are strings, and
        // the bare null is a JSON null.
        String[] sent = {"'16:9'", "'4x3'", "' 1.5 '", "'4:0'", "'0'", "'wide'", "null"};
        // ' 1.5 ' is trimmed, "4x3" is split like "4:3", and a zero height ("4:0"), "0", "wide"
        // and null all fall back to 16:9.
        float[] ratios = {16f / 9f, 4f / 3f, 1.5f, wide, wide, wide, wide};
        for (int i = 0; i < sent.length; i++) {
            // sent[i] is the assertion message, so a failure names the fixture that broke; 1e-6
            // absorbs float rounding.
            assertEquals(sent[i], ratios[i], read("{'aspect_ratio': " + sent[i] + "}", Message.class).getAspectRatio(), 1e-6f);
        }

        assertEquals("d", read("{'description': 'd', 'brief': 'b'}", Message.class).getDescriptionOrBrief());
        // A description of only spaces counts as absent, so the brief is used.
        assertEquals("b", read("{'description': '  ', 'brief': 'b'}", Message.class).getDescriptionOrBrief());

        // "#80FF0000" keeps its own alpha 0x80, while "00FF00" has no '#' and no alpha and becomes
        // opaque 0xFF00FF00.
        Message.Progress progress = read("{'progress': {'fill_color': '#80FF0000', 'color': '00FF00'}}",
                Message.class).getProgress();
        // getFillColor returns a boxed value, null when the text is not a colour ("red"), hence
        // the int cast here and assertNull below.
        assertEquals(0x80FF0000, (int) progress.getFillColor());
        assertEquals(0xFF00FF00, progress.getColor());
        Message.Progress unset = read("{'progress': {'fill_color': 'red'}}", Message.class).getProgress();
        assertNull(unset.getFillColor());
        // With no colour sent, the colour falls back to 0xFFE0E0E0.
        assertEquals(0xFFE0E0E0, unset.getColor());
    }

    @Test
    public void pollModeTypeAndStateIgnoreCase() {
        // The values are sent in mixed case; isMode, isType and isState ignore case, and
        // getPollState returns the state lower-cased.
        Poll poll = read("{'object_type': 'poll', 'mode': 'Results', 'type': 'CORRECT_ANSWER', 'state': 'Failed'}", Poll.class);
        // PollFragment's check for a result banner.
        assertTrue(poll.isMode("results") && poll.isType("correct_answer") && poll.isState("failed"));
        assertFalse(poll.isState("completed"));
        assertEquals("failed", poll.getPollState());
        // With nothing sent, every check is false and the state is null.
        Poll open = read("{}", Poll.class);
        assertFalse(open.isMode("results"));
        assertFalse(open.isState("completed"));
        assertNull(open.getPollState());
    }
}
