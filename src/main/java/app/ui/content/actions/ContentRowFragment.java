/*
 * A row fragment whose clicks depend on login state and row type. Logged-in users outside a
 * favorites row get the item's inline action link or the player's current item opened. Other users
 * can toggle a video's favorite state, or get the favorite dialog when no user token is set, and
 * non-video items open a profile or now-playing page. The fragment also insets rows by the
 * overscan dimension, and after data loads or a ScrollToRowItemEvent it posts RowsLoadedEvent and
 * moves focus and selection. On detach it publishes the adapter's content object through
 * ContentEventPoster.
 */
package app.ui.content.actions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.InlineText;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Video;
import com.toongoggles.app.R;

import app.core.network.ResponseWrapper;
import app.core.data.SettingsStore;
import app.style.UserProfile;
import app.navigation.LinkOpener;
import app.event.ScrollToRowItemEvent;
import app.core.events.rows.RowsLoadedEvent;
import app.core.player.PlayerState;
import app.view.ViewStyler;
import app.tv.items.ItemsAdapter;
import app.core.ui.fragments.rows.FavoriteDialogListener;
import app.ui.episodedetail.RowItemFragment;
import app.ui.util.UiUtils;

import java.util.Objects;

import l.a.Optional;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

public class ContentRowFragment extends RowItemFragment {

	/**
	 * Read once in onCreate. Only the non-logged-in or favorites-row branch of handleItemClick
	 * checks it, and only for video content.
	 */
	public boolean favoritesEnabled;
	/**
	 * Set when a ScrollToRowItemEvent selects an item, so that a later onDataLoaded leaves focus
	 * and selection alone.
	 */
	public boolean hasScrolled = false;

	/** {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		favoritesEnabled = settingsSource.f(UserProfile::isFavoritesEnabled).j(Boolean.FALSE);
	}

	/** {@inheritDoc}
	 */
	@Override
	public boolean onRowClick(View view)
	{
		handleItemClick(view);
		return true;
	}

	/** {@inheritDoc}
	 */
	@Override
	public boolean handleItemClick(View view)
	{
		CODESContentObject content = ((ItemsAdapter) adapter).getContentObject();
		// Without a content object the click is still reported as handled, but nothing happens.
		if (content == null) {
			return true;
		}
		Optional<CODESContentObject> current = App.instance.services.getPlayer().getCurrentItem();
		// A null row or null type makes this false, so such rows take the logged-in path whenever
		// the login check passes.
		boolean isFavorite = row != null && row.getType() != null && row.getType().equalsIgnoreCase("favorites");
		if (SettingsStore.isLoggedIn(current) && !isFavorite) {
			// The inline action wins only when its link and its text are both present. In that
			// case the player's current item is not opened.
			if (content.getInlineText() != null && content.getInlineText().e()) {
				InlineText text = (InlineText) content.getInlineText().c();
				if (text.getAction() != null && text.getAction().getLink() != null && text.getAction().getText() != null) {
					LinkOpener.openLink(text.getAction().getLink());
					return true;
				}
			}
			if (current.e()) {
				LinkOpener.openObject(current.c());
			}
		} else {
			if (ObjectType.VIDEO.isTypeFor(content)) {
				Video video = (Video) content;
				if (favoritesEnabled) {
					// With no user token the favorite dialog is shown instead of a toggle, and
					// only while the fragment is attached to an activity.
					if (TextUtils.isEmpty(App.instance.getUserToken())) {
						// Throws if the analytics service is absent, before any dialog or favorite
						// change happens.
						Objects.requireNonNull(App.instance.services.getAnalytics());
						if (getActivity() != null) {
							UiUtils.showFavoriteDialog(getActivity(), R.string.favorite_mark_description,
									R.string.event_favorite, new FavoriteDialogListener(this, R.string.event_favorite));
						}
					} else {
						Timber.d("position: %s", new Object[]{((ItemsAdapter) adapter).getPosition()});
						// Toggles the favorite: a video already marked is deleted from favorites,
						// otherwise it is added.
						if (video.isFavorite()) {
							Objects.requireNonNull(App.instance.services.getAnalytics());
							App.instance.services.favorites.deleteFavorite(video);
						} else {
							Objects.requireNonNull(App.instance.services.getAnalytics());
							App.instance.services.favorites.addFavorite(video);
						}
						adapter.d(((ItemsAdapter) adapter).getPosition());
					}
				}
			} else {
				// Opens "profile" when no player state is current, otherwise "nowplaying".
				LinkOpener.openPage(PlayerState.getCurrent() == null ? "profile" : "nowplaying");
			}
		}
		return true;
	}

