// Stand-in for CGE's native image handler: keeps the bitmap and applies only the "@adjust saturation/brightness/contrast" operations through a ColorMatrix.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Filters run here on the calling thread on the CPU, pixel by pixel, while CGE's handler renders
 * them with OpenGL in native code.
 */
public class CGEImageHandler {
    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;
    private String filterConfig = "";
    private float filterIntensity = 1.0f;
    private boolean dirty = true;

    public boolean initWithBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        resultBitmap = null;
        dirty = true;
        return true;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config == null ? "" : config;
        // A new config is a new filter, which starts at full intensity.
        filterIntensity = 1.0f;
        dirty = true;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        dirty = true;
    }

    public void setFilterWithAddres(long address) {
        // The deform filter is a stand-in without native code, so binding it changes nothing.
    }

    public void processFilters() {
        if (sourceBitmap == null) {
            return;
        }
        resultBitmap = applyMatrix(sourceBitmap, buildMatrix(filterConfig, filterIntensity));
        dirty = false;
    }

    public Bitmap getResultBitmap() {
        if (sourceBitmap == null) {
            return null;
        }
        if (dirty || resultBitmap == null) {
            processFilters();
        }
        return resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    // Only "@adjust saturation|brightness|contrast <value>" steps count; every other step is ignored.
    private static ColorMatrix buildMatrix(String config, float intensity) {
        ColorMatrix matrix = new ColorMatrix();
        String[] steps = config.split("@");
        for (String step : steps) {
            String[] words = step.trim().split("\\s+");
            if (words.length < 3 || !words[0].equals("adjust")) {
                continue;
            }
            float value;
            try {
                value = Float.parseFloat(words[2]);
            } catch (NumberFormatException e) {
                continue;
            }
            ColorMatrix op = new ColorMatrix();
            if (words[1].equals("saturation")) {
                op.setSaturation(value);
            } else if (words[1].equals("brightness")) {
                float shift = value * 255.0f;
                op.set(new float[]{1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0});
            } else if (words[1].equals("contrast")) {
                float shift = 128.0f * (1.0f - value);
                op.set(new float[]{value, 0, 0, 0, shift, 0, value, 0, 0, shift, 0, 0, value, 0, shift, 0, 0, 0, 1, 0});
            } else {
                continue;
            }
            matrix.postConcat(op);
        }
        if (intensity != 1.0f) {
            // The intensity mixes the filtered colour with the original one.
            float[] m = matrix.getArray();
            float[] identity = new ColorMatrix().getArray();
            for (int i = 0; i < 20; i++) {
                m[i] = identity[i] + (m[i] - identity[i]) * intensity;
            }
        }
        return matrix;
    }

    private static Bitmap applyMatrix(Bitmap source, ColorMatrix colorMatrix) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = colorMatrix.getArray();
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = c >>> 24;
            int r = (c >> 16) & 0xFF;
            int g = (c >> 8) & 0xFF;
            int b = c & 0xFF;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f);
    }
}
