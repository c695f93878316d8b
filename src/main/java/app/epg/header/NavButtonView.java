package app.epg.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.ui.view.custom.RoundRectLayout;

import app.style.IconText;
import app.style.NavNotification;
import app.style.ProgressMask;
import app.tv.ui.epg.header.HeaderView;
import app.ui.util.UiUtils;

/**
 * A section tool bar's nav button: an icon (or a title), with an optional badge, a text over the
 * icon and a progress shade. The signed-in user's picture (HeaderView.avatarImage) lies over it.
 */
public class NavButtonView extends HeaderView {
    public final TextView titleView;
    public final IconView iconView;
    public final TextView notificationView;
    public final TextView iconTextView;
    public final View progressView;
    public int backgroundColor;
    public float backgroundOpacity;

    public NavButtonView(Context context) {
        super(context);
        iconView = new IconView(context);
        addView(iconView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressView = new View(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));

        titleView = new TextView(context);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        iconTextView = new TextView(context);
        iconTextView.setVisibility(GONE);
        addView(iconTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        notificationView = new TextView(context);
        notificationView.setVisibility(GONE);
        notificationView.setTextColor(Color.WHITE);
        notificationView.setGravity(Gravity.CENTER);
        addView(notificationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        setFocusable(true);
        setClickable(true);
    }

    /** The icon, by drawable name; a name with no drawable shows none. */
    public void setIcon(String name) {
        int id = UiUtils.getDrawableId(getContext(), name);
        if (id != 0) {
            iconView.image.setImageResource(id);
            iconView.image.setVisibility(VISIBLE);
        } else {
            iconView.image.setImageDrawable(null);
            iconView.image.setVisibility(GONE);
        }
    }

    /** Tints the icon ("#RRGGBB"); null keeps its own colours. */
    public void setIconColorFilter(String color) {
        if (TextUtils.isEmpty(color)) {
            iconView.image.clearColorFilter();
        } else {
            iconView.image.setColorFilter(UiUtils.parseColor(color), PorterDuff.Mode.SRC_IN);
        }
    }

    /** A count badge at the top corner; a count of 0 or less hides it. */
    public void setNotification(NavNotification notification) {
        if (notification.getCount() <= 0) {
            notificationView.setVisibility(GONE);
            return;
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(UiUtils.parseColor(notification.getColor(), Color.RED));
        notificationView.setBackground(dot);
        notificationView.setText(String.valueOf(notification.getCount()));
        notificationView.setVisibility(VISIBLE);
    }

    public void setIconText(IconText iconText) {
        iconTextView.setText(iconText.getText());
        iconTextView.setTextColor(UiUtils.parseColor(iconText.getColor(), Color.WHITE));
        iconTextView.setVisibility(TextUtils.isEmpty(iconText.getText()) ? GONE : VISIBLE);
    }

    /** Shades the lower part of the button by the progress (0 to 1). */
    public void setProgressMask(final ProgressMask mask) {
        progressView.setBackgroundColor(UiUtils.parseColor(mask.getColor(), 0x80000000));
        progressView.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                progressView.getLayoutParams().height = (int) (getHeight() * Math.max(0f, Math.min(1f, mask.getProgress())));
                progressView.requestLayout();
            }
        });
    }

    /** The icon in a frame with round corners and a background colour. */
    public static class IconView extends RoundRectLayout {
        public final ImageView image;

        public IconView(Context context) {
            super(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public void setCornerRadius(int radius) {
            super.setCornerRadius(radius);
        }

        /** The colour behind the icon at an opacity in percent (0: as the colour gives it). */
        public void applyBackground(int color, int opacity) {
            if (opacity > 0) {
                color = (color & 0x00ffffff) | (Math.min(opacity, 100) * 255 / 100) << 24;
            }
            setBackgroundColor(color);
        }
    }
}
