/*
 * Builds the comment screen in code: a vertical layout padded by 16dp, holding a text box at least
 * five lines high and a submit button. After setContentView, ButterKnife.bind runs, and the click
 * handler reads the text through mEditCommentView. A comment that is empty after trimming shows a
 * warning toast and keeps the screen open. Any other comment shows a confirmation toast and
 * finishes the activity.
 */
package com.garreza.quan.module.book;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.module.base.BaseActivity;

/**
 * Writing a comment on a book: the text must not be empty; a submitted comment closes the screen.
 */
public class BookSubmitCommentActivity extends BaseActivity {
    EditText mEditCommentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels, e.g. 48 px at density 3.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        EditText editText = new EditText(this);
        // A fixed id lets this code-built box be found by id like an inflated view.
        editText.setId(R.id.edit_comment_view);
        editText.setHint("写下你的评论");
        editText.setGravity(Gravity.TOP);
        editText.setMinLines(5);
        layout.addView(editText);
        Button submitButton = new Button(this);
        submitButton.setText("提交");
        layout.addView(submitButton);
        setContentView(layout);
        // Must come after setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a comment of only spaces count as empty.
                if (TextUtils.isEmpty(mEditCommentView.getText().toString().trim())) {
                    Toast.makeText(BookSubmitCommentActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BookSubmitCommentActivity.this, "评论已提交", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
}
