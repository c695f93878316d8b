/*
 * Base for fragments that show one list of content objects in a RecyclerView and load it page by
 * page. onCreate reads style values that later steps use; onViewCreated then builds the adapter
 * through initPager, sets up the RecyclerView, shows progress and calls loadFirstPage, which
 * empties the adapter and asks the subclass's loadPage for index 0. Pull to refresh and reload
 * take the same path through refreshContent. Overridable hooks feed the adapter options and the
 * RecyclerView setup. Item clicks go to onObjectSelected for the info view, or to openObject after
 * an access check.
 */
package app.group.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.network.content.DataContent;


import app.core.access.ContentAccess;
import app.navigation.LinkOpener;
import app.core.settings.screens.ScreenConfig;
import app.event.ParentObjectEvent;
import app.style.ListState;
import app.style.StyleConfig;
import app.theme.ColorScheme;
import app.tv.section.BaseProgressFragment;
import app.ui.adapter.ContentAdapter;
import app.ui.adapter.FragmentOptions;
import app.ui.adapter.InlineEvents;
import app.ui.util.decoration.SpacingItemDecoration;

import java.util.List;

import k.c.y.a;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import androidx.recyclerview.widget.DefaultItemAnimator;

public abstract class BaseGroupFragment
        extends BaseProgressFragment
        implements SwipeRefreshLayout.h_2, ContentAdapter.Listener,
                   InlineEvents.Callback {

    public static final int defaultIndex = 0;

    public ContentAdapter adapter;
    public boolean showDetails;
    public RecyclerView recyclerView;
    public int edgeMargin;
    public int assetsTextColor;
    public boolean searchShowDetails;
    public RecyclerView.m_2 layoutManager;
    public ColorScheme colorScheme;

    /**
     * Chooses the objects to show, with the filter type checked in this order. Recently viewed
     * merges the loaded list with local recents. Filtered by id passes the list through
     * IsContentObjectPredicate, ToContentObjectFunction and a ParentIdSetter built from the "id"
     * parameter. Any other type returns the list as loaded. filterType is dereferenced at once, so
     * a null one throws NullPointerException.
     */
    public static List<CODESObject> filterObjects(final DataContent<CODESObject> content,
                                                  final ListState               filterType) {

        final List<CODESObject> objects;
        if (filterType.isRecentlyViewed()) {
            objects = App.instance.services.recents.mergeWithLocalRecents(content.getObjects());
        }
        else if (filterType.isFilteredById()) {
            final String authorId = (String) filterType.getParameters().get("id");
            objects = (List) a.B1(content.getObjects()).a(IsContentObjectPredicate.INSTANCE)
                      .d(ToContentObjectFunction.INSTANCE).d(new ParentIdSetter(authorId))
                      .g(l.a.j0.d0.c());
        }
        else {
            // Only this plain path may post the parent, and only when the content carries one.
            if (filterType.shouldPostParent()) {
                final Object parent = content.getParent().a;
                if (parent != null)
                    EventBus.getDefault().post(new ParentObjectEvent((CODESObject) parent));
            }
            objects = content.getObjects();
        }
        return objects;
    }

    @Override
    public void onRefresh() {
        refreshContent();
    }

    /** Loads the list again from its first page (the same as a pull to refresh). */
    public void reload() {
        refreshContent();
    }

    public void refreshContent() {
        loadFirstPage();
    }

    /** Clears the list and loads its first page (the first load, which is no refresh). */
    public final void loadFirstPage() {
        // The null check covers a call before initPager has run; dropping the old items makes page
        // 0 start from an empty list.
        if (adapter != null) {
            adapter.items.clear();
            adapter.o.b();
        }
        loadPage(0);
    }

    /**
     * Spacing is half the edge margin with integer division: an edgeMargin of 16 gives 8, and 15
     * gives 7.
     */
    public RecyclerView.l_2 getEdgeItemDecoration() {
        return new SpacingItemDecoration(edgeMargin / 2);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        colorScheme = App.instance.services.getColorScheme();
        // Read here, before onViewCreated, because the edge decoration, subclass title padding and
        // GroupFragment's initPager use these values.
        edgeMargin = itemsSource.f(StyleConfig::getEdgeMargin).j(0);

        showDetails = itemsSource.f(StyleConfig::isGeneralShowDetails).j(false);
        searchShowDetails = itemsSource.f(StyleConfig::isSearchShowDetails).j(false);
        assetsTextColor = itemsSource.f(StyleConfig::getAssetsTextColor).j(0);
    }

    /**
     * Horizontal and not reversed; setupRecyclerView stores whatever this returns in
     * layoutManager, so an override changes the list's layout there.
     */
    public RecyclerView.m_2 createLayoutManager() {
        q0();
        return new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onDestroyView() {
        // Detaching lets the destroyed view let go of the adapter, while the adapter field lives
        // on until initPager replaces it at the next onViewCreated.
        if (null != recyclerView)
            recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onLoginRequired(final int indexPlayer, final int videoIndex) {
    }

    /**
     * The info view goes to onObjectSelected even with a null object. Any other view needs a
     * non-null object, which must be a CODESContentObject or the cast throws. It opens only when
     * ContentAccess.handleRestricted returns false.
     */
    public void onItemClick(final View v, final CODESObject obj) {
        Timber.d("OnClick");
        if (v.getId() == com.connectsdk.R.id.info)
            onObjectSelected(obj);
        else if (obj != null) {
            final Context context = B1();
            final CODESContentObject contentObject = (CODESContentObject) obj;
            if (!ContentAccess.handleRestricted(context, contentObject))
                openObject(contentObject);
        }
    }

    public void openObject(final CODESContentObject obj) {
        Timber.d("openObject");

        LinkOpener.open(obj);
    }

    @Override
    public void onObjectClick(final View view, final CODESContentObject object) {
        onItemClick(view, object);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume while an adapter exists, except in the SHOWCASES screen mode.
        if (adapter != null
                && App.instance.services.getScreenConfig().getMode() != ScreenConfig.Mode.SHOWCASES)
            adapter.o.b();
    }

    /**
     * Passes the hook values into five of twelve FragmentOptions slots; the rest stay false or
     * null. Subclasses change the adapter only through these hooks or by overriding this method.
     */
    public void initPager() {
        final boolean hasHeader = hasHeader();
        final boolean singleColumn = isSingleColumn();
        final boolean paged = isPaged();
        final boolean suggestion = showsSuggestions();
        final ListState filterType = getFilterType();
        adapter = InlineEvents.createAdapter(this,
                                new FragmentOptions(false, false, null, filterType, hasHeader,
                                                    false, singleColumn, paged, suggestion, false,
                                                    false, false));
    }

    public ListState getFilterType() {
        return null;
    }

    public boolean hasHeader() {
        return false;
    }

    public boolean isPaged() {
        return false;
    }

    public boolean isSingleColumn() {
        return false;
    }

    public boolean showsSuggestions() {
        return false;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before setupRecyclerView attaches it. loadFirstPage() then clears
        // it and loads the first page.
        initPager();

        recyclerView = view.findViewById(com.toongoggles.a.R.id.itemsRecyclerView);
        setupRecyclerView(recyclerView);

        showProgress();
        loadFirstPage();
    }

    /**
     * The layout manager is stored before the fixed-layout block reads it, and the adapter is
     * attached last, after the animator and spacing are in place.
     */
    public void setupRecyclerView(final RecyclerView recyclerView) {
        recyclerView.setLayoutManager(layoutManager = createLayoutManager());

        // usesFixedLayout is asked twice, so an override must give the same answer both times.
        if (usesFixedLayout()) {
            recyclerView.setItemAnimator(null);
            recyclerView.setNestedScrollingEnabled(false);
        }
        else
            recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.g(getEdgeItemDecoration());

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(40);
        recyclerView.setDrawingCacheEnabled(true);

        if (usesFixedLayout()) {
            // Turn on the layout manager's flag and let its RecyclerView update
            final RecyclerView.m_2 manager = layoutManager;
            // Skips the writes when the flag is already set.
            if (!manager.k) {
                manager.k = true;
                manager.l = 0;
                final RecyclerView owner = manager.b_3;
                if (owner != null)
                    owner.q.n();
            }
        }

        recyclerView.setAdapter(adapter);
    }

    public boolean usesFixedLayout() {
        return false;
    }

    /** A long press on an item; true when it was used (lists of favourites toggle the selected item). */
    @Override
    public boolean onItemLongClick(final View view) {
        return toggleFavorite(view);
    }

    /**
     * Returns false here, so a long press is not consumed unless a subclass overrides this.
     */
    public boolean toggleFavorite(final View view) {
        return false;
    }

    /** Asks the user to sign in (the message, and the event it is tracked under); signing in opens the login screen. */
    public void showLoginPrompt(final int messageRes, final int eventRes) {
        app.ui.util.UiUtils.showLoginDialog(B1(), messageRes, eventRes, LoginPromptListener.INSTANCE);
    }

    public abstract void onObjectSelected(CODESObject object);

    /**
     * loadFirstPage always passes 0; the subclasses here request items from startIndex and add the
     * results to adapter.
     */
    public abstract void loadPage(int startIndex);
}
