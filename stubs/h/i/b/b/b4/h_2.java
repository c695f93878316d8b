package h.i.b.b.b4;

/**
 * Stand-in for the video player's DefaultExtractorsFactory (ExoPlayer 2, shrunk name): the file
 * formats a progressive source can read. The stand-in reads no files, so it is only handed along.
 */
public final class h_2 {
    public h_2() {
    }
}
