// Stand-in for the image cropper's CropImageView: the crop shapes and output size options the files name.
package com.theartofdev.edmodo.cropper;

/** Only its option types are used; {@link CropImageActivity} crops the image's centre itself. */
public class CropImageView {
    public enum CropShape { RECTANGLE, OVAL }

    /** RESIZE_INSIDE scales the crop down to fit the requested size. */
    public enum RequestSizeOptions { NONE, RESIZE_INSIDE }
}
