/*
 * Renders one TextInfo as a draggable sticker. setTextInfo must run before the view is drawn or
 * touched, because onDraw and setTextAlpha read the stored info. setTextInfo sets the layout,
 * position and rotation and preloads the typeface, background bitmap and fill shader. onDraw then
 * paints the background, auto-sized text and, while selected, a blue border with a red delete
 * circle. onTouchEvent selects the view on down, moves it by raw-screen deltas, deletes it when
 * the top-right control is hit, and reports each step to the TextListener, which must be set
 * before any touch.
 */
package com.textassticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import avalon.artphotolab.myphotolab.MPLTextActivity;

/**
 * A text sticker: draws a TextInfo inside its own box, can be dragged, and shows a border with a
 * delete control while selected.
 */
public class TextStickerView extends View {
    private TextInfo info;
    private TextListener listener;
    /**
     * True while selected; it gates both the border drawing and the delete hit test on touch down.
     */
    private boolean border;
    private Bitmap bgBitmap, fillBitmap;
    private BitmapShader fillShader;
    /**
     * Raw screen coordinates of the previous event. Raw values are needed because setX/setY move
     * the view itself, which would shift view-local coordinates under the finger.
     */
    private float lastX, lastY;
    /**
     * Pixels per dp, used for the corner radius, border width and delete hit area.
     */
    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to scale and offset the fill shader.
     */
    private final Matrix matrix = new Matrix();

    public TextStickerView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        // Centre alignment makes drawText's x the middle of the string, so onDraw passes w / 2.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Places the view at the info's position, size and rotation, and loads its font and images
     * from the assets ("" means the default font, "0" no image).
     */
    public void setTextInfo(TextInfo info) {
        this.info = info;
        // Width and height go into RelativeLayout params unchanged, in pixels, so the view's box
        // is exactly the info's size.
        setLayoutParams(new RelativeLayout.LayoutParams(info.getWidth(), info.getHeight()));
        setX(info.getXPos());
        setY(info.getYPos());
        setRotation(info.getRotation());
        String font = info.getFontName();
        textPaint.setTypeface(font.isEmpty() ? Typeface.DEFAULT
                : Typeface.createFromAsset(getContext().getAssets(), font));
        bgBitmap = loadAsset(info.getBgDrawable());
        fillBitmap = loadAsset(info.getTextGradientImage());
        // Gradients stretch vertically over the letters and clamp, textures repeat.
        fillShader = fillBitmap == null ? null : new BitmapShader(fillBitmap, Shader.TileMode.REPEAT,
                info.getTextGradientImage().startsWith("gradient") ? Shader.TileMode.CLAMP : Shader.TileMode.REPEAT);
        // Runs last because it invalidates, so the next draw sees the new font and images
        // together.
        setTextAlpha(info.getTextAlpha());
    }

    private Bitmap loadAsset(String path) {
        // "0" yields null, which setTextInfo and onDraw read as no fill and no background.
        return path.equals("0") ? null : MPLTextActivity.loadBitmapFromAssets(getContext(), path);
    }

    /**
     * Text opacity in percent, 0 to 100.
     */
    public void setTextAlpha(int percent) {
        // Stored back in the info as a percent; it is converted to 0 to 255 only in onDraw.
        info.setTextAlpha(percent);
        invalidate();
    }

    public void setOnTouchCallbackListener(TextListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        border = visible;
        invalidate();
    }

