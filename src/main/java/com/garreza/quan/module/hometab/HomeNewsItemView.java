/*
 * Item view for a news entry, built once in the constructor by inflating its layout and looking up
 * its children. setData stores the entry, and refreshProductView redraws either one large image or
 * a row of three images. It also fills the title, reply count, collection count and time. A tap
 * opens the entry's target URL in a web view.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;

public class HomeNewsItemView extends LinearLayout implements View.OnClickListener {


    private HomeListItemInfo mProductInfo;
    private int mPaddingGap = UIUtils.dp2px(5);
    private View mImageLayout;
    private SimpleDraweeView mImageView;
    /**
     * Filled in the constructor from the views whose ids are named image_view_0 to image_view_2.
     */
    private SimpleDraweeView[] mImages = new SimpleDraweeView[3];
    private TextView mTitleView;
    private TextView mCollectionView;
    private TextView mCommentView;
    private TextView mTimeView;
    private View mMoreImageView;
    private View mBottomView;

    public HomeNewsItemView(Context context) {
        this(context, null);
    }

    public HomeNewsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.news_item_view, this);
        mImageLayout = findViewById(R.id.image_layout);
        mImageView = ((SimpleDraweeView) findViewById(R.id.image_view));
        mTitleView = ((TextView) findViewById(R.id.title_view));
        mCollectionView = ((TextView) findViewById(R.id.collection_view));
        mCommentView = ((TextView) findViewById(R.id.comment_view));
        mTimeView = ((TextView) findViewById(R.id.time_view));
        mMoreImageView = findViewById(R.id.more_image_view);
        mBottomView = findViewById(R.id.bottom_view);
        for (int i = 0; i < 3; i++) {
            // The ids are resolved by name, so the layout must contain image_view_0, image_view_1
            // and image_view_2.
            int resId = UIUtils.getIdByName("image_view_" + i);
            mImages[i] = (SimpleDraweeView) findViewById(resId);
        }

        setOnClickListener(this);
    }

    public void setData(HomeListItemInfo productInfo) {
        if (null == productInfo) {
            return;
        }
        mProductInfo = productInfo;
        refreshProductView();
    }

    private void refreshProductView() {
        if (null == mProductInfo) {
            return;
        }
        // Each index 0 to 2 is read here, so pics must hold at least three entries in the
        // multi-image case.
        if (mProductInfo.isMoreImage()) {
            // The three-image row takes an 8dp top pad and a one-line title. The single-image form
            // below takes 28dp and two lines.
            mBottomView.setPadding(0, UIUtils.dp2px(8), 0, 0);
            mTitleView.setMaxLines(1);
            mImageLayout.setVisibility(GONE);
            mMoreImageView.setVisibility(VISIBLE);
            for (int i = 0; i < mImages.length; i++) {
                // The placeholder covers loading, a failed load and a null URL alike.
                Glide.with(HomeNewsItemView.this)
                        .load(mProductInfo.pics.get(i))
                        .placeholder(R.drawable.place_holder)
                        .error(R.drawable.place_holder)
                        .fallback(R.drawable.place_holder)
                        .into(mImages[i]);
            }
        } else {
            mBottomView.setPadding(0, UIUtils.dp2px(28), 0, 0);
            mTitleView.setMaxLines(2);
            mImageLayout.setVisibility(VISIBLE);
            mMoreImageView.setVisibility(GONE);
            Glide.with(HomeNewsItemView.this)
                    .load(mProductInfo.getImageUrl())
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .fallback(R.drawable.place_holder)
                    .into(mImageView);
        }

        String title = mProductInfo.title;
        // A null title shows as empty text.
        mTitleView.setText(title == null ? "" : title.trim());
        // Appending "" makes the ints into strings. TextView.setText(int) would treat the number
        // as a resource id.
        mCommentView.setText(mProductInfo.reply + "");
        mCollectionView.setText(mProductInfo.collect + "");
        mTimeView.setText(mProductInfo.getTime());
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored before any data arrives or when the target URL is empty.
        if (null == mProductInfo || TextUtils.isEmpty(mProductInfo.getTargetUrl())) {
            return;
        }
        UiNavigation.startWebViewActivity(getContext(), mProductInfo.getTargetUrl(), true, "资讯详情");
    }
}
