/*
 * setStyle installs a single StateListDrawable, so setEnabled switches between the two gradients
 * with no further calls; both states share the corner radius.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import app.core.config.model.form.FormField;

/** A form button with a top-to-bottom gradient for its enabled and its disabled state. */
public class CodesButton extends Button {
    public FormField formField;

    public CodesButton(Context context) {
        super(context);
    }

    public CodesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(int enabledUpper, int enabledLower, int disabledUpper, int disabledLower, float cornerRadius) {
        StateListDrawable background = new StateListDrawable();
        // The disabled entry must come first because a StateListDrawable uses the first entry that
        // matches. The empty state set added after it matches every state, so in the other order
        // the disabled gradient would never show.
        background.addState(new int[]{-android.R.attr.state_enabled}, gradient(disabledUpper, disabledLower, cornerRadius));
        background.addState(new int[0], gradient(enabledUpper, enabledLower, cornerRadius));
        setBackground(background);
    }

    private static GradientDrawable gradient(int upper, int lower, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{upper, lower});
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
