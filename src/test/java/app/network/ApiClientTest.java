/*
 * Robolectric tests of ApiClient against a ContentServer started fresh from the catalogue file for
 * each test, so follows, comments and registrations made in one test don't persist into the next.
 * Requests are built from endpoint keys and run through execute or request. Each callback stores
 * its result in a one-element array, and await idles the main looper until that slot fills or five
 * seconds pass. Results are RequestResult values whose get, getData or validate throw
 * DataRequestException when the request failed.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinorix.entity.CODESObject;
import com.prinorix.entity.UserInfo;
import com.prinorix.entity.Video;
import com.prinorix.network.content.DataContent;
import com.prinorix.network.exception.DataRequestException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import app.api.request.SectionResponseHandler;
import app.core.network.ApiClient;
import app.core.network.request.ResponseHandler;
import app.core.network.request.SearchRequest;
import app.network.request.RequestBuilder;
import app.network.request.ResultCallback;
import app.server.ContentServer;
import app.style.RequestKey;

/** The client against the content service's stand-in, used as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /** A section as get_section answers it: its rows, each with the endpoint that fills it. */
    public static class Section {
        /**
         * Filled by Gson from the response; the tests read only title and each row's endpoint and
         * parameters.
         */
        String title;
        List<Row> rows;
    }

    public static class Row {
        String title;
        String endpoint;
        Map<String, String> parameters;
    }

    /**
     * An empty subclass gives the handlers a concrete type for a page of CODESObject.
     */
    public static class Page extends DataContent<CODESObject> {
    }

    private ContentServer server;
    private ApiClient client;

    @Before
    public void setUp() throws Exception {
        server = new ContentServer(Paths.get("stubs/app/server/catalogue.json"));
        // The client is pointed at whatever address start returns.
        client = ApiClient.create(server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Sends a request as the screens do and waits for its callback on the main looper. */
    private <T> RequestResult<T> get(String name, Class<T> type, String... params) {
        RequestKey key = client.endpoints.get(name);
        RequestBuilder request = client.requestFactory.create(key);
        // params alternate names and values, so ("section_id", "home") adds one pair; an odd count
        // throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < params.length; i += 2) {
            request.params.put(params[i], params[i + 1]);
        }
        // One-element array, so the callback lambda can store the result.
        Object[] result = new Object[1];
        client.execute(name, request, new SectionResponseHandler<>(type, r -> result[0] = r, key));
        return await(result);
    }

    @SuppressWarnings("unchecked")
    private static <T> RequestResult<T> await(Object[] result) {
        // Five-second deadline: on timeout this returns null, and the caller's getData then fails
        // with a NullPointerException.
        long end = System.currentTimeMillis() + 5000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            // Idling runs the callbacks posted to the main looper, and yield gives other threads a
            // turn between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return (RequestResult<T>) result[0];
    }

    @Test
    public void sectionLoadsWithItsRowsAndTheirObjects() throws Exception {
        Section home = get("get_section", Section.class, "section_id", "home").getData();
        assertEquals("Home", home.title);
        assertEquals(3, home.rows.size());
        Row first = home.rows.get(0);
        // The first row's endpoint and row_id come from the section answer, following the same
        // path a screen takes.
        Page page = get(first.endpoint, Page.class, "row_id", first.parameters.get("row_id")).getData();
        assertEquals(3, page.getTotalResults());
        Video video = (Video) page.getObjects().get(0);
        assertEquals("The Owl", video.getName());
    }

    @Test
    public void failedRequestsReachTheirCallbackAsErrors() throws Exception {
        RequestResult<Section> missing = get("get_section", Section.class, "section_id", "nosuch");
        // get rethrows the failure carrying the service's message.
        DataRequestException error = assertThrows(DataRequestException.class, missing::get);
        assertEquals("no section nosuch", error.getMessage());

        RequestResult<UserInfo> refused = get("login", UserInfo.class, "email", "ann@example.com", "password", "wrong");
        assertThrows(DataRequestException.class, refused::getData);

        // With the server stopped the request can't connect, and validate throws; start then runs
        // it again so that tearDown's stop has a running server.
        server.stop();
        RequestResult<Section> unreachable = get("get_section", Section.class, "section_id", "home");
        assertThrows(DataRequestException.class, unreachable::validate);
        server.start();
    }

    @Test
    public void followAndCommentAreStoredAndReadBack() throws Exception {
        // Logs in first, so the follow and the comment below are made as this user.
        assertEquals("ann", get("login", UserInfo.class, "email", "ann@example.com", "password", "secret1").getData().getUsername());

        Object[] followed = new Object[1];
        client.follow("u2", r -> followed[0] = r);
        // The explicit type argument is needed because await infers T only from its result.
        assertTrue(ApiClientTest.<ApiResponse>await(followed).getData().isSuccess());
        Object[] user = new Object[1];
        client.fetchUser("u2", null, null, null, r -> user[0] = r);
        assertTrue(ApiClientTest.<UserInfo>await(user).getData().getSocial().get().isFollowing());

        Page comments = get("post_comment", Page.class, "post_id", "p1", "body", "Me too").getData();
        assertEquals(2, comments.getTotalResults());
        String id = comments.getObjects().get(0).getId();
        // The new comment comes first in post_comment's answer but second when the thread is read
        // through get_row.
        Page read = get("get_row", Page.class, "post_id", "p1").getData();
        assertEquals(id, read.getObjects().get(1).getId());

        // Deleting someone else's comment is refused; one's own goes.
        Object[] deleted = new Object[1];
        // Built from requestKeys rather than endpoints and answered through a plain
        // ResultCallback, so the result is untyped and is cast for validate.
        RequestBuilder request = client.requestFactory.create(client.requestKeys.get("delete_comment"));
        request.params.put("id", "cm1");
        client.execute("delete_comment", request, new ResultCallback(r -> deleted[0] = r));
        assertThrows(DataRequestException.class, ((RequestResult<?>) await(deleted))::validate);
    }

    @Test
    public void searchFiltersAndRegistrationIsStoredForLogin() throws Exception {
        Object[] found = new Object[1];
        // Searching shows and videos for non-episodes finds nothing for fox, while the episode
        // search puts v2 first.
        SearchRequest search = client.newRequest("fox", "non_episode", "show,video", 0, "search");
        client.request("search", search, new ResponseHandler<>(r -> found[0] = r, Page.class));
        assertEquals(0, ApiClientTest.<Page>await(found).getData().getTotalResults());
        search = client.newRequest("fox", null, null, 0, "search_episode");
        // The slot is reset so that await waits for the second answer instead of returning the
        // first.
        found[0] = null;
        client.request("search_episode", search, new ResponseHandler<>(r -> found[0] = r, Page.class));
        assertEquals("v2", ApiClientTest.<Page>await(found).getData().getObjects().get(0).getId());

        get("register", UserInfo.class, "email", "kim@example.com", "password", "pw").getData();
        // Registering the same email a second time is refused.
        assertThrows(DataRequestException.class,
                get("register", UserInfo.class, "email", "kim@example.com", "password", "pw")::getData);
        // The login answers with the username kim for the account registered above, which shows
        // the registration was stored.
        assertEquals("kim", get("login", UserInfo.class, "email", "kim@example.com", "password", "pw").getData().getUsername());
    }
}
