package com.theartofdev.edmodo.cropper;

import android.content.Intent;

import app.crop.CropActivityResult;

/**
 * Stand-in for the image cropper's CropImage: the extra keys and codes that the files and
 * CropImageActivity share, and reading the result from the returned intent.
 */
public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    /** Request code of the image picker that CropImageActivity opens when given no image. */
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    /** Request code under which the files start CropImageActivity. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /** Result code of a crop that failed; the result's error says why. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    /** The crop result carried by the intent CropImageActivity returns, or null. */
    public static CropActivityResult getActivityResult(Intent data) {
        return data != null ? (CropActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }
}
