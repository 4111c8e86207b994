package com.garreza.quan.module.hometab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garreza.quan.R;

/**
 * A thin horizontal scroll bar under a sideways list: the thumb is as wide as the visible share of
 * the columns and moves with the list. setScrollX receives the list's scroll steps (dx), which add
 * up to its offset.
 */
public class GrouponHorizontalScrollBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mVisibleColumns = 1;
    private int mTotalColumns = 1;
    private int mOffset;

    public GrouponHorizontalScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fillData(int visibleColumns, int totalColumns) {
        // At least one visible column, and total never below visible, so the thumb never exceeds
        // the bar and nothing divides by zero.
        mVisibleColumns = Math.max(1, visibleColumns);
        mTotalColumns = Math.max(mVisibleColumns, totalColumns);
        // New data starts the thumb back at the left.
        mOffset = 0;
        invalidate();
    }

    @Override
    public void setScrollX(int dx) {
        // dx is negative when the list scrolls back; the running sum is the list's offset.
        mOffset += dx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float radius = getHeight() / 2f;
        mRect.set(0, 0, width, getHeight());
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // Example: 2 of 6 columns on a 300 px bar gives a 100 px thumb.
        float thumbWidth = width * mVisibleColumns / mTotalColumns;
        // The list's content is as many screen widths as total / visible columns.
        float contentWidth = getResources().getDisplayMetrics().widthPixels * (float) mTotalColumns / mVisibleColumns;
        // The offset is scaled from content to bar and clamped. Example: offset 720 on 3240 px
        // content (1080 × 6 / 2) and a 300 px bar gives left ≈ 66.7.
        float left = Math.max(0, Math.min(width - thumbWidth, mOffset * width / contentWidth));
        mRect.set(left, 0, left + thumbWidth, getHeight());
        mPaint.setColor(getResources().getColor(R.color.app_color));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
