/*
 * Shows a two-column staggered grid of products for the topic id from the intent, fetched page by
 * page from ProductListApi. onCreate binds the views, builds the grid and adapter, wires the
 * listeners and then calls loadData. Pull-to-refresh and the error view's retry both go through
 * loadData, which rewinds to page 1. Load-more and refresh share requestProductList, which uses
 * pageCount both as the page to ask for and as a token for dropping replies that arrive after a
 * refresh.
 */
package com.garreza.quan.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.api.ProductListApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.HomeProductListDTO;
import com.garreza.quan.model.home.MYProductInfo;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.product_page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.product_recycler_view)
    PullToRefreshRecyclerView mRecyclerView;
    private String mTopicId;
    private MYAdapter mAdapter;
    /**
     * Set once a page comes back empty or fails with code 10006; load-more requests stay blocked
     * until loadData clears it.
     */
    private boolean mIsNoMoreData;
    private boolean mIsLoading;
    /**
     * Number of the next page to fetch; starts at 1 and advances only after a success that returns
     * at least one product.
     */
    private int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        ButterKnife.bind(this);
        mTopicId = getIntent().getStringExtra("topicId");
        initTitleBar();
        // initView creates mAdapter, so it must run before setListener, which registers the
        // load-more listener on the adapter.
        initView();
        setListener();
        loadData();
    }

    private void loadData() {
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more can still fire after the last page; this check stops a request for the
                // page past the end.
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps each item in the column it was first laid out in, instead of
        // moving items to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(this));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("特卖商品");
    }

    /**
     * Only one request runs at a time, but a refresh starts at once: loadData clears the flag, and
     * the reply to a page no longer awaited is then passed over.
     */
    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Captures the page this request is for, and the callbacks compare it with pageCount.
        // After a refresh rewinds pageCount to 1, a reply for page 3 sees 3 != 1 and is ignored.
        final int page = pageCount;
        ProductListApi.getProductList(mTopicId, page, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // A dropped reply also leaves mIsLoading alone, because the flag now belongs to
                // the newer request.
                if (page != pageCount) {
                    return;
                }
                mPageLoadingView.showContent();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO dto) {
                super.onRequestSuccess(dto);
                if (page != pageCount) {
                    return;
                }
                ArrayList<MYProductInfo> productInfos = dto.data.productInfos;
                // Page 1 replaces the whole list and later pages append. Example: page 1 returns
                // 20 items, so the grid holds 20 and pageCount becomes 2. Page 2 then returns 0
                // items, so nothing is added, pageCount stays 2 and loading more ends.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(productInfos);
                } else if (productInfos != null) {
                    mAdapter.addData(productInfos);
                }
                if (productInfos != null && !productInfos.isEmpty()) {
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
                // Code 10006 is handled like an empty page and ends paging. Any other error, or a
                // null body, shows the load-more failure, and a retry asks for the same page
                // because pageCount was not advanced.
                if (baseDTO != null && baseDTO.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                // Network failures take the same path as an error with no body, which ends in
                // loadMoreFail.
                onRequestError(null);
            }
        });
    }

    // 无数据刷新的点击事件
    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    // 下拉刷新数据
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {

        /**
         * The only view type; its value 0 is also used as the layout id below.
         */
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo homeObject) {
                    return TYPE_PRODUCT;
                }
            });
            // Maps type 0 to layout id 0, so getItemView receives 0 and builds a
            // HomeProductItemView in code instead of inflating a layout.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MYProductInfo homeObject) {
            // The cast holds because getItemView supplies a HomeProductItemView for the only
            // registered type.
            HomeProductItemView productItemView = (HomeProductItemView) baseViewHolder.itemView;
            productItemView.setData(homeObject);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeProductItemView(parent.getContext());
            } else {
                return super.getItemView(layoutResId, parent);
            }
        }
    }
}
