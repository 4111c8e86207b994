/*
 * Shows one book as a row with its cover, name, author, status and description. The constructor
 * inflates the layout into this view, binds the child views and makes the whole row clickable.
 * setData fills the views from a BookInfo, hides author and status when they are empty, and shows
 * the gap line only when both are present.
 */
package com.garreza.quan.module.homepage;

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

public class RecommendBookItemView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.book_image_view)
    ImageView mBookImageView;
    @BindView(R.id.book_name_view)
    TextView mBookNameView;
    @BindView(R.id.author_view)
    TextView mAuthorView;
    @BindView(R.id.book_state_view)
    TextView mBookStateView;
    @BindView(R.id.gap_line)
    View mGapLine;
    @BindView(R.id.book_desc_view)
    TextView mBookDescView;
    /**
     * The id of the last bound book; it stays null until setData receives a non-null book.
     */
    private String mBookId;

    public RecommendBookItemView(Context context) {
        this(context, null);
    }

    public RecommendBookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendBookItemView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        inflate(context, R.layout.recommend_book_item_view, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    public void setData(BookInfo bookInfo) {
        // A null book leaves every view and the id as they were.
        if (bookInfo == null) {
            return;
        }

        mBookId = bookInfo.id;
        Glide.with(this)
                .load(bookInfo.imageUrl)
                .into(mBookImageView);

        mBookNameView.setText(bookInfo.name);
        mAuthorView.setText(bookInfo.author);
        // Visibility is set both ways on every call, so a view rebound from a book with an author
        // to one without hides the author again.
        mAuthorView.setVisibility(TextUtils.isEmpty(bookInfo.author) ? GONE : VISIBLE);

        mBookStateView.setText(bookInfo.statusName);
        mBookStateView.setVisibility(TextUtils.isEmpty(bookInfo.statusName) ? GONE : VISIBLE);

        // The gap line separates author and status, so it shows only when both are non-empty; with
        // author "A" and an empty status it is hidden.
        if (TextUtils.isEmpty(bookInfo.author) || TextUtils.isEmpty(bookInfo.statusName)) {
            mGapLine.setVisibility(GONE);
        } else {
            mGapLine.setVisibility(VISIBLE);
        }
        mBookDescView.setText(bookInfo.description);
    }

    @Override
    public void onClick(View v) {


        // A click on a row that has no book id returns at once.
        if (TextUtils.isEmpty(mBookId)) {
            return;
        }

    }
}
