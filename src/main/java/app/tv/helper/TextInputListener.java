package app.tv.helper;

/** Answer of a text prompt. */
public interface TextInputListener {
    void onTextEntered(String text);

    void onCancelled();
}
