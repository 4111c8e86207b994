/*
 * Renders one topic card: its image, its title and, when the item carries user_info, the author's
 * round avatar, tag label, nickname and like count. setData keeps the last non-null item, and
 * refreshProductView writes it into the views the constructor cached. A tap opens the item's
 * share.url in a web view activity under a fixed title.
 */
package com.garreza.quan.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.quan.R;
import com.garreza.quan.model.HomeListItemInfo;
import com.garreza.quan.utils.UiNavigation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;

public class HomeTabItemView extends LinearLayout implements View.OnClickListener {
    private TextView mProductNameView;
    private SimpleDraweeView mUserIconView;
    private SimpleDraweeView mProductImageView;
    private TextView mLabelView;
    private TextView mUserNameView;
    private TextView mZanView;
    private HomeListItemInfo mItemInfo;

    private int mPaddingGap = UIUtils.dp2px(5);

    public HomeTabItemView(Context context) {
        this(context, null);
    }

    public HomeTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_tab_item_view, this);
        mProductImageView = (SimpleDraweeView) findViewById(R.id.product_image_view);
        mProductNameView = (TextView) findViewById(R.id.product_name_view);
        mUserIconView = (SimpleDraweeView) findViewById(R.id.user_icon_view);
        mLabelView = (TextView) findViewById(R.id.label_view);
        mUserNameView = (TextView) findViewById(R.id.user_name_view);
        mZanView = (TextView) findViewById(R.id.zan_view);
        // The card itself is the click target, so onClick handles taps anywhere on it.
        setOnClickListener(this);
    }

    public void setData(HomeListItemInfo productInfo) {
        // Null input is ignored, and the card keeps its previous content.
        if (productInfo == null) return;
        mItemInfo = productInfo;
        refreshProductView();
    }

    private void refreshProductView() {
        if (mItemInfo == null) return;
        // place_holder covers loading, a failed load and a null getImageUrl().
        Glide.with(this)
                .load(mItemInfo.getImageUrl())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder).into(mProductImageView);
        mProductNameView.setText(mItemInfo.title == null ? "" : mItemInfo.title.trim());
        // Without user_info the author fields and like count are emptied, so a reused view shows
        // none of the previous item's.
        if (mItemInfo.user_info != null) {
            // CircleCrop crops the avatar to a circle; place_holder shows while it loads, and
            // ic_guide_head1 replaces a failed or null avatar.
            Glide.with(this)
                    .load(mItemInfo.user_info.avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.ic_guide_head1)
                    .fallback(R.drawable.ic_guide_head1).into(mUserIconView);
            mLabelView.setText(mItemInfo.user_info.tags);
            // The label is GONE when tags is null or empty, so it takes no space in the layout.
            mLabelView.setVisibility(TextUtils.isEmpty(mItemInfo.user_info.tags) ? GONE : VISIBLE);
            mUserNameView.setText(mItemInfo.user_info.nickname);
            // String concatenation turns zan into its text form, e.g. 12 becomes "12".
            mZanView.setText(mItemInfo.zan + "");
        } else {
            // Clearing cancels any pending avatar load for this view, so a request started for an
            // earlier item cannot land on it.
            Glide.with(this).clear(mUserIconView);
            mLabelView.setVisibility(GONE);
            mUserNameView.setText("");
            mZanView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until an item with a share object has been set.
        if (mItemInfo == null || mItemInfo.share == null) return;
        // The page title is the same fixed text for every item rather than taken from the item.
        UiNavigation.startWebViewActivity(getContext(), mItemInfo.share.url, true, "话题详情");
    }
}
