/*
 * Maps remote key codes to the handler's methods; the handler's boolean becomes the listener's
 * answer, so a key it declines goes on to the view's default handling.
 */
package app.input.keys;

import android.view.KeyEvent;
import android.view.View;

/** Hands the remote's key presses to the screen's handler. */
public class KeyNavigationListener implements View.OnKeyListener {
    public final KeyNavigationHandler handler;

    public KeyNavigationListener(KeyNavigationHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only presses are dispatched; key releases return false, and a held key, which keeps
        // sending presses, calls the handler again for each.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return handler.onSelectItem(view);
            case KeyEvent.KEYCODE_DPAD_UP:
                return handler.onUp(view);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return handler.onDown(view);
            // Left and right mean previous and next item, while up and down keep their own names.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return handler.onPreviousItem(view);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return handler.onNextItem(view);
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                return handler.onPlayPause(view);
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                return handler.onFastForward(view);
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                return handler.onRewind(view);
            case KeyEvent.KEYCODE_MENU:
                return handler.onMenu(view);
            case KeyEvent.KEYCODE_BACK:
                return handler.onBack(view);
            case KeyEvent.KEYCODE_INFO:
                return handler.onInfo(view);
            // Any other key, such as volume or a number key, is left unhandled.
            default:
                return false;
        }
    }
}
