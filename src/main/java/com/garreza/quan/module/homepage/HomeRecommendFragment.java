/*
 * Shows recommendation modules, each a titled group of books, in a pull-to-refresh list under a
 * banner header, loaded by one unpaged request to HomeRecommendListApi. findViews sets up the list
 * and shows the loading state, setListeners wires error retry and pull-to-refresh, and process
 * starts the first load. loadData, guarded by mIsLoading, appends the returned modules to the
 * adapter. A pull-to-refresh clears the rows first, so the reply replaces them, and any error
 * switches the loading view to its network error state.
 */
package com.garreza.quan.module.homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.quan.R;
import com.garreza.quan.api.HomeRecommendListApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.HomeRecommendListDTO;
import com.garreza.quan.model.HomeRecommendInfo;
import com.garreza.quan.model.MYData;
import com.garreza.quan.module.base.BaseFragment;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private HomeBannerView mBannerView;
    private MYAdapter mAdapter;
    /**
     * True from the start of loadData until onRequestFinish; while set, every further loadData
     * call returns at once.
     */
    private boolean mIsLoading;


    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.home_recommend_fragment;
    }

    @Override
    public void findViews(View contentView) {

        mPageLoadingView = contentView.findViewById(R.id.page_loading_view);
        mRecyclerView = contentView.findViewById(R.id.recommend_list_view);
        mRecyclerView.setPtrEnabled(true);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // The adapter starts empty, and rows come only from setData.
        mAdapter = new MYAdapter(new ArrayList<>());

        mBannerView = new HomeBannerView(getContext());
        // The banner is added as a header, so it stays above the modules and is not part of
        // getData.
        mAdapter.addHeaderView(mBannerView);
        mRecyclerView.setAdapter(mAdapter);


        // The loading view wraps the list and shows its loading state until onRequestFinish calls
        // showContent.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setOnRefreshListener(this);
    }

    @Override
    public void process() {
        loadData();
    }

    private void loadData() {
        if (mIsLoading) return;
        mIsLoading = true;
        // The banner is refreshed on every load, pull-to-refresh included.
        mBannerView.refreshView();
        HomeRecommendListApi.getRecommendList(new HttpDelegate<HomeRecommendListDTO>() {
            @Override
            public void onRequestSuccess(HomeRecommendListDTO dto) {
                super.onRequestSuccess(dto);
                ArrayList<HomeRecommendInfo> recommendList = dto.data;
                // A null or empty reply leaves the rows as they are; after a pull, which has
                // already cleared them, only the banner remains.
                if (!(null == recommendList || recommendList.isEmpty())) {
                    mAdapter.setData(recommendList);
                }

            }

            @Override
            public void onRequestFinish() {
                // Clears the busy flag, stops the pull spinner and switches from the loading state
                // to the list.
                mIsLoading = false;
                mRecyclerView.onRefreshComplete();
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestError(BaseDTO errorDTO) {
                // Every error replaces the list with the network error view, whose retry leads to
                // onErrorRefreshClick; nothing checks whether modules are already shown.
                mPageLoadingView.showNetworkError();
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Network failures take the same path as server errors, with no error DTO.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        // Retrying reloads the whole module list; nothing is cleared first.
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Cleared because setData appends, so skipping this clear would duplicate every module;
        // the list is told at once, so no row of the old data is bound before the reply.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        loadData();
    }


    class MYAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {

        /**
         * Holds only the list last passed to setData, while the adapter's own data holds every
         * module appended since the last clear.
         */
        public ArrayList<HomeRecommendInfo> mRecommendInfoList;

        public MYAdapter(List<MYData> data) {
            super(R.layout.home_recommend_module_view, data);
        }

        /**
         * Appends instead of replacing, then redraws the whole list.
         */
        public void setData(ArrayList<HomeRecommendInfo> data) {
            mRecommendInfoList = data;
            addData(data);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MYData item) {
            // Every item is cast to HomeRecommendInfo, so only those objects may be added to this
            // adapter.
            HomeRecommendModuleView moduleView = (HomeRecommendModuleView) helper.itemView;
            moduleView.setData((HomeRecommendInfo) item);

            // Full width and wrap-content height are set on every bind, because the
            // module view is built in code with no layout params.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            moduleView.setLayoutParams(layoutParams);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            switch (layoutResId) {
                case R.layout.home_recommend_module_view: {
                    return new HomeRecommendModuleView(parent.getContext());
                }
                default:
                    return super.getItemView(layoutResId, parent);
            }
        }


    }
}
