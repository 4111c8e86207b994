/*
 * Spaces out the two-column product grid. Each product or tab item gets a 6 dp top gap, 12 dp
 * toward the screen edge and 3 dp toward the other column, which gives 6 dp between the columns.
 */
package com.garreza.quan.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mia.commons.utils.UIUtils;

public class HomeListDecoration extends RecyclerView.ItemDecoration {
    private int outerSpace = UIUtils.dp2px(12);
    private int innerSpace = UIUtils.dp2px(3);

    public HomeListDecoration(Context context) {
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the list to use a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        // Other views, such as the header, get no offsets.
        if (view instanceof HomeProductItemView || view instanceof HomeTabItemView) {
            outRect.top = innerSpace * 2;
            // An even span index is the left column; an odd one is the right column.
            if (lp.getSpanIndex() % 2 == 0) {
                outRect.left = this.outerSpace;
                outRect.right = this.innerSpace;
            } else {
                outRect.left = this.innerSpace;
                outRect.right = this.outerSpace;
            }
        }
    }
}
