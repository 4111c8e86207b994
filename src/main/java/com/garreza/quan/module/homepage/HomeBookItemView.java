/*
 * Builds one shelf row in code: a 60×80dp cover, then a name and progress column taking the
 * remaining width, then a check box. setData fills the row from a BookInfo and remembers its id.
 * setShowSelectButton turns edit mode on or off and stores the listener. In edit mode a tap
 * anywhere on the row flips the box and reports the book id with its new state. Outside edit mode
 * a tap does nothing here.
 */
package com.garreza.quan.module.homepage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garreza.quan.R;
import com.garreza.quan.model.BookInfo;
import com.mia.commons.utils.UIUtils;

/**
 * One book on the shelf: cover, name and reading progress. In edit mode a check box shows, and a
 * tap on the book selects or unselects it for the listener.
 */
public class HomeBookItemView extends FrameLayout implements View.OnClickListener {
    private ImageView mImageView;
    private TextView mNameView;
    private TextView mProgressView;
    private CheckBox mSelectView;
    private OnSelectBookListener mListener;
    /**
     * Id handed to the listener; null until setData runs.
     */
    private String mBookId;

    public interface OnSelectBookListener {
        void onSelectBookListener(String bookId, boolean isSelect);
    }

    public HomeBookItemView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = UIUtils.dp2px(10);
        content.setPadding(padding, padding, padding, padding);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(mImageView, new LinearLayout.LayoutParams(UIUtils.dp2px(60), UIUtils.dp2px(80)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        mNameView = new TextView(context);
        mNameView.setTextSize(15);
        texts.addView(mNameView);
        mProgressView = new TextView(context);
        mProgressView.setTextSize(12);
        texts.addView(mProgressView);
        // Width 0 with weight 1 gives the text column whatever space the cover and check box
        // leave.
        content.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSelectView = new CheckBox(context);
        // Not clickable, so the box never toggles by itself; the row's click handler does the
        // flipping.
        mSelectView.setClickable(false);
        mSelectView.setVisibility(GONE);
        content.addView(mSelectView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void setData(BookInfo bookInfo) {
        mBookId = bookInfo.id;
        mNameView.setText(bookInfo.name);
        mProgressView.setText(bookInfo.readProgress);
        Glide.with(this).load(bookInfo.imageUrl).placeholder(R.drawable.place_holder).into(mImageView);
    }

    /**
     * The listener is replaced even when hiding, and hiding leaves the checked state as it was.
     */
    public void setShowSelectButton(boolean show, OnSelectBookListener listener) {
        mListener = listener;
        mSelectView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Can also be called from outside; the listener hears every call, even when the state does not
     * change.
     */
    public void setSelectView(boolean isSelect) {
        mSelectView.setChecked(isSelect);
        if (mListener != null) {
            mListener.onSelectBookListener(mBookId, isSelect);
        }
    }

    @Override
    public void onClick(View v) {
        // The box's visibility serves as the edit-mode flag.
        if (mSelectView.getVisibility() == VISIBLE) {
            // E.g. an unchecked book becomes checked and the listener gets (id, true).
            setSelectView(!mSelectView.isChecked());
        }
    }
}
