/*
 * Image listener for a row's image: on success, it posts a HeightSyncRunnable on the image view
 * after 200 ms so the heights follow the image. Failures do nothing.
 */
package app.ui.episodedetail;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.image.ImageLoadListener;

public class ImageLoadCallback implements ImageLoadListener {
    public final BaseRowFragment fragment;

    public ImageLoadCallback(BaseRowFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onImageLoaded(@Nullable Bitmap loadedBitmap) {
        fragment.epgRowImage.postDelayed(
                new HeightSyncRunnable(this), 200L);
    }

    @Override
    public void onImageLoadFailed(Throwable e) {

    }
}
