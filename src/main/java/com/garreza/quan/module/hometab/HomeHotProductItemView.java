/*
 * Shows one product row with its picture, title, description, recent sales, coupon, commission,
 * original price and sale price, all taken from the MYProductInfo passed to setData. setData
 * stores the info and redraws every field, so the same view can be reused for another product.
 * Each optional field is hidden when it is empty or not positive, and shown again otherwise.
 * Tapping anywhere on the row opens the product detail page for the stored item.
 */
package com.garreza.quan.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garreza.quan.R;
import com.garreza.quan.model.home.MYProductInfo;
import com.garreza.quan.utils.MYDecimalFormat;
import com.garreza.quan.utils.UiNavigation;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.widget.DeleteLineTextView;

public class HomeHotProductItemView extends RelativeLayout implements View.OnClickListener {
    private TextView mTitleTextView;
    private TextView mDescTextView;

    private Context mContext;
    private SimpleDraweeView mSkuImageView;
    /**
     * Null until setData is first called; the click handler checks for this.
     */
    private MYProductInfo mCurrentItemInfo;
    private TextView mCoupoView;
    private TextView mCommissionView;
    private DeleteLineTextView mSecondKillOrignalPriceView;
    private TextView mSecondKillSalePriceView;
    private TextView mSaleNumView;


    public HomeHotProductItemView(@NonNull Context context) {
        this(context, null);
    }

    public HomeHotProductItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotProductItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The layout is inflated before initView, which looks up its child views.
        inflate(context, R.layout.home_hot_product_item_view, this);
        initView();
    }

    private void initView() {
        mSkuImageView = findViewById(R.id.skuImage);
        mTitleTextView = findViewById(R.id.title_textView);
        mDescTextView = findViewById(R.id.desc_textView);
        mCoupoView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);
        mSecondKillOrignalPriceView = findViewById(R.id.seconding_orignal_price);
        mSecondKillSalePriceView = findViewById(R.id.seconding_pay_price);
        mSaleNumView = findViewById(R.id.sale_num_view);

        // The listener is on the whole row, not on a single child.
        setOnClickListener(this);
    }

    /**
     * The info must not be null, as showItem reads it without a check.
     */
    public void setData(MYProductInfo info) {
        mCurrentItemInfo = info;
        showItem();
    }

    private void showItem() {
        // The placeholder stands in while loading, on a failed load, and when the picture URL is
        // null.
        Glide.with(this).load(mCurrentItemInfo.getFirstPic()).placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mSkuImageView);
        String title = mCurrentItemInfo.title;
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView.setVisibility(VISIBLE);
            mTitleTextView.setText(title);
        } else {
            mTitleTextView.setVisibility(GONE);
        }
        String desc = mCurrentItemInfo.desc;
        // The description view is hidden for empty text and shown again for the next item that
        // has one, as a recycled view may have hidden it.
        if (!TextUtils.isEmpty(desc)) {
            mDescTextView.setVisibility(VISIBLE);
            mDescTextView.setText(desc);
        } else {
            mDescTextView.setVisibility(GONE);
        }

        // The recent-sales count is shown whatever its value, including zero.
        mSaleNumView.setText("近2小时疯抢" + mCurrentItemInfo.getTwoHoursSales() +"件");

        setSecondKillPrice();


    }

    private void setSecondKillPrice() {
        // The coupon text is always set, but the view is hidden when the coupon is zero or
        // negative.
        String couponPriceText = MiaTextUtils.getString(R.string.rmb_flag)+ MYDecimalFormat.formatPrice(mCurrentItemInfo.coupon);

        mCoupoView.setText(couponPriceText);
        mCoupoView.setVisibility(mCurrentItemInfo.coupon <= 0 ? GONE : VISIBLE);
        String commissionText = "赚 " +MiaTextUtils.getString(R.string.rmb_flag)+ MYDecimalFormat.formatPrice(mCurrentItemInfo.commission);
        mCommissionView.setVisibility(mCurrentItemInfo.commission <= 0 ? GONE : VISIBLE);
        mCommissionView.setText(commissionText);

        // Visibility follows the market_price field, while the text comes from getMarketPrice().
        mSecondKillOrignalPriceView.setVisibility(mCurrentItemInfo.market_price <= 0 ? GONE : VISIBLE);
        mSecondKillOrignalPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag)+mCurrentItemInfo.getMarketPrice());

        // The sale price is always shown.
        mSecondKillSalePriceView.setText(MiaTextUtils.getString(R.string.rmb_flag)+mCurrentItemInfo.getSalePrice());

    }


    @Override
    public void onClick(View v) {
        // Nothing opens without a non-empty goodsId; both id and goodsId are passed on.
        if (mCurrentItemInfo != null && !TextUtils.isEmpty(mCurrentItemInfo.goodsId)) {
            UiNavigation.startProductDetailActivity(getContext(), mCurrentItemInfo.id, mCurrentItemInfo.goodsId);
        }
    }

}
