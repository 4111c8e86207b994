/*
 * A vertical cell showing one book's cover, name and description, used in each recommendation
 * module's grid. The constructor inflates the layout into this view, binds the three child views
 * and makes the whole cell clickable; setData then fills them and keeps the book id.
 */
package com.garreza.quan.module.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.model.BookInfo;
import com.bumptech.glide.Glide;

public class HomeRecommendItemView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.book_image_view)
    ImageView mBookImageView;
    @BindView(R.id.book_name_view)
    TextView mBookNameView;
    @BindView(R.id.book_desc_view)
    TextView mBookDescView;
    /**
     * The id of the last bound book; it stays null until setData receives a non-null book.
     */
    private String mBookId;

    public HomeRecommendItemView(Context context) {
        this(context, null);
    }

    public HomeRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendItemView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        inflate(context, R.layout.home_recommend_item_view, this);
        // Binding must come after the inflate, because the bound views exist only once the layout
        // is inside this view.
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setOnClickListener(this);
    }

    public void setData(BookInfo bookInfo) {
        // A null book leaves the previous book's cover, text and id in place.
        if (bookInfo == null) {
            return;
        }
        mBookId = bookInfo.id;
        // Glide ties the load to this view's lifecycle and loads the cover URL into the image
        // view.
        Glide.with(this)
                .load(bookInfo.imageUrl)
                .into(mBookImageView);

        mBookNameView.setText(bookInfo.name);
        mBookDescView.setText(bookInfo.description);
    }

    @Override
    public void onClick(View v) {
        // A click on a cell that has no book id returns at once.
        if (TextUtils.isEmpty(mBookId)) {
            return;
        }
    }
}
