/*
 * Inflates mei_quan_header_view into itself when built; both shorter constructors chain to the
 * three-argument one, so a header created from code or from XML gets the same content.
 */
package com.garreza.quan.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garreza.quan.R;

public class MeiQuanHeaderView extends FrameLayout {

    public MeiQuanHeaderView(Context context) {
        this(context, null);
    }

    public MeiQuanHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeiQuanHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.mei_quan_header_view, this);

    }
}
