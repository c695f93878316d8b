package app.core.ui.util.transition;

import android.graphics.drawable.TransitionDrawable;

import java.util.List;

/** The main screen's backgrounds that change colour together (window, toolbar, tab bar). */
public class BackgroundTransition {
    public List<TransitionDrawable> drawables;
}
