/*
 * Replacement of the struck-through text view of the "mia commons" library
 * (com.mia.commons.widget.DeleteLineTextView) that the app's layouts use: a TextView whose text is
 * drawn with a line through it (e.g. an original price).
 */
package com.mia.commons.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class DeleteLineTextView extends TextView {

    public DeleteLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
