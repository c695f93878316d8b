package app.data;

import com.prinorix.entity.cues.Poll;

import java.util.HashSet;
import java.util.Set;

/** One counted vote a poll: after it, further votes on that poll go as free ones. */
public class PollLimiter {
    private final Set<String> voted = new HashSet<>();

    public boolean isPollAllowed(Poll poll) {
        return !voted.contains(poll.getPrimaryId());
    }

    public void record(Poll poll) {
        voted.add(poll.getPrimaryId());
    }
}
