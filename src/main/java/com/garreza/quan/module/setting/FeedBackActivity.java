/*
 * Shows a feedback form whose button only checks that the text box is not empty. Empty input shows
 * a toast saying feedback cannot be empty. Any other input shows a thank-you toast and closes the
 * screen. The typed text is not stored or sent anywhere in this code.
 */
package com.garreza.quan.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garreza.quan.R;
import com.garreza.quan.module.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        Button feedBackButton = (Button) findViewById(R.id.feed_back_btn);
        final EditText feedBackEt = (EditText) findViewById(R.id.feed_back_et);
        feedBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on the raw text, so input made only of spaces, such as " ", counts
                // as non-empty and is accepted.
                if (feedBackEt.getText().toString().isEmpty()) {
                    Toast.makeText(FeedBackActivity.this, "反馈信息不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FeedBackActivity.this, "谢谢你的反馈, 我们会尽快处理", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Overrides the base activity's status bar style hook with the constant 2.
     */
    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }
}
