/*
 * Replacement of the title bar of the "mia commons" library (com.mia.commons.widget.CommonHeader)
 * that the app's layouts use, written from its callers and built in code: a left container with the
 * back button (closes the activity unless the caller sets its own click listener), a centred container
 * with the title, a right container with the right button, and a bottom line. The two buttons carry the
 * app's ids header_left_btn / header_right_btn. The default style is dark on white; switchToWhiteStyle
 * turns the arrow and texts white for a coloured bar.
 */
package com.mia.commons.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.utils.UIUtils;

public class CommonHeader extends RelativeLayout {
    private final LinearLayout mLeftContainer;
    private final LinearLayout mCenterContainer;
    private final LinearLayout mRightContainer;
    private final TextView mLeftButton;
    private final TextView mTitleTextView;
    private final TextView mRightButton;
    private final View mBottomLine;
    private final ArrowDrawable mArrow = new ArrowDrawable();

    public CommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(UIUtils.dp2px(48));

        mLeftContainer = container(ALIGN_PARENT_LEFT);
        mLeftButton = new TextView(context);
        mLeftButton.setId(idOf("header_left_btn"));
        mLeftButton.setBackground(mArrow);
        mLeftContainer.addView(mLeftButton, new LinearLayout.LayoutParams(UIUtils.dp2px(24), UIUtils.dp2px(24)));
        mLeftContainer.setPadding(UIUtils.dp2px(12), 0, 0, 0);
        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        mCenterContainer = container(CENTER_IN_PARENT);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTextView.setSingleLine(true);
        mCenterContainer.addView(mTitleTextView);

        mRightContainer = container(ALIGN_PARENT_RIGHT);
        mRightButton = new TextView(context);
        mRightButton.setId(idOf("header_right_btn"));
        mRightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightButton.setGravity(Gravity.CENTER);
        mRightContainer.addView(mRightButton);
        mRightContainer.setPadding(0, 0, UIUtils.dp2px(12), 0);

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(0xFFE5E5E5);
        LayoutParams lineLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLine, lineLp);
        setTextColor(0xFF333333);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar is its own height, whatever its parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY));
    }

    private LinearLayout container(int rule) {
        LinearLayout container = new LinearLayout(getContext());
        container.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        addView(container, lp);
        return container;
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private void setTextColor(int color) {
        mArrow.mPaint.setColor(color);
        mArrow.invalidateSelf();
        mTitleTextView.setTextColor(color);
        mRightButton.setTextColor(color);
    }

    public View getWholeView() {
        return this;
    }

    public ViewGroup getLeftContainer() {
        return mLeftContainer;
    }

    public ViewGroup getCenterContainer() {
        return mCenterContainer;
    }

    public ViewGroup getRightContainer() {
        return mRightContainer;
    }

    public TextView getLeftButton() {
        return mLeftButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getRightButton() {
        return mRightButton;
    }

    public void setBottomLineVisible(boolean visible) {
        mBottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void switchToWhiteStyle() {
        setTextColor(Color.WHITE);
    }

    /**
     * The back arrow "<" drawn in the bounds of the left button.
     */
    private static class ArrowDrawable extends Drawable {
        final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ArrowDrawable() {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            mPaint.setStrokeWidth(w / 12);
            Path path = new Path();
            path.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.2f);
            path.lineTo(getBounds().left + w * 0.3f, getBounds().top + h * 0.5f);
            path.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.8f);
            canvas.drawPath(path, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
