/*
 * Shows one category's home list page by page and mixes native ads into each page before it
 * reaches the adapter. requestProductList fetches a page, and a non-empty page is held in
 * mPageItems. getAdData then fetches ads one after another into mAdDatas, addAdAndListToAdapter
 * interleaves the two, and setAdapterData replaces or appends the adapter data depending on
 * pageCount. The network callbacks, the ad callbacks and the load-more listener all share
 * mIsLoading, mIsNoMoreData and mRequestTime to decide whether a new request may start. Refresh
 * and the error view reset paging through loadData.
 */
package com.garreza.quan.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.ax.mylibrary.core.listener.NativeListener;
import com.garreza.quan.R;
import com.garreza.quan.api.ProductListApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.HomeListItemDTO;
import com.garreza.quan.model.HomeListItemInfo;
import com.garreza.quan.module.base.BaseFragment;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.garreza.quan.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of home items for one category, with native ads mixed in after every adInterval items.
 * Pull-to-refresh and the error view both restart from page 1.
 */
public class HomeTabOneListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {
    /**
     * Both views are found in findViews; mPageLoadingView wraps the recycler view and switches
     * between the loading state and the content.
     */
    MYPageLoadingView mPageLoadingView;
    PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;
    /**
     * Category string read from the arguments in process and sent with every page request.
     */
    private String mCids;
    /**
     * Time in ms of the last successful response, which isRequest compares against; it starts at
     * 0, so the first load-more always passes the throttle.
     */
    private long mRequestTime;
    private boolean mIsLoading;
    private boolean mIsNoMoreData;
    /**
     * Page to request next; at 1 the adapter data is replaced, above 1 it is appended.
     */
    private int pageCount;
    /**
     * Items of the latest page, kept from the response until the ads have been merged with them.
     */
    private ArrayList<HomeListItemInfo> mPageItems;
    /**
     * Ads gathered for the current page; created on first use and cleared after each merge, so ads
     * never carry over to the next page.
     */
    private List<AxNativeResponse> mAdDatas;
    /**
     * Items per ad: a page gets size / adInterval ads, placed at every adInterval-th position
     * counted from the start of that page.
     */
    private int adInterval = 10;

    /**
     * The cids string travels in the fragment arguments, and process reads it back.
     */
    public static HomeTabOneListFragment newInstance(String cids) {
        HomeTabOneListFragment fragment = new HomeTabOneListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cids", cids);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.product_list_fragment;
    }

    @Override
    public void findViews(View container) {
        mPageLoadingView = container.findViewById(R.id.product_page_loading_view);
        mRecyclerView = container.findViewById(R.id.product_recycler_view);


        // initView needs both views found above and creates mAdapter, which setListener later
        // registers listeners on.
        initView();
    }

    @Override
    public void setListeners() {
        setListener();
    }

    @Override
    public void process() {
        mCids = getArguments().getString("cids");
        pageCount = 1;
        loadData();
    }

