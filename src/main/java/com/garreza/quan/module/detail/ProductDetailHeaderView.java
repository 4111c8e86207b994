/*
 * Shows the product's image banner, prices, sales count, title, coupon and shop ratings in one
 * inflated layout. setData stores the product and runs four refresh steps, each writing its part
 * of the views from the stored product. The banner's item adapter reads image URLs by position
 * from mImageList, which only refreshImageView sets, so setData has to run before the banner
 * builds items. Tapping the coupon area takes the coupon for the stored product's goodsId, and
 * does nothing before any data has arrived.
 */
package com.garreza.quan.module.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.api.CouponLinkApi;
import com.garreza.quan.model.home.MYProductInfo;
import com.bumptech.glide.Glide;
import com.mia.commons.utils.SpanUtils;
import com.mia.commons.widget.BannerView;
import com.mia.commons.widget.DeleteLineTextView;

import java.util.List;

public class ProductDetailHeaderView extends FrameLayout {
    @BindView(R.id.banner_view)
    BannerView mBannerView;
    @BindView(R.id.sale_price_view)
    TextView mSalePriceView;
    @BindView(R.id.mark_price_view)
    DeleteLineTextView mMarkPriceView;
    @BindView(R.id.sale_num_view)
    TextView mSaleNumView;
    @BindView(R.id.dtitle_view)
    TextView mDTitleView;
    @BindView(R.id.coupon_price_view)
    TextView mCouponPriceView;
    @BindView(R.id.coupon_time_view)
    TextView mCouponTimeView;
    @BindView(R.id.desc_view)
    TextView mDescView;
    @BindView(R.id.shop_logo)
    ImageView mShopLogo;
    @BindView(R.id.shop_name)
    TextView  mShopName;
    @BindView(R.id.shop_desc)
    TextView  mShopDesc;
    @BindView(R.id.shop_service)
    TextView  mShopService;
    @BindView(R.id.shop_logistics)
    TextView  mShopLogistics;
    @BindView(R.id.shop_type_icon_view)
    ImageView mShopTypeIconView;
    @BindView(R.id.coupon_container)
    View mCouponView;

    /**
     * The last non-null product given to setData; the refresh steps and the coupon click read it,
     * and it stays null until the first such call.
     */
    private MYProductInfo mProductInfo;
    private List<String> mImageList;

    public ProductDetailHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public ProductDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself before binding, so the bound views are its
        // own children.
        inflate(context, R.layout.product_detail_header_view, this);
        ButterKnife.bind(this);
        mBannerView.setLoopSlide(true);
        // An aspect ratio of 1 keeps banner pages as wide as they are tall.
        mBannerView.setContentAspectRatio(1);
        mBannerView.setIndicatorDotColor(0xFFC8C8C8, getContext().getResources().getColor(R.color.app_color));
        mBannerView.setItemAdapter(new BannerView.ItemAdapter() {
            @Override
            public View getItem(@NonNull Context context, @NonNull String data, int position) {
                // The data string argument is ignored; the URL is taken from mImageList at the
                // same position.
                return initiateBannerView(context, mImageList.get(position));
            }
        });
        mCouponView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mProductInfo!=null){
                    CouponLinkApi.takeCoupon(getContext(),mProductInfo.goodsId);
                }
            }
        });

    }

    private View initiateBannerView(@NonNull Context context, @NonNull String data) {
        ImageView imageView = new ImageView(context);
        // The placeholder background shows until Glide loads the picture over it, and center crop
        // fills the whole page.
        imageView.setBackground(getResources().getDrawable(R.drawable.place_holder));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(data)
                .into(imageView);
        return imageView;
    }

    public void setData(MYProductInfo productInfo) {
        // A null product is ignored, which leaves the previous content on screen.
        if (productInfo == null) {
            return;
        }
        mProductInfo = productInfo;
        refreshImageView();
        refreshPrice();
        refreshCoupon();
        refreshShop();

    }

    private void refreshShop() {
        if(mProductInfo!=null){
            Glide.with(this).load(mProductInfo.shopLogo).into(mShopLogo);
            mShopName.setText(mProductInfo.shopName);
            // Each rating is shown after its own label prefix, concatenated as it comes from the
            // product.
            mShopDesc.setText("描述："+mProductInfo.dsrScore);
            mShopService.setText("服务："+mProductInfo.serviceScore);
            mShopLogistics.setText("物流："+mProductInfo.shipScore);

        }
    }

    private void refreshCoupon() {
        if(mProductInfo!=null) {
            // For example, a coupon price of "10" gives "¥10"; the span over characters 0 to 1
            // covers only the currency sign, which gets size 40.
            String couponPrice = "\u00A5" + mProductInfo.getCouponPrice();
            mCouponPriceView.setText(new SpanUtils.Builder(couponPrice, 0, 1).setSize(40).build());
            mCouponTimeView.setText(mProductInfo.getCouponTime());
            mDescView.setText(mProductInfo.desc);
        }
    }

    private void refreshPrice() {
        if(mProductInfo!=null) {
            String salePrice = "\u00A5" + mProductInfo.getSalePrice();
            mSalePriceView.setText(new SpanUtils.Builder(salePrice, 0, 1).setSize(48).build());
            // The market price line joins an original-price label, the currency sign and the
            // value; the sales line wraps the monthly sales count in a prefix and a unit.
            String markPrice = "原价" + "\u00A5" + mProductInfo.getMarketPrice();
            mMarkPriceView.setText(markPrice);
            String saleNum = "已售" + mProductInfo.getMonthSales()+"件";
            mSaleNumView.setText(saleNum);

            // shopType 1 selects the first icon resource; every other value, including 0, selects
            // the second.
            int resId = mProductInfo.shopType == 1 ? R.drawable.tmall_icon : R.drawable.taobao_icon;
            mShopTypeIconView.setImageResource(resId);
            mDTitleView.setText(mProductInfo.name);
        }
    }

    private void refreshImageView() {
        if(mProductInfo!=null){
             // The list is kept in a field as well as given to the banner, because the item
             // adapter looks URLs up in it by position.
             mImageList = mProductInfo.getTopImageList();
            mBannerView.setData(mImageList);
        }
    }
}
