/*
 * Runs a keyword search screen for products. On open it loads up to 20 suggested keywords as
 * tappable chips and brings up the keyboard after a short delay. Pressing enter or tapping a chip
 * starts a search at page 1. Pull-to-refresh also restarts at page 1, and the adapter's load-more
 * asks for the next page. All of these go through requestSearchBookList, which shares mPageCount,
 * mIsLoading and mNoMore with its callbacks. Results are shown in a two-column staggered grid.
 */
package com.garreza.quan.module.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.api.ProductListApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.HomeListDTO;
import com.garreza.quan.dto.KeyWordInfoDTO;
import com.garreza.quan.model.home.HomeItemInfo;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.module.hometab.HomeListDecoration;
import com.garreza.quan.module.hometab.HomeTabItemView;
import com.garreza.quan.network.HttpDelegate;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the pull-to-refresh listener itself. The load-more listener is set in setListener.
 */
public class SearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {
    /**
     * The 1-based page number of the next request. It is set back to 1 on pull-to-refresh and on
     * a new search (enter or a chip); a page-1 reply replaces the list, later pages append.
     */
    private int mPageCount = 1;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and must not be used before
     * that call.
     */
    @BindView(R.id.search_view)
    EditText mSearchView;
    @BindView(R.id.cancel_view)
    View mCancelView;
    @BindView(R.id.search_tip_container)
    View mSearchTipContainer;
    @BindView(R.id.book_name_layout)
    View mBookNameLayout;
    @BindView(R.id.book_name_container)
    FlowLayout mBookNameContainer;
    @BindView(R.id.book_list_view)
    PullToRefreshRecyclerView mBookListView;
    private MYAdapter mAdapter;
    /**
     * Set when a search request is sent and cleared in onRequestFinish. While it is set, every
     * other search call is ignored.
     */
    private boolean mIsLoading;
    /**
     * Set when a page comes back empty or the server returns code 10006, and load-more does
     * nothing while it is set. It is cleared by pull-to-refresh and by any page that contains
     * items.
     */
    private boolean mNoMore;
    @BindView(R.id.inter_ad_layout)
    RelativeLayout mInterAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // Binding has to come first, because initKeyboard and watchSearch both use mSearchView.
        ButterKnife.bind(this);
        initKeyboard();
        watchSearch();

        // Two vertical columns. Turning off gap handling stops the manager from moving items
        // around to close gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);

        mBookListView.getRefreshableView().addItemDecoration(new HomeListDecoration(this));
        mBookListView.getRefreshableView().setLayoutManager(layoutManager);
        // The adapter starts with an empty list, so the empty view set in initListEmpty is what
        // shows until results arrive.
        mAdapter = new MYAdapter(new ArrayList<HomeItemInfo>());
        mBookListView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        initListEmpty();
        setListener();

