package app.core.player.header;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.prinorix.app.R;
import com.prinorix.entity.Video;

import app.core.viewmodel.player.PlayerViewModel;

/**
 * The video header over the main screen's sections: the linear video the app plays now, with
 * its picture and title. The main activity sets video (and loads its picture into
 * thumbnailView), then updateVideo makes it the current video.
 */
public abstract class VideoHeaderFragment extends Fragment {
    public Video video;
    public ImageView thumbnailView;
    public TextView titleView;
    public PlayerViewModel playerViewModel;

    /** The header's height in pixels while it shows, on the screen of the context. */
    public abstract int getHeaderHeight(Context context);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerViewModel = new ViewModelProvider(requireActivity()).get(PlayerViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_header, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        thumbnailView = view.findViewById(R.id.header_thumbnail);
        titleView = view.findViewById(R.id.header_title);
        bind(playerViewModel.currentVideo.getValue());
    }

    /**
     * Makes the header's video the current one. After a switch to the channel's section the
     * header is shown there too.
     */
    public void updateVideo(boolean sectionChanged) {
        playerViewModel.currentVideo.setValue(video);
        if (sectionChanged) {
            playerViewModel.showHeader();
        }
    }

    /** Shows a video's title (none for null; the picture is loaded by the main activity). */
    public void bind(Video current) {
        if (titleView == null) {
            return;
        }
        titleView.setText(current != null ? current.getName() : null);
        titleView.setVisibility(current != null ? View.VISIBLE : View.GONE);
        if (current == null) {
            thumbnailView.setImageDrawable(null);
        }
    }

    /** Drops the video (the sections were reset). */
    public void reset() {
        video = null;
        bind(null);
    }
}
