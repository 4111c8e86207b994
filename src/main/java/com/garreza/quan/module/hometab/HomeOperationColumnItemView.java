/*
 * One column cell of the operation grid, holding a top entry and an optional bottom entry.
 * fillData sets each entry's name and circle-cropped icon, and stores the MYPromote as the tag of
 * its clickable area. onClick reads that tag back. An entry with a cid opens the category product
 * list directly. Any other entry goes to the listener set through setListener.
 */
package com.garreza.quan.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.quan.R;
import com.garreza.quan.model.MYPromote;
import com.garreza.quan.utils.UiNavigation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class HomeOperationColumnItemView extends LinearLayout implements View.OnClickListener {

    private ImageView mTopIcon;
    private TextView mTopName;
    private ImageView mBottomIcon;
    private TextView mBottomName;
    /**
     * Set through setListener. It must be set before an entry without a cid is tapped.
     */
    private HomeOperationColumnView.OnFunctionAreaItemClick mClickListener;
    private View mTopView;
    private View mBottomView;

    public HomeOperationColumnItemView(Context context) {
        super(context);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.home_operation_column_item_view, this);
        mTopView = findViewById(R.id.top_item);
        mTopView.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottom_item);
        mBottomView.setOnClickListener(this);
        mTopIcon = (ImageView) findViewById(R.id.top_icon);
        mTopName = (TextView) findViewById(R.id.top_name);
        mBottomIcon = (ImageView) findViewById(R.id.bottom_icon);
        mBottomName = (TextView) findViewById(R.id.bottom_name);
    }

    public void fillData(MYPromote topPromote, MYPromote bottomPromote) {
        // topPromote is dereferenced here, so it must not be null. Only the bottom entry is
        // optional.
        mTopName.setText(topPromote.name);
        Glide.with(this)
                .load(topPromote.icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mTopIcon);

        // onClick reads this tag to learn which entry was tapped.
        mTopView.setTag(topPromote);

        if (bottomPromote == null) {
            // A hidden bottom area cannot be tapped, so a tag left over from earlier data is never
            // read.
            mBottomView.setVisibility(GONE);
        } else {
            mBottomView.setVisibility(VISIBLE);
            Glide.with(this)
                    .load(bottomPromote.icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mBottomIcon);
            mBottomName.setText(bottomPromote.name);
            mBottomView.setTag(bottomPromote);
        }
    }

    public void setListener(HomeOperationColumnView.OnFunctionAreaItemClick listener) {
        mClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        MYPromote promote = (MYPromote) v.getTag();
        if (promote == null) {
            return;
        }

        // Entries without a cid go to the listener. Entries with a cid navigate on their own and
        // do not call the listener.
        if (TextUtils.isEmpty(promote.getCid())) {
            mClickListener.onItemClick(promote);
        } else {
            //进入分类商品列表页
            UiNavigation.startCategoryProductListActivity(getContext(), promote.getCid(), promote.name);
        }
    }

    /**
     * Both the top and bottom names take the same color.
     */
    public void setTextColor(int color) {
        mTopName.setTextColor(color);
        mBottomName.setTextColor(color);
    }
}
