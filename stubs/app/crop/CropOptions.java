// Stand-in for the image cropper's options (CropImageOptions) under the name the files use.
package app.crop;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

/** The crop shape, aspect ratio, output size and format that CropImageActivity reads from its extras. */
public class CropOptions implements Parcelable {
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    public int outputRequestWidth;
    public int outputRequestHeight;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;

    /** Throws IllegalArgumentException when a value cannot be used. */
    public void validate() {
        // This stub checks only the aspect ratio and the requested output size, whereas the
        // cropper library's CropImageOptions.validate also throws for other out-of-range options,
        // such as a negative zoom, line thickness or minimum crop size.
        if (aspectRatioX <= 0 || aspectRatioY <= 0 || outputRequestWidth < 0 || outputRequestHeight < 0) {
            throw new IllegalArgumentException("Aspect ratio must be above 0 and request size not below 0");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(new int[] {cropShape.ordinal(), aspectRatioX, aspectRatioY, fixAspectRatio ? 1 : 0,
                outputRequestWidth, outputRequestHeight, outputRequestSizeOptions.ordinal(), outputCompressFormat.ordinal()});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            int[] v = in.createIntArray();
            CropOptions options = new CropOptions();
            options.cropShape = CropImageView.CropShape.values()[v[0]];
            options.aspectRatioX = v[1];
            options.aspectRatioY = v[2];
            options.fixAspectRatio = v[3] != 0;
            options.outputRequestWidth = v[4];
            options.outputRequestHeight = v[5];
            options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[v[6]];
            options.outputCompressFormat = Bitmap.CompressFormat.values()[v[7]];
            return options;
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
