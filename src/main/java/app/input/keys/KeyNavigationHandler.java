package app.input.keys;

import android.view.View;

/** A screen that the remote's keys move through; each returns true when it used the key. */
public interface KeyNavigationHandler {
    boolean onSelectItem(View view);

    boolean onUp(View view);

    boolean onDown(View view);

    boolean onPreviousItem(View view);

    boolean onNextItem(View view);

    boolean onPlayPause(View view);

    boolean onFastForward(View view);

    boolean onRewind(View view);

    boolean onMenu(View view);

    boolean onBack(View view);

    boolean onInfo(View view);
}
