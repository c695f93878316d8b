/*
 * A Session reported as ADS_OP_VIDEO that holds its click-through URL and its place in the break
 * (position of count), both fixed at construction. track appends event names in call order and
 * keeps duplicates. markClicked sets a flag that nothing in this class resets.
 */
package app.cues.session;

import app.data.PollSubmitter;
import app.video.playback.OperationType;
import com.prinorix.entity.Video;
import java.util.ArrayList;
import java.util.List;

/** A video ad played in a break: its click-through, its place in the break and its tracked events. */
public class AdSession extends Session {
    public final String clickUrl;
    public final int adPosition;
    public final int adCount;
    public final List<String> trackedEvents = new ArrayList<>();
    public boolean clicked;

    public AdSession(Video video, PollSubmitter pollSubmitter, String clickUrl, int adPosition, int adCount) {
        super(video, pollSubmitter);
        this.clickUrl = clickUrl;
        this.adPosition = adPosition;
        this.adCount = adCount;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getAdCount() {
        return adCount;
    }

    public void track(String event) {
        trackedEvents.add(event);
    }

    public void markClicked() {
        clicked = true;
    }

    @Override
    public OperationType getType() {
        return OperationType.ADS_OP_VIDEO;
    }
}
