/*
 * Shows a paged, pull-to-refresh list of books under a banner header, fetched one page at a time
 * from HomeBookShelfApi. findViews builds the list and adapter and shows the loading state,
 * setListeners wires pull-to-refresh, error retry and load-more, and process starts the first
 * load. Every path goes through loadData, which mIsLoading limits to one request at a time, while
 * mPageCount and mNoMore carry the paging state between calls. A non-empty page 1 replaces the
 * rows, and any later page is appended; onResume also reloads page 1 when the user is logged in
 * and the list is empty.
 */
package com.garreza.quan.module.homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.quan.R;
import com.garreza.quan.api.CurrentUserApi;
import com.garreza.quan.api.HomeBookShelfApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.HomeBookShelfDTO;
import com.garreza.quan.model.BookInfo;
import com.garreza.quan.model.HomeBookShelf;
import com.garreza.quan.model.MYData;
import com.garreza.quan.module.base.BaseFragment;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.garreza.quan.utils.MYUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    /**
     * Public and static, and it holds only the books of the latest non-empty page, not every
     * loaded row; each such reply replaces it.
     */
    public static ArrayList<BookInfo> bookInfoList;
    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private HomeBannerView mBannerView;
    private MYAdapter mAdapter;
    /**
     * True from the start of loadData until onRequestFinish; while set, every further loadData
     * call returns at once.
     */
    private boolean mIsLoading;
    /**
     * Set when a page comes back null or empty, and it stops load-more from calling loadData until
     * a pull-to-refresh clears it.
     */
    private boolean mNoMore;
    /**
     * The next page number to request, starting at 1; it grows by one after each non-empty page,
     * so after pages 1 and 2 have loaded it is 3.
     */
    private int mPageCount = 1;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.home_fragment;
    }

    @Override
    public void findViews(View contentView) {
        mPageLoadingView = contentView.findViewById(R.id.page_loading_view);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mRecyclerView.setPtrEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);

        mAdapter = new MYAdapter(new ArrayList<>());
        mBannerView = new HomeBannerView(getContext());
        // The banner is the adapter's header, so it stays above the book rows and is not part of
        // getData.
        mAdapter.addHeaderView(mBannerView);

        mRecyclerView.setAdapter(mAdapter);
        // Keeps the banner header on screen together with the empty view when there are no books.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setEmptyView(R.layout.book_shelf_empty_view, mRecyclerView.getRefreshableView());
        // Load-more is asked for once the list is scrolled to within 5 items of its end, not only
        // at the very bottom.
        mAdapter.setPreLoadNumber(5);
        // The loading view wraps the list and shows its loading state until a reply calls
        // showContent.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After an empty page the footer has been ended, and this check also keeps scroll
                // events from asking again.
                if (!mNoMore) {
                    loadData();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        loadData();
    }

    private void loadData() {
        if (mIsLoading) return;
        mIsLoading = true;
        // The banner is refreshed on every load, load-more pages included, not only on the first
        // page.
        mBannerView.refreshView();
        HomeBookShelfApi.getBookList(mPageCount, new HttpDelegate<HomeBookShelfDTO>() {
            @Override
            public void onRequestSuccess(HomeBookShelfDTO dto) {
                super.onRequestSuccess(dto);
                HomeBookShelf homeBookList = dto.data;
                // Only a non-null, non-empty book list counts as a page; a null body, a null list
                // or an empty list is treated as the end of the data.
                if (null != homeBookList && homeBookList.books != null && !homeBookList.books.isEmpty()) {
                    bookInfoList = homeBookList.books;
                    // Page 1 replaces the rows; later pages append. Example: a pull after three
                    // pages sets mPageCount to 1, so the reply swaps in page 1 and mPageCount
                    // becomes 2.
                    if (mPageCount == 1) {
                        mAdapter.setData(homeBookList.books);
                    } else {
                        mAdapter.addData(homeBookList.books);
                    }
                    mPageCount++;
                    mNoMore = false;
                } else {
                    // An empty first page clears the old rows so the empty view shows; an empty
                    // later page keeps the rows already loaded.
                    if (mPageCount == 1) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mNoMore = true;
                    mAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onRequestFinish() {
                // Runs before success and before failure, so the loading flag and the refresh
                // spinner are always reset, and the footer and empty states they set stay.
                mIsLoading = false;
                mRecyclerView.onRefreshComplete();
                mPageLoadingView.showContent();
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onRequestError(BaseDTO errorDTO) {
                // A toast and the load-more retry footer are shown only when rows are already on
                // screen; with no rows this method does nothing.
                if (mAdapter.getData().size() > 0) {
                    MYUtils.showNetworkErrorToast();
                    mAdapter.loadMoreFail();
                }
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
        // Retrying from the error view asks for the current page again without resetting
        // mPageCount or mNoMore.
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Restart from page 1 and allow load-more again; the rows already shown stay until page 1
        // replaces them. A pull while a page is on its way is dropped, and that page's reply ends
        // the pull.
        if (mIsLoading) {
            return;
        }
        mPageCount = 1;
        mNoMore = false;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when the user is logged in, the adapter exists, no rows are shown and
        // paging has not moved past page 1, for example after an empty first page; a request
        // already in flight makes loadData return at once.
        if (CurrentUserApi.isLogin()) {
            if (mAdapter != null && mAdapter.getData().size() <= 0 && mPageCount == 1) {
                loadData();
            }
        }
    }

    /**
     * Binds BookInfo rows into HomeBookItemView views, which getItemView builds in code instead of
     * inflating the item layout.
     */
    class MYAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {

        public MYAdapter(List<MYData> data) {
            super(R.layout.home_item_view, data);
        }

        /**
         * Copies the books into a new MYData list, so BookInfo must be a MYData, and replaces all
         * of the adapter's data with it.
         */
        public void setData(ArrayList<BookInfo> data) {
            ArrayList<MYData> items = new ArrayList<>();
            items.addAll(data);
            setNewData(items);
            notifyDataSetChanged();
        }

        /**
         * Every item is cast to BookInfo, so only BookInfo objects may be added to this adapter.
         */
        @Override
        protected void convert(BaseViewHolder helper, MYData item) {
            ((HomeBookItemView) helper.itemView).setData((BookInfo) item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // The one layout id given to the constructor maps to a HomeBookItemView; any other id
            // falls back to the base inflation.
            switch (layoutResId) {
                case R.layout.home_item_view: {
                    return new HomeBookItemView(parent.getContext());
                }
                default:
                    return super.getItemView(layoutResId, parent);
            }
        }

    }
}
