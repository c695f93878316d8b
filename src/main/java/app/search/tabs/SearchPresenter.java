package app.search.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Makes the search screen's view with its search box, and starts and stops the box. */
public interface SearchPresenter {
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void start();

    void stop();
}
