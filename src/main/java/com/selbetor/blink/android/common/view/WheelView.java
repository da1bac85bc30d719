/*
 * Draws a picker of texts around a selected index and handles drags itself. Each move updates
 * offsetY and shifts index whenever the offset passes half a row, so index tracks the row nearest
 * the middle except past the first or last row. On release a ValueAnimator runs offsetY back to
 * zero, with a WheelAnimationUpdater and a WheelAnimationListener attached. setSelectedIndex and a
 * new touch both cancel a running settle first and set skipNotify.
 */
package com.selbetor.blink.android.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.ui.widget.TextHolder;
import app.ui.widget.WheelAnimationListener;
import app.ui.widget.WheelAnimationUpdater;

/**
 * A vertical wheel of texts with the selected one in the middle row. Dragging moves the selection
 * row by row; on release the wheel settles on the nearest row and reports it.
 */
public class WheelView extends View {
    /**
     * With five rows, the selected row sits in the middle and two rows show on each side.
     */
    private static final int VISIBLE_ROWS = 5;

    public boolean animating;
    /**
     * Set when a running settle animation is cancelled, so its end does not report a stale index.
     */
    public boolean skipNotify;
    /**
     * Index of the row drawn at the middle, kept between 0 and items.length - 1, or 0 for an empty
     * list.
     */
    public int index;
    public WheelScrollListener scrollListener;

    private TextHolder[] items = new TextHolder[0];
    /**
     * Drag distance not yet turned into a row change; it stays within half a row either way except
     * past either end.
     */
    private int offsetY;
    /**
     * Only setOffset changes the horizontal shift.
     */
    private int offsetX;
    /**
     * Y of the previous touch event, used to compute each move's delta.
     */
    private float lastTouchY;
    /**
     * Created anew at each release.
     */
    private ValueAnimator animator;
    private final int rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface WheelScrollListener {
        void onSelected(Context context, int index, WheelView wheelView);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp in pixels, for example 80 px at density 2, which gives a wanted height of 400 px.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectedListener(WheelScrollListener listener) {
        scrollListener = listener;
    }

    public void setItems(TextHolder[] items) {
        this.items = items;
        // Clamping keeps the old index when it still fits. With an empty array, min gives -1 and
        // max lifts it to 0.
        index = Math.max(0, Math.min(index, items.length - 1));
        offsetY = 0;
        invalidate();
    }

    public int getSelectedIndex() {
        return index;
    }

    /**
     * Moves straight to the row and reports it.
     */
    public void setSelectedIndex(int selectedIndex) {
        // Cancelling with skipNotify set lets this call report the new row instead of the old
        // settle.
        if (animating) {
            skipNotify = true;
            animator.cancel();
        }
        index = Math.max(0, Math.min(selectedIndex, items.length - 1));
        offsetY = 0;
        invalidate();
        if (scrollListener != null) {
            scrollListener.onSelected(getContext(), index, this);
        }
    }

    /**
     * Shifts the drawn rows by offsetY down and offsetX right of their resting place.
     */
    public static void setOffset(WheelView wheel, int offsetY, int offsetX) {
        // The values are not clamped; the offset is drawn as given.
        wheel.offsetY = offsetY;
        wheel.offsetX = offsetX;
        wheel.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, takes a smaller AT_MOST size or any EXACTLY parent size
        // instead, then fixes the result as EXACTLY.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f + offsetX;
        float centerY = getHeight() / 2f + offsetY;
        // Moves the baseline so glyphs center on the row's y; with an ascent of -20 and a descent
        // of 5, the baseline is 7.5 px below y.
        float baseline = -(paint.ascent() + paint.descent()) / 2f;
        for (int i = 0; i < items.length; i++) {
            float y = centerY + (i - index) * rowHeight;
            // Rows lying more than a row beyond the top or bottom are skipped, so only those
            // around index are drawn.
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            boolean selected = i == index;
            paint.setColor(selected ? Color.WHITE : Color.GRAY);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(items[i].text, centerX, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a settle in progress, so the drag starts from where it
                // stopped, without a report.
                if (animating) {
                    skipNotify = true;
                    animator.cancel();
                }
                lastTouchY = event.getY();
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move adds its own delta, cut to whole pixels. For example, with 80 px rows,
                // a drag of 100 px down turns index 3 into 2 and leaves offsetY at 20.
                offsetY += (int) (event.getY() - lastTouchY);
                lastTouchY = event.getY();
                // Half a row past the middle hands the selection to the next row, up to the ends.
                while (offsetY > rowHeight / 2 && index > 0) {
                    index--;
                    offsetY -= rowHeight;
                }
                while (offsetY < -rowHeight / 2 && index < items.length - 1) {
                    index++;
                    offsetY += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // At release, index already names the nearest row, so the settle only eases the
                // leftover offset, for example from 20 to 0 over 150 ms. Past an end, it springs
                // the overshoot back.
                animator = ValueAnimator.ofInt(offsetY, 0);
                animator.setDuration(150);
                animator.addUpdateListener(new WheelAnimationUpdater(this));
                animator.addListener(new WheelAnimationListener(this));
                animator.start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
