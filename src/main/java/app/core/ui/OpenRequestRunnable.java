package app.core.ui;

import app.navigation.LinkOpener;

/** Opens a request:// link (the main screen's test hook, after its delay). */
public final class OpenRequestRunnable implements Runnable {
    public final String path;

    public OpenRequestRunnable(String path) {
        this.path = path;
    }

    @Override
    public final void run() {
        LinkOpener.openLink(path);
    }
}
