/*
 * Draws a row of dots with one lit dot that sweeps back and forth. The animator runnable is posted
 * on a Handler bound to the creating thread's Looper. Every 150 ms it moves activeIndex by step,
 * flips step at either end and calls invalidate so onDraw repaints. restartAnimation resets the
 * index and reposts the runnable; it runs from init and again on attach, and detach removes
 * pending posts. onMeasure keeps the offered width and sets the height to one dot diameter plus
 * vertical padding.
 */
package avalon.artphotolab.myphotolab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Handler handler = new Handler();
    int activeIndex = 0;
    private float dotRadius;
    private int dotSpacing = 7;
    private int width;
    private int height;
    int dotsCount = 6;
    /**
     * Direction of travel, +1 or -1; it is not reset by restartAnimation.
     */
    int step = 1;

    Runnable animator = new Runnable() {
        @Override
        public void run() {
            activeIndex=activeIndex+step;
            // With 6 dots, moving from 5 to 6 flips step to -1 and puts the index back at 5, so
            // each end dot stays lit for two ticks.
            if(activeIndex<0||activeIndex >= dotsCount) {
                step=-step;
                activeIndex=activeIndex + step;
            }
            invalidate();
            // The runnable re-posts itself until the view is detached from its window.
            handler.postDelayed(animator, 150);
        }
    };

    public DotsProgressBar(Context context) {
        super(context);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attr, int defStyle)
    {
        super(context, attr, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        dotRadius = 8f;
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.parseColor("#7f1489"));
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#cccccc"));
        restartAnimation();
    }

    public void restartAnimation()
    {
        // The next tick adds step, so with step 1 the sweep starts at dot 0; with step -1 the
        // index goes to -2, bounces to -1, and no dot is lit for that tick.
        activeIndex = -1;
        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        restartAnimation();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        handler.removeCallbacks(animator);
        super.onDetachedFromWindow();
    }

    @Override protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Width 200, radius 8, 6 dots and spacing 7 give (200 - 96 - 35) / 2 = 34.5 as the first
        // x.
        float x = (width - (dotRadius*2 * dotsCount) - ((dotsCount-1) * dotSpacing))/2f;
        float y = height / 2;
        for (int i = 0; i < dotsCount; i++) {
            if (i == activeIndex) {
                canvas.drawCircle(x, y, dotRadius, activePaint);
            } else {
                canvas.drawCircle(x, y, dotRadius, inactivePaint);
            }
            x += (dotRadius * 2) + dotSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The cast binds to dotRadius before the multiply, so 8f gives 16 plus padding.
        height = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(width, height);
    }
    
    public void setDotsCount(int count){
    	dotsCount=count;
    }
}
