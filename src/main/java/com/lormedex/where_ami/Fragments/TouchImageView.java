/*
 * Draws the image through a zoom matrix that pinch gestures scale about the fingers, with
 * zoomScale tracking the matrix's scale, and tells a listener about every touch. onTouchEvent
 * feeds the ScaleGestureDetector, whose onScale updates the matrix and zoomScale together. onDraw
 * applies the matrix around the normal ImageView drawing, and getZoomedRect inverts it to find the
 * part of the view now shown.
 */
package com.lormedex.where_ami.Fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The full-screen picture: a pinch zooms it about the fingers, from 1 (the picture as laid out)
 * up to 5, and every touch is reported to the OnTouchImageViewListener.
 */
public class TouchImageView extends ImageView {

    /**
     * Must always equal the scale held in zoom, because onScale divides the new scale by it to get
     * the step to apply.
     */
    public float zoomScale = 1f;
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private OnTouchImageViewListener touchListener;

    public interface OnTouchImageViewListener {
        void onImageTouched();
    }

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at 4, a pinch factor of 1.5 asks for 6, which is clamped to 5, so
                // postScale applies 5/4 = 1.25 and the total lands on 5 exactly.
                float scale = Math.max(1f, Math.min(5f, zoomScale * detector.getScaleFactor()));
                zoom.postScale(scale / zoomScale, scale / zoomScale, detector.getFocusX(), detector.getFocusY());
                // Back at 1 the picture returns to where it was laid out.
                if (scale == 1f) zoom.reset();
                zoomScale = scale;
                invalidate();
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (touchListener != null) touchListener.onImageTouched();
        // Returning true claims the gesture, so the later events of the same touch keep arriving
        // here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
    }

    public float getCurrentZoom() {
        return zoomScale;
    }

    /**
     * The part of the view now shown, as fractions of its width and height.
     */
    public RectF getZoomedRect() {
        Matrix inverse = new Matrix();
        zoom.invert(inverse);
        RectF shown = new RectF(0, 0, getWidth(), getHeight());
        // At zoom 2 about the centre of a 100x100 view, the inverse maps the bounds to 25..75,
        // which is returned as 0.25..0.75.
        inverse.mapRect(shown);
        shown.set(shown.left / getWidth(), shown.top / getHeight(), shown.right / getWidth(), shown.bottom / getHeight());
        return shown;
    }

    /**
     * The centre of the part shown, as fractions of the view's width and height.
     */
    public PointF getScrollPosition() {
        RectF shown = getZoomedRect();
        return new PointF(shown.centerX(), shown.centerY());
    }
}
