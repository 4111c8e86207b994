/*
 * Pages through one recommendation module's books in a vertical list. process loads the first
 * page. After that, the adapter's load-more callback loads the next page each time the list nears
 * its end. Each request reads recommendId from the activity's Intent data Uri and sends the
 * current mPageNum. A non-empty page is appended and advances the page; an empty or missing list
 * ends loading.
 */
package com.garreza.quan.module.homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garreza.quan.R;
import com.garreza.quan.api.RrecommendBookListApi;
import com.garreza.quan.dto.RecommendBookListDTO;
import com.garreza.quan.model.BookInfo;
import com.garreza.quan.module.base.BaseFragment;
import com.garreza.quan.network.HttpDelegate;

/**
 * The books of one recommendation module, the recommendId of MYFragmentActivity's Uri, a page at a
 * time as the list nears its end, until a page comes back empty.
 */
public class RecommendBookListFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<BookInfo, BaseViewHolder> mAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives, so a
     * failed request asks for the same page again.
     */
    private int mPageNum = 1;

    @Override
    public int getContentLayout() {
        return R.layout.recommend_book_list_fragment;
    }

    @Override
    public void findViews(View view) {
        // The layout's root view is the RecyclerView itself.
        mRecyclerView = (RecyclerView) view;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; pages are appended through addData.
        mAdapter = new BaseQuickAdapter<BookInfo, BaseViewHolder>(R.layout.recommend_book_item_view, null) {
            @Override
            protected void convert(BaseViewHolder helper, BookInfo item) {
                ((RecommendBookItemView) helper.itemView).setData(item);
            }

            @Override
            protected View getItemView(int layoutResId, ViewGroup parent) {
                // Rows are built in code instead of being inflated from the given layout id.
                return new RecommendBookItemView(parent.getContext());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListeners() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, mRecyclerView);
    }

    @Override
    public void process() {
        loadData();
    }

    private void loadData() {
        // Throws if the activity was started without a data Uri; a Uri without recommendId gives
        // null.
        String recommendId = getActivity().getIntent().getData().getQueryParameter("recommendId");
        RrecommendBookListApi.getRecommendList(recommendId, mPageNum, new HttpDelegate<RecommendBookListDTO>() {
            @Override
            public void onRequestFinish() {
                // Tells the adapter the current load has finished, so it can request the next one.
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onRequestSuccess(RecommendBookListDTO dto) {
                // E.g. after the last page an empty list arrives, and loadMoreEnd stops further
                // load-more calls.
                if (dto.data.books == null || dto.data.books.isEmpty()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.addData(dto.data.books);
                    mPageNum++;
                }
            }
        });
    }
}
