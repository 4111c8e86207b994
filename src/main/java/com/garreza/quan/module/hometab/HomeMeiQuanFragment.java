/*
 * Shows the home feed as a two-column staggered list of products and native ads under a header,
 * with a loading/error view, pull-to-refresh and load-more. The start page comes from the "cids"
 * argument. Both refresh and error-retry call loadData, which resets paging and then calls
 * requestProductList. Each request remembers its page, and its callbacks drop any reply whose page
 * no longer matches pageCount. A reply for the start page replaces the list, a later page is
 * appended, and an empty page ends load-more. findViews builds the adapter in initView, so it must
 * run before setListeners, which attaches load-more to that adapter.
 */
package com.garreza.quan.module.hometab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.garreza.quan.R;
import com.garreza.quan.api.ProductListApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.HomeListItemDTO;
import com.garreza.quan.model.HomeListItemInfo;
import com.garreza.quan.module.base.BaseFragment;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.garreza.quan.utils.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class HomeMeiQuanFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener,
    PullToRefreshBase.OnRefreshListener {

  MYPageLoadingView mPageLoadingView;

  PullToRefreshRecyclerView mRecyclerView;

  /**
   * Keeps a single request in flight. loadData clears it, and onRequestFinish of the awaited page
   * clears it.
   */
  private boolean mIsLoading;
  private boolean mIsNoMoreData; //是否没有更多数据
  private MeiQuanHeaderView mHeaderView;

  /**
   * Page number of the next request. It moves forward only after a non-empty page.
   */
  private int pageCount;
  /**
   * Page the list restarts from. A reply for this page replaces the data instead of appending to
   * it.
   */
  private int mStartPage;
  private String mCids;
  /**
   * Time of the last accepted success, read by isRequest. It starts at 0, so the first check
   * passes.
   */
  private long mRequestTime;
  private MYAdapter mAdapter;

  /**
   * The cids string is stored in the arguments and read back in process.
   */
  public static HomeMeiQuanFragment newInstance(String cids) {
    HomeMeiQuanFragment fragment = new HomeMeiQuanFragment();
    Bundle bundle = new Bundle();
    bundle.putString("cids", cids);
    fragment.setArguments(bundle);
    return fragment;
  }
  @Override
  public int getContentLayout() {
    return R.layout.mei_quan_fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void findViews(View contentView) {
    mPageLoadingView = (MYPageLoadingView) contentView.findViewById(R.id.product_page_loading_view);
    mRecyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.product_recycler_view);
    initView();
    StatusBarCompat.adjustTopNavigationHeight(getActivity(), contentView.findViewById(R.id.header));
  }

  @Override
  public void setListeners() {
    setListener();
  }

  @Override
  public void process() {
    mCids = getArguments().getString("cids");
    // loadData overwrites this value straight away from mCids.
    pageCount =  1;
    loadData();
  }


  /**
   * 安排加载数据
   */
  private void loadData() {
    // For example, "3" makes paging start at page 3. Empty text or "12,3" fails isDigitsOnly and
    // starts at 1.
    if (!TextUtils.isEmpty(mCids) && TextUtils.isDigitsOnly(mCids)) {
      pageCount = Integer.parseInt(mCids);
    } else {
      pageCount = 1;
    }
    mStartPage = pageCount;

    // Clearing the flag lets a refresh send a new request while another is outstanding. The page
    // check in the callbacks then drops the older reply when its page differs.
    mIsLoading = false;
    mIsNoMoreData = false;
    requestProductList();
  }






  private void setListener() {

    /**设置异常视图中的点击重试事件*/
    mPageLoadingView.setOnErrorRefreshClickListener(this);

    /**设置普通列表和异常列表的下拉事件监听回调*/
    mRecyclerView.setPtrEnabled(true);
    mRecyclerView.setOnRefreshListener(this);


    // mAdapter is created in initView, so findViews must already have run.
    mAdapter.setEnableLoadMore(true);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
          // A load-more is sent only while more data exists and at least 300 ms have passed since
          // the last success. Otherwise loadMoreComplete closes the footer so it can fire again.
          if (!mIsNoMoreData && isRequest()) {
            requestProductList();
          } else {
            mAdapter.loadMoreComplete();
          }
        }
      }, mRecyclerView.getRefreshableView());
  }




  private void initView() {

    /*************************************** 初始化普通内容列表和异常页面视图 *********************************/
    mPageLoadingView.setContentView(mRecyclerView);
    // The loading state stays up until the awaited request finishes and onRequestFinish calls
    // showContent.
    mPageLoadingView.showLoading();

    //设置RecyclerView的 性质2列
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    // GAP_HANDLING_NONE stops the manager from moving items between spans to fill gaps.
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    layoutManager.setAutoMeasureEnabled(true);

    mRecyclerView.getRefreshableView().addItemDecoration(new HomeMeiQuanListDecoration(getContext()));
    mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);

    // The adapter starts empty, and the header is added to it once.
    mAdapter = new MYAdapter(new ArrayList<HomeListItemInfo>());
    mHeaderView = new MeiQuanHeaderView(getContext());
    mAdapter.addHeaderView(mHeaderView);
    mRecyclerView.setAdapter(mAdapter);
  }



  private void requestProductList() {
    if (mIsLoading) {
      return;
    }
    mIsLoading = true;

    // A reply for a page no longer awaited (a refresh restarted paging meanwhile) is passed over.
    final int page = pageCount;
    ProductListApi.getHomeList(page, new HttpDelegate<HomeListItemDTO>() {
      @Override
      public void onRequestFinish() {
        super.onRequestFinish();
        if (page != pageCount) {
          return;
        }
        mPageLoadingView.showContent();
        mIsLoading = false;
        mAdapter.loadMoreComplete();
        mRecyclerView.refreshComplete();
      }

      @Override
      public void onRequestSuccess(HomeListItemDTO homeListItemDTO) {
        super.onRequestSuccess(homeListItemDTO);
        if (page != pageCount) {
          return;
        }
        ArrayList<HomeListItemInfo> products = homeListItemDTO.data;
        mRequestTime = System.currentTimeMillis();
        // The start page replaces the whole list, so a refresh does not append duplicates; later
        // pages are appended.
        if (pageCount == mStartPage) {
          mAdapter.getData().clear();
          mAdapter.setNewData(products);
        } else if (products != null) {
          mAdapter.addData(products);
        }

        // A null or empty page ends load-more. pageCount is not advanced, so a later request asks
        // for the same page again.
        if (products == null || products.isEmpty()) {
          mIsNoMoreData = true;
          mAdapter.loadMoreEnd();
        } else {
          // For example, after start page 1 succeeds, pageCount becomes 2 and the next load-more
          // asks for page 2.
          pageCount ++;
          mIsNoMoreData = false;
        }
      }

      @Override
      public void onRequestError(BaseDTO baseDTO) {
        if (page != pageCount) {
          return;
        }
        // baseDTO is null when called from onNetworkFailure
        if (baseDTO != null && baseDTO.code == 10006) {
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




  /**
   * 点击异常视图，然后业务逻辑里是重新加载起始页面的数据
   */
  @Override
  public void onErrorRefreshClick() {
    loadData();
  }

  /**
   * 下拉刷新(就是整体刷新，刷新起始页面第一次获取的数据)
   * @param refreshView PullToRefreshBase
   */
  @Override
  public void onRefresh(PullToRefreshBase refreshView) {
    loadData();
  }

  private boolean isRequest() {
    // True once more than 300 ms have passed since the last success. With a success at t=1000, a
    // load-more at 1200 is refused and one at 1301 is allowed.
    return System.currentTimeMillis() - mRequestTime > 300;
  }

  class MYAdapter extends BaseQuickAdapter<HomeListItemInfo, BaseViewHolder> {
    /**
     * TYPE_PRODUCT is also registered as layout id 0, which getItemView intercepts to build the
     * view in code.
     */
    private int TYPE_PRODUCT = 0;
    private int TYPE_AD = 1;

    public MYAdapter(List<HomeListItemInfo> data) {
      super(data);
      setMultiTypeDelegate(new MultiTypeDelegate<HomeListItemInfo>() {
        @Override
        protected int getItemType(HomeListItemInfo entity) {
          // Any item carrying mAdData is shown as an ad.
          if (entity.mAdData == null) {
            return TYPE_PRODUCT;
          } else {
            return TYPE_AD;
          }
        }
      });
      getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT).registerItemType(TYPE_AD, R.layout.layout_meiquan_ad_view);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
      // Layout id 0 has no resource to inflate, so a HomeTabItemView is constructed directly.
      if (TYPE_PRODUCT == layoutResId) {
        return new HomeTabItemView(parent.getContext());
      } else {
        return super.getItemView(layoutResId, parent);
      }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListItemInfo item) {
      if (helper.getItemViewType() == TYPE_AD) {
        // mAdData must hold an AxNativeResponse for this cast.
        AxNativeResponse adData = (AxNativeResponse) item.mAdData;
        if (adData == null) {
          return;
        }
        ViewGroup container = helper.getView(R.id.ad_container);
        ImageView adImage = helper.getView(R.id.ad_image);
        TextView titleTV = helper.getView(R.id.ad_title);
        TextView contentTV = helper.getView(R.id.ad_tv_content);
        List<String> urls = adData.getImageUrl();
        String imgUrl = "";
        // Only the first image URL is used. An empty list leaves imgUrl as "".
        if (urls.size() > 0) {
          imgUrl = urls.get(0);
        }
        if (imgUrl != null && !imgUrl.equals("")) {
          Glide.with(HomeMeiQuanFragment.this.getContext()).load(imgUrl).into(adImage);
        } else {
          // Glide's clear cancels any pending load and removes the image a recycled holder may
          // still show.
          Glide.with(HomeMeiQuanFragment.this.getContext()).clear(adImage);
        }

        // title
        String title = adData.getTitle();
        // An empty image, title or description clears the view, so a recycled holder does not
        // keep the previous ad's content.
        if (title != null && !title.equals("")) {
          titleTV.setText(title);
        } else {
          titleTV.setText("");
        }

        //content
        String desc = adData.getDesc();
        if (desc != null && !desc.equals("")) {
          contentTV.setText(desc);
        } else {
          contentTV.setText("");
        }

        // The container view is handed to the ad response together with its event listener.
        adData.setAxNativeADEventListener(container, new AxNativeADEventListener() {
          @Override
          public void onADError(AdError adError) {

          }

          @Override
          public void onADStatusChanged() {

          }

          @Override
          public void onADClicked() {

          }

          @Override
          public void onADExposed() {

          }
        });

      } else {
        ((HomeTabItemView) helper.itemView).setData(item);
      }

    }
  }
}
