/*
 * Turns a selected playlist item into an ItemDescriptionEvent on the default EventBus, carrying a
 * display name, a body text and the item's object type. The name may gain an S<season>E<episode>
 * prefix when PlaylistFragment's showSeasonEpisode is set. For 4K videos or shows, the name is
 * replaced by the fragment's M0 result for the uhd_prefix string. The body holds an optional
 * "(duration) " part followed by the item's description.
 */
package app.group.ui;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Show;
import com.prinorix.entity.Video;
import com.toongoggles.a.R;

import app.event.ui.ItemDescriptionEvent;
import app.ui.util.UiUtils;

import java8.util.function.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class VideoTitleNotifier implements Consumer<CODESContentObject> {

    public final PlaylistFragment fragment;

    public VideoTitleNotifier(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(CODESContentObject item) {
        PlaylistFragment playlistFragment = this.fragment;
        CODESContentObject contentObject = item;
        String name = contentObject.getName();
        StringBuilder durationBuilder = new StringBuilder("");
        if (playlistFragment.showSeasonEpisode && contentObject instanceof Video) {
            Video video = (Video) contentObject;
            // Both numbers must be non-null. For example, season 1, episode 12 and the name
            // "Intro" become "S1E12 - Intro".
            if (video.getSeasonNum() != null && video.getEpisodeNum() != null) {
                name = "S" + video.getSeasonNum() + "E" + video.getEpisodeNum() + " - " + name;
            }
        }

        if (contentObject instanceof Video) {
            if (((Video) contentObject).isSupport4K()) {
                // This step sees the name after any season and episode prefix, so that prefix ends
                // up inside the value passed to M0.
                name = playlistFragment.M0(R.string.uhd_prefix, name);
            }
            // A zero or negative duration, a live video, or a video of type "linear" gets no
            // duration part. Otherwise the value is truncated to int before formatting.
            if (((Video) contentObject).getDuration() > 0.0D) {
                if (!((Video) contentObject).isLive() && !((Video) contentObject).checkVideoType("linear")) {
                    durationBuilder.append("(").append(
                            UiUtils.formatDuration((int) ((Video) contentObject).getDuration())).append(") ");
                }
            }
        } else if (contentObject instanceof Show) {
            if (((Show) contentObject).isSupport4K()) {
                name = playlistFragment.M0(R.string.uhd_prefix, name);
            }
        }

        // The description, when there is one, follows any "(duration) " part.
        if (contentObject.getDescription() != null)
            durationBuilder.append(contentObject.getDescription());

        // The body can be the empty string when there is neither a duration part nor a
        // description.
        EventBus.getDefault().post(new ItemDescriptionEvent(name, durationBuilder.toString(), contentObject.getObjectType()));
    }

}
