/*
 * Phone section screen whose rows sit in a vertical LinearLayout inside a NestedScrollView. It
 * registers on the default EventBus in onCreate and unregisters in onDestroy, so ScrollToRowEvent
 * is handled for the whole fragment lifetime. Rows are reloaded on every onResume. onViewCreated
 * finds the two views that the delayed scroll task reads later, attaches toolbar observers and
 * paints the style config's app background.
 */
package app.tv.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.data.managers.RowNavigationManager;
import app.style.StyleConfig;
import app.events.RowScrolledEvent;
import app.events.ScrollToRowEvent;
import app.core.viewmodel.player.PlayerViewModel;
import app.core.ui.SectionViewModel;
import app.ui.util.UiUtils;


import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ViewModelProvider;

public class SectionFragment extends SectionFragment2 implements ToolBarRefreshable {

    public PlayerViewModel playerViewModel;
    public SectionViewModel sectionViewModel;
    public NestedScrollView scrollView;
    public LinearLayout rowsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from ViewModelProvider, so other fragments that use the same owner
        // get the same instances.
        playerViewModel = new ViewModelProvider(A1()).get(PlayerViewModel.class);
        sectionViewModel = new ViewModelProvider(A1()).get(SectionViewModel.class);

        /*
         * Register the fragment to listen for events.
         */
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when the same subscriber registers twice, hence the isRegistered
            // check.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.toongoggles.app.R.layout.fragment_section, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.getDefault();
        if (EventBus.getDefault().isRegistered(this)) {
            eventBus.unregister(this);
        }
    }


    /*
     * Scrolls to the requested row of this section and gives it focus.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollToRowEvent(final ScrollToRowEvent event) {
        final int rowIndex = event.rowIndex;
        // The page and the absolute-index flag are read when the event arrives, not when the
        // delayed task runs.
        final int pageId = RowNavigationManager.getInstance().getCurrentPage();
        final boolean rowIndexAbsolute = RowNavigationManager.getInstance().isRowIndexAbsolute();
        final String section = event.section;

        // event.section must be non-null, or equalsIgnoreCase throws. A negative rowIndex or
        // another section's event is ignored.
        if (rowIndex > -1 && section.equalsIgnoreCase(this.section.getSection())) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int childIndex = rowIndex;
                    int eventIndex;
                    // A relative rowIndex counts only VISIBLE children. With children [visible,
                    // gone, visible, visible] and rowIndex 2, child 1 is skipped and the count
                    // reaches 2 at child 3, so childIndex becomes 3.
                    if (!rowIndexAbsolute) {

                        // Map the row index to a child index, counting only visible children
                        int index = 0;
                        int visibleItemCount = 0;

                        // If fewer than rowIndex + 1 children are visible, the loop ends without a
                        // match and childIndex keeps the raw rowIndex.
                        while (index < rowsLayout.getChildCount()) {
                            View view = rowsLayout.getChildAt(index);

                            if (view.getVisibility() == View.VISIBLE) {
                                if (visibleItemCount >= childIndex) {
                                    childIndex = index;
                                    break;
                                } else {
                                    visibleItemCount++;
                                }
                            }

                            index++;
                        }

                        // A relative index is reported one below the child index, so childIndex 3
                        // posts 2. An absolute index is posted unchanged.
                        eventIndex = childIndex - 1;
                    } else {
                        eventIndex = childIndex;
                    }
                    View view = rowsLayout.getChildAt(childIndex);
                    // Rows may not be there yet (or fewer than asked): nothing to scroll to.
                    if (view == null) {
                        return;
                    }
                    // getBottom() - getHeight() is the row's top within rowsLayout, and it is used
                    // as the scroll target.
                    int lastScrollY = view.getBottom() - view.getHeight();
                    scrollView.scrollTo(0, lastScrollY);
                    view.requestFocus();
                    EventBus.getDefault().post(new RowScrolledEvent(eventIndex, pageId, section));

                }
            }, 1000);
        }

    }


    //region Handle loading rows
    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only the first one.
        loadRows();
    }

    //endregion

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rowsLayout = view.findViewById(com.toongoggles.app.R.id.rows);
        scrollView = view.findViewById(com.toongoggles.app.R.id.scrollView);

        sectionViewModel.currentSection.observe(N0(), new ToolbarUpdateObserver(this));
        playerViewModel.videoHeaderHeight.observe(N0(), new ToolbarHeightObserver(this));

        // Apply background
        Object config = itemsSource.a;
        if (config != null) {
            StyleConfig styleConfig = (StyleConfig) config;
            if (t0() != null) {
                String background = styleConfig.getAppBackground(t0());
                if (background != null) {
                    UiUtils.applyBackground(t0(), view, background);
                }
            }
        }
    }

}
