package app.playback.util;

import android.widget.ImageView;

/** The image view a PixelCopy of the screen goes to, blurred (the blur of BlurImageConsumer). */
public class BlurImageTarget extends BlurImageConsumer {
    public BlurImageTarget(ImageView target) {
        super(target);
    }
}