    public boolean getBorderVisibility() {
        return border;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // r is the delete circle's radius of 12 dp; 2r on each side also serves as the text's
        // horizontal margin.
        float r = 12 * density;
        paint.setStyle(Paint.Style.FILL);
        // A background image takes precedence over a background colour, and a colour of 0 draws
        // nothing.
        if (bgBitmap != null) {
            paint.setColor(Color.BLACK);
            // Setting the colour first resets any alpha left from an earlier draw; only the
            // paint's alpha then modulates the bitmap.
            paint.setAlpha(info.getBgAlpha());
            canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, w, h), paint);
        } else if (info.getBgColor() != 0) {
            paint.setColor(info.getBgColor());
            // Combines both alphas. For example, a colour alpha of 128 with bgAlpha 255 gives 128
            // * 255 / 255 = 128, and bgAlpha 128 halves that to 64.
            paint.setAlpha(Color.alpha(info.getBgColor()) * info.getBgAlpha() / 255);
            canvas.drawRect(0, 0, w, h, paint);
        }
        String text = info.getText();
        if (text.length() > 0) {
            // The text is sized to fill the box width, at most half the box height.
            textPaint.setShader(null);
            // Text width scales linearly with size, so measuring once at size 100 gives the
            // fitting size. For example, a 400 px measure in a 500 px box with r = 24 gives 100 *
            // (500 - 96) / 400 = 101, capped at h / 2 (60 for h = 120). max(1, ...) guards against
            // an empty measure.
            textPaint.setTextSize(100);
            float size = Math.min(100 * (w - 4 * r) / Math.max(1, textPaint.measureText(text)), h / 2f);
            // Clamps to 1 when the margins exceed the width and the computed size goes negative.
            textPaint.setTextSize(Math.max(1, size));
            textPaint.setColor(info.getTextColor());
            // Converts the percent to 0 to 255 with integer division; 50 gives 127.
            textPaint.setAlpha(info.getTextAlpha() * 255 / 100);
            if (info.getShadowProg() > 0) {
                // The shadow value doubles as the blur radius, with the shadow centred and no
                // offset.
                textPaint.setShadowLayer(info.getShadowProg(), 0, 0, info.getShadowColor());
            } else {
                textPaint.clearShadowLayer();
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centres the glyph box vertically. Ascent is negative, so with h = 100, ascent -40
            // and descent 10 the baseline is 50 + 15 = 65.
            float baseline = h / 2f - (fm.ascent + fm.descent) / 2;
            if (fillShader != null) {
                // Scales the fill image so its height matches the ascent-to-descent span, then
                // moves its top to the ascent line. One image height therefore covers the glyphs;
                // fillBitmap is non-null whenever fillShader is.
                float scale = (fm.descent - fm.ascent) / fillBitmap.getHeight();
                matrix.setScale(scale, scale);
                matrix.postTranslate(0, baseline + fm.ascent);
                fillShader.setLocalMatrix(matrix);
                textPaint.setShader(fillShader);
            }
            canvas.drawText(text, w / 2f, baseline, textPaint);
        }
        if (border) {
            paint.setColor(0xff2196f3);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            // Inset by one dp so the 2 dp stroke, which is centred on the path, stays inside the
            // view.
            canvas.drawRect(density, density, w - density, h - density, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            // A red circle of radius r sits in the top-right corner; the white X inside it reaches
            // r / 2 each way from the centre.
            canvas.drawCircle(w - r, r, r, paint);
            paint.setColor(Color.WHITE);
            float d = r / 2;
            canvas.drawLine(w - r - d, r - d, w - r + d, r + d, paint);
            canvas.drawLine(w - r + d, r - d, w - r - d, r + d, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down on the delete control of a selected text removes it.
                if (border && event.getX() > getWidth() - 24 * density && event.getY() < 24 * density) {
                    ((ViewGroup) getParent()).removeView(this);
                    // The view is already removed here, so getParent() is null from now on,
                    // including on this gesture's ACTION_UP.
                    listener.onViewStateChanged(this, "gone");
                    listener.onEditModeChanged();
                    return true;
                }
                // The listener clears every border first, then this view shows its own.
                listener.onTouchDown(this);
                setBorderVisibility(true);
                // Records the down point as the base for the first move delta.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the raw delta since the last event; raw x going from 100 to 130 shifts
                // the view 30 px right.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                // Updated on every move, so each delta counts only once.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // After a delete the rest of that gesture still arrives here; the view is gone, so
                // it must not reopen the panel.
                if (getParent() != null) {
                    listener.onTouchUp(this);
                }
                return true;
        }
        // Other actions, such as cancel, fall through to View's default handling.
        return super.onTouchEvent(event);
    }
}
