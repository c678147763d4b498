// Stand-in for the support library's Palette: counts the visible colours of a bitmap (5 bits per
// channel) into swatches, the most common first.
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Palette {
    private final List<Swatch> swatches;

    private Palette(List<Swatch> swatches) {
        this.swatches = swatches;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public List<Swatch> getSwatches() {
        return swatches;
    }

    /** The dominant colour, or defaultColor when the bitmap has no visible pixel. */
    public int getDominantColor(int defaultColor) {
        return swatches.isEmpty() ? defaultColor : swatches.get(0).getRgb();
    }

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public static final class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** Counts now and, as the real one is asynchronous, delivers through the main looper. */
        public void generate(PaletteAsyncListener listener) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<Integer, Swatch> counted = new HashMap<>();
            for (int pixel : pixels) {
                if (Color.alpha(pixel) >= 128) {
                    // Unlike the library, this keeps every distinct 5-bit colour, uncapped and
                    // unfiltered; the library defaults to at most 16 swatches.
                    counted.computeIfAbsent(pixel & 0xf8f8f8, key -> new Swatch(pixel | 0xff000000))
                            .population++;
                }
            }
            List<Swatch> swatches = new ArrayList<>(counted.values());
            swatches.sort((x, y) -> y.population - x.population);
            Palette palette = new Palette(swatches);
            new Handler(Looper.getMainLooper()).post(() -> listener.onGenerated(palette));
        }
    }

    public static final class Swatch {
        private final int rgb;
        private int population;

        Swatch(int rgb) {
            this.rgb = rgb;
        }

        /** The first colour counted in this swatch. */
        public int getRgb() {
            return rgb;
        }
    }
}
