/*
 * Reads and writes the model's objects through Gson by their concrete class. When Gson asks for
 * any type in the CODESObject hierarchy, the returned adapter parses the value into a JSON tree.
 * It looks up the lower-cased "object_type" string in a fixed map, and hands the tree to the named
 * class's delegate adapter when that class is a proper subtype of the declared one. Writing does
 * the reverse: a subclass instance is written with its runtime class's delegate. The map is filled
 * once in the static block and only read after that.
 */
package com.prinorix.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.Poll;
import com.prinorix.entity.cues.PollChoice;
import com.prinorix.entity.cues.PremiumCue;
import com.prinorix.entity.cues.Product;
import com.prinorix.entity.cues.ProductOffering;
import com.prinorix.entity.cues.ad.AdOpVideo;
import com.prinorix.entity.cues.ad.AdStatic;
import com.prinorix.entity.message.Message;
import com.prinorix.entity.social.CODESCategory;
import com.prinorix.entity.social.Comment;
import com.prinorix.entity.social.HashTag;
import com.prinorix.entity.social.Image;
import com.prinorix.entity.social.Link;
import com.prinorix.entity.social.Post;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Lets Gson read the content service's mixed lists: an object declared as a CODESObject (or any
 * base of the model) is read as the class its "object_type" key names ("video" gives a Video,
 * "show" a Show...), as long as that class fits the declared type. Register it on the app's Gson
 * with {@code registerTypeAdapterFactory(CODESObjectAdapterFactory.INSTANCE)}.
 */
public final class CODESObjectAdapterFactory implements TypeAdapterFactory {
    public static final CODESObjectAdapterFactory INSTANCE = new CODESObjectAdapterFactory();

    /** The JSON key naming an object's type. */
    public static final String TYPE_KEY = "object_type";

    /**
     * Keys are lower-case; both "video" and "audio" produce a Video.
     */
    private static final Map<String, Class<? extends CODESObject>> CLASSES = new HashMap<>();

    static {
        CLASSES.put("video", Video.class);
        CLASSES.put("audio", Video.class);
        CLASSES.put("show", Show.class);
        CLASSES.put("collection", Collection.class);
        CLASSES.put("playlist", CODESPlaylist.class);
        CLASSES.put("user", UserInfo.class);
        CLASSES.put("news", News.class);
        CLASSES.put("info", Info.class);
        CLASSES.put("post", Post.class);
        CLASSES.put("comment", Comment.class);
        CLASSES.put("category", CODESCategory.class);
        CLASSES.put("link", Link.class);
        CLASSES.put("image", Image.class);
        CLASSES.put("hashtag", HashTag.class);
        CLASSES.put("cue", Cue.class);
        CLASSES.put("premium_cue", PremiumCue.class);
        CLASSES.put("poll", Poll.class);
        CLASSES.put("cue_package_poll_choice", PollChoice.class);
        CLASSES.put("product", Product.class);
        CLASSES.put("product_offering", ProductOffering.class);
        CLASSES.put("ad_static", AdStatic.class);
        CLASSES.put("ad_op_video", AdOpVideo.class);
        CLASSES.put("message", Message.class);
    }

    private CODESObjectAdapterFactory() {
    }

    /** The model class of a type key, or null when the key is unknown. */
    private static Class<? extends CODESObject> classFor(String typeKey) {
        // Lower-casing with Locale.ROOT makes "Video" and "VIDEO" match whatever the device
        // language is; a missing key gives null, so the plain adapter reads the object.
        return typeKey == null ? null : CLASSES.get(typeKey.toLowerCase(Locale.ROOT));
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> declared = type.getRawType();
        // Returning null tells Gson to try its other factories for types outside the model.
        if (!CODESObject.class.isAssignableFrom(declared)) {
            return null;
        }
        final TypeAdapterFactory self = this;
        final TypeAdapter<JsonElement> trees = gson.getAdapter(JsonElement.class);
        // A delegate adapter skips this factory, so the declared type is handled by Gson's own
        // reflective adapter and never loops back here.
        final TypeAdapter<T> plain = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // For null or an exact class match the plain adapter is enough; a subclass written
                // with it would lose the fields the declared type lacks.
                if (value == null || value.getClass() == declared) {
                    plain.write(out, value);
                    return;
                }
                // Written as its own class, so the fields of subclasses are kept.
                @SuppressWarnings("unchecked")
                TypeAdapter<Object> own = (TypeAdapter<Object>) gson.getDelegateAdapter(self, TypeToken.get(value.getClass()));
                own.write(out, value);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T read(JsonReader in) throws IOException {
                // The whole value is read into a tree first because the type key may come after
                // other fields, and the same tree can then be handed to whichever adapter fits.
                JsonElement tree = trees.read(in);
                if (tree == null || tree.isJsonNull()) {
                    return null;
                }
                Class<? extends CODESObject> named = null;
                if (tree.isJsonObject()) {
                    JsonObject object = tree.getAsJsonObject();
                    JsonElement key = object.get(TYPE_KEY);
                    // Only a string or other primitive counts as a type name; an object or array
                    // under the key is ignored.
                    if (key != null && key.isJsonPrimitive()) {
                        named = classFor(key.getAsString());
                    }
                }
                // A Post read where CODESObject is declared becomes a Post. A "show" read where
                // Video is declared fails the subtype check, which keeps the cast to T valid.
                if (named != null && named != declared && declared.isAssignableFrom(named)) {
                    return (T) gson.getDelegateAdapter(self, TypeToken.get(named)).fromJsonTree(tree);
                }
                // Unknown or missing keys, non-object values and unrelated classes all end here.
                return plain.fromJsonTree(tree);
            }
        };
    }
}
