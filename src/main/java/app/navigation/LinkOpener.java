/*
 * Static state is shared by every caller: one link listener, the navigation listeners, the pending
 * queue, the active flag and the deep link. Many open methods are aliases that lead into openLink,
 * navigate or openObject. The activity is always read through the listener, so queued links can
 * only leave once a listener with an activity is set and processPending runs.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.prinorix.entity.CODESContentObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import app.core.data.nav.LinkListener;
import app.core.settings.navigation.NavigationListener;
import app.navigation.share.ShareEvent;

/**
 * Opens links, sections, objects, urls and deep links. In-app links and objects go to the main
 * screen's listener; while it is away they wait in the pending queue (Uri or CODESContentObject)
 * until processPending. A bare name ("loginregister") is the link nav://name.
 */
public final class LinkOpener {
    /**
     * Items are kept in arrival order as either Uri or CODESContentObject, and the queue grows for
     * as long as no activity is available.
     */
    private static final Queue<Object> pendingLinks = new ArrayDeque<>();
    private static final List<NavigationListener> navigationListeners = new ArrayList<>();
    private static LinkListener listener;
    /**
     * Set true by every openUri call and by each openObject call that passes its null check; only
     * setLinkActive clears it.
     */
    private static boolean linkActive;
    /**
     * Set by openDeepLink and cleared only by clear.
     */
    private static Uri deepLink;

    private LinkOpener() {
    }

    public static void setListener(LinkListener linkListener) {
        listener = linkListener;
    }

    public static void addNavigationListener(NavigationListener navigationListener) {
        navigationListeners.add(navigationListener);
    }

    public static boolean isLinkActive() {
        return linkActive;
    }

    public static void setLinkActive(boolean active) {
        linkActive = active;
    }

    /** A link the app was started with (kept until clear). */
    public static void openDeepLink(Uri link) {
        deepLink = link;
        // The link is stored before it is opened, so it is kept even when openUri queues it.
        openUri(link);
    }

    public static boolean hasDeepLink() {
        return deepLink != null;
    }

    public static Queue<Object> getPendingLinks() {
        return pendingLinks;
    }

    public static void clear() {
        pendingLinks.clear();
        deepLink = null;
    }

    /** Hands the pending links to the listener, in order, while it can take them. */
    public static void processPending() {
        // The activity is checked before each item, so if it goes away in the middle of the loop,
        // the rest stay queued in order.
        while (activity() != null && !pendingLinks.isEmpty()) {
            Object link = pendingLinks.poll();
            if (link instanceof Uri) {
                openUri((Uri) link);
            } else {
                // Anything that is not a Uri is cast to CODESContentObject, the only other type
                // this class puts in the queue.
                openObject((CODESContentObject) link);
            }
        }
    }

    /** Keeps a route to open once the pending links are processed (e.g. after login). */
    public static void prepare(String route) {
        // The route is queued even when an activity is present, so it opens only on the next
        // processPending.
        pendingLinks.add(toUri(route));
    }

    public static boolean isExternalLink(String link) {
        String scheme = Uri.parse(link).getScheme();
        // The scheme match ignores case; a string with no scheme gives a null scheme and counts as
        // internal.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean openLink(String link) {
        if (link == null || link.isEmpty()) {
            return false;
        }
        // An http or https string leaves the app through openUrl; anything else is turned into a
        // Uri and opened inside the app.
        return isExternalLink(link) ? openUrl(link) : openUri(toUri(link));
    }

    public static boolean open(String link) {
        return openLink(link);
    }

    public static boolean openRoute(String route) {
        return openLink(route);
    }

    public static boolean openScreen(String route) {
        return openLink(route);
    }

    public static boolean openPath(String route) {
        return openLink(route);
    }

    public static boolean openPage(String route) {
        return openLink(route);
    }

    /** Opens type://id, e.g. section://offline or user://42. */
    public static boolean navigate(String type, String id) {
        return openUri(new Uri.Builder().scheme(type).authority(id).build());
    }

    public static boolean open(String type, String id) {
        return navigate(type, id);
    }

    public static boolean openSection(String section) {
        return navigate("section", section);
    }

    /** Opens a web address outside the app, any other link inside it; false if nothing can. */
    public static boolean openUrl(String url) {
        // Null or non-web strings go back to openLink, which refuses null and empty strings; the
        // two methods cannot loop because each one sends on only the other's kind.
        if (url == null || !isExternalLink(url)) {
            return openLink(url);
        }
        Activity activity = activity();
        if (activity == null) {
            // Unlike in-app links, a web address is not queued when there is no activity; it is
            // dropped and false is returned.
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    public static boolean openUri(Uri link) {
        // The navigation listeners are told even when the link ends up queued.
        linkActive = true;
        for (NavigationListener navigationListener : navigationListeners) {
            navigationListener.G();
        }
        if (activity() == null) {
            pendingLinks.add(link);
            // Queuing counts as success, so true is returned although nothing has opened yet.
            return true;
        }
        return listener.openLink(link);
    }

    public static boolean openObject(CODESContentObject object) {
        if (object == null) {
            return false;
        }
        // Unlike openUri, opening an object notifies no navigation listener.
        linkActive = true;
        if (activity() == null) {
            pendingLinks.add(object);
            return true;
        }
        return listener.openObject(object);
    }

    public static boolean open(CODESContentObject object) {
        return openObject(object);
    }

    public static boolean openContent(CODESContentObject object) {
        return openObject(object);
    }

    public static boolean openPackage(CODESContentObject object) {
        return openObject(object);
    }

    public static void open(int tab) {
        selectTab(tab);
    }

    public static void selectTab(int tab) {
        // With no listener, the tab request is dropped rather than queued.
        if (listener != null) {
            listener.selectTab(tab);
        }
    }

    public static void showMessage(String message) {
        Activity activity = activity();
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void openShare(ShareEvent share) {
        Activity activity = activity();
        if (activity != null) {
            // Subject and text come from the share event, whose title also heads the chooser.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, share.title)
                    .putExtra(Intent.EXTRA_TEXT, share.text);
            activity.startActivity(Intent.createChooser(send, share.title));
        }
    }

    private static Uri toUri(String link) {
        return link.contains("://") ? Uri.parse(link) : Uri.parse("nav://" + link);
    }

    private static Activity activity() {
        // A missing listener and a listener without an activity both count as away, and in that
        // case opens go to the queue.
        return listener != null ? listener.activity : null;
    }
}
