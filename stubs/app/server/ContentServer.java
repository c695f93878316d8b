/*
 * Serves a JSON catalogue over HTTP on a loopback port that start picks. start must run before
 * stop, and main runs until the process ends. Each request's query, form or multipart fields are
 * merged into one parameter map. Paths under pages/, media/ and uploads/ get fixed HTML or stored
 * bytes; any other path goes to answer while holding the server's lock, and a Refusal becomes its
 * status with an {"error"} body. The catalogue's objects array and the id map hold the same
 * JsonObject instances, so an edit through either shows in both. The one signed-in id in current
 * is shared by every client of the server.
 */
package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's content service (which can't be had): a small HTTP server on this
 * machine, on the JDK's com.sun.net.httpserver, serving every endpoint of the app's endpoint table
 * from its catalogue (catalogue.json beside this file). Changes (follow, favourites, comments, playlists,
 * sign-ups, uploads, progress) are kept in memory and read back. Answers are JSON (but pages/<name>,
 * a small HTML page for the web view); a refused or
 * unknown request answers 4xx with {"error": "..."}.
 */
public final class ContentServer {
    private static final int PAGE = 20;

    private final JsonObject catalogue;
    private final Map<String, JsonObject> objects = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> formTokens = new HashMap<>();
    private HttpServer server;
    /** What a media address (media/...) answers: a one-pixel orange picture. */
    private static final byte[] PICTURE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4n8YAAAPNAWbDbP9aAAAAAElFTkSuQmCC");
    /** The signed-in user's id, set by login and register. */
    private String current;
    private int nextId = 1;

