package app.remote;

import app.cast.CastManager;

/** Controls what plays on the cast device (the cast debug mode's remote), through the cast manager. */
public class RemoteCastController {
    public final CastManager castManager;

    public RemoteCastController(CastManager castManager) {
        this.castManager = castManager;
    }
}
