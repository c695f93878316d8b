package app.playback.util;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/** Hands the copied bitmap to the target once the copy succeeded; a failed copy leaves the target unchanged. */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final BlurImageTarget target;
    public final Bitmap bitmap;

    public PixelCopyListener(BlurImageTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            target.accept(bitmap);
        }
    }
}
