/*
 * Stand-in for the TouchImageView library (com.ortiz.touchview), which Maven Central does not
 * serve: an ImageView that the user zooms with a pinch (between 1x and 4x) and pans while zoomed;
 * a double tap goes back to 1x. It keeps only the members the app calls.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A pinch scales a matrix around its focus, clamped to 1x–4x, and drags pan it only while zoomed;
 * the zoom is applied over a fit-centre matrix for the current view size. Unlike the library, this
 * stub has no fling and no setters for the zoom limits.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private final Matrix zoomMatrix = new Matrix();
    private float currentZoom = MIN_ZOOM;
    private float lastX;
    private float lastY;
    private OnTouchImageViewListener touchImageViewListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, currentZoom * detector.getScaleFactor()));
                float factor = target / currentZoom;
                currentZoom = target;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // In this stub a double tap only returns to 1x, whereas the library's double tap
                // zooms in when the image is not zoomed.
                resetZoom();
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public boolean isZoomed() {
        return currentZoom != MIN_ZOOM;
    }

    public void resetZoom() {
        currentZoom = MIN_ZOOM;
        zoomMatrix.reset();
        applyZoom();
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchImageViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning only moves a zoomed image, and not while a pinch is in progress.
                if (isZoomed() && !scaleDetector.isInProgress()) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyZoom();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // While zoomed the view keeps the gesture, so a pager around it does not turn the page.
        getParent().requestDisallowInterceptTouchEvent(isZoomed());
        return true;
    }

    private void applyZoom() {
        setScaleType(isZoomed() ? ScaleType.MATRIX : ScaleType.FIT_CENTER);
        if (isZoomed()) {
            Matrix matrix = new Matrix(fitCenterMatrix());
            matrix.postConcat(zoomMatrix);
            setImageMatrix(matrix);
        }
        if (touchImageViewListener != null) {
            touchImageViewListener.onMove();
        }
    }

    private Matrix fitCenterMatrix() {
        Matrix matrix = new Matrix();
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return matrix;
        }
        float drawableWidth = getDrawable().getIntrinsicWidth();
        float drawableHeight = getDrawable().getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return matrix;
        }
        float scale = Math.min(getWidth() / drawableWidth, getHeight() / drawableHeight);
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - drawableWidth * scale) / 2f, (getHeight() - drawableHeight * scale) / 2f);
        return matrix;
    }
}
