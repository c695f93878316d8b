package app.core.ui.navigation;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.style.HeadersProvider;

/**
 * The main screen's navigation controller: it gives the screen its layout, shows the sections
 * the user can pick and hands a pick to the screen (onSectionSelected / onSectionReselected).
 */
public abstract class RawItem {

    /** The main screen's side: it shows the sections picked, and is told when the navigation changes. */
    public interface Callback {
        void onSectionSelected(HeadersProvider section, int groupIndex);

        /** The picked section picked again (back to its top). */
        void onSectionReselected(HeadersProvider section, int groupIndex);

        /** How many screens are open over the section. */
        int getBackStackDepth();

        void refreshNavigation();

        void resetNavigation();

        void refreshToolBars();

        void closeNavigation();
    }

    public FragmentActivity activity;
    public Callback callback;

    /** The main screen's layout. */
    public abstract int getLayoutId();

    public void attach(Activity activity, Callback callback) {
        this.activity = (FragmentActivity) activity;
        this.callback = callback;
    }

    /**
     * Builds the navigation's views once the layout is set. The first section shows at the first
     * resume, which finds the app online (or else shows the offline section).
     */
    public abstract void initViews();

    /** Shows the section, marking it picked. */
    public abstract void selectSection(HeadersProvider section);

    /** Shows the section at a group (column page), marking it picked. */
    public abstract void openSection(HeadersProvider section, int groupIndex);

    /** Brings the marks up to date (picked section, badges). */
    public abstract void refresh();

    /** Builds the navigation again from the loaded sections. */
    public abstract void reset();

    public abstract void clearBadge();

    /** Takes the focus off the navigation. */
    public abstract void close();

    /** True when Back was used up by the navigation. */
    public abstract boolean onBackPressed();
}
