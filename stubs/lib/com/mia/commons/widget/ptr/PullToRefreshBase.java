/*
 * Replacement of the pull-to-refresh container of the "mia commons" library
 * (com.mia.commons.widget.ptr.PullToRefreshBase), written from its callers: it wraps a refreshable view
 * T; a pull-down gesture while T is scrolled to its top drags T down with the header from
 * PullToRefresh's generator above it, and a release past the header height (at least 60 dp) keeps the
 * header shown and fires OnRefreshListener.onRefresh until the refresh is completed.
 */
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.mia.commons.utils.UIUtils;

public abstract class PullToRefreshBase<T extends View> extends ViewGroup {
    private final T mRefreshableView;
    private final PullToRefreshHeaderBase mHeader;
    private final int mTouchSlop;
    private final int mMinThreshold;
    private OnRefreshListener mOnRefreshListener;
    private boolean mPtrEnabled = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private int mOffset;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinThreshold = UIUtils.dp2px(60);
        mHeader = PullToRefresh.makeHeader(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setPtrEnabled(boolean enabled) {
        mPtrEnabled = enabled;
    }

    public void refreshComplete() {
        mRefreshing = false;
        setOffset(0);
        mHeader.onReset();
    }

    public void onRefreshComplete() {
        refreshComplete();
    }

    private int threshold() {
        return Math.max(mHeader.getMeasuredHeight(), mMinThreshold);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mPtrEnabled || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX) && !mRefreshableView.canScrollVertically(-1)) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached when no child took the gesture: it is judged here as in onInterceptTouchEvent.
        if (!mDragging && !onInterceptTouchEvent(ev)) {
            return mPtrEnabled && !mRefreshing;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's way, so the content resists the pull.
                setOffset((int) Math.max(0, (ev.getY() - mDownY) / 2));
                mHeader.onPull((float) mOffset / threshold());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mOffset >= threshold()) {
                    mRefreshing = true;
                    setOffset(mHeader.getMeasuredHeight());
                    mHeader.onRefreshing();
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh(this);
                    }
                } else {
                    setOffset(0);
                    mHeader.onReset();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRefreshableView, widthMeasureSpec, heightMeasureSpec);
        measureChild(mHeader, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(resolveSize(mRefreshableView.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(mRefreshableView.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        mHeader.layout(0, mOffset - mHeader.getMeasuredHeight(), width, mOffset);
        mRefreshableView.layout(0, mOffset, width, mOffset + mRefreshableView.getMeasuredHeight());
    }
}
