package com.prinorix.network.content;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESPlaylist;

/**
 * A page of a playlist's items, with the playlist itself.
 */
public class ExtendedPlaylistContent extends DataContent<CODESContentObject> {
    private CODESPlaylist playlist;

    public CODESPlaylist getPlaylist() {
        return playlist;
    }
}
