/*
 * A toolbar screen whose onCreate loads four button gradient colours from the style. Its close
 * button, ivLeft, gets a click listener and a focus highlight. On pause and resume, it hands the
 * host, when there is one, to a fixed action. applyLogoLayout is empty, and isDataLoaded reports
 * the data as ready at once.
 */
package app.ui.episodedetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.style.StyleConfig;
import app.tv.section.BaseToolbarFragment;
import app.view.ViewStyler;

public class RowDetailFragment extends BaseToolbarFragment {
    /**
     * Filled in onCreate from the style; they are 0 before then.
     */
    public int enabledUpperGradient;
    public int enabledLowerGradient;
    public int disabledUpperGradient;
    public int disabledLowerGradient;
    /** The style's text colour, for the screen's plain texts. */
    public int textColor = itemsSource.f(StyleConfig::getTextColor).j(android.graphics.Color.BLACK);

    /** Whether the screen's data has come; screens that load nothing have it at once. */
    public boolean isDataLoaded() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enabledUpperGradient = itemsSource.f(StyleConfig::getButtonEnabledUpperGradient)
                .j(0);

        enabledLowerGradient = itemsSource.f(StyleConfig::getButtonEnabledLowerGradient)
                .j(0);

        disabledUpperGradient = itemsSource.f(StyleConfig::getButtonDisabledUpperGradient)
                .j(0);

        disabledLowerGradient = itemsSource.f(StyleConfig::getButtonDisabledLowerGradient)
                .j(0);
    }

    @Override
    public void onPause() {
        // Sets mCalled, then runs HostStopAction on the host. It is skipped when there is no host.
        mCalled = true;
        l.a.s_2 hostOptional = getHostOptional();
        HostStopAction action = HostStopAction.INSTANCE;
        Object host = hostOptional.a;
        if (host != null) {
            action.accept(host);
        }
    }

    @Override
    public void onResume() {
        // Same as onPause, but runs HostPauseAction.
        mCalled = true;
        l.a.s_2 hostOptional = getHostOptional();
        HostPauseAction action = HostPauseAction.INSTANCE;
        Object host = hostOptional.a;
        if (host != null) {
            action.accept(host);
        }
    }

    @Override
    public void applyLogoLayout(View rootView, String logoId) {

    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View closeBtn = view.findViewById(com.toongoggles.a.R.id.ivLeft);
        CloseClickListener closeListener = new CloseClickListener(this);
        // The listener is attached only when the layout has a close button.
        if (closeBtn != null) {
            closeBtn.setOnClickListener(closeListener);
        }
        ViewStyler.applyFocusHighlight(closeBtn);
    }
}
