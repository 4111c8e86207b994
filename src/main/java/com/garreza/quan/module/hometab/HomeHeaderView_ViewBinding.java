/*
 * Binds HomeHeaderView's banner field to the view with id banner_view inside a source view, and
 * clears that field again on unbind.
 */
package com.garreza.quan.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;
import com.mia.commons.widget.BannerView;

public class HomeHeaderView_ViewBinding implements Unbinder {
  private HomeHeaderView target;

  public HomeHeaderView_ViewBinding(HomeHeaderView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
    this.target = target;

    // Throws if the source has no view with that id or if it is not a BannerView.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
  }

  @Override
  public void unbind() {
    HomeHeaderView target = this.target;
    // Unbinding twice throws, as the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
  }
}
