/*
 * Builds an input row in code: a label, a single-line field and a delete button that starts
 * hidden. After setTextWatcher, the widget acts as its own text watcher and focus listener, and
 * both kinds of event go to refreshDeleteView, the only place that decides whether the button
 * shows. Until setTextWatcher is called, the button stays hidden.
 */
package com.garreza.quan.uiwidget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input row: a label, the field and a delete button that clears the field. setHintText sets
 * the hint (and the label), hideLabel hides the label.
 */
public class MYDeleteEditText extends LinearLayout implements TextWatcher, View.OnFocusChangeListener {
    private TextView mLabelView;
    private EditText mEditText;
    private TextView mDeleteView;
    private boolean mShowDelete;

    public MYDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLabelView = new TextView(context);
        mLabelView.setTextSize(15);
        addView(mLabelView);
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        mEditText.setTextSize(15);
        // A width of 0 with weight 1 lets the field take all the space left between the label and
        // the delete button.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDeleteView = new TextView(context);
        mDeleteView.setText("×");
        mDeleteView.setTextSize(20);
        mDeleteView.setPadding(20, 0, 20, 0);
        mDeleteView.setVisibility(GONE);
        mDeleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field triggers afterTextChanged when the watcher is installed, and
                // the button then hides because the length is 0.
                mEditText.setText("");
            }
        });
        addView(mDeleteView);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getContent() {
        return mEditText.getText().toString();
    }

    public void setHintText(int resId) {
        mEditText.setHint(resId);
        mLabelView.setText(resId);
    }

    public void hideLabel() {
        mLabelView.setVisibility(GONE);
    }

    /**
     * showDelete: the delete button shows while the focused field holds text; password: the text
     * is masked.
     */
    public void setTextWatcher(boolean showDelete, boolean password) {
        mShowDelete = showDelete;
        // Removing the watcher before adding it means repeated calls register this watcher only
        // once.
        mEditText.removeTextChangedListener(this);
        mEditText.addTextChangedListener(this);
        mEditText.setOnFocusChangeListener(this);
        mEditText.setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
        refreshDeleteView();
    }

    private void refreshDeleteView() {
        // All three conditions must hold. For example, a focused field holding "ab" with
        // showDelete on shows the button, while the same text without focus hides it.
        boolean show = mShowDelete && mEditText.hasFocus() && mEditText.length() > 0;
        mDeleteView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Passes focus requests on to the field, so focusing the row focuses the field that the
        // focus listener watches.
        return mEditText.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        refreshDeleteView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshDeleteView();
    }
}
