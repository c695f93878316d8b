/*
 * Base fragment that provides an optional progress bar found by the progress view id, helpers to
 * hide and toggle the keyboard, and style and user-profile sources read from SettingsStore. The
 * progress methods do nothing until onViewCreated has found a bar. The keyboard helpers do nothing
 * when q0() returns null.
 */
package app.tv.section;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.core.data.SettingsStore;
import app.style.StyleConfig;
import app.style.UserProfile;

import com.toongoggles.a.R;

import g.o.b.b0;
import timber.log.Timber;

public class BaseProgressFragment extends Fragment {


    public ProgressBar progressBar;

    public l.a.s_2<StyleConfig> itemsSource = SettingsStore.getStyleConfig();

    public l.a.s_2<UserProfile> settingsSource = SettingsStore.getUserProfile();

    // the same two values under the names the subclasses read them by
    public l.a.s_2<StyleConfig> styleConfig = itemsSource;

    public l.a.s_2<StyleConfig> styleHolder = itemsSource;

    public l.a.s_2<UserProfile> userProfile = settingsSource;

    public l.a.s_2<UserProfile> profileHolder = settingsSource;

    /**
     * finishActivity reads this wrapper and acts only when it holds a value.
     */
    public l.a.s_2<b0> getActivityOptional() {
        l.a.s_2<b0> activityOptional;
        if (O0()) {
            b0 activity = C0();
            activityOptional = new l.a.s_2<>(activity);
        } else {
            activityOptional = l.a.s_2.b;
        }

        return activityOptional;
    }

    public void hideKeyboard() {
        // Check if no view has focus:
        if (q0() != null) {
            // Only a focused view provides a window token to hide the keyboard from, so nothing
            // happens when no view has focus.
            View view = q0().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) q0().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.progress);

        if (progressBar != null) {
            // The lighting filter multiplies by black and then adds white, which turns the spinner
            // drawable white.
            progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, Color.WHITE));
        }

    }

    public void toggleKeyboard() {
        if (q0() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) q0().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                // Toggles the soft keyboard; the hide flag limits hiding to a keyboard that was
                // shown implicitly.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    public void hideProgress() {
        if (progressBar != null) {
            // GONE rather than INVISIBLE, so the hidden bar takes up no layout space.
            progressBar.setVisibility(View.GONE);
        }

        Timber.d("OnHideProgress");
    }

    public void finishActivity() {
        // Field a of the wrapper is read directly; when it is null, nothing is finished.
        Object activity = getActivityOptional().a;
        if (activity != null) {
            ((b0) activity).Z();
        }
    }





}
