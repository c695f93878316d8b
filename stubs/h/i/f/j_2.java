package h.i.f;

import com.google.gson.Gson;

/** Gson under the shrunk name the files use; it hands on to Gson. {@code j} is toJson. */
public final class j_2 {
    private final Gson gson = new Gson();

    public String j(Object src) {
        return gson.toJson(src);
    }
}
