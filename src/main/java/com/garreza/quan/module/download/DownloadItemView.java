/*
 * A list row that shows one book name and, when tapped, opens the reader for that name. setData
 * keeps the name in a field, so the click handler, which is set once in the constructor, always
 * uses the latest bound value.
 */
package com.garreza.quan.module.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.utils.UiNavigation;

public class DownloadItemView extends LinearLayout {
    private String mBookName;
    @BindView(R.id.book_name_view)
    TextView mBookNameView;
    @BindView(R.id.state_view)
    TextView mStateView;

    public DownloadItemView(Context context) {
        this(context, null);
    }

    public DownloadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.download_item_view, this);
        // Fills the two TextView fields from the layout that was inflated into this view just
        // before. They stay null until this runs.
        ButterKnife.bind(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setData, or with an empty name, does nothing.
                if (!TextUtils.isEmpty(mBookName)) {
                    UiNavigation.startReaderActivityByName(getContext(), mBookName);
                }
            }
        });
    }

    public void setData(String bookName) {
        mBookName = bookName;
        mBookNameView.setText(bookName);
    }
}