	/** {@inheritDoc}
	 */
	@Override
	public void showProgress() {
		// fails fast when no row index is set
		rowIndex.intValue();
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/** {@inheritDoc}
	 */
	@Override
	public void setupRecyclerView(RecyclerView recyclerView)
	{
		super.setupRecyclerView(recyclerView);

		if (!usesFixedLayout()) {
			//Inset items from the left by the overscan inset
			recyclerView.setPadding(getResources().getDimensionPixelOffset(R.dimen.overscan_inset), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
		}

		// With clipping off, items can scroll into the left overscan padding instead of being cut
		// off at the inset.
		recyclerView.setClipToPadding(false);
	}

	/** {@inheritDoc}
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	@Override
	public void onScrollToRowItemEvent(ScrollToRowItemEvent event)
	{
		// Only the fragment whose rowIndex matches the event reacts, and only once
		// currentRowsTotal is non-negative. A null rowIndex throws here.
		if (event.rowIndex == rowIndex.intValue() && currentRowsTotal >= 0) {
			EventBus.getDefault().post(new RowsLoadedEvent());
			handleFocusChange(true);
			selectItem(event.position);
			hasScrolled = true;
		}
	}

	/** {@inheritDoc}
	 */
	@Override
	public void onDetachView()
	{
		Timber.d("Update Parent Footer", new Object[0]);
		RowItemPredicate rowItemPredicate = RowItemPredicate.INSTANCE;
		// The adapter goes through RowItemPredicate, ItemToRowMapper and then
		// ItemsAdapter::getContentObject. The resulting value is posted only when it is non-null.
		Optional content = Optional.h(adapter).a(rowItemPredicate).f(ItemToRowMapper.INSTANCE).f(ItemsAdapter::getContentObject);
		ContentEventPoster poster = new ContentEventPoster(this);
		Object value = content.a;
		if (value != null) {
			poster.accept(value);
		}
	}

	/** {@inheritDoc}
	 */
	@Override
	public int getRowPadding() {
		// Returns either rowPadding or 0, chosen by the row's spacing value. The row must be
		// non-null here.
		return row.getSpacing().e() ? rowPadding : 0;
	}

	/** {@inheritDoc}
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// EPG rows with segments keep their views without insets.
		if (!isEpgWithSegments()) {
			ViewStyler.applyInset(rowHeader, getResources().getDimensionPixelOffset(R.dimen.overscan_inset));
			if (usesFixedLayout()) {
				// Fixed layouts inset the image and divider by half of rowPadding more than the
				// header. For example, an overscan of 48px and a rowPadding of 20 give 58px.
				ViewStyler.applyInset(rowImageLayout, getResources().getDimensionPixelOffset(R.dimen.overscan_inset) + rowPadding / 2);
				ViewStyler.applyInset(epgRowDivider, getResources().getDimensionPixelOffset(R.dimen.overscan_inset) + rowPadding / 2);
			}
		}
		//Don't focus the RecyclerView
		recyclerView.setFocusable(false);
	}

	/** {@inheritDoc}
	 */
	@Override
	public void onDataLoaded(ResponseWrapper<CODESObject> response)
	{
		// Both values are captured before super.onDataLoaded runs, so the selection uses the state
		// from before loading.
		int total = currentRowsTotal;
		boolean moveRequested = currentRowIndex == rowIndex.intValue() && currentRowsTotal >= 0;
		super.onDataLoaded(response);
		EventBus.getDefault().post(new RowsLoadedEvent());
		// A selection already made by onScrollToRowItemEvent is not overridden. Without a
		// requested move, the focus state simply follows the view's own focus.
		if (mView != null && !hasScrolled) {
			if (moveRequested) {
				handleFocusChange(true);
				// Selects the item at the index equal to the old currentRowsTotal value.
				selectItem(total);
			} else {
				handleFocusChange(mView.isFocused());
			}
		}
	}
}
