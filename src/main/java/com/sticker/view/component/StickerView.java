/*
 * Draws a sticker bitmap with optional alpha and a hue-rotating colour filter, and handles its own
 * touch gestures. Its data comes from a StickerInfo given through setComponentInfo, which must be
 * called before the first draw. Gestures go to a StickerListener: touch down selects, move drags
 * by raw deltas, touch up reports, and a tap on the delete circle removes the view and sends
 * "gone" plus onDismissed. The containing screen owns the selection and clears the other stickers'
 * borders.
 */
package com.sticker.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A sticker bitmap inside a RelativeLayout. A touch selects it (border on) and drags it; while
 * the border shows, a delete circle in the top-right corner removes it.
 */
public class StickerView extends View {

    private StickerInfo info;
    private StickerListener listener;
    private boolean borderVisible;
    /**
     * Last hue angle applied, kept only so getHueProg can return it.
     */
    private int hueProg = 0;
    /**
     * Screen coordinates of the last event, used as the drag reference.
     */
    private float lastRawX, lastRawY;
    private final float radius;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public StickerView(Context context) {
        super(context);
        // 12 dp, for example 36 px at density 3, which gives a 6 px border and a 9 px cross
        // stroke.
        radius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(radius / 6);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setStrokeWidth(radius / 4);
    }

    public void setComponentInfo(StickerInfo info) {
        this.info = info;
        // RelativeLayout params, so the parent is expected to be a RelativeLayout.
        setLayoutParams(new RelativeLayout.LayoutParams(info.getWidth(), info.getHeight()));
        setX(info.getXPos());
        setY(info.getYPos());
        setRotation(info.getRotation());
        invalidate();
    }

    public void setOnTouchCallbackListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    public String getColorType() {
        return info.getColorType();
    }

    public int getAlphaProg() {
        // Alpha lives on the bitmap paint, so it never affects the border or the delete circle.
        return bitmapPaint.getAlpha();
    }

    /**
     * 0 is fully transparent, 255 opaque.
     */
    public void setAlphaProg(int progress) {
        bitmapPaint.setAlpha(progress);
        invalidate();
    }

    public int getHueProg() {
        return hueProg;
    }

    /**
     * Rotates the hue of every pixel by progress degrees (0..360), keeping its brightness.
     */
    public void setHueProg(int progress) {
        hueProg = progress;
        // At 0 degrees c is 1 and s is 0, and each row reduces to the identity, so the colours are
        // unchanged.
        float c = (float) Math.cos(Math.toRadians(progress));
        float s = (float) Math.sin(Math.toRadians(progress));
        // Luminance weights for red, green and blue; they keep brightness fixed while the hue
        // turns.
        float r = 0.213f, g = 0.715f, b = 0.072f;
        bitmapPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
                r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.140f, b - c * b - s * 0.283f, 0, 0,
                r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
                0, 0, 0, 1, 0})));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is inset by the delete circle's radius, so the circle does not cover it.
        rect.set(radius, radius, getWidth() - radius, getHeight() - radius);
        // A null source rectangle draws the whole bitmap stretched into rect.
        canvas.drawBitmap(info.getBitmap(), null, rect, bitmapPaint);
        if (borderVisible) {
            canvas.drawRect(rect, borderPaint);
            // The delete circle is centred on the inset corner, half over the border.
            float cx = getWidth() - radius, cy = radius, d = radius / 2;
            deletePaint.setColor(Color.RED);
            canvas.drawCircle(cx, cy, radius, deletePaint);
            deletePaint.setColor(Color.WHITE);
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, deletePaint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The hit area is the top-right square, 2 × radius on each side, and it works only
                // while the sticker is selected.
                if (borderVisible && event.getX() >= getWidth() - 2 * radius
                        && event.getY() <= 2 * radius) {
                    ((ViewGroup) getParent()).removeView(this);
                    // The view is removed before the listener hears of it, so the listener sees it
                    // already detached.
                    listener.onViewStateChanged(this, "gone");
                    listener.onDismissed();
                    return true;
                }
                // The listener clears every border first, then this view shows its own.
                listener.onTouchDown(this);
                setBorderVisibility(true);
                // Raw screen coordinates are used because the view itself moves during the drag;
                // local coordinates would shift with it.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, a finger moving 15 px right moves the view 15 px right, whatever
                // its rotation.
                setX(getX() + event.getRawX() - lastRawX);
                setY(getY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // After a delete the rest of that gesture still arrives here; the view is gone, so
                // it must not reopen the panels.
                if (getParent() != null) {
                    listener.onTouchUp(this);
                }
                return true;
        }
        // Every other action, such as cancel, is consumed as well.
        return true;
    }
}
