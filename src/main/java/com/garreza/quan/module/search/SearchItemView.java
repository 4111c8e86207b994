/*
 * Shows one book as a white row: cover image, name, author and description. The views come from
 * search_item_view, which is inflated into this layout itself and then bound with ButterKnife.
 * setData ignores null input; otherwise it stores the book id and fills each view. The whole row
 * listens for its own clicks.
 */
package com.garreza.quan.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.model.BookInfo;
import com.bumptech.glide.Glide;

public class SearchItemView extends RelativeLayout implements View.OnClickListener{

    private String mBookId;

    public SearchItemView(Context context) {
        // Each shorter constructor passes defaults on to the three-argument constructor, so setup
        // happens in one place.
        this(context, null);
    }

    public SearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated before binding so that ButterKnife finds the child views.
        inflate(context, R.layout.search_item_view, this);
        ButterKnife.bind(this);
        setBackgroundColor(0xffffffff);
        setOnClickListener(this);
    }

    public void setData(BookInfo data) {
        if (data == null) return;
        mBookId = data.id;
        // The image request is tied to this view's lifecycle.
        Glide.with(this).load(data.imageUrl).into(mBookImageView);
        mBookNameView.setText(data.name);
        mBookAuthorView.setText(data.author);
        mBookDescView.setText(data.description);
    }

    @BindView(R.id.book_image_view)
    ImageView mBookImageView;
    @BindView(R.id.book_name_view)
    TextView mBookNameView;
    @BindView(R.id.book_author_view)
    TextView mBookAuthorView;
    @BindView(R.id.book_desc_view)
    TextView mBookDescView;

    @Override
    public void onClick(View v) {
        // Returns right away when setData has not run yet or the book id is empty.
        if (TextUtils.isEmpty(mBookId)) return;
     }
}
