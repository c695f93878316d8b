package app.video.playback;

import h.i.b.b.o3;

/** Reads whether the player is set to play; run on the main thread, it completes the future. */
public final class PlayWhenReadyQuery implements Runnable {
    public final l.a.h0.a<Boolean> future;
    public final o3 player;

    public PlayWhenReadyQuery(l.a.h0.a<Boolean> future, o3 player) {
        this.future = future;
        this.player = player;
    }

    @Override
    public void run() {
        future.complete(player.m());
    }
}
