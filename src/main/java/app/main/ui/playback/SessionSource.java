package app.main.ui.playback;

import app.main.model.SessionItem;

/** Something playing an item that a purchase can unlock. */
public interface SessionSource {
    SessionItem getSessionItem();
}
