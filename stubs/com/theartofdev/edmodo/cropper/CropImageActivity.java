package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.crop.CropActivityResult;
import app.crop.CropOptions;

/**
 * Stand-in for the image cropper's screen. Started with the extras bundle the files build
 * ({@code CROP_IMAGE_EXTRA_SOURCE} image Uri, or null to pick one first; {@code CROP_IMAGE_EXTRA_OPTIONS}
 * the CropOptions). It shows the image with the crop window; "Crop" cuts it to the asked shape,
 * aspect ratio and output size, writes it (JPEG unless asked otherwise) to the options' output
 * Uri or a cache file, and returns RESULT_OK with a CropActivityResult under
 * {@code CROP_IMAGE_EXTRA_RESULT}; a failure returns code 204 with the error; "Cancel", Back or
 * no picked image return RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private static final String STATE_SOURCE = "crop_source_uri";
    /** Longest side an image is decoded at. */
    private static final int MAX_DECODE_SIZE = 4096;

    private CropImageView cropImageView;
    private CropOptions options;
    private Uri sourceUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        if (extras != null) {
            extras.setClassLoader(CropOptions.class.getClassLoader());
            sourceUri = extras.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
            options = extras.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        }
        if (options == null) {
            options = new CropOptions();
        }
        options.validate();
        setContentView(buildContent());

        if (savedInstanceState != null && savedInstanceState.getParcelable(STATE_SOURCE) != null) {
            sourceUri = savedInstanceState.getParcelable(STATE_SOURCE);
            load(sourceUri);
        } else if (sourceUri == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        } else {
            load(sourceUri);
        }
    }

    private View buildContent() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        cropImageView = new CropImageView(this);
        cropImageView.setCropShape(options.cropShape);
        if (options.fixAspectRatio) {
            cropImageView.setAspectRatio(options.aspectRatioX, options.aspectRatioY);
        }
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        root.addView(cropImageView, imageParams);

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndFinish();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        bar.addView(cancel, buttonParams);
        bar.addView(crop, new LinearLayout.LayoutParams(buttonParams));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    public CropImageView getCropImageView() {
        return cropImageView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            Uri picked = data != null ? data.getData() : null;
            if (resultCode != RESULT_OK || picked == null) {
                cancel();
                return;
            }
            sourceUri = picked;
            load(picked);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_SOURCE, sourceUri);
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void load(Uri uri) {
        try {
            Bitmap bitmap = decode(uri);
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            fail(e);
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (bounds.outWidth / sample > MAX_DECODE_SIZE || bounds.outHeight / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = openInput(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + uri);
        }
        return bitmap;
    }

    /** Crops the shown image as the options ask, writes it and finishes with the result. */
    public void cropAndFinish() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage(options.outputRequestWidth, options.outputRequestHeight,
                    options.outputRequestSizeOptions);
            if (cropped == null) {
                throw new IllegalStateException("No image to crop");
            }
            Uri output = outputUri();
            try (OutputStream out = openOutput(output)) {
                if (!cropped.compress(options.outputCompressFormat, options.outputCompressQuality, out)) {
                    throw new IOException("Failed to write the cropped image");
                }
            }
            finishWith(RESULT_OK, new CropActivityResult(sourceUri, output, null, cropImageView.getCropRect()));
        } catch (Exception e) {
            fail(e);
        }
    }

    private Uri outputUri() throws IOException {
        if (options.outputUri != null && !Uri.EMPTY.equals(options.outputUri)) {
            return options.outputUri;
        }
        String suffix;
        switch (options.outputCompressFormat) {
            case PNG:
                suffix = ".png";
                break;
            case JPEG:
                suffix = ".jpg";
                break;
            default:
                suffix = ".webp";
                break;
        }
        return Uri.fromFile(File.createTempFile("cropped", suffix, getCacheDir()));
    }

    private InputStream openInput(Uri uri) throws FileNotFoundException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    private OutputStream openOutput(Uri uri) throws FileNotFoundException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return out;
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void fail(Exception error) {
        finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new CropActivityResult(sourceUri, null, error, null));
    }

    private void finishWith(int resultCode, CropActivityResult result) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result);
        setResult(resultCode, data);
        finish();
    }
}
