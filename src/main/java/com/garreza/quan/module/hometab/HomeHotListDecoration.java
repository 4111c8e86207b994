/*
 * Gives every item in the list a top offset of 10 dp and no side or bottom offset.
 */
package com.garreza.quan.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.utils.UIUtils;

public class HomeHotListDecoration extends RecyclerView.ItemDecoration {
    /**
     * Converted from dp to pixels once, when the decoration is created.
     */
    private int topSpace = UIUtils.dp2px(10);

    public HomeHotListDecoration(Context context) {
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topSpace;
    }
}
