/*
 * Shows a product's top images as a looping banner with square pages, built in code instead of
 * inflated. setData stores the product's top image list in mImageList and hands it to the banner.
 * The banner's item adapter reads URLs from that field by position, so items can only be built
 * after setData. Each page is an ImageView with a placeholder background that Glide fills.
 */
package com.garreza.quan.module.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garreza.quan.R;
import com.garreza.quan.model.home.MYProductInfo;
import com.bumptech.glide.Glide;
import com.mia.commons.widget.BannerView;

import java.util.List;

public class ProductImageView extends FrameLayout{

    private BannerView mBannerView;
    private List<String> mImageList;

    public ProductImageView(@NonNull Context context) {
        this(context, null);
    }

    public ProductImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBannerView = new BannerView(context);
        mBannerView.setLoopSlide(true);
        mBannerView.setContentAspectRatio(1);
        mBannerView.setIndicatorDotColor(0xFFC8C8C8, getContext().getResources().getColor(R.color.app_color));
        mBannerView.setItemAdapter(new BannerView.ItemAdapter() {
            @Override
            public View getItem(@NonNull Context context, @NonNull String data, int position) {
                // The data string argument is not used; position indexes mImageList instead.
                return initiateBannerView(context, mImageList.get(position));
            }
        });

        // The banner is the only child of this frame, so it takes the frame's whole content area.
        addView(mBannerView);
    }

    private View initiateBannerView(@NonNull Context context, @NonNull String data) {
        ImageView imageView = new ImageView(context);
        imageView.setBackground(getResources().getDrawable(R.drawable.place_holder));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(data)
                .into(imageView);
        return imageView;
    }

    public void setData(MYProductInfo productInfo) {
        // A null product leaves the current images unchanged.
        if (productInfo == null) {
            return;
        }
        mImageList = productInfo.getTopImageList();
        mBannerView.setData(mImageList);

    }
}
