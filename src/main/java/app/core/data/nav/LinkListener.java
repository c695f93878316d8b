package app.core.data.nav;

import android.app.Activity;
import android.net.Uri;

import com.prinorix.entity.CODESContentObject;

/**
 * The main screen's side of LinkOpener: it opens what a link or an object names. While it has no
 * activity (paused) LinkOpener keeps links pending.
 */
public abstract class LinkListener {
    public Activity activity;

    /** Opens an in-app link (nav://, section://, user://, form://...); false if it names nothing. */
    public abstract boolean openLink(Uri link);

    public abstract boolean openObject(CODESContentObject object);

    public abstract void selectTab(int index);

    public void pause() {
        activity = null;
    }
}
