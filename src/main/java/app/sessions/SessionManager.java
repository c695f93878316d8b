package app.sessions;

import java.util.HashMap;
import java.util.Map;

/** The player's sessions: one at a time (SINGLE) or several by id; the last one added is current. */
public class SessionManager {
    public enum Mode { SINGLE, MULTIPLE }

    public Mode mode = Mode.SINGLE;
    public final Map<String, SessionHolder> sessions = new HashMap<>();
    public SessionHolder current;

    public void add(SessionHolder holder) {
        if (mode == Mode.SINGLE) {
            sessions.clear();
        }
        sessions.put(holder.id, holder);
        current = holder;
    }

    public Mode getMode() {
        return mode;
    }

    public SessionHolder getSingleSession() {
        return current;
    }

    public SessionHolder getSessionById(String id) {
        return sessions.get(id);
    }

    public SessionHolder getCurrent() {
        return current;
    }
}
