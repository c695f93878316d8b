/*
 * Builds and sends HTTP requests for named endpoints. Requests come from the RequestFactory taken
 * from the Endpoints passed in. execute runs each one on a two-thread pool, has send write a POST
 * body, reads the status and body, and posts both to the handler on the main looper. loadContent,
 * enqueue and request all end in execute, and I/O failures reach the handler as status 0 rather
 * than being thrown.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prinorix.entity.CODESObjectAdapterFactory;
import com.prinorix.network.content.SectionContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.request.SectionResponseHandler;
import app.core.api.Endpoints;
import app.core.network.request.ResponseHandler;
import app.network.RequestCallback;
import app.network.request.RequestBuilder;
import app.network.request.RequestFactory;
import app.network.request.UploadRequest;

/**
 * Talks to the content service over HTTP: the endpoint table, the request factory, and
 * {@code execute}, which sends a request off the main looper and hands the answer to its handler
 * on the main looper.
 */
public class NetworkHolder {
    /** The app's Gson: snake_case keys, model objects picked by "object_type". */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapterFactory(CODESObjectAdapterFactory.INSTANCE)
            .create();

    /**
     * Two daemon threads named "network": at most two requests run at once, the rest wait in the
     * pool's queue, and the threads do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "network");
        thread.setDaemon(true);
        return thread;
    });
    public final Endpoints endpoints;
    /**
     * requestKeys, keys and keyRegistry are the very object passed as endpoints, and requests is
     * the same factory as requestFactory, so a change made through any alias shows in all of them.
     */
    public final Endpoints requestKeys;
    public final Endpoints keys;
    public final Endpoints keyRegistry;
    public final RequestFactory requestFactory;
    public final RequestFactory requests;

    public NetworkHolder(Endpoints endpoints) {
        this.endpoints = endpoints;
        requestKeys = endpoints;
        keys = endpoints;
        keyRegistry = endpoints;
        requestFactory = endpoints.urls;
        requests = endpoints.urls;
    }

    /** Ready once it knows where the service is. */
    public boolean isReady() {
        // Ready only once endpoints.urls has a base URL; isAvailable gives the same answer.
        return requestFactory.baseUrl != null;
    }

    public boolean isAvailable() {
        return isReady();
    }

    public void addDefaultParams(RequestBuilder request, Map<String, String> defaults) {
        // putAll overwrites keys already set: a request holding id=5 that is given defaults id=1
        // ends with id=1.
        request.params.putAll(defaults);
    }

    /** The section of an object (a post, a hashtag, a user...) by its id and type. */
    public void loadContent(String id, String type, RequestCallback<SectionContent> callback) {
        RequestBuilder request = requestFactory.create(endpoints.get("get_section"));
        // String.valueOf turns a null id into the text "null" rather than failing.
        request.params.put("id", String.valueOf(id));
        request.params.put("section_id", type);
        execute("get_section", request, new SectionResponseHandler<>(SectionContent.class, callback, request.requestKey));
    }

    public void enqueue(String name, RequestBuilder request, ResponseHandler<?> handler) {
        execute(name, request, handler);
    }

    public void request(String name, RequestBuilder request, ResponseHandler<?> handler) {
        execute(name, request, handler);
    }

    /** Sends the request named {@code name}; the handler gets the answer on the main looper. */
    public void execute(String name, RequestBuilder request, ResponseHandler<?> handler) {
        // Built on the calling thread but bound to the main looper, so handler.onResponse runs
        // there whichever pool thread finishes.
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            int status;
            String body;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.toUri().toString()).openConnection();
                connection.setRequestMethod(request.method);
                // Only POST writes a body; other methods send none.
                if ("POST".equals(request.method)) {
                    send(connection, request);
                }
                status = connection.getResponseCode();
                // HttpURLConnection throws from getInputStream at 400 and above, so those statuses
                // read the error stream instead; that stream may be null, which gives an empty
                // body.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                connection.disconnect();
            } catch (IOException e) {
                // Any I/O failure, an unreachable host included, reaches the handler as status 0
                // with a body like "get_section: java.io.IOException: ...".
                status = 0;
                body = name + ": " + e;
            }
            // status and body are assigned on two paths, so they are not effectively final; these
            // copies let the posted lambda capture them.
            int answerStatus = status;
            String answer = body;
            main.post(() -> handler.onResponse(answerStatus, answer));
        });
    }

    /** Writes the POST body: form values, or a multipart form with the file of an upload. */
    private static void send(HttpURLConnection connection, RequestBuilder request) throws IOException {
        connection.setDoOutput(true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (request instanceof UploadRequest) {
            UploadRequest upload = (UploadRequest) request;
            // The boundary separates the parts, e.g. "----123456789". It follows "--" before each
            // part, and the body ends with it followed by "--".
            String boundary = "----" + System.nanoTime();
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Map.Entry<String, String> e : request.params.entrySet()) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + e.getValue() + "\r\n");
            }
            // The file goes last, as the part named "file", after one text part for each param.
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + upload.fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            out.write(Files.readAllBytes(upload.file.toPath()));
            write(out, "\r\n--" + boundary + "--\r\n");
        } else {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : request.params.entrySet()) {
                // A separator goes before every pair but the first, in the map's iteration order:
                // a=1 and b="x y" give "a=1&b=x+y".
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            write(out, form.toString());
        }
        try (OutputStream body = connection.getOutputStream()) {
            out.writeTo(body);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.UTF_8));
    }
}
