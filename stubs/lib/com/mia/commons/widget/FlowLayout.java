/*
 * Replacement of the flow layout of the "mia commons" library (com.mia.commons.widget.FlowLayout) that
 * the app's layouts use: children are laid out left to right and wrap to a new line when the width is
 * used up, with an 8 dp gap between children and between lines.
 */
package com.mia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.utils.UIUtils;

public class FlowLayout extends ViewGroup {
    private final int mGap;
    private int mLinesBottom;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = UIUtils.dp2px(8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(maxWidth - getPaddingLeft() - getPaddingRight(), MeasureSpec.AT_MOST),
                heightMeasureSpec);
        int usedWidth = placeChildren(maxWidth, false);
        int height = mLinesBottom + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren(r - l, true);
    }

    /**
     * Walks the children in flow order; returns the widest line's right edge, sets mLinesBottom.
     */
    private int placeChildren(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + mGap;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            usedWidth = Math.max(usedWidth, x + w);
            x += w + mGap;
            lineHeight = Math.max(lineHeight, h);
        }
        mLinesBottom = y + lineHeight;
        return usedWidth + getPaddingRight();
    }
}
