/*
 * Fills the title, grid and look-more fields of HomeRecommendModuleView by id from a source view
 * and clears them again on unbind. The one-argument constructor uses the module view itself as the
 * source, and each lookup fails with an error naming the field if the id is missing or has the
 * wrong view type.
 */
package com.garreza.quan.module.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;

public class HomeRecommendModuleView_ViewBinding implements Unbinder {
  private HomeRecommendModuleView target;

  public HomeRecommendModuleView_ViewBinding(HomeRecommendModuleView target) {
    this(target, target);
  }

  public HomeRecommendModuleView_ViewBinding(HomeRecommendModuleView target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.module_title_view, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.module_list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLooKMoreView = Utils.findRequiredViewAsType(source, R.id.module_look_more_view, "field 'mLooKMoreView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendModuleView target = this.target;
    // Unbinding works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding holds no reference to the view after unbind.
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mLooKMoreView = null;
  }
}
