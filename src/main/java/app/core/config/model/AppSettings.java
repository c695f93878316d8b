package app.core.config.model;

import com.google.gson.annotations.SerializedName;

/** Parts of the app's configuration (get_config) read by name. */
public final class AppSettings {

    private AppSettings() {
    }

    /** The social part ("social"): how posts are created. */
    public static class Social {
        @SerializedName("post_options")
        private PostOptions postOptions;

        public PostOptions getPostOptions() {
            return postOptions;
        }
    }
}
