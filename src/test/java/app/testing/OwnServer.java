package app.testing;

import java.io.IOException;
import java.nio.file.Path;

import app.server.ContentServer;

/**
 * A content service stand-in of one test class's own (what its tests change stays there), from
 * @BeforeClass to @AfterClass; the address the app read before comes back when it stops.
 */
public final class OwnServer {
    public final ContentServer server;
    private final String previousBase;
    public final String base;

    public OwnServer(Path catalogue) throws IOException {
        server = new ContentServer(catalogue);
        previousBase = System.getProperty("content.base_url");
        base = server.start();
        System.setProperty("content.base_url", base);
    }

    public void stop() {
        server.stop();
        if (previousBase != null) {
            System.setProperty("content.base_url", previousBase);
        } else {
            System.clearProperty("content.base_url");
        }
    }
}
