/*
 * Supplies the visible part of a pull-to-refresh header built on PullToRefreshHeaderBase: a
 * centered line of text whose wording the base class changes through the onPull, onRefreshing and
 * onReset hooks.
 */
package com.garreza.quan.uiwidget.ptr;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;

/**
 * The app's pull-to-refresh header: a line of text telling what a pull does now.
 */
public class PullToRefreshHeader extends PullToRefreshHeaderBase {
    private final TextView mTextView;

    public PullToRefreshHeader(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setTextSize(13);
        mTextView.setTextColor(0xFF999999);
        mTextView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mTextView.setPadding(0, padding, 0, padding);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Sets the starting text through onReset, so a new header reads the same as one that has
        // been reset.
        onReset();
    }

    @Override
    protected void onPull(float fraction) {
        // At a fraction of 1 or more the text switches. Below 1, for example at 0.6, it shows the
        // same text as onReset.
        mTextView.setText(fraction >= 1 ? "松开刷新" : "下拉刷新");
    }

    @Override
    protected void onRefreshing() {
        mTextView.setText("正在刷新...");
    }

    @Override
    protected void onReset() {
        mTextView.setText("下拉刷新");
    }
}
