/*
 * Fills ProductDetailActivity's loading view, list, title container and both buttons by view id,
 * searching the window's decor view. Unbind sets all five fields back to null so the activity no
 * longer holds those views.
 */
package com.garreza.quan.module.detail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;
import com.garreza.quan.uiwidget.MYPageLoadingView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Searching the decor view needs the content view to be set, which is why onCreate binds right
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.product_page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleContainView = Utils.findRequiredViewAsType(source, R.id.title_contain_view, "field 'mTitleContainView'", RelativeLayout.class);
    // Both buttons are plain View fields, so they are looked up without a type check.
    target.mKouLingBtn = Utils.findRequiredView(source, R.id.kou_liang_btn, "field 'mKouLingBtn'");
    target.mCouponBtn = Utils.findRequiredView(source, R.id.coupon_btn, "field 'mCouponBtn'");
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Unbind works once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageLoadingView = null;
    target.mRecyclerView = null;
    target.mTitleContainView = null;
    target.mKouLingBtn = null;
    target.mCouponBtn = null;
  }
}
