package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import app.style.StyleConfig;
import app.tv.section.BaseProgressFragment;

/**
 * The app's base fragment under the name the screens extend and hold it by: the progress view,
 * the keyboard helpers and the style settings of BaseProgressFragment (the toolbar screens too).
 */
public class BaseFragment extends BaseProgressFragment {
    // the style's text colour and edge margin, as the screens lay out by them
    public int foregroundColor = itemsSource.f(StyleConfig::getTextColor).j(Color.WHITE);
    public int padding = itemsSource.f(StyleConfig::getEdgeMargin).j(0);
    /** The activity it is attached to, or null. */
    public Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    /** Shows the progress view while something loads. */
    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    /** Closes this screen (a panel: it leaves the back stack it was put on). */
    public void close() {
        finishActivity();
    }

    /** Goes back as the device's Back key does. */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /** Closes this screen, leaving the result with the activity for its caller. */
    public void finishActivityWithResult(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
        }
        finishActivity();
    }
}
