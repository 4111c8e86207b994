/*
 * Fills ProductDetailHeaderView's banner, price, title, coupon, description and shop views by id,
 * and sets them back to null on unbind. The header passes itself as the search root, so every id
 * must be among the children it inflated before binding. A missing id fails at lookup rather than
 * later, at first use.
 */
package com.garreza.quan.module.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;
import com.mia.commons.widget.BannerView;
import com.mia.commons.widget.DeleteLineTextView;

public class ProductDetailHeaderView_ViewBinding implements Unbinder {
  private ProductDetailHeaderView target;

  public ProductDetailHeaderView_ViewBinding(ProductDetailHeaderView target) {
    // The view is its own search root because its layout was inflated directly into it.
    this(target, target);
  }

  /**
   * Lookups run in field order. The first missing or wrongly typed view stops binding with an
   * exception that names that field.
   */
  public ProductDetailHeaderView_ViewBinding(ProductDetailHeaderView target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.mSalePriceView = Utils.findRequiredViewAsType(source, R.id.sale_price_view, "field 'mSalePriceView'", TextView.class);
    // The mark price is looked up as DeleteLineTextView, so its layout entry has to be that type
    // and not a plain TextView.
    target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
    target.mSaleNumView = Utils.findRequiredViewAsType(source, R.id.sale_num_view, "field 'mSaleNumView'", TextView.class);
    target.mDTitleView = Utils.findRequiredViewAsType(source, R.id.dtitle_view, "field 'mDTitleView'", TextView.class);
    target.mCouponPriceView = Utils.findRequiredViewAsType(source, R.id.coupon_price_view, "field 'mCouponPriceView'", TextView.class);
    target.mCouponTimeView = Utils.findRequiredViewAsType(source, R.id.coupon_time_view, "field 'mCouponTimeView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'mDescView'", TextView.class);
    target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopDesc = Utils.findRequiredViewAsType(source, R.id.shop_desc, "field 'mShopDesc'", TextView.class);
    target.mShopService = Utils.findRequiredViewAsType(source, R.id.shop_service, "field 'mShopService'", TextView.class);
    target.mShopLogistics = Utils.findRequiredViewAsType(source, R.id.shop_logistics, "field 'mShopLogistics'", TextView.class);
    target.mShopTypeIconView = Utils.findRequiredViewAsType(source, R.id.shop_type_icon_view, "field 'mShopTypeIconView'", ImageView.class);
    // The coupon area is bound as a plain View because only its click listener is used.
    target.mCouponView = Utils.findRequiredView(source, R.id.coupon_container, "field 'mCouponView'");
  }

  @Override
  public void unbind() {
    ProductDetailHeaderView target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so a later setData or refresh on the header would
    // hit those nulls.
    target.mBannerView = null;
    target.mSalePriceView = null;
    target.mMarkPriceView = null;
    target.mSaleNumView = null;
    target.mDTitleView = null;
    target.mCouponPriceView = null;
    target.mCouponTimeView = null;
    target.mDescView = null;
    target.mShopLogo = null;
    target.mShopName = null;
    target.mShopDesc = null;
    target.mShopService = null;
    target.mShopLogistics = null;
    target.mShopTypeIconView = null;
    target.mCouponView = null;
  }
}
