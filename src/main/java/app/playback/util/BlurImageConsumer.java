package app.playback.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java8.util.function.Consumer;

/** Blurs a (small) copy of the screen and shows it in the image view; a null bitmap leaves it unchanged. */
public class BlurImageConsumer implements Consumer<Bitmap> {
    /** Box radius in pixels of the 200 px wide copy. */
    public static final int RADIUS = 6;

    public final ImageView target;

    public BlurImageConsumer(ImageView target) {
        this.target = target;
    }

    @Override
    public void accept(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        target.setImageBitmap(blur(bitmap, RADIUS));
    }

    /** Two box passes (rows, then columns) over a mutable copy. */
    public static Bitmap blur(Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxPass(pixels, width, height, radius, 1, width);
        boxPass(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // averages each pixel with its neighbours along one direction (step apart; lines lineStep apart)
    private static void boxPass(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
