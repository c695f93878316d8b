package app.search.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.app.R;
import com.prinorix.ui.search.SearchViewLayout;

/** The search screen with a search box on top; a submitted query goes to the listener. */
public class BasicSearchPresenter implements SearchPresenter {

    public interface Listener {
        void onQueryChanged(String query);

        void onSetupToolBar(View view);
    }

    public final Listener listener;
    /** True when no search is pending: the box takes the focus (and the keyboard) on start. */
    public final boolean startEmpty;
    public final String initialKey;
    public SearchViewLayout searchView;

    public BasicSearchPresenter(Listener listener, boolean startEmpty, String initialKey) {
        this.listener = listener;
        this.startEmpty = startEmpty;
        this.initialKey = initialKey;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search, container, false);
        searchView = view.findViewById(R.id.searchView);
        if (initialKey != null) {
            searchView.searchText.setText(initialKey);
        }
        searchView.searchListener = listener::onQueryChanged;
        return view;
    }

    @Override
    public void start() {
        if (startEmpty) {
            searchView.searchText.requestFocus();
        }
    }

    @Override
    public void stop() {
        searchView.hideKeyboard();
    }
}
