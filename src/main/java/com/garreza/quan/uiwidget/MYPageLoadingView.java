/*
 * Holds up to four state views (content, loading, empty and error) and shows at most one of them
 * through show(). The content view comes from the first XML child or from setContentView. The
 * loading, empty and error views are made the first time they are needed, or the empty view is set
 * with setEmptyView, and each is added hidden and centered. A tap on the error view switches to
 * loading and then notifies the listener and the subscriber, whichever are set.
 */
package com.garreza.quan.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one of four states over a page: loading, the content (its child from XML or the view
 * given to setContentView), empty, or a network error whose tap retries.
 */
public class MYPageLoadingView extends FrameLayout {
    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private TextView mEmptyTextView;
    private View mErrorView;
    private OnErrorRefreshClickListener mErrorRefreshListener;
    private Object mRefreshSubscriber;

    public interface OnErrorRefreshClickListener {
        void onErrorRefreshClick();
    }

    public MYPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes the first inflated child only when setContentView has not already supplied a
        // content view.
        if (mContentView == null && getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    public void setContentView(View view) {
        mContentView = view;
        // A view that already has a parent is only recorded, not added. Index 0 keeps new content
        // beneath the state views added later.
        if (view.getParent() == null) {
            addView(view, 0);
        }
    }

    public void setEmptyView(View view) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = view;
        // The text view of a custom empty view is not known, so setEmptyText leaves that view
        // unchanged.
        mEmptyTextView = null;
        addStateView(view);
    }

    public void setEmptyText(String text) {
        if (mEmptyView == null) {
            makeDefaultEmptyView();
        }
        if (mEmptyTextView != null) {
            mEmptyTextView.setText(text);
        }
    }

    public void setOnErrorRefreshClickListener(OnErrorRefreshClickListener listener) {
        mErrorRefreshListener = listener;
    }

    /**
     * The subscriber's public onEventErrorRefresh() is called on each retry tap.
     */
    public void subscribeRefreshEvent(Object subscriber) {
        mRefreshSubscriber = subscriber;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            mLoadingView = progressBar;
            addStateView(progressBar);
        }
        show(mLoadingView);
    }

    public void showContent() {
        show(mContentView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            makeDefaultEmptyView();
        }
        show(mEmptyView);
    }

    public void showNetworkError() {
        if (mErrorView == null) {
            TextView errorView = makeTextView("网络不给力，点击重试");
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
            mErrorView = errorView;
            addStateView(errorView);
        }
        show(mErrorView);
    }

    private void onRetry() {
        // Loading is shown first, so the page shows progress while the listeners start the reload.
        // The listeners can switch to another state afterwards.
        showLoading();
        if (mErrorRefreshListener != null) {
            mErrorRefreshListener.onErrorRefreshClick();
        }
        if (mRefreshSubscriber != null) {
            try {
                // getMethod finds only a public method with no parameters, including an inherited
                // one. If the method is missing or the call fails, the exception is printed and
                // nothing else happens.
                mRefreshSubscriber.getClass().getMethod("onEventErrorRefresh").invoke(mRefreshSubscriber);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }

    private void makeDefaultEmptyView() {
        mEmptyTextView = makeTextView("暂无数据");
        mEmptyView = mEmptyTextView;
        addStateView(mEmptyView);
    }

    private TextView makeTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void addStateView(View view) {
        view.setVisibility(GONE);
        // The progress bar keeps its natural size in the center. Text views fill the frame, so
        // their centered gravity places the text in the middle of the page.
        int size = view instanceof ProgressBar ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
        addView(view, new LayoutParams(size, size, Gravity.CENTER));
    }

    private void show(View target) {
        // Null slots are skipped. If the target is null, as with showContent before any content
        // view is set, every existing view is hidden.
        View[] views = {mContentView, mLoadingView, mEmptyView, mErrorView};
        for (View view : views) {
            if (view != null) {
                view.setVisibility(view == target ? VISIBLE : GONE);
            }
        }
    }
}
