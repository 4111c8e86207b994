/*
 * Replacement of the pull-to-refresh header base of the "mia commons" library
 * (com.mia.commons.widget.ptr.PullToRefreshHeaderBase), written from its callers: the view shown above
 * the content while it is pulled down and while it refreshes. Subclasses (the app's header) build
 * their content and may override the three state hooks, which do nothing here.
 */
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.widget.FrameLayout;

public class PullToRefreshHeaderBase extends FrameLayout {

    public PullToRefreshHeaderBase(Context context) {
        super(context);
    }

    /**
     * The content is pulled; fraction is the pulled distance over the refresh threshold (1 =
     * release refreshes).
     */
    protected void onPull(float fraction) {
    }

    /**
     * The refresh has started.
     */
    protected void onRefreshing() {
    }

    /**
     * The pull was released short of the threshold, or the refresh completed.
     */
    protected void onReset() {
    }
}
