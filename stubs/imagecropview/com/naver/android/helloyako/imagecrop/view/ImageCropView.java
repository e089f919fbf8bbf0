// Stand-in for naver imagecropview: the served zoomable ImageViewTouch plus a centred crop frame of a set aspect ratio.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;

public class ImageCropView extends ImageViewTouch {
    private int ratioWidth = 1;
    private int ratioHeight = 1;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
    }

    // The part of the bitmap under the largest frame of the aspect ratio that fits the view's centre.
    public Bitmap getCroppedImage() {
        Bitmap bitmap = ((IBitmapDrawable) getDrawable()).getBitmap();
        float frameWidth = Math.min(getWidth(), getHeight() * (float) ratioWidth / ratioHeight);
        float frameHeight = frameWidth * ratioHeight / ratioWidth;
        float left = (getWidth() - frameWidth) / 2;
        float top = (getHeight() - frameHeight) / 2;
        RectF shown = getBitmapRect();
        float scale = bitmap.getWidth() / shown.width();
        int x = Math.max(0, Math.round((left - shown.left) * scale));
        int y = Math.max(0, Math.round((top - shown.top) * scale));
        int w = Math.min(bitmap.getWidth() - x, Math.round(frameWidth * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(frameHeight * scale));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }
}
