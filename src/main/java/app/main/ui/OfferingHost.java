package app.main.ui;

import androidx.fragment.app.Fragment;

/** Hosts offering screens as child fragments, laid out by its layout mode (0, 1 or wide). */
public class OfferingHost extends Fragment {
    public int layoutMode;

    /** Shows the offering screens again from scratch. */
    public void refresh() {
        for (Fragment child : s0().getFragments()) {
            s0().beginTransaction().detach(child).commitNow();
            s0().beginTransaction().attach(child).commitNow();
        }
    }
}
