/*
 * Search screen that keeps one results fragment per content type in fixed containers and builds
 * fresh ones for every query. A query comes from the presenter's listener (only while resumed),
 * from the QueryListener callback, or from a non-empty "param_key" argument that onResume runs
 * once. runSearch picks containers from the "param_filter" list, one named platform and the
 * single-results setting, and hands each new fragment the shared resultListener. The presenter
 * builds the view and starts in onCreateView and stops in onPause. Event bus registration spans
 * onResume to onPause.
 */
package app.search.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.toongoggles.a.R;

import g.o.b.a;

import app.core.data.SettingsStore;
import app.style.StyleConfig;
import app.events.tv.FooterUpdateEvent;
import app.core.ui.items.SearchItem;
import app.ui.episodedetail.RowDetailFragment;
import app.theme.ColorScheme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends RowDetailFragment implements FooterSearchPresenter.QueryListener {

	/**
	 * Comma-separated type names from "param_filter". runSearch lower-cases and splits them
	 * without trimming, so "Show,Game" gives ["show", "game"], while "show, game" gives ["show", "
	 * game"] and the games container stays hidden.
	 */
	public String filterText;

	public ImageView backgroundView;

	public SearchPresenter presenter;

	/**
	 * One instance is handed to every child results fragment that runSearch creates.
	 */
	public ResultListener resultListener = new ResultListenerAdapter(this);

	public String searchKey;

	public boolean pendingSearch = false;

	public boolean hideBackground;

	public TextView emptyView;

	/**
	 * Cleared at the start of each runSearch and reported by isDataLoaded, so the screen reads as
	 * not loaded while a new search starts.
	 */
	public boolean searchDone = false;

	public Timer debounceTimer = null;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hideBackground = itemsSource.f(StyleConfig::isSearchDisableStaticBack).j(Boolean.FALSE);

		final Bundle args = mArguments;

		if (args != null) {

			//Handle arguments

			searchKey = args.getString("param_key");

			// Only a non-empty key defers a search until onResume. The presenter is then told not to
			// start empty (!pendingSearch).
			if (searchKey != null &&
				searchKey.length() > 0) {

				pendingSearch = true;
			}

			filterText = mArguments.getString("param_filter");
		}

		// The listener forwards query changes to runSearch and toolbar setup to setupToolBar on
		// this fragment. The presenter also receives the pending key.
		presenter = new BasicSearchPresenter(new BasicSearchPresenter.Listener() {
			@Override
			public void onQueryChanged(String query) {
				// The box's empty field also loses its focus as the screen goes (Back); a screen no
				// longer resumed runs no search, its child fragment manager being stopped.
				if (isResumed()) {
					runSearch(query);
				}
			}

			@Override
			public void onSetupToolBar(View view) {
				setupToolBar(view);
			}
		} , !pendingSearch, searchKey);
	}

	/**
	 * Unlike the presenter's listener, this path runs the search without an isResumed check.
	 */
	@Override
	public void onQueryChanged(String query){
		runSearch(query);
	}

	/**
	 * Builds a chain from the data manager's current item through ItemFilter and ItemMapper.
	 * onPause hands its value to ResultsSaver, and onResume hands it to ResultsLoader.
	 */
	public final l.a.s_2<SearchItem> createItemsSource() {
		return l.a.s_2.g(App.instance.dataManager.getCurrentItem()).a(ItemFilter.INSTANCE).f(ItemMapper.INSTANCE);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle savedInstanceState) {

		// The presenter inflates the layout, so it must already exist from onCreate. Every view
		// lookup below searches that layout.
		final View view = presenter.createView(inflater, container, savedInstanceState);

		title = getString(R.string.search);

		final ImageView backgroundView = (this.backgroundView = view.findViewById(R.id.preBlurredBackground));

		if (hideBackground) {
			backgroundView.setVisibility(View.GONE);
		}

		// The layout must contain R.id.emptyView, since it is styled at once. A non-null emptyView
		// is also what updateEmptyView and FragmentRefreshTask check before posting to the UI
		// thread.
		final TextView emptyView = (this.emptyView = view.findViewById(R.id.emptyView));

		emptyView.setText(R.string.no_content_search);

		final ColorScheme.FontStyle font = App.instance.dataManager.getTheme().getBodyFont();

		emptyView.setTypeface(font.typeface);
		emptyView.setTextSize(font.textSize);

		emptyView.setTextColor(textColor);

		SettingsStore.applyTextStyle(emptyView);

		setupToolBar(view);

		// Started once the view and toolbar are ready, and balanced by presenter.stop() in
		// onPause.
		presenter.start();

		return view;
	}

	public final void updateEmptyView() {
		if (emptyView != null && getActivity() != null) {
			// EmptyViewUpdater runs on the UI thread, so this can be called from any thread.
			// Nothing happens before the view exists or after the fragment detaches from its
			// activity.
			getActivity().runOnUiThread(new EmptyViewUpdater(this));
		}
	}

	/**
	 * Every call commits new results fragments into the shown containers, so a new key reloads all
	 * rows. mView must exist, so this runs only once the view is created.
	 */
	public final void runSearch(String keyword) {

		searchKey = keyword;

		searchDone = false;

		updateEmptyView();

		List<String> fragmentsToDisplay = new ArrayList<>();

		if (filterText != null) {
			List<String> namesList = Arrays.asList(filterText.toLowerCase().split(","));

			fragmentsToDisplay = namesList;
		}

		/*On this platform, search all content types*/
		if ("jio".equals(App.instance.dataManager.getConfigManager().getConfig().getPlatform().getName())) {
			// On this platform the list becomes just ["all"], overriding any filter. A
			// NonEpisodeResultsFragment then fills the non-episode container, and every later
			// container is hidden because the list names none of their types.
			final ArrayList<String> all = new ArrayList<>();
			fragmentsToDisplay = all;
			all.add("all");
		}

		String fragmentTypeName;

		BaseResultsFragment fragment = null;

		final View rootView = mView;

		final View containerNonEpisodes = rootView.findViewById(R.id.container_non_episodes);

		// Example with the filter "show,episode": the list is non-empty and lacks "non_episode",
		// so this branch runs. It also lacks "all", so outside single-results mode the non-episode
		// container is hidden. Shows and episodes are then shown, and games, books, stations and
		// channels are hidden. The else branch needs an empty list or one naming "non_episode".
		if (!fragmentsToDisplay.isEmpty() && !fragmentsToDisplay.contains("non_episode") || SettingsStore.isSingleResultsMode()) {

			// Single-results mode always lands here, giving one NonEpisodeResultsFragment titled
			// "Results" whatever the filter says.
			if (!fragmentsToDisplay.isEmpty() && fragmentsToDisplay.contains("all") || SettingsStore.isSingleResultsMode()) {
				containerNonEpisodes.setVisibility(View.VISIBLE);

				fragment = new NonEpisodeResultsFragment();

				Bundle bundle = new Bundle();

				bundle.putString("param_title", "Results");

				bundle.putString("param_key", searchKey);

				fragment.setArguments(bundle);

				fragment.resultListener = resultListener;
				final a transaction = new a(s0());
				transaction.j(R.id.container_non_episodes, fragment, null);
				transaction.e();
			} else {
				containerNonEpisodes.setVisibility(View.GONE);
			}
		} else {
			containerNonEpisodes.setVisibility(View.VISIBLE);

			fragmentTypeName = "non_episode";

			fragment = VideoResultsFragment
				.newInstance("Videos",
					searchKey,
					fragmentTypeName);
			fragment.resultListener = resultListener;
			final a transaction = new a(s0());
			transaction.j(R.id.container_non_episodes, fragment, null);
			transaction.e();
		}

		// In single-results mode nothing below runs, so the other containers keep whatever
		// visibility the layout or an earlier search gave them.
		if (SettingsStore.isSingleResultsMode()) {
			return;
		}

		final View containerShows = rootView.findViewById(R.id.container_shows);

		// From here on, each container follows one rule: it is visible with a new fragment when
		// the list is empty or names its type ("show", "episode", "game", "book", "station", then
		// "linear" for channels), and hidden otherwise.
		if (fragmentsToDisplay.isEmpty() || fragmentsToDisplay.contains("show")) {
			containerShows.setVisibility(View.VISIBLE);

			String title = getString(R.string.shows);

			fragment = new ShowResultsFragment();

			Bundle bundle = new Bundle();

			bundle.putString("param_title", title);

			bundle.putString("param_key", searchKey);

			fragment.setArguments(bundle);
			fragment.resultListener = resultListener;
			final a transaction = new a(s0());
			transaction.j(R.id.container_shows, fragment, null);
			transaction.e();
		} else {
			containerShows.setVisibility(View.GONE);
		}

		final View containerEpisodes = rootView.findViewById(R.id.container_episodes);

		if (fragmentsToDisplay.isEmpty() || fragmentsToDisplay.contains("episode")) {
			containerEpisodes.setVisibility(View.VISIBLE);

			fragmentTypeName = "episode";

			String title = getString(R.string.episodes);

			fragment = VideoResultsFragment
				.newInstance(title,
						searchKey,
						fragmentTypeName);

			fragment.resultListener = resultListener;

			final a transaction = new a(s0());
			transaction.j(R.id.container_episodes, fragment, null);
			transaction.e();
		} else {
			containerEpisodes.setVisibility(View.GONE);
		}

		final View containerGames = rootView.findViewById(R.id.container_games);

		if (fragmentsToDisplay.isEmpty() || fragmentsToDisplay.contains("game")) {
			containerGames.setVisibility(View.VISIBLE);

			final String title = getString(R.string.games);

			fragment = new GameSearchFragment();

			Bundle bundle = new Bundle();

			bundle.putString("param_title", title);

			bundle.putString("param_key", searchKey);

			fragment.setArguments(bundle);
			fragment.resultListener = resultListener;
			final a transaction = new a(s0());
			transaction.j(R.id.container_games, fragment, null);
			transaction.e();
		} else {
			containerGames.setVisibility(View.GONE);
		}

		final View containerBooks = rootView.findViewById(R.id.container_books);

		if (fragmentsToDisplay.isEmpty() || fragmentsToDisplay.contains("book")) {
			containerBooks.setVisibility(View.VISIBLE);

			final String title = getString(R.string.books);

			fragment = new BookSearchFragment();

			Bundle bundle = new Bundle();

			bundle.putString("param_title", title);

			bundle.putString("param_key", searchKey);

			fragment.setArguments(bundle);
			fragment.resultListener = resultListener;
			final a transaction = new a(s0());
			transaction.j(R.id.container_books, fragment, null);
			transaction.e();
		} else {
			containerBooks.setVisibility(View.GONE);
		}

		final View containerStations = rootView.findViewById(R.id.container_stations);

		if (fragmentsToDisplay.isEmpty() || fragmentsToDisplay.contains("station")) {
			containerStations.setVisibility(View.VISIBLE);

			final String title = getString(R.string.stations);

			fragment = new StationResultsFragment();

			Bundle bundle = new Bundle();

			bundle.putString("param_title", title);

			bundle.putString("param_key", searchKey);

			fragment.setArguments(bundle);
			fragment.resultListener = resultListener;
			final a transaction = new a(s0());
			transaction.j(R.id.container_stations, fragment, null);
			transaction.e();
		} else {
			containerStations.setVisibility(View.GONE);
		}

		final View containerChannels = rootView.findViewById(R.id.container_channels);

		if (fragmentsToDisplay.isEmpty() || fragmentsToDisplay.contains("linear")) {
			containerChannels.setVisibility(View.VISIBLE);

			fragment = VideoResultsFragment
				.newInstance("Channels",
					searchKey,
					"linear");
			fragment.resultListener = resultListener;
			final a transaction = new a(s0());
			transaction.j(R.id.container_channels, fragment, null);
			transaction.e();
		} else {
			containerChannels.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isDataLoaded() {
		return searchDone;
	}

	@Override
	public void onPause() {
		super.onPause();

		EventBus.getDefault().unregister(this);

		presenter.stop();

		// When the chain yields a non-null value, it goes to ResultsSaver.
		final l.a.s_2<SearchItem> source = createItemsSource();
		final ResultsSaver consumer = ResultsSaver.INSTANCE;
		final Object item = source.a;
		if (item != null) {
			consumer.accept(item);
		}
	}

	/**
	 * Delivered on the main thread while registered. Only a FooterSearchPresenter receives the
	 * event; any other presenter ignores it.
	 */
	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void onFooterUpdate(FooterUpdateEvent event) {
		if (presenter instanceof FooterSearchPresenter) {
			((FooterSearchPresenter) presenter).onFooterUpdate(event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		final l.a.s_2<SearchItem> source = createItemsSource();
		final ResultsLoader consumer = ResultsLoader.INSTANCE;
		final Object item = source.a;
		if (item != null) {
			consumer.accept(item);
		}

		// EventBus throws if this subscriber is already registered, so each onResume must be
		// matched by the unregister in onPause.
		EventBus.getDefault().register(this);

		// pendingSearch is cleared before the search runs, so a later onResume does not repeat it. An
		// empty key leaves it set.
		if (pendingSearch) {

			if (searchKey != null &&
					searchKey.length() > 0) {

				pendingSearch = false;

				runSearch(searchKey);
			}
		}
	}

	public interface ResultListener {
	}
}
