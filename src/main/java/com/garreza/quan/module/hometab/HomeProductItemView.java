/*
 * Renders one product card. The constructor inflates the layout and caches its child views.
 * setData stores a product, and refreshProductView copies its image, name, coupon, commission and
 * prices into those views. A tap anywhere on the card passes the stored goodsId to
 * CouponLinkApi.takeCoupon. The card keeps the last non-null product, so a reused view can be
 * refilled by calling setData again.
 */
package com.garreza.quan.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.quan.R;
import com.garreza.quan.api.CouponLinkApi;
import com.garreza.quan.model.home.MYProductInfo;
import com.garreza.quan.utils.MYDecimalFormat;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.DeleteLineTextView;

public class HomeProductItemView extends LinearLayout implements View.OnClickListener {
    private TextView mProductNameView;
    private TextView mCoupoView;
    private TextView mCommissionView;
    private TextView mPriceView;
    private SimpleDraweeView mProductImageView;
    private DeleteLineTextView mOriginalSalePrice;
    private MYProductInfo mProductInfo;

    private int mPaddingGap = UIUtils.dp2px(5);

    public HomeProductItemView(Context context) {
        this(context, null);
    }

    public HomeProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_product_item_view, this);
        mProductImageView = (SimpleDraweeView) findViewById(R.id.product_image_view);
        mProductNameView = (TextView) findViewById(R.id.product_name_view);
        mCoupoView = (TextView) findViewById(R.id.coupon_view);
        mCommissionView = (TextView) findViewById(R.id.commission_view);
        mPriceView = (TextView) findViewById(R.id.product_price_view);
        mOriginalSalePrice = (DeleteLineTextView) findViewById(R.id.original_sale_price);
        // The card itself is the click target, so onClick below handles taps on the whole card
        // rather than on one child view.
        setOnClickListener(this);
    }

    public void setData(MYProductInfo productInfo) {
        // A null product is ignored, so the card keeps showing whatever it showed before.
        if (productInfo == null) return;
        mProductInfo = productInfo;
        refreshProductView();
    }

    private void refreshProductView() {
        if (mProductInfo == null) return;
        // Glide shows place_holder while loading, after a failed load, and when getFirstPic
        // returns null, which is the fallback case.
        Glide.with(this)
                .load(mProductInfo.getFirstPic())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder).into(mProductImageView);
        // A null name becomes empty text; otherwise leading and trailing whitespace is trimmed
        // off.
        mProductNameView.setText(mProductInfo.name == null ? "" : mProductInfo.name.trim());
        String coupon = "券 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mProductInfo.coupon);
        mCoupoView.setText(coupon);
        // The coupon text is always built, but the view is hidden for a zero or negative amount; a
        // coupon of 0 leaves it GONE, while any positive amount shows it.
        mCoupoView.setVisibility(mProductInfo.coupon <= 0 ? GONE : VISIBLE);
        String commission = "赚 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mProductInfo
                .commission);
        mCommissionView.setVisibility(mProductInfo.commission <= 0 ? GONE : VISIBLE);
        mCommissionView.setText(commission);
        // Visibility comes from the raw market_price field while the text comes from
        // getMarketPrice, so the struck-through original price appears only when market_price is
        // positive.
        mOriginalSalePrice.setVisibility(mProductInfo.market_price <= 0 ? GONE : VISIBLE);
        mOriginalSalePrice.setText(MiaTextUtils.getString(R.string.rmb_flag) + mProductInfo.getMarketPrice());
        mPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mProductInfo.getSalePrice());
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a product with a non-empty goodsId has been set.
        if (mProductInfo != null && !TextUtils.isEmpty(mProductInfo.goodsId)){
            CouponLinkApi.takeCoupon(getContext(), mProductInfo.goodsId);
        }
    }
}