        // Only the suggested keywords are fetched on open; no search runs until the user starts
        // one.
        loadData();
    }

    private void initListEmpty() {
        TextView textView = new TextView(this);
        textView.setText("没有找到合适的商品，换个搜索词试试...");
        // Making the message as tall as the screen keeps it centered vertically in the list area.
        textView.setHeight(UIUtils.getScreenHeight());
        textView.setGravity(Gravity.CENTER);
        mAdapter.setEmptyView(textView);
    }

    private void setListener() {
        mBookListView.setPtrEnabled(true);
        mBookListView.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current text and mPageCount, which was already moved forward after the
                // last page that had items. For example, after page 1 returns items, this asks for
                // page 2.
                if (!mNoMore) {
                    requestSearchBookList(mSearchView.getText().toString(), mPageCount, false);
                }
            }
        }, mBookListView.getRefreshableView());

        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Closes the screen with no transition animation.
                overridePendingTransition(R.anim.none, R.anim.none);
            }
        });
    }

    private void loadData() {
        ProductListApi.getKeyWordList(new HttpDelegate<KeyWordInfoDTO>() {
            @Override
            public void onRequestSuccess(KeyWordInfoDTO response) {
                super.onRequestSuccess(response);
                ArrayList<KeyWordInfoDTO.KeyWordInfo> list = response.data;
                // A non-empty keyword list shows the suggestion area and the ad layout; a null or
                // empty list hides both.
                if (list != null && !list.isEmpty()) {
                    mSearchTipContainer.setVisibility(View.VISIBLE);
                    mInterAdLayout.setVisibility(View.VISIBLE);
                    mBookNameLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    refreshKeyWordView(list, mBookNameContainer);
                } else {
                    mSearchTipContainer.setVisibility(View.GONE);
                    mInterAdLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void refreshKeyWordView(ArrayList<KeyWordInfoDTO.KeyWordInfo> list, FlowLayout parent) {
        if (list == null || list.isEmpty()) return;
        // Removes the old chips so that each call replaces them instead of adding to them.
        parent.removeAllViews();
        // Keeps at most 20 keywords. A list of 35 shows its first 20; a list of 8 shows all 8.
        List<KeyWordInfoDTO.KeyWordInfo> subData = list.subList(0, list.size() > 20 ? 20 : list.size());
        for (final KeyWordInfoDTO.KeyWordInfo key : subData) {
            TextView textView = new TextView(SearchActivity.this);
            textView.setTextColor(0xff333333);
            textView.setTextSize(13);
            textView.setText(key.label);
            textView.setBackgroundResource(R.drawable.key_text_bg);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the field and then appending the label leaves the cursor at the end
                    // of the text.
                    mSearchView.setText("");
                    mSearchView.append(key.label);
                    // A chip search, like enter, is a new search and starts from page 1.
                    requestSearchBookList(mSearchView.getText().toString(), 1, true);
                }
            });
            parent.addView(textView);
        }
    }

    private void initKeyboard() {
        // Runs 200 ms after onCreate. It focuses the search field and then toggles the soft
        // keyboard, which shows the keyboard when it is hidden.
        mSearchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchView.setFocusable(true);
                mSearchView.setFocusableInTouchMode(true);
                mSearchView.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) mSearchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    public void watchSearch() {
        mSearchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down event, so one press of enter starts one search.
                // Returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) mSearchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    requestSearchBookList(mSearchView.getText().toString(), 1, true);
                    return true;
                }
                return false;
            }
        });
    }

    private void requestSearchBookList(String keyword, int page, boolean showprogressbar) {
        // Empty keywords are dropped silently. Skipping while mIsLoading is set keeps page numbers
        // from being requested twice; the page is taken only when the request is sent.
        if (TextUtils.isEmpty(keyword) || mIsLoading) return;
        mIsLoading = true;
        // The requested page is stored here, and the callbacks read it to decide whether to
        // replace the list or add to it.
        mPageCount = page;
        if (showprogressbar) {
            showProgressLoading();
        }
        ProductListApi.getSearchList(mPageCount, keyword, new HttpDelegate<HomeListDTO>() {
            @Override
            public void onRequestSuccess(HomeListDTO result) {
                super.onRequestSuccess(result);
                mSearchTipContainer.setVisibility(View.GONE);
                mInterAdLayout.setVisibility(View.GONE);

                ArrayList<HomeItemInfo> list = result.data.dataList;
                // A page-1 reply clears the old results before the new list is set.
                if (mPageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
                // The page number moves forward only when items arrived. For example, page 3 with
                // 10 items sets the next page to 4; an empty page 4 sets mNoMore and ends
                // load-more.
                if (list != null && !list.isEmpty()) {
                    mPageCount++;
                    mNoMore = false;
                } else {
                    mNoMore = true;
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRequestFinish() {
                // Resets the loading flag and the refresh and load-more indicators, so another
                // request can be made.
                dismissProgressLoading();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mBookListView.onRefreshComplete();
                if (mPageCount == 1) {
                    mBookListView.setVisibility(View.VISIBLE);
                    mBookListView.getRefreshableView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestError(BaseDTO result) {
                // Error code 10006 is treated as the end of the results. Any other error, or a
                // null result, marks load-more as failed so the user can retry.
                if (result != null && result.code == 10006) {
                    mNoMore = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception ex) {
                // A network failure is handled like a request error with no result, which leads to
                // loadMoreFail.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Clears the end-of-results mark so load-more works again after the list reloads.
        mNoMore = false;
        requestSearchBookList(mSearchView.getText().toString(), 1, false);
    }

    /**
     * Every item has one type, 0. That value is also registered as the layout id, and getItemView
     * turns it into a HomeTabItemView instead of inflating a layout.
     */
    class MYAdapter extends BaseQuickAdapter<HomeItemInfo, BaseViewHolder> {
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<HomeItemInfo> data) {
            super(data);
            MultiTypeDelegate<HomeItemInfo> delegate = new MultiTypeDelegate<HomeItemInfo>() {
                @Override
                protected int getItemType(HomeItemInfo entity) {
                    return TYPE_PRODUCT;
                }
            };
            setMultiTypeDelegate(delegate);
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeItemInfo item) {
            // This cast works only because getItemView builds a HomeTabItemView for the single
            // registered type.
            HomeTabItemView view = (HomeTabItemView) helper.itemView;
            ((TextView) view.findViewById(R.id.product_name_view)).setText(item.title);
            // Shows the placeholder drawable until the product image loads.
            Glide.with(view).load(item.image).placeholder(R.drawable.place_holder).into((ImageView) view.findViewById(R.id.product_image_view));
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeTabItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
