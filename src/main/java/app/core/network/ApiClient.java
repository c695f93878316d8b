/*
 * Builds and sends the content service's requests for following, favourites, recents, playlists,
 * asset pages, user lookups and playback reports. Each public call names an endpoint, and build
 * turns that name into a request through the inherited request factory and endpoint table, adding
 * its name/value pairs. The request is then executed under the same name, with a
 * SectionResponseHandler for the expected answer type, tied to the request's own requestKey. Calls
 * whose answer is a plain ApiResponse share change, and the others build and execute directly.
 */
package app.core.network;

import android.net.Uri;

import com.prinorix.entity.Group;
import com.prinorix.entity.UserInfo;
import com.prinorix.entity.Video;
import com.prinorix.network.content.ShowAssetsContent;

import app.api.request.SectionResponseHandler;
import app.core.api.Endpoints;
import app.core.api.request.EmptyResponseHandler;
import app.network.ApiResponse;
import app.network.PlaylistRemovalResult;
import app.network.RequestCallback;
import app.network.request.RequestBuilder;

/**
 * The content service's client, the one object the app keeps (services.api / network /
 * apiClient): the calls of each area, each sent to its named endpoint.
 */
public class ApiClient extends ApiClientImpl {
    public ApiClient(Endpoints endpoints) {
        super(endpoints);
    }

    /** The client of the service at {@code baseUrl}, with the app's endpoint table. */
    public static ApiClient create(String baseUrl) {
        // The base address is parsed once here, and the endpoint table loaded from it fixes every
        // endpoint the named calls below can reach.
        return new ApiClient(Endpoints.load(Uri.parse(baseUrl)));
    }

    private RequestBuilder build(String name, String... params) {
        RequestBuilder request = requestFactory.create(endpoints.get(name));
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                request.params.put(params[i], params[i + 1]);
            }
        }
        return request;
    }

    /**
     * This is shared by the calls whose answer is a bare ApiResponse. The request is built first,
     * so its requestKey exists for the handler.
     */
    private void change(String name, RequestCallback<ApiResponse> callback, String... params) {
        RequestBuilder request = build(name, params);
        execute(name, request, new SectionResponseHandler<>(ApiResponse.class, callback, request.requestKey));
    }

    public void follow(String userId, RequestCallback<ApiResponse> callback) {
        change("follow", callback, "id", userId);
    }

    public void unfollow(String userId, RequestCallback<ApiResponse> callback) {
        change("unfollow", callback, "id", userId);
    }

    /** Adds ("favorite") or removes ("unfavorite") an item of the signed-in user's favourites. */
    public void changeFavorite(String name, String primaryId, RequestCallback<ApiResponse> callback) {
        change(name, callback, "id", primaryId);
    }

    /** Records an item as recently watched by the signed-in user. */
    public void addRecent(String primaryId, RequestCallback<ApiResponse> callback) {
        change("add_recent", callback, "id", primaryId);
    }

    /** Adds an item to one of the signed-in user's playlists. */
    public void addToPlaylist(String playlistId, String primaryId, RequestCallback<ApiResponse> callback) {
        // The playlist goes as parent_id and the item as id, the same names the remove call below
        // uses.
        change("add_to_playlist", callback, "parent_id", playlistId, "id", primaryId);
    }

    public void removeFromPlaylist(String parentId, String parentType, String primaryId,
                                   RequestCallback<PlaylistRemovalResult> callback) {
        // The answer is a PlaylistRemovalResult rather than an ApiResponse, so this cannot go
        // through change.
        RequestBuilder request = build("remove_from_playlist", "parent_id", parentId,
                "parent_type", parentType, "id", primaryId);
        execute("remove_from_playlist", request,
                new SectionResponseHandler<>(PlaylistRemovalResult.class, callback, request.requestKey));
    }

    public void loadShowAssets(String parentId, String parentType, Group group, int start, String category,
                               int countryId, RequestCallback<ShowAssetsContent> callback) {
        loadAssets("assets_show", parentId, parentType, group, start, category, countryId, callback);
    }

    public void loadCollectionAssets(String parentId, String parentType, Group group, int start, String category,
                                     int countryId, RequestCallback<ShowAssetsContent> callback) {
        loadAssets("assets_collection", parentId, parentType, group, start, category, countryId, callback);
    }

    private void loadAssets(String name, String parentId, String parentType, Group group, int start,
                            String category, int countryId, RequestCallback<ShowAssetsContent> callback) {
        // String.valueOf never gives null, so start and country_id are always sent; start 20 and
        // countryId 0 send "20" and "0". category is left out when null.
        RequestBuilder request = build(name, "parent_id", parentId, "parent_type", parentType,
                "start", String.valueOf(start), "category", category, "country_id", String.valueOf(countryId));
        // The group is added after build, because it is sent as its title and not as a string
        // pair.
        applyGroup(group, request);
        execute(name, request, new SectionResponseHandler<>(ShowAssetsContent.class, callback, request.requestKey));
    }

    /** Narrows an assets request to one group of the parent (a season...). */
    public void applyGroup(Group group, RequestBuilder request) {
        // With no group the request covers the whole parent.
        if (group != null) {
            request.params.put("group", group.getGroupTitle());
        }
    }

    /** The signed-in user (or the one of the given uid, email or token), with the given fields. */
    public void fetchUser(String uid, String email, String token, String fields, RequestCallback<UserInfo> callback) {
        RequestBuilder request = build("get_user", "uid", uid, "email", email, "token", token, "fields", fields);
        execute("get_user", request, new SectionResponseHandler<>(UserInfo.class, callback, request.requestKey));
    }

    public void reportNext(Video video, String secondsPlayed, String containerType, String videoCodec,
                           RequestCallback<Video> callback) {
        report("report_next", video, secondsPlayed, containerType, videoCodec, callback);
    }

    public void reportPrevious(Video video, String secondsPlayed, String containerType, String videoCodec,
                               RequestCallback<Video> callback) {
        report("report_previous", video, secondsPlayed, containerType, videoCodec, callback);
    }

    public void reportJump(Video video, String secondsPlayed, String containerType, String videoCodec,
                           RequestCallback<Video> callback) {
        report("report_jump", video, secondsPlayed, containerType, videoCodec, callback);
    }

    /** Reports leaving a video; the answer is the video to play instead. */
    private void report(String name, Video video, String secondsPlayed, String containerType, String videoCodec,
                        RequestCallback<Video> callback) {
        // video must be non-null because its primary id is read at once. A null seconds_played,
        // container or codec value is simply not sent.
        RequestBuilder request = build(name, "id", video.getPrimaryId(), "seconds_played", secondsPlayed,
                "container_type", containerType, "video_codec", videoCodec);
        execute(name, request, new SectionResponseHandler<>(Video.class, callback, request.requestKey));
    }

    public void reportProgress(Video video, int position, int watchedSeconds, String containerType,
                               String videoCodec, boolean background) {
        // background goes as "1" or "0". position and seconds_watched are always sent, since they
        // are ints.
        RequestBuilder request = build("report_progress", "id", video.getPrimaryId(),
                "position", String.valueOf(position), "seconds_watched", String.valueOf(watchedSeconds),
                "container_type", containerType, "video_codec", videoCodec, "background", background ? "1" : "0");
        // No callback is taken, because EmptyResponseHandler discards the answer, and the caller
        // learns nothing of the result.
        execute("report_progress", request, new EmptyResponseHandler());
    }
}
