/*
 * Lays out RecyclerView items as a wrapping flow. Each item is measured and placed left to right
 * until the next one would exceed the content width; a new row then starts below the tallest item
 * of the previous row. onLayoutChildren computes every item's rectangle into childRects and groups
 * the items into Line objects, and finishLine vertically centres the items of each finished row.
 * layoutChildrenByLines then attaches and positions the views, shifted by scrollOffset.
 * scrollVerticallyBy clamps scrolling against totalHeight, the summed row heights, and re-runs
 * that positioning.
 */
package com.selbetor.blink.android.relation.adapter;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommentFlagManager extends RecyclerView.LayoutManager {
    /**
     * Full RecyclerView width captured during layout; contentWidth subtracts the horizontal
     * padding from it.
     */
    public int availableWidth;
    /**
     * Top of the first row, set to the top padding when a layout pass starts with no attached
     * children.
     */
    public int currentTop;
    public int contentWidth;
    public final CommentFlagManager self = this;
    /**
     * Pixels scrolled down from the top, kept between 0 and totalHeight minus the available height
     * by scrollVerticallyBy.
     */
    public int scrollOffset = 0;
    /**
     * Sum of all row heights, raised to at least the padded viewport height once a layout
     * finishes, so the maximum scroll offset is not negative.
     */
    public int totalHeight = 0;
    /**
     * Row currently being filled; finishLine appends it to lines and replaces it with an empty
     * one.
     */
    public Line currentLine = new Line();
    public final List<Line> lines = new ArrayList<Line>();


    /**
     * Layout rectangle per adapter position in unscrolled coordinates; finishLine reads and
     * adjusts these entries.
     */
    public final SparseArray<Rect> childRects = new SparseArray();
    public int paddingLeft;
    public int paddingRight;

    public CommentFlagManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Everything from the previous pass is discarded, so each pass recomputes all rows from
        // position 0.
        totalHeight = 0;
        // 本次布局的起始位置取上一次记录的顶部内边距
        int top = currentTop;
        currentLine = new Line();
        lines.clear();
        childRects.clear();
        removeAllViews();
        int childCount = getItemCount();
        // With no items, attached views are scrapped and the scroll resets, so a later non-empty
        // list starts at the top.
        if (childCount == 0) {
            //item个数为0，界面无内容
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }
        if (getChildCount() == 0 && state.isPreLayout()) {//跳过preLayout，preLayout主要用于支持动画
            return;
        }
        //先把所有的View先从RecyclerView中detach掉，然后标记为"Scrap"状态，表示这些View处于缓存中保存着，需要的时候
        // 重新绑定数据，不需要重新创建
        detachAndScrapAttachedViews(recycler);

        // Padding and widths are captured here; for example, width 1080 with left and right
        // padding of 20 gives a contentWidth of 1040.
        if (getChildCount() == 0) {//第一次布局的时候
            availableWidth = getWidth();
            getHeight();
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            currentTop = getPaddingTop();
            top = currentTop;
            contentWidth = availableWidth - paddingLeft - paddingRight;
        }

        //定义lineItemHeight
        int lineUsedWidth = 0;
        int lineItemHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {

            View itemView = recycler.getViewForPosition(i);

            // Gone items take no space; if the last item is gone, the open row is still closed and
            // its height counted, otherwise it would never reach lines.
            if (View.GONE == itemView.getVisibility()) {
                if (i == getItemCount() - 1) {
                    finishLine();
                    totalHeight += lineItemHeight;
                }
                continue;
            }
            //measure
            measureChildWithMargins(itemView, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(itemView);
            int childHeight = getDecoratedMeasuredHeight(itemView);
            // Example with contentWidth 300 and widths 120, 120, 100: the first two fit (240),
            // while the third gives 340 > 300 and starts a new row at x = paddingLeft.
            if (lineUsedWidth + childWidth <= contentWidth) {//放到当前行
                int viewLeft = paddingLeft + lineUsedWidth;
                int viewRight = viewLeft + childWidth;

                Rect frame = childRects.get(i);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(viewLeft, top, viewRight, top + childHeight);
                childRects.put(i, frame);
                // The row height grows to the tallest item so that finishLine can centre the
                // shorter ones.
                lineItemHeight = Math.max(lineItemHeight, childHeight);

                currentLine.items.add(new Item(childHeight, itemView, frame));
                currentLine.lineTop = top;
                currentLine.lineHeight = lineItemHeight;
                lineUsedWidth += childWidth;
            } else {//换行
                // The previous row is closed before top moves down by its height; the new row
                // starts with this item's width and height as its running totals.
                finishLine();
                top = top + lineItemHeight;
                totalHeight += lineItemHeight;

                int viewLeft = paddingLeft;
                int viewRight = viewLeft + childWidth;

                Rect frame = childRects.get(i);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(viewLeft, top, viewRight, top + childHeight);
                childRects.put(i, frame);
                currentLine.items.add(new Item(childHeight, itemView, frame));
                currentLine.lineTop = top;
                lineUsedWidth = childWidth;
                lineItemHeight = childHeight;
                currentLine.lineHeight = lineItemHeight;
            }

            // The final row is closed here because no later item triggers the wrap branch.
            if (i == getItemCount() - 1) {
                finishLine();
                totalHeight += lineItemHeight;
            }

        }
        // Raising the total to the viewport height keeps the maximum scroll offset at zero or
        // above for short content.
        totalHeight = Math.max(totalHeight, getAvailableHeight());
        layoutChildrenByLines(state);
    }

    /**
     * Centres each item of the current row at top = lineTop + (lineHeight - itemHeight) / 2; for
     * example, a 20 px item in a 40 px row starting at 100 moves to 110. Items already at or below
     * that target keep their rectangle, while moved ones keep left and right and get a new bottom
     * from their measured height. It reads currentLine and then resets it, so it must run before
     * the next row is started.
     */
    public final void finishLine() {
        List<Item> items = currentLine.items;
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            View child = item.view;
            int childPosition = getPosition(child);
            // 确定top
            float top = childRects.get(childPosition).top;
            if (top < currentLine.lineTop + (currentLine.lineHeight - items.get(i).height)/2f) {
                Rect frame = childRects.get(childPosition);
                if (frame == null)
                    frame = new Rect();
                frame.set(childRects.get(childPosition).left,
                        (int) (currentLine.lineTop + (currentLine.lineHeight - items.get(i).height)/2f),
                        childRects.get(childPosition).right,
                        (int) (currentLine.lineTop + (currentLine.lineHeight - items.get(i).height)/2f +
                        getDecoratedMeasuredHeight(child))
                );
                childRects.put(childPosition, frame);
                item.rect = frame;
                items.set(i, item);
            }
        }
        currentLine.items = items;
        lines.add(currentLine);
        currentLine = new Line();
    }

    /**
     * Re-adds and positions each view of every row from its stored rectangle, subtracting
     * scrollOffset so content moves up as the offset grows. Pre-layout passes and empty adapters
     * are skipped.
     */
    public final void layoutChildrenByLines(RecyclerView.State state) {
        if (state.isPreLayout())
            return;
        if (getItemCount() == 0)
            return;
        int left = getPaddingLeft();
        int top = getPaddingTop() + scrollOffset;
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom() + scrollOffset;

        Rect layoutedRect = new Rect(left, top, right, bottom);

        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            float lineTop = line.lineTop;
            List<Item> items = line.items;
            for (int j = 0; j < items.size(); j++) {
                View child = items.get(j).view;
                measureChildWithMargins(child, 0, 0);
                addView(child);
                layoutDecoratedWithMargins(child,
                        items.get(j).rect.left,
                        items.get(j).rect.top - scrollOffset,
                        items.get(j).rect.right,
                        items.get(j).rect.bottom - scrollOffset);
            }
        }
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Viewport height inside the vertical padding, the visible band used for the scroll limits.
     */
    public final int getAvailableHeight() {
        return self.getHeight() - self.getPaddingBottom() - self.getPaddingTop();
    }

    /**
     * Clamps dy so that scrollOffset stays in [0, totalHeight - available height] and returns the
     * distance actually used. Example: with totalHeight 1000, available height 600 and offset 350,
     * dy 100 gives 50 and the offset becomes 400; dy -500 at offset 350 gives -350.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
            RecyclerView.State state) {
        int realOffset = dy;
        if (scrollOffset + realOffset < 0) {
            realOffset = -scrollOffset;
        } else if (scrollOffset + realOffset > totalHeight - getAvailableHeight()) {
            realOffset = totalHeight - getAvailableHeight() - scrollOffset;
        }
        scrollOffset += realOffset;
        offsetChildrenVertical(-realOffset);
        layoutChildrenByLines(state);
        return realOffset;
    }

    /**
     * One placed view with its decorated height and layout rectangle; finishLine may replace rect
     * with a centred one.
     */
    public class Item {
        public int height;
        public View view;
        public Rect rect;

        public Item(int height, View view, Rect rect) {
            this.height = height;
            this.view = view;
            this.rect = rect;
        }
    }

    /**
     * One row: its items in left-to-right order, the top y of the row and the height of its
     * tallest item.
     */
    public class Line {
        public List<Item> items = new ArrayList<Item>();
        public float lineTop;
        public float lineHeight;
    }
}
