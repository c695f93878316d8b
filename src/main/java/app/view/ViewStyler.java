/*
 * Static helpers that set a view's size, margins, padding, background and focus look, and read
 * screen measures from the system display metrics. Many public methods only forward to one base
 * helper, so changing a base helper changes all its aliases. Margin helpers need the view's layout
 * params to exist and to carry margins. Helpers that change some sides of the padding read the
 * other sides from the view first. Focus styling uses one stateless listener that scales a view
 * while it is focused.
 */
package app.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

/** Sizes, margins, paddings and focus styles of views. */
public final class ViewStyler {
    // how much a focused view grows
    private static final float FOCUS_SCALE = 1.1f;
    /**
     * Read as an ARGB int by ColorStateList.valueOf in setRipple.
     */
    private static final int RIPPLE_COLOR = 0x33ffffff;

    /**
     * No instances; every member is static.
     */
    private ViewStyler() {
    }

    public static int getScreenWidth() {
        // Uses the system resources, so this is the whole display's width in pixels rather than
        // the app window's, and no context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    /**
     * getContentHeight derives from this, so it too starts from the full display width.
     */
    public static int getContentWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    // the height of a 16:9 picture as wide as the content
    public static int getContentHeight() {
        // With a width of 1920: 1920 * 9 = 17280, then / 16 = 1080; multiplying first keeps the
        // integer division from losing more than a fraction of a pixel.
        return getContentWidth() * 9 / 16;
    }

    /** Focused views grow a little, so that the focus shows on a TV. */
    public static void applyFocusStyle(View view) {
        // Set first because a view that cannot take focus never reaches the focus listener.
        view.setFocusable(true);
        // The shared listener replaces any focus listener the view already had, since a view holds
        // only one.
        view.setOnFocusChangeListener(FocusScaleListener.INSTANCE);
    }

    /**
     * applyFocusEffect, applyFocusHighlight, applyStyle, applyTextStyle and styleButton each only
     * apply the focus scale.
     */
    public static void applyFocusEffect(View view) {
        applyFocusStyle(view);
    }

    public static void applyFocusHighlight(View view) {
        applyFocusStyle(view);
    }

    public static void applyStyle(View view) {
        applyFocusStyle(view);
    }

    public static void applyTextStyle(TextView view) {
        applyFocusStyle(view);
    }

    public static void styleButton(View view) {
        applyFocusStyle(view);
    }

    public static void applyButtonStyle(View view) {
        applyFocusStyle(view);
        // The ripple wraps the current background, so call this after the background is set.
        setRipple(view);
    }

    // a ripple over the view's background when it is touched
    public static void setRipple(View view) {
        // The existing background becomes the ripple's content and the mask is null, so the ripple
        // is clipped to that content; calling this twice nests one ripple inside another.
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(RIPPLE_COLOR), view.getBackground(), null));
    }

    public static void applyClickEffect(View view) {
        setRipple(view);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Fails when the view has no layout params yet, or when its params carry no margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // Setting the params back, rather than only editing them, makes the view lay out again.
        view.setLayoutParams(params);
    }

    /**
     * Same margin on all four sides; the overload setMargins(view, margin) and applyMargin forward
     * here.
     */
    public static void setMargin(View view, int margin) {
        setMargins(view, margin, margin, margin, margin);
    }

    public static void setMargins(View view, int margin) {
        setMargin(view, margin);
    }

    public static void applyMargin(View view, int margin) {
        setMargin(view, margin);
    }

    public static void setSideMargins(View view, int margin) {
        // Top and bottom are read from the current params, so only left and right change.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        setMargins(view, margin, params.topMargin, margin, params.bottomMargin);
    }

    public static void setHorizontalMargin(View view, int margin) {
        setSideMargins(view, margin);
    }

    public static void setMarginTop(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        setMargins(view, params.leftMargin, margin, params.rightMargin, params.bottomMargin);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        // setPaddings and applyPaddingSides do the same; values are in pixels.
        view.setPadding(left, top, right, bottom);
    }

    public static void setPaddings(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void applyPaddingSides(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Uniform padding; setPaddingAll and applyPadding forward here.
     */
    public static void setPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    public static void setPaddingAll(View view, int padding) {
        setPadding(view, padding);
    }

    public static void applyPadding(View view, int padding) {
        setPadding(view, padding);
    }

    public static void setHorizontalPadding(View view, int padding) {
        // Top and bottom keep their current values, read before the call.
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    // the overscan inset of a TV keeps the content off the screen's edges
    public static void applyInset(View view, int inset) {
        setHorizontalPadding(view, inset);
    }

    public static void applyHorizontalInset(View view, int inset) {
        setHorizontalPadding(view, inset);
    }

    // a grid's outer gap, as wide as the gaps between its columns
    public static void applySwipePadding(View view, int padding) {
        setHorizontalPadding(view, padding);
    }

    /**
     * This helper and the ones after it keep each side they do not set by reading it from the
     * view.
     */
    public static void setVerticalPadding(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
    }

    public static void setTopPadding(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setSpacing(View view, int spacing) {
        // Sets only the top padding, not a gap between children.
        setTopPadding(view, spacing);
    }

    public static void applyBottomPadding(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only the width changes; the params must already exist.
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    // the child of root with the id, when there is one, gets the colour
    public static void setBackgroundColor(View root, int id, int color) {
        View child = root.findViewById(id);
        if (child != null) {
            child.setBackgroundColor(color);
        }
    }

    public static void tintDivider(View root, int id, int color) {
        setBackgroundColor(root, id, color);
    }

    public static void setChildVisibility(View root, int id, int visibility) {
        // A missing child is skipped quietly, as in setBackgroundColor.
        View child = root.findViewById(id);
        if (child != null) {
            child.setVisibility(visibility);
        }
    }

    // the host activity's app bar scrolls with the content by the flags
    public static void setScrollFlags(Object host, int flags) {
        // The host must be an Activity or the cast throws; the first AppBarLayout found depth
        // first in the window's view tree is used.
        View bar = findAppBar(((Activity) host).getWindow().getDecorView());
        // The app bar's first child is taken as the toolbar, and its params must be
        // AppBarLayout.LayoutParams to take the flags.
        if (bar != null && ((ViewGroup) bar).getChildCount() > 0) {
            View toolbar = ((ViewGroup) bar).getChildAt(0);
            ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(flags);
            // The params were changed in place, so a new layout is asked for.
            toolbar.requestLayout();
        }
    }

    /**
     * Pre-order search: the view itself if it is an AppBarLayout, else the first match among its
     * children in order, else null.
     */
    private static View findAppBar(View view) {
        if (view instanceof AppBarLayout) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View bar = findAppBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    public static void openUrl(Activity activity, String url) {
        // ACTION_VIEW lets the system choose the app for the URL; with no app to handle it,
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Scales a view up while it has the focus. */
    public static final class FocusScaleListener implements View.OnFocusChangeListener {
        /**
         * Holds no state, so one instance serves every view.
         */
        public static final FocusScaleListener INSTANCE = new FocusScaleListener();

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Gaining focus sets the scale to 1.1 on both axes and losing it sets 1, overwriting
            // any scale set elsewhere.
            float scale = hasFocus ? FOCUS_SCALE : 1f;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
