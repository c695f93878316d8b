package app.core.ui;

import com.prinorix.entity.Info;

import app.navigation.LinkOpener;

/** Opens an info page (the main screen's test hook, after its delay). */
public final class OpenInfoRunnable implements Runnable {
    public final Info info;

    public OpenInfoRunnable(Info info) {
        this.info = info;
    }

    @Override
    public final void run() {
        LinkOpener.openObject(info);
    }
}
