// Stand-in for the image cropper's activity result (CropImage.ActivityResult) under the name the files use.
package app.crop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** {@code p} is the cropped image's Uri, {@code q} why cropping failed (one of them is null). */
public class CropActivityResult implements Parcelable {
    public final Uri p;
    public final Exception q;

    public CropActivityResult(Uri uri, Exception error) {
        p = uri;
        q = error;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(p, flags);
        dest.writeSerializable(q);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropActivityResult> CREATOR = new Creator<CropActivityResult>() {
        @Override
        public CropActivityResult createFromParcel(Parcel in) {
            return new CropActivityResult(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public CropActivityResult[] newArray(int size) {
            return new CropActivityResult[size];
        }
    };
}
