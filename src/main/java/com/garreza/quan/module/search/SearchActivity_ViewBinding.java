/*
 * Binds SearchActivity's annotated view fields by their ids and clears them again. The
 * one-argument constructor uses the window's decor view as the root for the lookups. The
 * two-argument constructor assigns each field with ButterKnife's findRequired lookups, which throw
 * when a view is missing or has the wrong type. unbind clears the target reference first and then
 * sets every bound field to null.
 */
package com.garreza.quan.module.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view holds the whole window content, so it contains every id set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", EditText.class);
    target.mCancelView = Utils.findRequiredView(source, R.id.cancel_view, "field 'mCancelView'");
    target.mSearchTipContainer = Utils.findRequiredView(source, R.id.search_tip_container, "field 'mSearchTipContainer'");
    target.mBookNameLayout = Utils.findRequiredView(source, R.id.book_name_layout, "field 'mBookNameLayout'");
    target.mBookNameContainer = Utils.findRequiredViewAsType(source, R.id.book_name_container, "field 'mBookNameContainer'", FlowLayout.class);
    target.mBookListView = Utils.findRequiredViewAsType(source, R.id.book_list_view, "field 'mBookListView'", PullToRefreshRecyclerView.class);
    target.mInterAdLayout = Utils.findRequiredViewAsType(source, R.id.inter_ad_layout, "field 'mInterAdLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mCancelView = null;
    target.mSearchTipContainer = null;
    target.mBookNameLayout = null;
    target.mBookNameContainer = null;
    target.mBookListView = null;
    target.mInterAdLayout = null;
  }
}
