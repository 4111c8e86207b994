/*
 * Horizontally scrolling grid of MYPromote entries in up to two rows. Each RecyclerView item is a
 * HomeOperationColumnItemView showing a top entry and an optional bottom entry. fillData sets the
 * column count, text color and list, rebuilds the layout manager, and updates the scroll bar. The
 * adapter maps each column index to two list positions. Every column is the screen width minus
 * mContentMargin, divided by the column count. Scroll deltas are forwarded to the scroll bar.
 */
package com.garreza.quan.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.quan.R;
import com.garreza.quan.model.MYPromote;
import com.mia.commons.utils.UIUtils;

import java.util.ArrayList;

public class HomeOperationColumnView extends FrameLayout {
    /**
     * The default 5 holds only until fillData runs. The two-argument fillData uses 4.
     */
    private int mColumnCount = 5;
    private GrouponHorizontalScrollBar mScrollBar;
    private RecyclerView mRecyclerView;
    private ArrayList<MYPromote> mList = new ArrayList<>();
    private MyAdapter mAdapter;
    private OnFunctionAreaItemClick mClickListener;
    private int mContentMargin; //内容左右两边各有的边距的总和
    private int mTextColor;

    public HomeOperationColumnView(Context context) {
        super(context);
        initView();
    }

    public HomeOperationColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeOperationColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.home_operation_column_view, this);
        mScrollBar = (GrouponHorizontalScrollBar) findViewById(R.id.scroll_bar);
        mRecyclerView = (RecyclerView) findViewById(R.id.operation_column_list);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes each event's horizontal delta dx to the bar.
                mScrollBar.setScrollX(dx);
            }
        });

        // Builds the layout manager with the default column count. fillData rebuilds it with the
        // real one.
        refreshViewWidth();

        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refreshViewWidth() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Each column is (screen width − mContentMargin) / mColumnCount wide, e.g.
                // (1080 − 40) / 5 = 208 px, so exactly mColumnCount columns fit on screen.
                return new RecyclerView.LayoutParams((UIUtils.getScreenWidth() - mContentMargin) / mColumnCount, LayoutParams.WRAP_CONTENT);
            }
        };
        mRecyclerView.setLayoutManager(manager);
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            HomeOperationColumnItemView view = new HomeOperationColumnItemView(getContext());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            int topPosition;
            int bottomPosition;
            if (mList.size() <= mColumnCount) {
                //仅仅一行内容
                topPosition = i;
                // Using the list size as the bottom index makes the bottom entry null, so only one
                // row shows.
                bottomPosition = mList.size();
            } else if (mList.size() <= mColumnCount * 2) {
                //多一行，但是第2行并不满
                topPosition = i;
                // Up to two full rows: the first mColumnCount entries go in the top row and the
                // rest sit under them, e.g. with 4 columns and 7 entries, column 1 shows entries 1
                // and 5.
                bottomPosition = i + mColumnCount;
            } else {
                //第2行可能填满
                if (i < mColumnCount) {
                    topPosition = i;
                    bottomPosition = i + mColumnCount;
                } else {
                    // Past the first mColumnCount columns, entries pair up in order. With 4
                    // columns and 11 entries, columns 0–3 show 0–3 over 4–7. Column 4 shows 8 over
                    // 9. Column 5 shows 10 alone, because 11 is past the end.
                    topPosition = i * 2;
                    bottomPosition = i * 2 + 1;
                }
            }
            HomeOperationColumnItemView itemView = (HomeOperationColumnItemView) viewHolder.itemView;
            // The width is set again on every bind because holders are recycled across column
            // counts.
            setLayoutParam(itemView);

            MYPromote topPromote = mList.get(topPosition);
            // An index past the end gives a null bottom, which the item view hides.
            MYPromote bottomPromote = bottomPosition >= mList.size() ? null : mList.get(bottomPosition);

            itemView.setTextColor(mTextColor);
            itemView.fillData(topPromote, bottomPromote);
            itemView.setListener(mClickListener);
        }

        /**
         * With 4 columns: 3 entries give 3 columns, 6 give 4, 8 give 4 and 11 give 6.
         */
        @Override
        public int getItemCount() {
            //2行写，原则上来说是该数除以2
            //但是如果不以两行算，那么就一行写，内容项目的个数就是mList.size()
            return mList.size() <= mColumnCount ? mList.size() :
                    mList.size() < mColumnCount * 2 ? mColumnCount : (mList.size() + 1) / 2;
        }

        private void setLayoutParam(View view) {
            view.setLayoutParams(new RecyclerView.LayoutParams((UIUtils.getScreenWidth() - mContentMargin) / mColumnCount, LayoutParams.WRAP_CONTENT));
        }
    }

    public void fillData(ArrayList<MYPromote> products, int textColor) {
        // Uses 4 columns.
        fillData(products, textColor, 4);
    }

    /**
     * @param columnCount 横着有几列的意思
     */
    public void fillData(ArrayList<MYPromote> products, int textColor, int columnCount) {
        // Null or empty input hides the whole view and leaves the previous list in place.
        if (products == null || products.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // The count is set before refreshViewWidth so the new layout manager sizes columns with
        // it.
        mColumnCount = columnCount;
        refreshViewWidth();
        mTextColor = textColor;
        setVisibility(VISIBLE);

        // The bar appears only past two full rows. For example, 9 entries at 4 columns need 5
        // columns, which is more than the screen fits.
        mScrollBar.setVisibility((products != null && products.size() > mColumnCount * 2) ? VISIBLE : GONE);
        // Total columns is the entry count halved and rounded up, so 11 entries give 6.
        mScrollBar.fillData(mColumnCount, (int) Math.ceil(products.size() / 2f));

        mList.clear();
        mList.addAll(products);
        mAdapter.notifyDataSetChanged();
    }

    public void setContentMargin(int contentMargin) {
        // Read whenever columns are sized, so it should be set before fillData binds items.
        this.mContentMargin = contentMargin;
    }

    public interface OnFunctionAreaItemClick {
        void onItemClick(MYPromote promote);
    }

    public void setListener(OnFunctionAreaItemClick clickListener) {
        mClickListener = clickListener;
    }
}
