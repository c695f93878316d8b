/*
 * Builds the title and body text for a profile-page item and posts them, with the item's object
 * type, as an ItemDescriptionEvent on the default EventBus. The title starts as the item's name.
 * It may gain a season and episode prefix, and for 4K videos or shows it is replaced by the
 * fragment's M0 result for the uhd_prefix string. The body is an optional "(duration) " part
 * followed by the description.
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

public final class ProfileTitleNotifier implements Consumer<CODESContentObject> {

    public final ProfilePlaylistFragment fragment;

    public ProfileTitleNotifier(ProfilePlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(CODESContentObject item) {
        ProfilePlaylistFragment playlistFragment = this.fragment;
        CODESContentObject contentObject = item;
        String name = contentObject.getName();
        StringBuilder durationBuilder = new StringBuilder("");
        // The prefix needs both the fragment flag and a Video. For example, season 2, episode 5
        // and the name "Pilot" give "S2E5 - Pilot"; if either number is null, the name is
        // unchanged.
        if (playlistFragment.showSeasonEpisode && contentObject instanceof Video) {
            Video video = (Video) contentObject;
            if (video.getSeasonNum() != null && video.getEpisodeNum() != null) {
                name = "S" + video.getSeasonNum() + "E" + video.getEpisodeNum() + " - " + name;
            }
        }

        if (contentObject instanceof Video) {
            if (((Video) contentObject).isSupport4K()) {
                // This runs after the season and episode step, so M0 receives the already prefixed
                // name.
                name = playlistFragment.M0(R.string.uhd_prefix, name);
            }
            // The duration appears only when it is positive and the video is neither live nor of
            // type "linear". The int cast drops the fraction first, so a duration of 95.7 is
            // formatted from 95.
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

        // When neither a duration nor a description applies, the body is the empty string.
        EventBus.getDefault().post(new ItemDescriptionEvent(name, durationBuilder.toString(), contentObject.getObjectType()));
    }

}
