/*
 * Shows a category's home feed, chosen by the cids argument, as a pull-to-refresh list that pages
 * in products and mixes native ads between them. findViews builds the views and adapter,
 * setListeners attaches refresh and load-more, and process starts the first load. Each page
 * response stores its items, then getAdData fetches one ad per adInterval products, one at a time.
 * Only when that chain ends does addAdAndListToAdapter merge ads into the rows, replace or append
 * the adapter data and advance pageCount. mIsLoading spans the chain so load-more cannot start
 * another page meanwhile, while loadData clears it to restart from page 1.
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

public class HomeTabListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {
    MYPageLoadingView mPageLoadingView;
    PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;
    private HomeHeaderView mHeaderView;
    private String mCids;

    /**
     * Next page to request, starting at 1; it advances only after a non-empty page has been
     * merged, and page 1 replaces rather than appends the list.
     */
    private int pageCount;
    /**
     * Set when a page comes back empty or the server answers code 10006; load-more then only ends
     * its spinner.
     */
    private boolean mIsNoMoreData;
    private boolean mIsLoading;

    /**
     * Items of the page most recently received, held between the network callback and the ad
     * merge.
     */
    private ArrayList<HomeListItemInfo> mPageItems;
    /**
     * Ads gathered for the current page by getAdData, consumed and cleared in
     * addAdAndListToAdapter.
     */
    private List<AxNativeResponse> mAdDatas;

    private int adInterval = 10; //多少条就显示一个广告
    /**
     * Time of the last successful page response, read by isRequest to hold off load-more for 300
     * ms.
     */
    private long mRequestTime;

    /**
     * The cids string travels in the arguments bundle, so it survives fragment recreation and is
     * read back in process.
     */
    public static HomeTabListFragment newInstance(String cids) {
        HomeTabListFragment fragment = new HomeTabListFragment();
        Bundle args = new Bundle();
        args.putString("cids", cids);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void findViews(View rootView) {
        mPageLoadingView = rootView.findViewById(R.id.product_page_loading_view);
        mRecyclerView = rootView.findViewById(R.id.product_recycler_view);
        // setListener and loadData dereference mAdapter and mHeaderView, which initView creates,
        // so this must run before either.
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
     * Resets paging flags and starts again from page 1 before a request.
     */
    private void loadData() {
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        mHeaderView.refreshHeaderData();
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);

        // Load-more is bound to the inner RecyclerView returned by getRefreshableView, not to the
        // pull-to-refresh wrapper.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ending the load-more spinner here keeps the adapter from waiting on a request
                // that was not sent, also while a page or its ads are still loading.
                if (mIsNoMoreData || mIsLoading || !isRequest()) {
                    mAdapter.loadMoreComplete();
                } else {
                    requestProductList();
                }

            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        // The loading indicator stays until the first request finishes and onRequestFinish calls
        // showContent.
        mPageLoadingView.showLoading();
        // One span in a vertical staggered grid lays the rows out as a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        RecyclerView.ItemDecoration itemDecoration = new HomeListDecoration(getContext());
        mRecyclerView.getRefreshableView().addItemDecoration(itemDecoration);

        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // Starts empty and is filled by addAdAndListToAdapter; the header is added once here and
        // stays above every page.
        mAdapter = new MYAdapter(new ArrayList<HomeListItemInfo>());
        mHeaderView = new HomeHeaderView(getContext());
        mAdapter.addHeaderView(mHeaderView);

        mRecyclerView.setAdapter(mAdapter);
    }

    private void requestProductList() {
        // Guards against overlapping page requests; cleared in onRequestFinish whatever the
        // outcome, and set again for a page until its ads are merged.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        ProductListApi.getHomeNewsList(pageCount, mCids, new HttpDelegate<HomeListItemDTO>() {

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                mPageLoadingView.showContent();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeListItemDTO data) {
                super.onRequestSuccess(data);
                mRequestTime = System.currentTimeMillis();
                // A null list is an empty page, which ends paging.
                mPageItems = data.data != null ? data.data : new ArrayList<HomeListItemInfo>();
                mIsLoading = true;
                addAdToListData();
            }

            @Override
            public void onRequestError(BaseDTO data) {
                // Code 10006 ends paging. Any other error, including the null body from
                // onNetworkFailure, marks load-more as failed without touching pageCount, so the
                // next attempt asks for the same page.
                if (data != null && data.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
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

    class MYAdapter extends BaseQuickAdapter<HomeListItemInfo, BaseViewHolder> {
        /**
         * The product type doubles as its layout id: registering it as 0 lets getItemView
         * recognise it and build a HomeNewsItemView in code instead of inflating a layout.
         */
        private int TYPE_PRODUCT = 0;
        private int TYPE_AD = 1;

        public MYAdapter(List<HomeListItemInfo> datas) {
            super(datas);
            setMultiTypeDelegate(new MultiTypeDelegate<HomeListItemInfo>() {
                @Override
                protected int getItemType(HomeListItemInfo entity) {
                    // Rows carrying ad data render as ads; all others render as products.
                    if (entity.mAdData != null) {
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
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeNewsItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeListItemInfo item) {
            // Dispatches on the registered view type, so the cast to HomeNewsItemView holds only
            // for views built in getItemView.
            if (helper.getItemViewType() == TYPE_PRODUCT) {
                HomeNewsItemView v = (HomeNewsItemView) helper.itemView;
                v.setData(item);
            } else if (helper.getItemViewType() == TYPE_AD) {
                convertAd(helper, item);
            }
        }
    }

    /**
     * 广告的填充方法
     */
    private void convertAd(BaseViewHolder helper, HomeListItemInfo item) {
        // mAdData is the ad response placed on the row during the merge; a row without one keeps
        // its inflated layout unchanged.
        final AxNativeResponse advertData = (AxNativeResponse) item.mAdData;
        if (advertData == null) {
            return;
        }

        ViewGroup frameAd = helper.getView(R.id.ad_container);
        ImageView iv = helper.getView(R.id.ad_image);
        TextView tv_titleView = helper.getView(R.id.ad_title);
        TextView tv_contentView = helper.getView(R.id.ad_tv_content);

        String imageUrl = "";
        ArrayList<String> imageUrls = (ArrayList<String>) advertData.getImageUrl();
        // Only the first image is shown; an empty list or blank URL leaves the ImageView as it
        // was.
        if (imageUrls.size() > 0) {
            imageUrl = imageUrls.get(0);
        }
        if (imageUrl != null && !imageUrl.equals("")) {
            Glide.with(getContext()).load(imageUrl).into(iv);
        }

        String adTitle = advertData.getTitle();
        // Title and description are set only when non-blank.
        if (adTitle != null && !adTitle.equals("")) {
            tv_titleView.setText(adTitle);
        }

        String adDesc = advertData.getDesc();
        if (adDesc != null && !adDesc.equals("")) {
            tv_contentView.setText(adDesc);
        }

        // The event listener is bound to the ad container view, and its callbacks do nothing here.
        advertData.setAxNativeADEventListener(frameAd, new AxNativeADEventListener() {
            @Override
            public void onADExposed() {
                //广告已经曝光
            }

            @Override
            public void onADStatusChanged() {
                //广告的状态改变了
            }

            @Override
            public void onADError(AdError adError) {
                //广告出错了
            }

            @Override
            public void onADClicked() {
                //广告被点击了
            }
        });
    }

    /**
     * 判断距上次请求成功是否已超过300毫秒
     */
    private boolean isRequest() {
        // Example: a page arriving at t and a load-more at t + 200 ms gives false, so
        // onLoadMoreRequested only ends the spinner; at t + 301 ms it sends the request.
        if (System.currentTimeMillis() - mRequestTime > 300) {
            return true;
        }
        return false;
    }

    /**
     * 刷新广告数据
     */
    private void addAdToListData() {
        //每 adInterval 条数据请求一个广告
        int adCount = 0;
        if (null != mPageItems && !mPageItems.isEmpty()) {
            // One ad per full adInterval products, e.g. 25 products give 2 ads, 9 give none.
            adCount = mPageItems.size() / adInterval;
        }

        // With zero ads wanted, getAdData merges at once, so an empty page still reaches
        // addAdAndListToAdapter and ends paging there.
        getAdData(adCount);
    }

    /**
     * Recurses once per attempt: each onAdLoaded or onAdFailedAll calls it again with one fewer,
     * and at zero the merge runs. adCount therefore counts attempts, not ads; 2 attempts with one
     * failure yield one ad, placed at row 10.
     */
    private void getAdData(final int adCount) {
        if (adCount <= 0) {
            addAdAndListToAdapter();
            return;
        }
        new AdHelperNativePro(getActivity()).getNative(new NativeListener() {
            @Override
            public void onAdStartRequest(String providerType) {
                // Per-provider start and failure only log; the chain moves on only through
                // onAdLoaded or onAdFailedAll.
                LogUtils.d("onAdStartRequest: " + providerType);
                return;
            }

            @Override
            public void onAdFailedAll() {
                LogUtils.d("原生广告全部请求失败了");
                if (mAdDatas == null) {
                    mAdDatas = new ArrayList<>();
                }
                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }
            }

            @Override
            public void onAdFailed(String providerType, String msg) {
                LogUtils.d("原生广告单个提供商请求失败了，" + providerType + ", " + msg);
                return;
            }

            @Override
            public void onAdLoaded(String providerType, AxNativeResponse response) {
                if (mAdDatas == null) {
                    mAdDatas = new ArrayList<>();
                }
                mAdDatas.add(response);
                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }
            }
        });
    }

    private void addAdAndListToAdapter() {
        // Builds the merged rows in a fresh list so the adapter receives the whole page in one
        // call.
        ArrayList<HomeListItemInfo> adNewsList = new ArrayList<>();
        if (mAdDatas == null) {
            mAdDatas = new ArrayList<>();
        }
        int lastAdIndex = -1;
        // Merged length is products plus loaded ads; every position that is a nonzero multiple of
        // adInterval takes the next ad while ads remain, e.g. 25 products and 2 ads give 27 rows
        // with ads at 10 and 20.
        for (int i = 0; i < (mPageItems.size() + mAdDatas.size()); i++) {
            HomeListItemInfo row = new HomeListItemInfo();
            com.ax.ad.cpc.util.LogUtils.d("广告取模:  i= " + i + " adInterval= " + adInterval + " 取模结果= " + i % adInterval + "  相除= " + i / adInterval);
            if (i != 0 && i % adInterval == 0) {
                // lastAdIndex is the index of the last ad placed, so i - (lastAdIndex + 1) is the
                // product index; at i = 21 lastAdIndex is 1 and product 19 is taken.
                if (mAdDatas.size() > i / adInterval - 1) {
                    lastAdIndex = i / adInterval - 1;
                    row.mAdData = mAdDatas.get(lastAdIndex);
                    adNewsList.add(row);
                    continue;
                }
            }

            // lastAdIndex + 1 counts the ads placed, so the product index stays inside
            // mPageItems; an empty item is added rather than calling get past its end.
            if (mPageItems.size() - 1 + (lastAdIndex + 1) < i) {
                adNewsList.add(row);
            } else {
                row = mPageItems.get(i - (lastAdIndex + 1));
                adNewsList.add(row);
            }
        }
        // Ads belong to one page, so clearing them keeps the next page from placing them again.
        mAdDatas.clear();
        mIsLoading = false;
        // Page 1 replaces the adapter contents, which is how refresh and error retry drop older
        // pages.
        if (pageCount == 1) {
            mAdapter.getData().clear();
            mAdapter.setNewData(adNewsList);
        } else {
            mAdapter.addData(adNewsList);
        }

        // An empty page ends paging without advancing pageCount; otherwise the next load-more asks
        // for the following page.
        if (mPageItems != null && !mPageItems.isEmpty()) {
            pageCount++;
            mIsNoMoreData = false;
        } else {
            mIsNoMoreData = true;
            mAdapter.loadMoreEnd();
        }
        return;
    }

    @Override
    public int getContentLayout() {
        return R.layout.product_list_fragment;
    }

}
