package h.i.b.b.f4.b1;

/**
 * Stand-in for the video player's DefaultHlsExtractorFactory (ExoPlayer 2, shrunk name): the
 * extractor flags and whether CEA-608 captions are exposed when the playlist declares none.
 */
public final class g_2 {
    public final int payloadReaderFactoryFlags;
    public final boolean exposeCea608WhenMissingDeclarations;

    public g_2(int payloadReaderFactoryFlags, boolean exposeCea608WhenMissingDeclarations) {
        this.payloadReaderFactoryFlags = payloadReaderFactoryFlags;
        this.exposeCea608WhenMissingDeclarations = exposeCea608WhenMissingDeclarations;
    }
}
