/*
 * Base fragment for a TV list with a preview player. Key presses reach it through a
 * KeyNavigationListener built on this fragment and installed on the root view in onViewCreated.
 * The previous and next keys move the selection of the current ItemsAdapter with DecrementIndex
 * and IncrementIndex, which also refresh both affected positions. Item clicks and releasePlayer
 * stop the preview's PlayerView whenever playerHolder holds a handle. itemScrollListener is given
 * to recyclerView in onViewCreated and again in onDestroyView, and smoothScroller is created in
 * onCreate before onViewCreated configures it.
 */
package app.tv.section;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;
import android.view.View;

import app.input.keys.KeyNavigationHandler;
import app.input.keys.KeyNavigationListener;
import app.tv.epg.header.layout.SectionSmoothScroller;
import app.group.ui.BaseGroupFragment;
import app.tv.items.ItemsAdapter;
import app.video.PlayerHolder;

import com.prinorix.app.App;
import com.prinorix.entity.CODESObject;
import com.prinorix.video.PlayerView;

import l.a.Optional;
import java8.util.function.Consumer;
import timber.log.Timber;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * <p>
 *     Base class to handle all player interactions
 * </p>
 */

public abstract class BasePlayerFragment extends BaseGroupFragment implements KeyNavigationHandler {

    public boolean autoPlay;


    /**
     * Built with this fragment as its handler and set as the root view's OnKeyListener in
     * onViewCreated.
     */
    public final KeyNavigationListener keyListener = new KeyNavigationListener(this);
    /**
     * Set to true by onPreviousItem and onNextItem; nothing in this class sets it back to false.
     */
    public boolean userInteracted = false;

    /**
     * onItemClick and releasePlayer cast the handle to PlayerHolder to reach its PlayerView, so
     * any handle stored here must be a PlayerHolder.
     */
    @SuppressWarnings("unchecked")
    public Optional<BasePlayerFragment.PlayerHandle> playerHolder = (Optional<BasePlayerFragment.PlayerHandle>) Optional.b;

    public boolean isLoading = false;
    public boolean isRefreshing = false;
    public SectionSmoothScroller smoothScroller;



    public BasePlayerFragment() {
        super();
    }

    /**
     * The chain uses ContentItemFilter (true only for an ItemsAdapter) on the adapter and
     * ContentFilterPredicate on its selected item. PlayerClickConsumer gets the result only when
     * it is non-null, and true is returned either way.
     */
    @Override
    public boolean onSelectItem(View view) {
        // Hand the selected item of the current adapter to the player
        Optional selected = Optional.h(adapter)
                .a(ContentItemFilter.INSTANCE)
                .f(CastToItemFunction.INSTANCE)
                .f(ItemsAdapter::getSelectedItem)
                .a(new ContentFilterPredicate(this));
        Consumer playerClick = new PlayerClickConsumer(this);
        Object value = selected.a;
        if (value != null) {
            playerClick.accept(value);
        }
        return true;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoPlay = (Boolean) itemsSource.f(BooleanSettingFunction.INSTANCE).j(Boolean.FALSE);
        smoothScroller = new SectionSmoothScroller(t0());
    }

    @Override
    public boolean onUp(View view) {
        return false;
    }

    /**
     * DecrementIndex moves the selection back only when it is above 0, and BooleanIdentityFilter
     * tests whether it moved. From index 3 it goes to 2, positions 2 and 3 are refreshed and
     * PreviousItemConsumer runs. At index 0 nothing moves and FallbackRunnable runs instead.
     */
    @Override
    public boolean onPreviousItem(View view) {
        userInteracted = true;
        Object moved = currentItem().f(DecrementIndex.INSTANCE)
                .a(BooleanIdentityFilter.INSTANCE)
                .a;
        Consumer previousItem = new PreviousItemConsumer(this);
        FallbackRunnable fallback = new FallbackRunnable(this);
        if (moved != null) {
            previousItem.accept(moved);
        } else {
            fallback.run();
        }
        return true;
    }

    @Override
    public boolean onPlayPause(View view) {
        return false;
    }

    @Override
    public boolean onMenu(View view) {
        return false;
    }

    @Override
    public boolean onDown(View view) {
        return false;
    }

    @Override
    public boolean onFastForward(View view) {
        return false;
    }

    @Override
    public boolean onBack(View view) {
        return false;
    }

    @Override
    public boolean onInfo(View view) {
        return false;
    }

    /**
     * IncrementIndex moves only while selectedIndex < getCount() - 1. With 5 items, index 3
     * becomes 4 and positions 4 and 3 are refreshed; at 4 nothing changes and NextItemConsumer is
     * not called. Unlike onPreviousItem, there is no fallback here.
     */
    @Override
    public boolean onNextItem(View view) {
        userInteracted = true;
        Object moved = currentItem().f(IncrementIndex.INSTANCE)
                .a(TruthyPredicate.INSTANCE)
                .a;
        Consumer nextItem = new NextItemConsumer(this);
        if (moved != null) {
            nextItem.accept(moved);
        }
        return true;
    }

