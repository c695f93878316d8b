package h.i.f;

import com.google.gson.Gson;

/** Gson under the shrunk name the files use; it hands on to Gson. {@code j} is toJson, {@code e} fromJson. */
public final class j_2 {
    private final Gson gson;

    public j_2() {
        this(new Gson());
    }

    public j_2(Gson gson) {
        this.gson = gson;
    }

    public String j(Object src) {
        return gson.toJson(src);
    }

    public <T> T e(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
