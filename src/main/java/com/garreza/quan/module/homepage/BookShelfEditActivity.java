/*
 * Lets the user pick books from a paged bookshelf list and delete them in one request. loadData
 * fetches page mPageCount and either replaces the shown rows or appends to them. The
 * pull-to-refresh, load-more, error-retry and post-delete paths each reset or reuse that counter
 * and then call loadData, and mIsLoading keeps that to one request at a time. Row views report
 * check changes through onSelectBookListener, which keeps the ids in mDeleteBooks. The delete
 * button joins those ids and sends them, and on success the list reloads from page one.
 */
package com.garreza.quan.module.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.api.DeleteBookShelfApi;
import com.garreza.quan.api.HomeBookShelfApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.HomeBookShelfDTO;
import com.garreza.quan.model.BookInfo;
import com.garreza.quan.model.HomeBookShelf;
import com.garreza.quan.model.MYData;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.garreza.quan.utils.MYUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookShelfEditActivity extends BaseActivity implements HomeBookItemView.OnSelectBookListener
        , View.OnClickListener, PullToRefreshBase.OnRefreshListener, MYPageLoadingView.OnErrorRefreshClickListener {
    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.check_all_view)
    TextView mCheckAllView;
    @BindView(R.id.delete_view)
    TextView mDeleteView;
    @BindView(R.id.page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.content_view)
    View mContentView;
    /**
     * Current state of the check-all toggle. It flips on each tap and is not updated by individual
     * row checks.
     */
    private boolean isSelect = false;
    /**
     * Ids of the books checked for deletion, in the order they were checked.
     */
    private ArrayList<String> mDeleteBooks = new ArrayList<>();
    private MYAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set once a page comes back empty. Load-more requests are then ignored until a refresh clears
     * it.
     */
    private boolean mNoMore;
    private boolean mIsLoading;
    /**
     * Next page to request, starting at 1. It only advances after a page that returned books, so a
     * failed or empty request retries the same page.
     */
    private int mPageCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_shelf_list_activity);
        ButterKnife.bind(this);
        initTitleBar();
        mPageLoadingView.setContentView(mContentView);
        mPageLoadingView.showLoading();
        mPageLoadingView.setEmptyView(View.inflate(this, R.layout.book_edit_empty_view, null));
        mRecyclerView.setPtrEnabled(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.getRefreshableView().setLayoutManager(mLayoutManager);
        // Starts with an empty list. Rows arrive only through the first loadData reply.
        mAdapter = new MYAdapter(new ArrayList<MYData>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        setListener();
        loadData();
    }

    private void setListener() {
        mDeleteView.setOnClickListener(this);
        mCheckAllView.setOnClickListener(this);
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After an empty page the list has reached its end, so further scroll-to-bottom
                // requests make no call.
                if (!mNoMore) {
                    loadData();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.switchToWhiteStyle();
        mHeader.getWholeView().setBackgroundResource(R.color.app_color);
        mHeader.getTitleTextView().setText("书架");
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.getRightButton().setText("完成");
        mHeader.getRightButton().setTextColor(Color.WHITE);
        mHeader.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        // Only one request at a time. A refresh or retry made while a request is in flight is
        // dropped.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        HomeBookShelfApi.getBookList(mPageCount, new HttpDelegate<HomeBookShelfDTO>() {
            @Override
            public void onRequestSuccess(HomeBookShelfDTO dto) {
                super.onRequestSuccess(dto);
                HomeBookShelf homeBookShelf = dto.data;
                if (homeBookShelf != null && homeBookShelf.books != null && !homeBookShelf.books.isEmpty()) {
                    // Page 1 replaces whatever is shown, so a refresh or a reload after delete
                    // drops rows that were removed on the server. Later pages are appended.
                    if (mPageCount == 1) {
                        mAdapter.setData(homeBookShelf.books);
                    } else {
                        mAdapter.addData(homeBookShelf.books);
                    }
                    // Example: page 1 returns 20 books, the counter becomes 2, and the next
                    // load-more asks for page 2.
                    mPageCount++;
                    mNoMore = false;
                } else {
                    // An empty first page means the shelf itself is empty, so the old rows are
                    // cleared before the empty check below.
                    if (mPageCount == 1) {
                        mAdapter.clearData();
                    }
                    if (mAdapter.getData().size() <= 0) {
                        mPageLoadingView.showEmpty();
                    }
                    mNoMore = true;
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRequestFinish() {
                // Clears the busy flag so the next refresh, load-more or retry can go through. It
                // also ends the pull and load-more indicators.
                mIsLoading = false;
                mRecyclerView.onRefreshComplete();
                mPageLoadingView.showContent();
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onRequestError(BaseDTO errorDto) {
                // With no rows yet, the whole page shows the network error and its retry button.
                // Otherwise the rows stay and only load-more is marked as failed.
                if (mAdapter.getItemCount() <= 0) {
                    mPageLoadingView.showNetworkError();
                } else {
                    MYUtils.showNetworkErrorToast();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Network failures take the same path as server errors. The null dto is never read
                // there.
                onRequestError(null);
            }
        });
    }


    @Override
    public void onSelectBookListener(String bookId, boolean isSelect) {
        // Selecting adds the id even if it is already present. Deselecting then removes every
        // copy.
        if (isSelect) {
            mDeleteBooks.add(bookId);
        } else {
            // Example: with [a, b, a], deselecting a leaves [b]. The iterator's remove is used
            // because removing from the list inside a for-each loop would throw
            // ConcurrentModificationException.
            if (!TextUtils.isEmpty(bookId) && !mDeleteBooks.isEmpty()) {
                Iterator<String> iterator = mDeleteBooks.iterator();
                while (iterator.hasNext()) {
                    String content = iterator.next();
                    if (content.equals(bookId)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_all_view:
                isSelect = !isSelect;
                // The label names the action the next tap takes: after selecting all it offers to
                // clear, and the reverse.
                String msg = isSelect ? "全不选" : "全选";
                mCheckAllView.setText(msg);
                // Only the row views that the layout manager currently holds as children get
                // setSelectView.
                for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
                    View itemView = mLayoutManager.getChildAt(i);
                    if (itemView instanceof HomeBookItemView) {
                        HomeBookItemView homeBookItemView = (HomeBookItemView) itemView;
                        homeBookItemView.setSelectView(isSelect);
                    }
                }
                break;
            case R.id.delete_view:
                // Nothing is sent when no book is checked, which also keeps getDeleteBookId from
                // producing an empty id list.
                if (mDeleteBooks.isEmpty()) {
                    return;
                }
                DeleteBookShelfApi.deleteBookShelf(getDeleteBookId(), new HttpDelegate<BaseDTO>() {
                    @Override
                    public void onRequestSuccess(BaseDTO baseDTO) {
                        super.onRequestSuccess(baseDTO);
                        // The server's message is shown as it is.
                        MYUtils.showToastMessage(baseDTO.msg);
                        // After a successful delete the selection is emptied and the list
                        // reloads from the first page.
                        mDeleteBooks.clear();
                        mPageCount = 1;
                        loadData();
                    }
                });
                break;
        }
    }

    private String getDeleteBookId() {
        // Joins the ids with commas and no trailing comma; for example, [12, 7, 30] gives
        // "12,7,30".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mDeleteBooks.size(); i++) {
            builder.append(mDeleteBooks.get(i));
            builder.append(i != mDeleteBooks.size() - 1 ? "," : "");
        }
        return builder.toString();
    }

    class MYAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {
        public MYAdapter(List<MYData> data) {
            super(R.layout.home_item_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYData item) {
            // The cast holds because getItemView below builds every home_item_view row as a
            // HomeBookItemView.
            HomeBookItemView targetView = (HomeBookItemView) helper.itemView;
            // Turns on the select button and routes its changes to this activity's
            // onSelectBookListener.
            targetView.setShowSelectButton(true, BookShelfEditActivity.this);
            targetView.setData((BookInfo) item);
        }

        public void clearData() {
            getData().clear();
            notifyDataSetChanged();
        }

        public void setData(ArrayList<BookInfo> infoList) {
            // Copies into a list of MYData because an ArrayList<BookInfo> cannot be passed where
            // the adapter expects a List<MYData>.
            ArrayList<MYData> bookList = new ArrayList<>();
            bookList.addAll(infoList);
            setNewData(bookList);
            notifyDataSetChanged();
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            switch (layoutResId) {
                case R.layout.home_item_view:
                    return new HomeBookItemView(parent.getContext());
                default:
                    return super.getItemView(layoutResId, parent);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull while a page is on its way is dropped; that page's reply ends the pull.
        if (mIsLoading) {
            return;
        }
        // A refresh always restarts at page 1 and re-enables load-more, so its reply replaces the
        // whole list.
        mPageCount = 1;
        mNoMore = false;
        loadData();
    }

    @Override
    public void onErrorRefreshClick() {
        // Retries with the unchanged page counter, which still points at the page that failed.
        loadData();
    }
}
