/*
 * Finds the activity's RecyclerView and loading panel by id and assigns them to its fields. unbind
 * sets both back to null.
 */
package com.garreza.quan.module.download;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;
import com.garreza.quan.uiwidget.MYPageLoadingView;

public class DownloadManageActivity_ViewBinding implements Unbinder {
    private DownloadManageActivity target;

    public DownloadManageActivity_ViewBinding(DownloadManageActivity target) {
        // When only the activity is given, ids are searched from its window's decor view, so this
        // must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadManageActivity_ViewBinding(DownloadManageActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
    }

    @Override
    public void unbind() {
        DownloadManageActivity target = this.target;
        // Unbinding twice throws, because the target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPageLoadingView = null;
    }
}
