/*
 * Shows the home screen: a header with banners and activity images above a two-column, paged
 * product grid. loadData resets paging and reloads the header together with page 1. It runs on
 * first process, on pull-to-refresh and on the loading view's retry button, while scrolling to the
 * end requests the next page. Paging state lives in pageCount, mIsLoading and mIsNoMoreData, which
 * the load-more listener and the request callbacks share. Each reply checks that it still belongs
 * to the current page before it touches the list.
 */
package com.garreza.quan.module.hometab;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garreza.quan.R;
import com.garreza.quan.api.HomeProductListApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.HomeProductListDTO;
import com.garreza.quan.model.home.MYProductInfo;
import com.garreza.quan.module.base.BaseFragment;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener, View.OnClickListener {
    /**
     * Set when a page comes back empty or with error code 10006; it stops load-more requests until
     * loadData clears it.
     */
    private boolean mIsNoMoreData;
    /**
     * The next page to request, starting at 1 and advanced only after a non-empty page.
     */
    private int pageCount;
    /**
     * Keeps to one product request at a time; it is cleared in onRequestFinish.
     */
    private boolean mIsLoading;
    private HomeHeaderView mHeaderView;
    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;

    public static HomeListFragment newInstance() {
        return new HomeListFragment();
    }

    @Override
    public void findViews(View rootView) {
        mPageLoadingView = rootView.findViewById(R.id.home_page_loading_view);
        mRecyclerView = rootView.findViewById(R.id.home_recycler_view);

        // The loading view shows its spinner in place of the list until the first request
        // finishes.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to fill
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());

        // The header becomes the adapter's header row above the products. The fragment's context
        // is the host activity, which the header's ad request needs.
        mHeaderView = new HomeHeaderView(getContext());
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);

        mAdapter.setEnableLoadMore(true);
        // Ignored once there is no more data; requestProductList also drops calls while a request
        // is running.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }


    @Override
    public void process() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        pageCount = 1;
        // Clearing mIsLoading lets the page-1 request start even while a load-more request is
        // still out; that older reply then fails the page check and is dropped.
        mIsLoading = false;
        mIsNoMoreData = false;
        mHeaderView.refreshHeaderData();
        requestProductList();
    }

    private void requestProductList() {

        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // A reply for a page no longer awaited (a refresh restarted paging meanwhile) is passed over.
        final int page = pageCount;
        HomeProductListApi.getHomeProductList(page, new HttpDelegate<HomeProductListDTO>() {

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                if (page != pageCount) {
                    return;
                }
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO homeDTO) {
                super.onRequestSuccess(homeDTO);
                if (page != pageCount) {
                    return;
                }
                // homeDTO.data is read without a check; only productInfos may be null.
                ArrayList<MYProductInfo> infos = homeDTO.data.productInfos;
                // Page 1 replaces the whole list and later pages append to it. Example: two pages
                // of 20 give 40 items and pageCount 3; an empty third page then sets mIsNoMoreData
                // and ends load-more.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(infos);
                } else if (infos != null) {
                    mAdapter.addData(infos);
                }
                if (infos != null && !infos.isEmpty()) {
                    pageCount++;
                    mIsNoMoreData = false;
                } else {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onRequestError(BaseDTO baseDTO) {
                if (page != pageCount) {
                    return;
                }
                // Error code 10006 is taken as the end of the list. Any other error, or a null
                // reply, marks the load-more as failed and leaves pageCount unchanged, so the same
                // page is asked for again.
                if (baseDTO != null && baseDTO.code ==10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }

            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Network failures are handled as an error with no reply.
                onRequestError(null);
            }


        });
    }


    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.home_list_fragment;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Has a single item type whose id, 0, is also registered as its layout id. getItemView
     * therefore receives 0 and builds a HomeProductItemView in code instead of inflating a layout.
     */
    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {

        private int TYPE_PRODUCT = 0;

        public MYAdapter(@Nullable List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo entity) {
                    return TYPE_PRODUCT;
                }
            });
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            // The cast holds because every item is of the product type.
            HomeProductItemView productItemView = (HomeProductItemView) helper.itemView;
            productItemView.setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeProductItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
