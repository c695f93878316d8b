/*
 * Reads the object to add from the "param_object" argument in onCreate, then in onViewCreated asks
 * the content loader for the "playlists" row without cache. showPlaylists turns each PLAYLIST in
 * the reply into a tappable text option, and a tap hands that playlist to add, which asks the API
 * to add the object. onAdded marks a Video as added, names the playlist in a toast and closes the
 * overlay. Both callbacks can arrive after the fragment has left its screen, so each first checks
 * isAdded.
 */
package app.core.ui.playlist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Video;

import app.api.NetworkHolder;
import app.core.network.ContentLoader;
import app.core.network.ResponseWrapper;
import app.network.ApiResponse;
import app.network.RequestResult;
import app.style.ListState;
import app.ui.util.UiUtils;

/**
 * The add-to-playlist overlay over the main screen (arg "param_object"): lists the signed-in
 * user's playlists (the "playlists" row); a pick adds the object to that playlist at the service
 * and closes the overlay, cancel closes it.
 */
public class AddToPlaylistFragment extends Fragment {
    /**
     * Set once in onCreate. Its primary id is what gets added, and onAdded flags it when it is a
     * Video.
     */
    public CODESObject object;
    /**
     * Null until onViewCreated runs, and showPlaylists checks for that before adding options.
     */
    public LinearLayout options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was made without arguments, and the cast fails
        // if the argument is not a CODESObject.
        object = (CODESObject) requireArguments().getSerializable("param_object");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_to_playlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        options = view.findViewById(R.id.playlist_options);
        view.findViewById(R.id.playlist_cancel).setOnClickListener(v -> close());
        // The request is built as JSON and mapped onto ListState through the shared Gson, giving
        // {"endpoint":"get_row","parameters":{"row_id":"playlists"}}.
        JsonObject row = new JsonObject();
        row.addProperty("endpoint", "get_row");
        JsonObject parameters = new JsonObject();
        parameters.addProperty("row_id", "playlists");
        row.add("parameters", parameters);
        ContentLoader.LoadParams params = new ContentLoader.LoadParams();
        // With caching off, each opening asks the service again rather than reusing a stored row.
        params.setUseCache(false);
        App.instance.services.contentLoader.load(NetworkHolder.GSON.fromJson(row, ListState.class), params, this::showPlaylists);
    }

    public void showPlaylists(ResponseWrapper<CODESObject> response) {
        // The load answers later, so nothing is added when the view was never made or the fragment
        // is gone.
        if (options == null || !isAdded()) {
            return;
        }
        try {
            for (CODESObject playlist : response.getContent().getObjects()) {
                // Other object types in the row are skipped. The name comes through a cast, so a
                // playlist that is not a CODESContentObject ends in the catch.
                if (playlist.getObjectType() == ObjectType.PLAYLIST) {
                    TextView option = new TextView(requireContext());
                    option.setText(((CODESContentObject) playlist).getName());
                    option.setTextColor(0xffffffff);
                    option.setMinHeight(UiUtils.toPixels(48));
                    option.setGravity(Gravity.CENTER_VERTICAL);
                    option.setOnClickListener(v -> add(playlist));
                    options.addView(option);
                }
            }
        } catch (Exception e) {
            // Any failure, such as missing content or a failed cast, shows its message as a toast.
            // Options added before the failure stay.
            UiUtils.showToast(requireContext(), e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /** Adds the object to the playlist; on success the overlay closes. */
    public void add(CODESObject playlist) {
        // The callback carries the picked playlist along so that onAdded can name it.
        App.instance.services.api.addToPlaylist(playlist.getPrimaryId(), object.getPrimaryId(), result -> onAdded(playlist, result));
    }

    public void onAdded(CODESObject playlist, RequestResult<ApiResponse> result) {
        if (!isAdded()) {
            return;
        }
        try {
            // The returned value is unused. If the call throws, the catch shows its message and
            // the overlay stays open.
            result.getData();
            if (object instanceof Video) {
                ((Video) object).setAddedToPlaylist(true);
            }
            UiUtils.showToast(requireContext(), getString(R.string.added_to_playlist,
                    ((CODESContentObject) playlist).getName()), Toast.LENGTH_SHORT);
            close();
        } catch (Exception e) {
            UiUtils.showToast(requireContext(), e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    public void close() {
        // getParentFragmentManager throws when the fragment is not attached, hence the guard.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
