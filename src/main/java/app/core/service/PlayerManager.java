package app.core.service;

import java.util.LinkedHashMap;
import java.util.Map;

import l.a.s_2;

/** The inline players of the lists, one a key (see ItemPositionMapper); they pause, resume and stop together. */
public class PlayerManager {
    private final Map<String, Player> players = new LinkedHashMap<>();

    /** The player of the key, made on first use. */
    public Player obtain(String key) {
        Player player = players.get(key);
        if (player == null) {
            player = new Player();
            players.put(key, player);
        }
        return player;
    }

    public s_2<Player> getPlayer(String key) {
        return s_2.h(players.get(key));
    }

    public void pause() {
        for (Player player : players.values())
            player.pause();
    }

    public void resume() {
        for (Player player : players.values())
            player.resume();
    }

    public void stop() {
        for (Player player : players.values())
            player.stop();
    }
}
