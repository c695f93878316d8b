package com.prinorix.storage;

import com.prinorix.entity.Video;

/** Posted when a recording's download has finished: the episode now kept on the device. */
public class DownloadCompletedEvent {
    public final StoredEpisode episode;

    public DownloadCompletedEvent(StoredEpisode episode) {
        this.episode = episode;
    }

    public StoredEpisode getEpisode() {
        return episode;
    }

    /** An episode kept on the device. */
    public static class StoredEpisode {
        public final Video episode;

        public StoredEpisode(Video episode) {
            this.episode = episode;
        }

        public Video getEpisode() {
            return episode;
        }
    }
}
