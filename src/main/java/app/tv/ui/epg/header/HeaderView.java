package app.tv.ui.epg.header;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinorix.app.App;

import app.tv.config.model.HeaderItem;
import app.ui.util.UiUtils;

/** A tool bar button: a round background and the signed-in user's picture. */
public class HeaderView extends FrameLayout {
    public final ImageView avatarImage;

    public HeaderView(Context context) {
        super(context);
        avatarImage = new ImageView(context);
        addView(avatarImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadImage(ImageView view, String url, int placeholder) {
        App.instance.services.getImageLoader().load(url, view, placeholder);
    }

    /** Draws the background as a circle of the given width, set off by margin. */
    public void bind(HeaderItem item, int width, int margin) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setSize(width, width);
        background.setColor(UiUtils.parseColor(item.getColor()));
        if (item.getOpacity() != null) {
            background.setAlpha((int) (item.getOpacity() * 255));
        }
        setBackground(background);
        setPadding(margin, margin, margin, margin);
    }
}
