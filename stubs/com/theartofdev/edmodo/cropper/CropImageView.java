package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for the image cropper's view: shows an image with a crop window of the asked shape and
 * aspect ratio (the largest one that fits, centred; dragging moves it), and cuts the window out
 * at the asked output size.
 */
public class CropImageView extends ImageView {
    /** The crop window's shape. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /** How the cropped image is sized to the requested output width and height. */
    public enum RequestSizeOptions {
        /** Kept at the crop window's size. */
        NONE,
        /** Scaled down, keeping its ratio, until it fits inside the requested size. */
        RESIZE_INSIDE
    }

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Rect cropRect;
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private float lastTouchX;
    private float lastTouchY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        resetCropRect();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape == null ? CropShape.RECTANGLE : shape;
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        if (x <= 0 || y <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        aspectRatioX = x;
        aspectRatioY = y;
        fixAspectRatio = true;
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixAspectRatio = fixed;
        resetCropRect();
    }

    /** The crop window in the image's pixels, or null without an image. */
    public Rect getCropRect() {
        return cropRect == null ? null : new Rect(cropRect);
    }

    /** Moves the window (in image pixels), kept inside the image; its size is kept when it fits. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) {
            return;
        }
        cropRect = r;
        invalidate();
    }

    /** Resets the window: the largest one of the aspect ratio (or the whole image), centred. */
    public void resetCropRect() {
        if (bitmap == null) {
            cropRect = null;
            invalidate();
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = h;
        if (fixAspectRatio) {
            if ((long) w * aspectRatioY > (long) h * aspectRatioX) {
                cw = Math.max(1, (int) ((long) h * aspectRatioX / aspectRatioY));
            } else {
                ch = Math.max(1, (int) ((long) w * aspectRatioY / aspectRatioX));
            }
        }
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        cropRect = new Rect(left, top, left + cw, top + ch);
        invalidate();
    }

    /**
     * The image inside the window, of the window's shape (outside an oval is transparent), sized
     * by the option to the requested width and height (0 means no limit).
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (bitmap == null || cropRect == null) {
            return null;
        }
        Bitmap part = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        if (options == RequestSizeOptions.RESIZE_INSIDE) {
            part = resizeInside(part, reqWidth, reqHeight);
        }
        if (cropShape == CropShape.OVAL) {
            part = toOval(part);
        }
        return part;
    }

    private static Bitmap resizeInside(Bitmap source, int reqWidth, int reqHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        float scale = 1f;
        if (reqWidth > 0 && w > reqWidth) {
            scale = Math.min(scale, reqWidth / (float) w);
        }
        if (reqHeight > 0 && h > reqHeight) {
            scale = Math.min(scale, reqHeight / (float) h);
        }
        if (scale >= 1f) {
            return source;
        }
        int nw = Math.max(1, Math.round(w * scale));
        int nh = Math.max(1, Math.round(h * scale));
        return Bitmap.createScaledBitmap(source, nw, nh, true);
    }

    /** The image with everything outside the inscribed ellipse made transparent. */
    private static Bitmap toOval(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        double rx = w / 2.0;
        double ry = h / 2.0;
        for (int y = 0; y < h; y++) {
            double dy = (y + 0.5 - ry) / ry;
            for (int x = 0; x < w; x++) {
                double dx = (x + 0.5 - rx) / rx;
                if (dx * dx + dy * dy > 1.0) {
                    pixels[y * w + x] = Color.TRANSPARENT;
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** The window in view coordinates. */
    private RectF windowOnScreen() {
        RectF r = new RectF(cropRect);
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapRect(r);
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect == null) {
            return;
        }
        RectF window = windowOnScreen();
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            shade.addOval(window, Path.Direction.CW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawOval(window, outlinePaint);
        } else {
            shade.addRect(window, Path.Direction.CW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawRect(window, outlinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropRect == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                RectF window = windowOnScreen();
                float scale = window.width() / Math.max(1, cropRect.width());
                if (scale <= 0) {
                    return true;
                }
                int dx = Math.round((event.getX() - lastTouchX) / scale);
                int dy = Math.round((event.getY() - lastTouchY) / scale);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                int left = Math.max(0, Math.min(bitmap.getWidth() - cropRect.width(), cropRect.left + dx));
                int top = Math.max(0, Math.min(bitmap.getHeight() - cropRect.height(), cropRect.top + dy));
                cropRect.offsetTo(left, top);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
