package com.bmw.view3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridLayout;
import android.widget.ImageView;

/**
 * Stand-in for the 3D view library's GL surface: shows its renderer's four camera images in a grid
 * (front, rear / left, right; a grey placeholder where one is missing), tells the renderer's
 * listener once laid out, runs queued events on the UI thread and captures what it shows.
 */
public class View3dSurfaceView extends GridLayout {

    private View3dRenderer renderer;
    private boolean initialized;

    public View3dSurfaceView(Context context) {
        super(context);
        setColumnCount(2);
    }

    public void setRenderer(View3dRenderer renderer) {
        this.renderer = renderer;
        final float density = getResources().getDisplayMetrics().density;
        for (Bitmap image : renderer.images) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (image == null) {
                imageView.setImageDrawable(new ColorDrawable(Color.GRAY));
            } else {
                imageView.setImageBitmap(image);
            }
            addView(imageView, (int) (160 * density), (int) (120 * density));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!initialized && renderer != null && renderer.initializationListener != null) {
            initialized = true;
            post(renderer.initializationListener::onInitialized);
        }
    }

    /** Runs the event on the UI thread, which stands in for the render thread. */
    public void queueEvent(Runnable event) {
        post(event);
    }

    public void captureBitmap(BitmapCallback callback) {
        final Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        callback.onBitmapCaptured(bitmap);
    }

    public interface BitmapCallback {
        void onBitmapCaptured(Bitmap bitmap);
    }
}
