/*
 * Looks up the activity's loading view and recycler view by id in a root view, by default the
 * window's decor view, and stores them in the activity's fields. unbind nulls those fields and
 * throws if it is called a second time.
 */
package com.garreza.quan.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

public class ProductListActivity_ViewBinding implements Unbinder {
    private ProductListActivity target;

    public ProductListActivity_ViewBinding(ProductListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has another type.
        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.product_page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPageLoadingView = null;
        target.mRecyclerView = null;
    }
}
