/*
 * Shows a paged product list for the fixed category "3", with pull-to-refresh and load-more.
 * requestProductList sends one request at a time for pageCount. Its callbacks replace the adapter
 * data on page 1, append on later pages, and advance pageCount after each non-empty page. Those
 * callbacks and the load-more listener share mIsLoading, mIsNoMoreData and mRequestTime. Refresh
 * and the error view return to page 1 through loadData.
 */
package com.garreza.quan.module.hometab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.quan.R;
import com.garreza.quan.api.ProductListApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.HomeProductListDTO;
import com.garreza.quan.model.home.MYProductInfo;
import com.garreza.quan.module.base.BaseFragment;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.garreza.quan.utils.StatusBarCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotProductListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {
    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;
    private String mCids;
    /**
     * Time in ms of the last accepted success; a load-more waits until 300 ms after it.
     */
    private long mRequestTime;
    private boolean mIsLoading;
    private boolean mIsNoMoreData;
    /**
     * Page to request next; each request captures it, and its callbacks compare the captured value
     * against it.
     */
    private int pageCount;

    @Override
    public int getContentLayout() {
        return R.layout.hot_product_list_fragment;
    }

    @Override
    public void findViews(View container) {
        mPageLoadingView = container.findViewById(R.id.home_page_loading_view);
        mRecyclerView = container.findViewById(R.id.home_recycler_view);
        // The loading state stays until the first reply's onRequestFinish shows the content.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeHotListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        View vHeader = container.findViewById(R.id.header);
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), vHeader);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This gate only checks the end flag and the 300 ms throttle, since
                // requestProductList rejects overlapping calls itself; a skipped call closes the
                // spinner.
                if (!mIsNoMoreData && isRequest()) {
                    requestProductList();
                } else {
                    mAdapter.loadMoreComplete();
                }

            }
        }, mRecyclerView.getRefreshableView());

    }

    @Override
    public void process() {
        loadData();
    }

    private void loadData() {
        // The category is fixed here instead of coming from arguments.
        mCids = "3";
        pageCount = 1;
        // Clearing mIsLoading lets a refresh start at once; replies for any other page are then
        // dropped by the page checks in the callbacks.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // A reply for a page no longer awaited (a refresh restarted paging meanwhile) is passed over.
        final int page = pageCount;
        ProductListApi.getCategoryProductList(mCids, page, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // Only the reply for the current page clears the loading flag and stops both
                // spinners.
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
                mRequestTime = System.currentTimeMillis();
                // On page 1 the list is replaced even by an empty result; later pages append only
                // a non-null list.
                ArrayList<MYProductInfo> productInfos = dto.data.productInfos;
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(productInfos);
                } else if (productInfos != null) {
                    mAdapter.addData(productInfos);
                }

                // An empty or missing list marks the end. Otherwise pageCount moves on: after page
                // 2 returns items, the next load-more asks for page 3.
                if (productInfos == null || productInfos.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                if (page != pageCount) {
                    return;
                }
                // Code 10006 ends load-more like an empty page; any other error shows the
                // load-more failure state.
                if (dto != null && dto.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Passes a null dto, so a network failure always ends in loadMoreFail.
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

    private boolean isRequest() {
        return (System.currentTimeMillis() - mRequestTime > 300);
    }

    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {
        private int TYPE_PRODUCT = 0;
        private int TYPE_AD = 1;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo bean) {
                    if (bean.getmAdBean() != null) {
                        return TYPE_AD;
                    }
                    return TYPE_PRODUCT;
                }
            });

            // TYPE_PRODUCT also serves as its layout id; 0 is never a valid resource id, so
            // getItemView builds that view in code.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
            getMultiTypeDelegate().registerItemType(TYPE_AD, R.layout.layout_ad_view);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeHotProductItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }

        /**
         * Every row is bound as a HomeHotProductItemView.
         */
        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            ((HomeHotProductItemView) helper.itemView).setData(item);
        }
    }
}
