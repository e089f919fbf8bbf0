/*
 * Blurs the colour channels of a bitmap with a stack blur, whose cost per pixel does not grow with
 * the radius. A horizontal pass writes the blurred rows into separate red, green and blue arrays.
 * A vertical pass then blurs those columns and writes the result back into the pixel array,
 * keeping each pixel's alpha. Each pass keeps a weighted sum over a sliding window of 2*radius+1
 * values, with weights falling from radius+1 at the centre to 1 at the edges. It updates the sum
 * at the window ends instead of adding the window up again.
 */
package app.glide;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public abstract class StackBlur {
    /**
     * With inPlace, the given bitmap is changed and returned, so it must be mutable or setPixels
     * throws; otherwise a mutable copy is blurred and the input stays as it is. A radius below 1
     * returns null.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean inPlace) {
        Bitmap target;
        if (inPlace) {
            target = bitmap;
        } else {
            target = bitmap.copy(bitmap.getConfig(), true);
        }
        if (radius < 1) {
            return null;
        }
        int width = target.getWidth();
        int height = target.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        int diameter = radius + radius;
        int div = diameter + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // Holds, for each column or row, the index of the value entering the window; it is sized
        // for the longer side so both passes can share it.
        int[] vmin = new int[Math.max(width, height)];
        // divSum is radius+1, and the kernel weights add up to its square: for radius 2 they are
        // 1,2,3,2,1, total 9. A weighted channel sum is at most 255*9, so a table of 256*9
        // entries, each index/9, covers every possible sum.
        int divSum = diameter + 2 >> 1;
        int divSumSquared = divSum * divSum;
        int tableSize = divSumSquared * 256;
        // lookup table dividing a weighted sum by the total weight
        int[] dv = new int[tableSize];
        for (int index = 0; index < tableSize; index++) {
            dv[index] = index / divSumSquared;
        }
        // circular buffer of the RGB values inside the kernel window
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});
        int radiusPlusOne = radius + 1;
        int yi = 0;
        int yw = 0;
        // horizontal pass
        for (int y = 0; y < height; y++) {
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redSum = 0;
            // The window starts centred on column 0. Negative offsets read column 0 again, and
            // offsets past the last column read the last one. The centre and left side go into the
            // out sums, the right side into the in sums.
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = pixels[yi + Math.min(widthMax, Math.max(offset, 0))];
                int[] entry = stack[offset + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = radiusPlusOne - Math.abs(offset);
                int red = entry[0];
                redSum += red * weight;
                int green = entry[1];
                greenSum += green * weight;
                int blue = entry[2];
                blueSum += weight * blue;
                if (offset > 0) {
                    redInSum += red;
                    greenInSum += green;
                    blueInSum += blue;
                } else {
                    redOutSum += red;
                    greenOutSum += green;
                    blueOutSum += blue;
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                reds[yi] = dv[redSum];
                greens[yi] = dv[greenSum];
                blues[yi] = dv[blueSum];
                // Moving one step right lowers the weight of every left-side value by one, which
                // subtracting the out sum does. The value leaving the window is then dropped from
                // the out sum, and its stack slot is reused for the entering value.
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // The entering column indices are the same for every row, so they are computed on
                // the first row only and reused.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[yw + vmin[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer++;
                stackPointer %= div;
                // The value now at the centre moves from the in side to the out side, because from
                // the next step on its weight starts to fall.
                int[] next = stack[stackPointer % div];
                redOutSum += next[0];
                greenOutSum += next[1];
                blueOutSum += next[2];
                redInSum -= next[0];
                greenInSum -= next[1];
                blueInSum -= next[2];
                yi++;
            }
            yw += width;
        }
        // vertical pass
        for (int x = 0; x < width; x++) {
            int offset = -radius;
            int yp = offset * width;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redSum = 0;
            for (; offset <= radius; offset++) {
                // Clamps at the top to row 0; the check at the end of the loop keeps yp from
                // passing the last row, so images shorter than the window repeat their bottom row.
                int index = Math.max(0, yp) + x;
                int[] entry = stack[offset + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = radiusPlusOne - Math.abs(offset);
                redSum += reds[index] * weight;
                greenSum += greens[index] * weight;
                blueSum += blues[index] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (offset < heightMax) {
                    yp += width;
                }
            }
            int position = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // keep the alpha channel, replace the colour channels
                pixels[position] = pixels[position] & ~0xffffff | dv[redSum] << 16 | dv[greenSum] << 8 | dv[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // On the first column, vmin is overwritten with row start offsets for this pass:
                // row y + radius + 1, clamped to the last row, times width.
                if (x == 0) {
                    vmin[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                }
                int source = x + vmin[y];
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer++;
                stackPointer %= div;
                int[] next = stack[stackPointer];
                redOutSum += next[0];
                greenOutSum += next[1];
                blueOutSum += next[2];
                redInSum -= next[0];
                greenInSum -= next[1];
                blueInSum -= next[2];
                position += width;
            }
        }
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        return target;
    }
}
