package app.network;

/** The answer to a removal from a playlist; it tells whether the playlist is left empty. */
public class PlaylistRemovalResult extends ApiResponse {
    private boolean playlistEmpty;

    public boolean isPlaylistEmpty() {
        return playlistEmpty;
    }
}
