/*
 * Looks up the two TextViews of a DownloadItemView by id and assigns them to its fields. unbind
 * sets them back to null.
 */
package com.garreza.quan.module.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;

public class DownloadItemView_ViewBinding implements Unbinder {
    private DownloadItemView target;

    public DownloadItemView_ViewBinding(DownloadItemView target) {
        // The row view itself is the tree that the ids are searched in.
        this(target, target);
    }

    public DownloadItemView_ViewBinding(DownloadItemView target, View source) {
        this.target = target;

        target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", TextView.class);
    }

    @Override
    public void unbind() {
        DownloadItemView target = this.target;
        // A second unbind throws, because the target reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBookNameView = null;
        target.mStateView = null;
    }
}
