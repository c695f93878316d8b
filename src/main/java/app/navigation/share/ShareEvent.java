package app.navigation.share;

/** Text to share, with its title. */
public class ShareEvent {
    public final String title;
    public final String text;

    public ShareEvent(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
