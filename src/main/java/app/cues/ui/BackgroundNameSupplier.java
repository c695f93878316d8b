package app.cues.ui;

import app.style.StyleConfig;

import java8.util.function.Function;

/** The name of the cue screen's background from the style: the app background, or null. */
public final class BackgroundNameSupplier implements Function {

    public final CueFragment fragment;

    public BackgroundNameSupplier(CueFragment cueFragment) {
        fragment = cueFragment;
    }

    @Override
    public final Object apply(Object object) {
        return fragment.t0() != null ? ((StyleConfig) object).getAppBackground(fragment.t0()) : null;
    }
}