    public ContentServer(Path catalogueFile) throws IOException {
        catalogue = JsonParser.parseString(Files.readString(catalogueFile)).getAsJsonObject();
        for (JsonElement e : catalogue.getAsJsonArray("objects")) {
            objects.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    /** Starts on a free port of this machine; answers the base address. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** What the forms have sent, in order (a copy: the server adds to it as requests come). */
    public synchronized JsonArray submissions() {
        return list(catalogue, "submissions").deepCopy();
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** Runs the stand-in until the process ends; prints its base address. */
    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(Paths.get(args.length > 0 ? args[0] : "stubs/app/server/catalogue.json"));
        System.out.println(server.start());
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = new HashMap<>();
        read(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] file = null;
        if (type != null && type.startsWith("multipart/form-data")) {
            file = multipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            read(new String(body, StandardCharsets.UTF_8), params);
        }
        String name = exchange.getRequestURI().getPath().substring(1);
        if (name.startsWith("pages/")) {
            page(exchange, name.substring(6));
            return;
        }
        int status = 200;
        Object answer;
        synchronized (this) {
            try {
                if (name.startsWith("media/")) {
                    send(exchange, 200, PICTURE);
                    return;
                }
                if (name.startsWith("uploads/") && uploads.containsKey(name)) {
                    send(exchange, 200, uploads.get(name));
                    return;
                }
                answer = answer(name, params, file);
            } catch (Refusal r) {
                status = r.status;
                answer = error(r.getMessage());
            }
        }
        // Media and tracking addresses from the catalogue ("/media/...", "/track?...") are answered as
        // addresses of this server.
        String here = "\"http://localhost:" + server.getAddress().getPort() + "/";
        String json = new Gson().toJson(answer).replace("\"/media/", here + "media/").replace("\"/track?", here + "track?");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    /** A small web page for the app's web view (help, upgrade and purchase pages). */
    private static void page(HttpExchange exchange, String name) throws IOException {
        byte[] html = ("<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1>"
                + "<a href=\"thank-you\">Upgrade</a> <a href=\"close-view\">Close</a></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        exchange.sendResponseHeaders(200, html.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(html);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The work of each endpoint on what it is sent. */
    private JsonElement answer(String name, Map<String, String> p, byte[] file) {
        switch (name) {
            case "get_section":
                return section(need(p, "section_id"), p.get("id"));
            case "get_row":
                return page(row(p), p);
            case "get_user":
                return user(p.containsKey("uid") ? p.get("uid") : signedIn());
            case "poll_vote": {
                // A vote (paid or free) counted on its choice and kept with the submissions; the answer is
                // the poll with its counts.
                JsonObject poll = object(need(p, "poll_id"));
                String choiceId = need(p, "choice_id");
                for (JsonElement e : poll.getAsJsonArray("choices")) {
                    JsonObject choice = e.getAsJsonObject();
                    if (choiceId.equals(string(choice, "id"))) {
                        choice.addProperty("votes", choice.get("votes").getAsInt() + 1);
                        list(catalogue, "submissions").add(new Gson().toJsonTree(p));
                        return poll;
                    }
                }
                throw new Refusal(404, "no choice " + choiceId);
            }
            case "purchase": {
                // A purchase through the signed-in user's payment profile (refused without one): the
                // product's permissions become the user's entitlements, kept and read back with the user.
                JsonObject user = object(signedIn());
                if (!user.has("payment_profile") || !user.get("payment_profile").getAsBoolean()) {
                    throw new Refusal(402, "No payment profile");
                }
                JsonArray entitlements = list(user, "entitlements");
                for (JsonElement permission : list(object(need(p, "product_id")), "permissions")) {
                    if (!entitlements.contains(permission)) {
                        entitlements.add(permission);
                    }
                }
                list(catalogue, "submissions").add(new Gson().toJsonTree(p));
                return user(signedIn());
            }
            case "track": {
                // An ad's tracking address (VAST click-through...): kept with the submissions.
                JsonObject hit = new Gson().toJsonTree(p).getAsJsonObject();
                list(catalogue, "submissions").add(hit);
                return success("tracked");
            }
            case "assets_show":
            case "assets_collection": {
                JsonArray items = children(need(p, "parent_id"), p.get("group"));
                JsonObject page = page(items, p);
                page.add("parent", object(p.get("parent_id")));
                page.add("suggested", row(Map.of("row_id", "shows")));
                return page;
            }
            case "assets_playlist": {
                JsonObject playlist = object(need(p, "parent_id"));
                JsonObject page = page(resolve(playlist.getAsJsonArray("items")), p);
                page.add("playlist", playlist);
                return page;
            }
            case "add_to_playlist": {
                signedIn();
                JsonObject playlist = object(need(p, "parent_id"));
                com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(object(need(p, "id")).get("primary_id").getAsString());
                JsonArray items = playlist.getAsJsonArray("items");
                if (items.contains(id)) {
                    throw new Refusal(409, "already in the playlist");
                }
                items.add(id);
                playlist.addProperty("children", items.size());
                return success("added");
            }
            case "remove_from_playlist": {
                JsonArray items = object(need(p, "parent_id")).getAsJsonArray("items");
                if (!items.remove(new com.google.gson.JsonPrimitive(need(p, "id")))) {
                    throw new Refusal(404, "not in the playlist");
                }
                object(p.get("parent_id")).addProperty("children", items.size());
                JsonObject done = success("removed");
                done.addProperty("playlist_empty", items.size() == 0);
                return done;
            }
            case "follow":
            case "unfollow": {
                JsonObject other = user(need(p, "id"));
                JsonArray following = list(object(signedIn()), "following");
                following.remove(other.get("id"));
                if (name.equals("follow")) {
                    following.add(other.get("id"));
                }
                return success(name);
            }
            case "post_comment": {
                object(need(p, "post_id"));
                JsonObject comment = add("comment", "cm");
                comment.addProperty("parent_id", p.get("post_id"));
                comment.addProperty("description", need(p, "body"));
                comment.addProperty("user_id", signedIn());
                count(p.get("post_id"));
                // the post's comments with the new one first: the app announces the first as the one added
                JsonArray all = comments(p.get("post_id"));
                JsonArray answer = new JsonArray();
                answer.add(all.get(all.size() - 1));
                for (int i = 0; i < all.size() - 1; i++) {
                    answer.add(all.get(i));
                }
                return page(answer, p);
            }
            case "create_post": {
                // a post by the signed-in user: its text, kind, category, link, reposted post and
                // its picture or video (kept, served under uploads/)
                String user = signedIn();
                JsonObject post = add("post", "p");
                post.addProperty("user_id", user);
                post.addProperty("body", p.getOrDefault("body", ""));
                post.addProperty("post_type", need(p, "post_type"));
                for (String key : new String[]{"category_id", "link_url", "repost_id"}) {
                    if (p.get(key) != null) {
                        post.addProperty(key, p.get(key));
                    }
                }
                if (file != null) {
                    String path = "uploads/" + post.get("id").getAsString();
                    uploads.put(path, file);
                    post.addProperty("media_url", "/" + path);
                }
                return post;
            }
            case "delete_comment": {
                JsonObject comment = object(need(p, "id"));
                if (!signedIn().equals(string(comment, "user_id"))) {
                    throw new Refusal(403, "not your comment");
                }
                objects.remove(p.get("id"));
                catalogue.getAsJsonArray("objects").remove(comment);
                count(string(comment, "parent_id"));
                return success("deleted");
            }
            case "favorite":
            case "unfavorite": {
                JsonElement id = object(need(p, "id")).get("id");
                JsonArray favorites = list(object(signedIn()), "favorites");
                favorites.remove(id);
                if (name.equals("favorite")) {
                    favorites.add(id);
                }
                // the answer's message: the ids now in favourites
                StringBuilder ids = new StringBuilder();
                for (JsonElement e : favorites) {
                    ids.append(ids.length() > 0 ? "," : "").append(e.getAsString());
                }
                return success(ids.toString());
            }
            case "add_recent": {
                // the latest first; the answer's message: the ids now in recents
                JsonElement id = object(need(p, "id")).get("id");
                JsonArray recents = list(object(signedIn()), "recents");
                recents.remove(id);
                JsonArray latest = new JsonArray();
                latest.add(id);
                latest.addAll(recents);
                object(signedIn()).add("recents", latest);
                StringBuilder ids = new StringBuilder();
                for (JsonElement e : latest) {
                    ids.append(ids.length() > 0 ? "," : "").append(e.getAsString());
                }
                return success(ids.toString());
            }
            case "report_comment":
                object(need(p, "id")).addProperty("reported", true);
                return success("reported");
            case "generate_link_preview": {
                String url = need(p, "link_url");
                JsonObject link = new JsonObject();
                link.addProperty("object_type", "link");
                link.addProperty("link_url", url);
                link.addProperty("name", java.net.URI.create(url).getHost());
                link.addProperty("thumbnail_url", url.replaceAll("/*$", "") + "/favicon.ico");
                return link;
            }
            case "upload_profile_avatar":
            case "upload_profile_background": {
                if (file == null) {
                    throw new Refusal(400, "no file");
                }
                String path = "uploads/" + need(p, "name");
                uploads.put(path, file);
                JsonObject user = object(signedIn());
                user.addProperty(name.endsWith("avatar") ? "avatar" : "background", "/" + path);
                return user(signedIn());
            }
            case "form_get_handler": {
                String form = need(p, "form");
                JsonObject spec = catalogue.getAsJsonObject("forms").getAsJsonObject(form);
                if (spec == null) {
                    throw new Refusal(404, "no form " + form);
                }
                JsonObject answer = spec.deepCopy();
                boolean allowed = spec.get("allowed").getAsBoolean()
                        && (!spec.has("login_required") || current != null);
                answer.addProperty("allowed", allowed);
                if (allowed) {
                    String token = "form" + nextId++;
                    formTokens.put(token, form);
                    answer.addProperty("token", token);
                } else {
                    answer.addProperty("message", "Please sign in first.");
                }
                return answer;
            }
            case "form_post_handler": {
                String form = formTokens.remove(need(p, "token"));
                if (form == null) {
                    throw new Refusal(403, "the form's token is not valid");
                }
                JsonObject answer = current != null ? user(current) : new JsonObject();
                if (form.equals("profile_edit")) {
                    for (String key : new String[] {"screen_name", "email", "username"}) {
                        if (p.containsKey(key)) {
                            object(current).addProperty(key, p.get(key));
                            answer.addProperty(key, p.get(key));
                        }
                    }
                } else if (form.equals("delete_account")) {
                    catalogue.getAsJsonArray("objects").remove(objects.remove(current));
                    current = null;
                } else {
                    JsonObject sent = new JsonObject();
                    p.forEach(sent::addProperty);
                    list(catalogue, "submissions").add(sent);
                }
                answer.addProperty("completed", true);
                answer.addProperty("message", "Thank you.");
                return answer;
            }
            case "login": {
                String login = p.containsKey("email") ? p.get("email") : need(p, "username");
                for (JsonObject user : objects.values()) {
                    if (user.get("object_type").getAsString().equals("user")
                            && (login.equalsIgnoreCase(string(user, "email")) || login.equalsIgnoreCase(string(user, "username")))
                            && need(p, "password").equals(string(user, "password"))) {
                        current = user.get("id").getAsString();
                        return user(current);
                    }
                }
                throw new Refusal(401, "Invalid credentials");
            }
            case "register": {
                String email = need(p, "email");
                need(p, "password");
                for (JsonObject user : objects.values()) {
                    if (email.equalsIgnoreCase(string(user, "email"))) {
                        throw new Refusal(409, "Email exists");
                    }
                }
                JsonObject user = add("user", "u");
                p.forEach(user::addProperty);
                user.addProperty("username", p.getOrDefault("username", email.split("@")[0]));
                user.addProperty("screen_name", p.getOrDefault("full_name", string(user, "username")));
                current = user.get("id").getAsString();
                return user(current);
            }
            case "messages": {
                JsonArray messages = new JsonArray();
                for (JsonObject o : objects.values()) {
                    if (o.get("object_type").getAsString().equals("message")
                            && (!p.containsKey("context") || p.get("context").equals(string(o, "context")))) {
                        messages.add(o);
                    }
                }
                return page(messages, p);
            }
            case "search":
            case "search_episode":
            case "search_book":
            case "search_game": {
                String query = need(p, "query").toLowerCase(Locale.ROOT);
                // search_episode finds videos of the "type" sent, search_book books, search_game games
                String types = name.equals("search") ? p.get("object_types") : name.equals("search_episode") ? "video" : name.substring(7);
                String type = p.get("type");
                JsonArray favorites = current == null ? new JsonArray() : list(object(current), "favorites");
                JsonArray found = new JsonArray();
                for (JsonObject o : objects.values()) {
                    String kind = o.get("object_type").getAsString();
                    if (string(o, "name") != null && string(o, "name").toLowerCase(Locale.ROOT).contains(query)
                            && (types == null || types.contains(kind))
                            && (type == null || ("non_episode".equals(type) ? !"episode".equals(string(o, "video_type"))
                                    : type.equals(string(o, "video_type"))))) {
                        JsonObject copy = o.deepCopy();
                        copy.addProperty("favorite", favorites.contains(o.get("id")));
                        found.add(copy);
                    }
                }
                JsonObject result = page(found, p);
                result.addProperty("title", "Results for " + p.get("query"));
                return result;
            }
            case "report_next":
            case "report_previous":
            case "report_jump": {
                JsonObject video = object(need(p, "id"));
                record(video, name, p.get("seconds_played"), p.get("seconds_played"));
                JsonArray siblings = string(video, "parent_id") == null ? row(Map.of("row_id", "new"))
                        : children(string(video, "parent_id"), null);
                int at = siblings.asList().indexOf(video) + (name.equals("report_previous") ? -1 : 1);
                if (at < 0 || at >= siblings.size()) {
                    throw new Refusal(404, "no video there");
                }
                return siblings.get(at);
            }
            case "report_progress":
                record(object(need(p, "id")), name, p.get("position"), p.get("seconds_watched"));
                return success("recorded");
            case "get_config": {
                JsonObject config = catalogue.getAsJsonObject("config").deepCopy();
                config.add("forms", catalogue.get("forms"));
                return config;
            }
            case "get_style":
            case "get_user_profile":
                return catalogue.get(name.substring(4));
            case "get_sections":
                return catalogue.get("sections");
            case "get_app_versions": {
                JsonObject versions = new JsonObject();
                versions.add("versions", catalogue.get("app_versions"));
                return versions;
            }
            default: {
                // a paywall form is sent to the endpoint named after it, and kept
                JsonObject form = catalogue.getAsJsonObject("forms").getAsJsonObject(name);
                if (form == null || !form.has("paywall")) {
                    throw new Refusal(404, "no endpoint " + name);
                }
                JsonObject sent = new JsonObject();
                p.forEach(sent::addProperty);
                list(catalogue, "submissions").add(sent);
                JsonObject answer = new JsonObject();
                answer.addProperty("completed", true);
                return answer;
            }
        }
    }

    /** A section of the catalogue, or one made for a user, a post or a hashtag. */
    private JsonObject section(String id, String objectId) {
        if (objectId != null && !"null".equals(objectId)) {
            JsonObject object = id.startsWith("user") ? user(objectId) : object(objectId);
            JsonObject section = new JsonObject();
            section.addProperty("id", id);
            section.addProperty("title", string(object, string(object, "screen_name") != null ? "screen_name" : "name"));
            section.add(id.startsWith("user") ? "user" : id, object);
            JsonArray headers = new JsonArray();
            headers.add(object);
            section.add("headers", headers);
            JsonObject parameters = new JsonObject();
            parameters.addProperty(id.startsWith("user") ? "user_id" : id.equals("post") ? "post_id" : "hashtag_id", objectId);
            JsonObject row = new JsonObject();
            row.addProperty("title", id.equals("post") ? "Comments" : "Posts");
            if (id.equals("post")) {
                row.addProperty("type", "comments");
            }
            row.addProperty("endpoint", "get_row");
            row.add("parameters", parameters);
            JsonArray rows = new JsonArray();
            rows.add(row);
            if (id.startsWith("user")) {
                // and the user's playlists
                JsonObject playlists = row.deepCopy();
                playlists.addProperty("title", "Playlists");
                playlists.getAsJsonObject("parameters").addProperty("row_id", "playlists");
                rows.add(playlists);
            }
            section.add("rows", rows);
            return section;
        }
        for (JsonElement s : catalogue.getAsJsonArray("sections")) {
            if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                return s.getAsJsonObject();
            }
        }
        throw new Refusal(404, "no section " + id);
    }

    /** The objects of a row: a catalogue row, a user's posts, a post's comments or a hashtag's posts. */
    private JsonArray row(Map<String, String> p) {
        String rowId = p.get("row_id");
        if ("followers".equals(rowId) || "following".equals(rowId)) {
            // the users who follow the user (the signed-in one when none is named), or those it follows
            JsonElement id = object(p.containsKey("user_id") ? p.get("user_id") : signedIn()).get("id");
            JsonArray users = new JsonArray();
            for (JsonObject o : new java.util.ArrayList<>(objects.values())) {
                if ("user".equals(string(o, "object_type")) && ("followers".equals(rowId)
                        ? list(o, "following").contains(id) : list(object(id.getAsString()), "following").contains(o.get("id")))) {
                    users.add(user(o.get("id").getAsString()));
                }
            }
            return users;
        }
        if (p.containsKey("post_id")) {
            return comments(p.get("post_id"));
        }
        if (p.containsKey("user_id") && "playlists".equals(rowId)) {
            // the playlists the user keeps (their parent)
            JsonArray playlists = new JsonArray();
            for (JsonObject o : objects.values()) {
                if ("playlist".equals(string(o, "object_type")) && p.get("user_id").equals(string(o, "parent_id"))) {
                    playlists.add(o);
                }
            }
            return playlists;
        }
        if (p.containsKey("hashtag_id")) {
            return resolve(object(p.get("hashtag_id")).getAsJsonArray("posts"));
        }
        if (p.containsKey("user_id")) {
            JsonArray posts = new JsonArray();
            for (JsonObject o : objects.values()) {
                if ("post".equals(string(o, "object_type")) && p.get("user_id").equals(string(o, "user_id"))) {
                    posts.add(o);
                }
            }
            return posts;
        }
        if (p.containsKey("playlist_id")) {
            return resolve(object(p.get("playlist_id")).getAsJsonArray("items"));
        }
        if (p.containsKey("poll_id")) {
            // a poll's choices, with their counts
            return list(object(p.get("poll_id")), "choices");
        }
        if ("favorites".equals(p.get("row_id")) || "recents".equals(p.get("row_id"))) {
            return resolve(list(object(signedIn()), p.get("row_id")));
        }
        JsonArray ids = catalogue.getAsJsonObject("rows").getAsJsonArray(need(p, "row_id"));
        if (ids == null) {
            throw new Refusal(404, "no row " + p.get("row_id"));
        }
        return resolve(ids);
    }

    /** Keeps a post's comment count (social.num_comments) as its comments are. */
    private void count(String postId) {
        JsonObject post = object(postId);
        JsonObject social = post.has("social") ? post.getAsJsonObject("social") : new JsonObject();
        social.addProperty("num_comments", comments(postId).size());
        post.add("social", social);
    }

    private JsonArray comments(String postId) {
        JsonArray comments = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("objects")) {
            JsonObject o = e.getAsJsonObject();
            if ("comment".equals(string(o, "object_type")) && postId.equals(string(o, "parent_id"))) {
                // as the app reads a comment: its text as the body, its author, and the codes the
                // signed-in user has on it (its author deletes and edits: "SPD", "SPE"; others report: "SPX")
                JsonObject comment = o.deepCopy();
                comment.addProperty("body", string(o, "description"));
                if (o.has("user_id")) {
                    comment.add("user_info", user(string(o, "user_id")));
                }
                JsonArray codes = new JsonArray();
                if (current != null && current.equals(string(o, "user_id"))) {
                    codes.add("SPD");
                    codes.add("SPE");
                } else if (current != null) {
                    codes.add("SPX");
                }
                comment.add("permissions", codes);
                comments.add(comment);
            }
        }
        return comments;
    }

    /** The videos of a show or collection, in order, of one group (season) if given. */
    private JsonArray children(String parentId, String group) {
        object(parentId);
        JsonArray items = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("objects")) {
            JsonObject o = e.getAsJsonObject();
            if (parentId.equals(string(o, "parent_id")) && "video".equals(string(o, "object_type"))
                    && (group == null || group.equals("Season " + string(o, "season_num")))) {
                items.add(o);
            }
        }
        return items;
    }

    /** A page of a list from the "start" offset, with the total. */
    private static JsonObject page(JsonArray items, Map<String, String> p) {
        int start = Integer.parseInt(p.getOrDefault("start", "0"));
        JsonArray page = new JsonArray();
        for (int i = start; i < items.size() && i < start + PAGE; i++) {
            page.add(items.get(i));
        }
        JsonObject content = new JsonObject();
        content.add("objects", page);
        content.addProperty("total_results", items.size());
        return content;
    }

    /** A user as others see it: no password, the signed-in user's follow and the counts. */
    private JsonObject user(String id) {
        JsonObject user = object(id).deepCopy();
        if (!"user".equals(string(user, "object_type"))) {
            throw new Refusal(404, "no user " + id);
        }
        user.remove("password");
        int followers = 0;
        for (JsonObject o : objects.values()) {
            if (o.has("following") && o.getAsJsonArray("following").contains(user.get("id"))) {
                followers++;
            }
        }
        JsonObject social = user.has("social") ? user.getAsJsonObject("social") : new JsonObject();
        social.addProperty("following", current != null && list(object(current), "following").contains(user.get("id")));
        social.addProperty("followers_count", followers);
        social.addProperty("following_count", user.has("following") ? user.getAsJsonArray("following").size() : 0);
        int posts = 0;
        for (JsonObject o : objects.values()) {
            if ("post".equals(string(o, "object_type")) && id.equals(string(o, "user_id"))) {
                posts++;
            }
        }
        social.addProperty("posts_count", posts);
        user.add("social", social);
        return user;
    }

    // the last report on a video (its kind, the position reached and the seconds watched), served back as its "watched"
    private void record(JsonObject video, String report, String position, String seconds) {
        JsonObject watched = new JsonObject();
        watched.addProperty("report", report);
        watched.addProperty("position", position == null ? 0 : Integer.parseInt(position));
        watched.addProperty("seconds", seconds == null ? 0 : Integer.parseInt(seconds));
        watched.addProperty("user_id", current);
        video.add("watched", watched);
    }

    private JsonObject add(String type, String prefix) {
        JsonObject o = new JsonObject();
        String id = prefix + "_new" + nextId++;
        o.addProperty("object_type", type);
        o.addProperty("id", id);
        o.addProperty("primary_id", id);
        o.addProperty("date", String.valueOf(System.currentTimeMillis() / 1000));
        objects.put(id, o);
        catalogue.getAsJsonArray("objects").add(o);
        return o;
    }

    private JsonArray resolve(JsonArray ids) {
        JsonArray items = new JsonArray();
        for (JsonElement id : ids) {
            items.add(object(id.getAsString()));
        }
        return items;
    }

    private JsonObject object(String id) {
        JsonObject o = objects.get(id);
        if (o == null) {
            throw new Refusal(404, "no object " + id);
        }
        return o;
    }

    private String signedIn() {
        if (current == null) {
            throw new Refusal(401, "not signed in");
        }
        return current;
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isEmpty() || value.equals("null")) {
            throw new Refusal(400, "missing " + key);
        }
        return value;
    }

    private static JsonObject success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static void read(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Reads a multipart form: its fields into {@code into}; answers the file's bytes. */
    private static byte[] multipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    /** A refused request: its HTTP status and why. */
    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
