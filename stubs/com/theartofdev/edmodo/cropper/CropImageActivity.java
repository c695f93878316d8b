// Stand-in for the image cropper's screen: crops the picked image's centre as the options ask.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.crop.CropActivityResult;
import app.crop.CropOptions;

/**
 * Started with the extras bundle the files build ({@code CROP_IMAGE_EXTRA_SOURCE} the image Uri, or
 * null to pick one first; {@code CROP_IMAGE_EXTRA_OPTIONS} the CropOptions). It cuts the largest
 * centred window of the asked aspect ratio (an oval clears what lies outside it), scales it down to
 * fit the asked size, writes it to a cache file and returns RESULT_OK with a CropActivityResult
 * under {@code CROP_IMAGE_EXTRA_RESULT}; a failure returns code 204 with the error, no picked image
 * RESULT_CANCELED. There is no crop window to move.
 */
public class CropImageActivity extends Activity {
    private CropOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = null;
        if (extras != null) {
            extras.setClassLoader(CropOptions.class.getClassLoader());
            source = extras.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
            options = extras.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        }
        if (options == null) {
            options = new CropOptions();
        }
        if (source != null) {
            crop(source);
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            crop(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void crop(Uri source) {
        Intent data = new Intent();
        try {
            Bitmap image;
            try (InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath())
                    : getContentResolver().openInputStream(source)) {
                image = BitmapFactory.decodeStream(in);
            }
            if (image == null) {
                throw new IOException("Failed to decode image: " + source);
            }
            int w = image.getWidth(), h = image.getHeight();
            if (options.fixAspectRatio) {
                if (w * options.aspectRatioY > h * options.aspectRatioX) {
                    w = h * options.aspectRatioX / options.aspectRatioY;
                } else {
                    h = w * options.aspectRatioY / options.aspectRatioX;
                }
            }
            float scale = 1f;
            if (options.outputRequestSizeOptions == CropImageView.RequestSizeOptions.RESIZE_INSIDE) {
                if (options.outputRequestWidth > 0) {
                    scale = Math.min(scale, options.outputRequestWidth / (float) w);
                }
                if (options.outputRequestHeight > 0) {
                    scale = Math.min(scale, options.outputRequestHeight / (float) h);
                }
            }
            RectF target = new RectF(0, 0, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)));
            Bitmap cropped = Bitmap.createBitmap((int) target.width(), (int) target.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cropped);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            if (options.cropShape == CropImageView.CropShape.OVAL) {
                canvas.drawOval(target, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            }
            int left = (image.getWidth() - w) / 2, top = (image.getHeight() - h) / 2;
            canvas.drawBitmap(image, new Rect(left, top, left + w, top + h), target, paint);
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                if (!cropped.compress(options.outputCompressFormat, 90, out)) {
                    throw new IOException("Failed to write the cropped image");
                }
            }
            data.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropActivityResult(Uri.fromFile(file), null));
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            data.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropActivityResult(null, e));
            setResult(204, data);
        }
        finish();
    }
}
