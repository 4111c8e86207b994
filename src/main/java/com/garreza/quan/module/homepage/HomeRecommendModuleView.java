/*
 * One recommendation module: a title, a three-column grid of book cells and a look-more link. The
 * constructor inflates and binds the views, builds the grid and its adapter once and wires the
 * look-more click. setData then swaps in a module's id, title and books, so the same instance can
 * be rebound to other modules, and look-more opens the book list for whichever id was bound last.
 */
package com.garreza.quan.module.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.model.BookInfo;
import com.garreza.quan.model.HomeRecommendInfo;
import com.garreza.quan.utils.UiNavigation;

import java.util.ArrayList;

public class HomeRecommendModuleView extends LinearLayout {
    @BindView(R.id.module_title_view)
    TextView mTitleView;
    @BindView(R.id.module_list_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.module_look_more_view)
    TextView mLooKMoreView;

    private MYAdapter mAdapter;
    /**
     * Read by the look-more click, and null until the first non-null setData.
     */
    private String mRecommendId;

    public HomeRecommendModuleView(Context context) {
        this(context, null);
    }

    public HomeRecommendModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendModuleView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        inflate(context, R.layout.home_recommend_module_view, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        // Three columns, so for example 7 books fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created once, and setData only swaps the list it reads.
        mAdapter = new MYAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mLooKMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time, not when the listener is made, so it follows the
                // latest bound module.
                UiNavigation.startRecommendBookList(getContext(), mRecommendId);
            }
        });
    }

    public void setData(HomeRecommendInfo homeRecommendInfo) {
        // A null module leaves the previous title, books and id in place.
        if (homeRecommendInfo == null) {
            return;
        }
        mRecommendId = homeRecommendInfo.recommendId;
        mTitleView.setText(homeRecommendInfo.title);
        // The adapter keeps this same list object and does not copy it.
        mAdapter.setData(homeRecommendInfo.books);
    }


    /**
     * Single-type adapter that shows each book as a HomeRecommendItemView built in code.
     */
    class MYAdapter extends RecyclerView.Adapter {

        /**
         * Null until setData, and getItemCount treats null as zero rows.
         */
        public ArrayList<BookInfo> mBookInfoList;

        public void setData(ArrayList<BookInfo> bookInfoList) {
            mBookInfoList = bookInfoList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the cell.
            return new RecyclerView.ViewHolder(new HomeRecommendItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            HomeRecommendItemView itemView = (HomeRecommendItemView) holder.itemView;
            itemView.setData(mBookInfoList.get(position));
            // On every bind each cell takes its grid column's full width, wraps its height and
            // centers its children horizontally.
            GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT, GridLayoutManager.LayoutParams.WRAP_CONTENT);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            itemView.setLayoutParams(layoutParams);


        }

        @Override
        public int getItemCount() {
            return mBookInfoList == null ? 0 : mBookInfoList.size();
        }
    }
}
