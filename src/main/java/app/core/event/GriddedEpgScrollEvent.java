package app.core.event;

/** A guide row scrolled; senderId is the hash code of the list that scrolled. */
public class GriddedEpgScrollEvent {
    public final int dx;
    public final int dy;
    public final int senderId;

    public GriddedEpgScrollEvent(int dx, int dy, int senderId) {
        this.dx = dx;
        this.dy = dy;
        this.senderId = senderId;
    }
}
