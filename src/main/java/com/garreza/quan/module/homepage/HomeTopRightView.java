/*
 * A white vertical panel with an edit-bookshelf entry and an upload-file entry, and it reports a
 * click on either to one listener given through setListener. Clicks that arrive while no listener
 * is set are ignored.
 */
package com.garreza.quan.module.homepage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garreza.quan.R;

public class HomeTopRightView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds just one listener; each setListener call replaces the previous one, and null turns the
     * callbacks off.
     */
    private OnClickEditBookShelfListener mListener;

    public HomeTopRightView(Context context) {
        this(context, null);
    }

    public HomeTopRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopRightView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        inflate(context, R.layout.home_top_right_view, this);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Both entries share this view as their click handler, and onClick tells them apart by id.
        findViewById(R.id.edit_book_shelf).setOnClickListener(this);
        findViewById(R.id.upload_file).setOnClickListener(this);
    }

    public void setListener(OnClickEditBookShelfListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any other id, including a click on the panel itself, falls through to default and does
        // nothing.
        int id = v.getId();
        switch (id) {
            case R.id.edit_book_shelf: {
                if (mListener != null) {
                    mListener.onClickEditBookShel();
                }
                break;
            }

            case R.id.upload_file: {

                if (mListener != null) {
                    mListener.onUploadFile();
                }
                break;
            }
            default:
                break;
        }


    }

    /**
     * Callback with one method per entry of the panel.
     */
    public interface OnClickEditBookShelfListener {
        void onClickEditBookShel();

        void onUploadFile();

    }
}
