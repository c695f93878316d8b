/*
 * Once the view exists, looks for the toolbar's left icon and, if the layout has one, shows it and
 * makes a tap go back.
 */
package app.ui.social;

import android.os.Bundle;
import android.view.View;

import com.toongoggles.a.R;

import app.ui.base.BaseFragment;

/** A screen whose toolbar back icon (ivLeft) goes back, through BackPressListener. */
public class BackNavigationFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View back = view.findViewById(R.id.ivLeft);
        // Layouts without ivLeft are left as they are, so screens with no toolbar icon can use
        // this base too.
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new BackPressListener(this));
        }
    }
}
