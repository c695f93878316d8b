package com.prinorix.entity.cues.additional;

import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Poll;
import com.prinorix.entity.cues.PollChoice;

import java.io.Serializable;

/**
 * One answer to a poll: the poll, the choice made and the video it played over (null without one).
 */
public class PollSubmission implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Poll poll;
    private final PollChoice choice;
    private final Video video;

    public PollSubmission(Poll poll, PollChoice choice, Video video) {
        this.poll = poll;
        this.choice = choice;
        this.video = video;
    }

    public Poll getPoll() {
        return poll;
    }

    public PollChoice getChoice() {
        return choice;
    }

    public Video getVideo() {
        return video;
    }
}
