/*
 * Looks up the five views that BookShelfEditActivity uses by id, including the content view that
 * its loading panel toggles, and assigns them to its fields. unbind drops the target and sets all
 * five fields to null.
 */
package com.garreza.quan.module.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

public class BookShelfEditActivity_ViewBinding implements Unbinder {
    private BookShelfEditActivity target;

    public BookShelfEditActivity_ViewBinding(BookShelfEditActivity target) {
        // Searching the window's decor view needs setContentView to have run first, as onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public BookShelfEditActivity_ViewBinding(BookShelfEditActivity target, View source) {
        this.target = target;

        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
        // There is no type check here, since the field is a plain View.
        target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        target.mCheckAllView = Utils.findRequiredViewAsType(source, R.id.check_all_view, "field 'mCheckAllView'", TextView.class);
        target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.delete_view, "field 'mDeleteView'", TextView.class);
    }

    @Override
    public void unbind() {
        BookShelfEditActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPageLoadingView = null;
        target.mContentView = null;
        target.mRecyclerView = null;
        target.mCheckAllView = null;
        target.mDeleteView = null;
    }
}
