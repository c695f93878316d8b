package app.core.event;

import com.prinorix.entity.message.Message;

/** Asks the main screen to show an in-app message. */
public class MessageEvent {
    public final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }
}
