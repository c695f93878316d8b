package app.image;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** Told how a picture's loading ended; listeners answer under either pair of names. */
public interface ImageLoadListener {
    default void onImageLoaded(@Nullable Bitmap bitmap) {
        onSuccess(bitmap);
    }

    default void onImageLoadFailed(Throwable error) {
        onError(error);
    }

    default void onSuccess(Bitmap bitmap) {
    }

    default void onError(Throwable error) {
    }
}