    /**
     * Restarts paging from page 1 and clears both flags; because mIsLoading is cleared, a refresh
     * starts a new request even while an earlier one is still pending.
     */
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
                // Load-more is skipped once the end has been reached, while a page or its ads are
                // still loading, and within 300 ms of the last successful response, so one scroll
                // does not fire twice; a skipped one ends the load-more spinner.
                if (!mIsNoMoreData && !mIsLoading && isRequest()) {
                    requestProductList();
                } else {
                    mAdapter.loadMoreComplete();
                }

            }
        }, mRecyclerView.getRefreshableView());

    }

    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        // The loading state stays until the first response's onRequestFinish calls showContent.
        mPageLoadingView.showLoading();
        // A one-span staggered grid lays items out as a single vertical column; GAP_HANDLING_NONE
        // stops it from moving items to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void requestProductList() {
        // Only one request runs at a time. onRequestFinish clears the flag again; a page that
        // waits for its ads sets it until they are merged.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // pageCount is read when the call is made; it only advances later, in setAdapterData,
        // after the page has been merged.
        ProductListApi.getHomeNewsList(pageCount, mCids, new HttpDelegate<HomeListItemDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                mPageLoadingView.showContent();
                mIsLoading = false;
            }

            @Override
            public void onRequestSuccess(HomeListItemDTO dto) {
                super.onRequestSuccess(dto);
                // Only a successful response restarts the 300 ms load-more throttle, errors do
                // not.
                mRequestTime = System.currentTimeMillis();
                mPageItems = dto.data;
                // An empty page ends both spinners. On page 1 the adapter keeps its earlier data
                // and load-more stays open; on later pages the list is marked as ended.
                if (mPageItems == null || mPageItems.isEmpty()) {
                    mRecyclerView.refreshComplete();
                    mAdapter.loadMoreComplete();
                    if (pageCount > 1) {
                        mIsNoMoreData = true;
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    /**
                     *  添加广告数据 到 列表中
                     */
                    mIsLoading = true;
                    addAdToListData();
                }


            }

            @Override
            public void onRequestError(BaseDTO dto) {
                mRecyclerView.refreshComplete();
                // Error code 10006 is handled like an empty later page and ends load-more; every
                // other error shows the load-more failure state.
                if (dto != null && dto.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Passes a null dto, so a network failure always takes the loadMoreFail branch.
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


    /**
     * Example: after a response at t = 1000 ms, a load-more at 1200 ms is skipped and one at 1301
     * ms goes ahead.
     */
    private boolean isRequest() {
        return (System.currentTimeMillis() - mRequestTime > 300);
    }

    /**
     * 每 adInterval 个条目请求一个广告
     */
    private void addAdToListData() {
        // Integer division, so pages with fewer than adInterval items get no ads.
        getAdData(mPageItems != null && !mPageItems.isEmpty() ? (mPageItems.size() / adInterval) : 0);
    }

    /**
     * 逐个请求广告，请求完之后把广告和列表一起交给 Adapter
     *
     * @param adCount 还需要请求的广告数量
     */
    private void getAdData(int adCount) {
        // Ads are fetched one at a time: each onAdLoaded or onAdFailedAll calls this again with
        // one fewer, and at zero the page and the collected ads are merged. For a 25-item page the
        // calls run getAdData(2), getAdData(1), then getAdData(0), which merges.
        if (adCount <= 0) {
            addAdAndListToAdapter();
            return;
        }
        // A new AdHelperNativePro is created for each single ad.
        new AdHelperNativePro(getActivity()).getNative(new NativeListener() {
            @Override
            public void onAdStartRequest(String providerType) {
                LogUtils.d("onAdStartRequest: " + providerType);
            }

            @Override
            public void onAdFailedAll() {
                LogUtils.d("原生广告全部请求失败了");
                // When every provider fails, no ad is stored but the countdown still moves on, so
                // the page ends up with fewer ads than requested.
                if (mAdDatas == null) {
                    mAdDatas = new ArrayList<>();
                }
                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }
            }

            @Override
            public void onAdFailed(String providerType, String msg) {
                // A single provider failing only logs; the countdown advances only through
                // onAdLoaded or onAdFailedAll.
                LogUtils.d("原生广告单个提供商请求失败了，" + providerType + ", " + msg);
            }

            @Override
            public void onAdLoaded(String providerType, AxNativeResponse adData) {

                if (mAdDatas == null) {
                    mAdDatas = new ArrayList<>();
                }
                mAdDatas.add(adData);

                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }

            }
        });

    }
    /**
     * 把 广告 放进 集合 并且 转发 到 Adapter
     */
    private void addAdAndListToAdapter() {
        ArrayList<HomeListItemInfo> newList = new ArrayList<>();
        if (mAdDatas == null) {
            mAdDatas = new ArrayList<>();
        }
        // Index of the last ad placed. offset = lastAdIndex + 1 is the number of ads already put
        // before position i.
        int lastAdIndex = -1;
        // The loop covers page items plus ads. With 25 items and 2 ads: i 0–9 take items 0–9, i 10
        // takes ad 0, i 11–19 take items 10–18, i 20 takes ad 1, and i 21–26 take items 19–24.
        for (int i = 0; i < (mPageItems.size() + mAdDatas.size()); i++) {
            HomeListItemInfo homeListItemInfo = new HomeListItemInfo();
            /**
             *     每 10 个条目插入一个广告，
             *     总数不一定是 10 的倍数
             */

            com.ax.ad.cpc.util.LogUtils.d("广告取模:  i= " + i + " adInterval= " + adInterval + " 取模结果= " + (i % adInterval) + "  相除= " + (i / adInterval));
            if (i != 0 && i % adInterval == 0) {
                // An ad goes at every multiple of adInterval. For example, i = 20 uses ad index 1.
                // When there are not enough ads, the slot falls through and takes the next item
                // instead.
                if (mAdDatas.size() > i / adInterval - 1) {
                    lastAdIndex = i / adInterval - 1;
                    homeListItemInfo.mAdData = mAdDatas.get(lastAdIndex);
                    newList.add(homeListItemInfo);
                    continue;
                }
            }
            int offset = lastAdIndex + 1;
            // With 25 items but only 1 ad, i = 20 finds no ad 1, so offset stays 1 and the slot
            // takes item 19; the loop then ends at i = 25 with item 24.
            if ((mPageItems.size() - 1) + offset >= i) {
                homeListItemInfo = mPageItems.get(i - offset);
            }
            newList.add(homeListItemInfo);
        }
        // Ad positions restart at each page, so on appended pages they are relative to that page's
        // first item, not to the whole list.
        mAdDatas.clear();
        // A page with content releases the loading flag here, after the merge, rather than in
        // onRequestFinish.
        mIsLoading = false;
        setAdapterData(newList);
    }

    private void setAdapterData(ArrayList newList) {
        if (pageCount == 1) {
            mAdapter.getData().clear();
            mAdapter.setNewData(newList);
            mRecyclerView.refreshComplete();
        } else {
            mAdapter.addData(newList);
            mAdapter.loadMoreComplete();
        }
        if (mPageItems == null || mPageItems.isEmpty()) {
            mIsNoMoreData = true;
            mAdapter.loadMoreEnd();
        } else {
            // pageCount stops growing at 5, so once page 5 has been shown every later load-more
            // requests page 5 again and appends the result.
            if (pageCount <= 4) {
                pageCount++;
            }
            mIsNoMoreData = false;
        }
    }

    class MYAdapter extends BaseQuickAdapter<HomeListItemInfo, BaseViewHolder> {
        /**
         * TYPE_PRODUCT also serves as its layout id below; since 0 is never a valid resource id,
         * getItemView can tell it apart and build the view in code.
         */
        private int TYPE_PRODUCT = 0;
        private int TYPE_AD = 1;

        public MYAdapter(List<HomeListItemInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<HomeListItemInfo>() {
                @Override
                protected int getItemType(HomeListItemInfo bean) {
                    // An item counts as an ad when mAdData is set, as addAdAndListToAdapter does
                    // for ad slots.
                    if (bean.mAdData != null) {
                        return TYPE_AD;
                    }
                    return TYPE_PRODUCT;
                }
            });

            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
            getMultiTypeDelegate().registerItemType(TYPE_AD, R.layout.layout_ad_view);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // Product rows get a HomeNewsItemView built in code; ad rows inflate layout_ad_view
            // through the base adapter.
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeNewsItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeListItemInfo item) {
            // Ad rows cast mAdData to AxNativeResponse and bind its image, title and description;
            // product rows hand the whole item to HomeNewsItemView.
            if (helper.getItemViewType() == TYPE_AD) {
                AxNativeResponse axNativeNew = (AxNativeResponse) item.mAdData;
                if (axNativeNew == null) {
                    return;
                }
                ViewGroup layoutAdContainer = helper.getView(R.id.ad_container);
                ImageView img = helper.getView(R.id.ad_image);
                TextView tvTitle = helper.getView(R.id.ad_title);
                TextView tvContent = helper.getView(R.id.ad_tv_content);

                // Only the first image URL of the ad is shown.
                ArrayList<String> imageUrls = (ArrayList<String>) axNativeNew.getImageUrl();
                String url = "";
                if (imageUrls != null && imageUrls.size() > 0) {
                    url = imageUrls.get(0);
                }
                // Empty ad fields clear the view, so a recycled view does not show the text or
                // image of an earlier ad.
                if (url != null && !url.equals("")) {
                    Glide.with(HomeTabOneListFragment.this.getContext()).load(url).into(img);
                } else {
                    Glide.with(HomeTabOneListFragment.this.getContext()).clear(img);
                }

                String titleStr = axNativeNew.getTitle();
                if (titleStr != null && !titleStr.equals("")) {
                    tvTitle.setText(titleStr);
                } else {
                    tvTitle.setText("");
                }

                String descStr = axNativeNew.getDesc();
                if (descStr != null && !descStr.equals("")) {
                    tvContent.setText(descStr);
                } else {
                    tvContent.setText("");
                }
                //注册广点通事件回调监听
                axNativeNew.setAxNativeADEventListener(layoutAdContainer, new AxNativeADEventListener() {
                    @Override
                    public void onADExposed() {

                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADError(AdError adError) {

                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });

            } else {
                ((HomeNewsItemView) helper.itemView).setData(item);
            }
        }
    }
}
