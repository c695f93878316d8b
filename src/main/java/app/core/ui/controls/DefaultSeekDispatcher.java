/*
 * One shared, stateless dispatcher that seeks the given player to a window index and a position in
 * milliseconds.
 */
package app.core.ui.controls;

import h.i.b.b.h2;
import h.i.b.b.y1;

public final class DefaultSeekDispatcher implements BaseControlsView.ControlsDispatcher {
    public static final DefaultSeekDispatcher INSTANCE = new DefaultSeekDispatcher();

    public void dispatchSeek(h2 player, int windowIndex, long positionMs) {
        ((y1) player).i(windowIndex, positionMs);
    }
}
