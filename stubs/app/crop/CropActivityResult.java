package app.crop;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the image cropper's activity result (CropImage.ActivityResult) under the name the
 * files use: {@code p} is the cropped image's Uri, {@code q} the error; also the picked image's Uri
 * and the crop window in its pixels.
 */
public class CropActivityResult implements Parcelable {
    /** The picked image. */
    public final Uri originalUri;
    /** The cropped image; null when cropping failed. */
    public final Uri p;
    /** Why cropping failed; null when it worked. */
    public final Exception q;
    /** The crop window in the picked image's pixels; null when cropping failed. */
    public final Rect cropRect;

    public CropActivityResult(Uri originalUri, Uri uri, Exception error, Rect cropRect) {
        this.originalUri = originalUri;
        this.p = uri;
        this.q = error;
        this.cropRect = cropRect;
    }

    protected CropActivityResult(Parcel in) {
        originalUri = in.readParcelable(Uri.class.getClassLoader());
        p = in.readParcelable(Uri.class.getClassLoader());
        q = (Exception) in.readSerializable();
        cropRect = in.readParcelable(Rect.class.getClassLoader());
    }

    public Uri getUri() {
        return p;
    }

    public Exception getError() {
        return q;
    }

    public boolean isSuccessful() {
        return q == null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(originalUri, flags);
        dest.writeParcelable(p, flags);
        dest.writeSerializable(q);
        dest.writeParcelable(cropRect, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropActivityResult> CREATOR = new Creator<CropActivityResult>() {
        @Override
        public CropActivityResult createFromParcel(Parcel in) {
            return new CropActivityResult(in);
        }

        @Override
        public CropActivityResult[] newArray(int size) {
            return new CropActivityResult[size];
        }
    };
}
