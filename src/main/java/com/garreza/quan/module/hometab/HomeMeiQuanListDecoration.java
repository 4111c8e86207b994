/*
 * Spaces the two-column staggered feed. Every item gets a top gap. An item in an even span index
 * gets 12dp on the left and 3dp on the right, and an odd span gets the mirror. The columns
 * therefore sit 6dp apart with 12dp screen margins.
 */
package com.garreza.quan.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mia.commons.utils.UIUtils;

public class HomeMeiQuanListDecoration extends RecyclerView.ItemDecoration {
    private int outerSpace = UIUtils.dp2px(12);
    private int innerSpace = UIUtils.dp2px(3);

    public HomeMeiQuanListDecoration(Context context) {
        super();

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams param = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = param.getSpanIndex();
        // 6dp gap above every item, twice the inner space.
        outRect.top = 2 * innerSpace;
        // The span index comes from the staggered layout params, and even means the left column.
        if (spanIndex % 2 == 0) {
            outRect.left = outerSpace;
            outRect.right = innerSpace;
        } else {
            outRect.left = innerSpace;
            outRect.right = outerSpace;
        }
    }
}