    @Override
    public boolean onRewind(View view) {
        return false;
    }

    public Optional<ItemsAdapter> currentItem() {
        return Optional.h(adapter).f(new ViewModelMapper(this));
    }

    @Override
    public void onItemClick(View view, CODESObject item) {
        PlayerHandle handle = playerHolder.a;
        if (handle != null) {
            PlayerView playerView = ((PlayerHolder) handle).playerView;
            playerView.stopPlayback();
        }
        super.onItemClick(view, item);
    }

    /**
     * ResetLayoutConsumer gets the adapter's selection info only when it is non-null. The scroller
     * call is then posted to recyclerView so it runs later on the UI thread, and an
     * IllegalArgumentException from it is only logged.
     */
    public void resetLayout() {
        Object selection = currentItem().f(ItemsAdapter::getSelectionInfo).a;
        Consumer resetLayoutConsumer = new ResetLayoutConsumer(this);
        if (selection != null) {
            resetLayoutConsumer.accept(selection);
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    layoutManager.Y0(smoothScroller);
                }
                catch (IllegalArgumentException e)
                {
                    Timber.e(e);
                }
            }
        });
    }

    /** Stops the preview player, if one plays (the rows have no other player to release). */
    public void releasePlayer() {
        PlayerHandle handle = playerHolder.a;
        if (handle != null) {
            ((PlayerHolder) handle).playerView.stopPlayback();
        }
    }

    /**
     * ChangeIndexFunction(index) runs on the current adapter and NonNullPredicate tests its
     * result. On a non-null outcome the preview is stopped and then the layout is reset, in that
     * order; otherwise FallbackRunnable runs.
     */
    public void selectItem(final int index) {
        Object changed = currentItem()
                .f(new ChangeIndexFunction(index))
                .a(NonNullPredicate.INSTANCE)
                .a;
        FallbackRunnable fallback = new FallbackRunnable(this);
        if (changed != null) {
            releasePlayer();
            resetLayout();
        } else {
            fallback.run();
        }
    }

    public void handleFocusChange(boolean hasFocus) {
        Timber.d("onFocusChanged: " + hasFocus + " " + this);
        Optional<ItemsAdapter> current = currentItem();
        Consumer focusChange = new FocusChangeConsumer(this, hasFocus);
        Object item = current.a;
        if (item != null) {
            focusChange.accept(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusable(true);
        view.setOnKeyListener(keyListener);
        view.setOnFocusChangeListener(new FocusChangeListener(this));

        App.instance.services.playback().getCurrentItemLiveData().observe(N0(), new PlaybackItemObserver(this));
        // itemScrollListener is given to recyclerView here and again in onDestroyView, each time
        // only when recyclerView is non-null.
        if (recyclerView != null) {
            recyclerView.h(itemScrollListener);
        }
        // smoothScroller is the SectionSmoothScroller created in onCreate. fixedLayout is written
        // every time, so it is also reset to false.
        if (usesFixedLayout()) {
            // With a fixed layout the span becomes -1 and the ratio 5.0. These two fields are not
            // written when usesFixedLayout() is false.
            smoothScroller.fixedSpan = -1;
            smoothScroller.fixedSpanRatio = 5.0F;
        }
        smoothScroller.fixedLayout = usesFixedLayout();
    }



    /** Tells the screen's footer which item is selected now. */
    public void updateParentFooter() {
        // The selected item is cast to CODESContentObject. TvSectionFragment.onFooterUpdate
        // subscribes to the FooterUpdateEvent posted here.
        Object item = currentItem().f(ItemsAdapter::getSelectedItem).a;
        if (item != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.tv.FooterUpdateEvent((com.prinorix.entity.CODESContentObject) item));
        }
    }

    /** Shows the item's picture in the view. */
    public void bindContentView(View view, com.prinorix.entity.CODESContentObject item) {
        // view must be an ImageView, because it is cast without a check.
        App.instance.services.getImageLoader().load(item.getThumbnailUrl(), (android.widget.ImageView) view);
    }

    /** Opens the list's content in full (a row's "view all"); the rows say how, other lists show all already. */
    public void initAdapter() {
    }

    /** The list moved by dx, dy (told by the list's scroll listener); rows pass vertical moves on. */
    public void onItemScrolled(int dx, int dy) {
    }

    /** The list's view is going away; rows tell their screen which item was selected. */
    public void onDetachView() {
    }

    public final RecyclerView.OnScrollListener itemScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            onItemScrolled(dx, dy);
        }
    };

    @Override
    public void onDestroyView() {
        onDetachView();
        if (recyclerView != null) {
            recyclerView.i0(itemScrollListener);
        }
        super.onDestroyView();
    }

    public interface PlayerHandle { }
}
