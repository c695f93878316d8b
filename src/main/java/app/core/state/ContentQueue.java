package app.core.state;

import com.prinorix.entity.Video;

/** The items around the one playing, when they are known. */
public class ContentQueue {
    public Neighbors neighbors;

    public Neighbors getNeighbors() {
        return neighbors;
    }

    public static class Neighbors {
        public Video previous;
        public Video next;
    }
}
