/*
 * Shows one product's detail page as a list. The image banner and the price, coupon and shop
 * header are its two header views, and the product's detail images are its rows. onCreate sets up
 * the list and the loading view, then requests the detail using the "id" and "goodsId" extras.
 * Success fills both headers and replaces the rows with images parsed from a JSON string.
 * Scrolling recomputes the title bar's opacity from how far the list has moved, fading it in over
 * one screen width. The coupon button and the command-code button share onClick; the command-code
 * button fetches a link and shows it in a copy dialog.
 */
package com.garreza.quan.module.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.api.CouponLinkApi;
import com.garreza.quan.api.ProductListApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.CouponLinkDTO;
import com.garreza.quan.dto.ProductInfoDTO;
import com.garreza.quan.model.ProductImageInfo;
import com.garreza.quan.model.home.CouponLinkInfo;
import com.garreza.quan.model.home.MYProductInfo;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.uiwidget.MYAlertDialog;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.garreza.quan.utils.MYUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mia.commons.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener, View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView            mRecyclerView;
    @BindView(R.id.title_contain_view)
    RelativeLayout          mTitleContainView;
    @BindView(R.id.kou_liang_btn)
    View                    mKouLingBtn;
    @BindView(R.id.coupon_btn)
    View                    mCouponBtn;
    private MYAdapter       mAdapter;
    @BindView(R.id.product_page_loading_view)
    MYPageLoadingView       mPageLoadingView;
    /**
     * Set while a detail request is in flight, so a second call (for example from the error view's
     * refresh) returns early; onRequestFinish clears it.
     */
    private boolean         mIsLoading;
    private ProductDetailHeaderView mHeaderView;
    private ProductImageView        mProductImageView;
    /**
     * Both ids come from the launching intent and are sent with every detail request; the coupon
     * and link calls use only mGoodsID.
     */
    private String          mId;
    private String          mGoodsID;
    /**
     * Full alpha for the title bar; only this exact value makes the title count as visible.
     */
    private final static int ALPHA_OPAQUE = 255;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        initTitleBar();
        //设置标题栏透明
        setTitleBarAlpha(0);
        // 初始化布局及适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mPageLoadingView.setContentView(mRecyclerView);
        // The loading state stays on screen until the detail request reaches onRequestFinish.
        mPageLoadingView.showLoading();
        mHeaderView = new ProductDetailHeaderView(this);
        mProductImageView = new ProductImageView(this);
        // The adapter starts empty; rows come only from a successful detail response.
        mAdapter = new MYAdapter(new ArrayList<>());
        // Header order sets the page order: image banner first, then the price and shop header,
        // then the detail image rows.
        mAdapter.addHeaderView(mProductImageView);
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mId = getIntent().getStringExtra("id");
        mGoodsID = getIntent().getStringExtra("goodsId");
        requestProductDetailInfo();
        mKouLingBtn.setOnClickListener(this);
        mCouponBtn.setOnClickListener(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The fade spans one screen width. For example, with width 1080 and a distance of
                // 300, the alpha is 300*255/1080 = 70 after integer division.
                int height = UIUtils.getScreenWidth();
                int distance = getDistance();
                Log.e("wei","滚动的距离："+distance);
                int alpha = 0;
                // Once the distance reaches the width, or the width is 0 (which would divide by
                // zero), the bar is made fully opaque.
                if(distance<height&&height!=0){
                    alpha = distance*ALPHA_OPAQUE/height;
                }else{
                    alpha = ALPHA_OPAQUE;
                }
                setTitleBarAlpha(alpha);
            }
        });
    }

    private void setTitleBarAlpha(int alpha) {
        Log.e("wei","透明度；"+alpha);
        // Negative values are raised to 0; values above 255 are passed on unchanged.
        if(alpha<=0){
            alpha=0;
        }
        UIUtils.setBackgroundAlphaColor(mHeader.getWholeView(),alpha, R.color.title_color);
        mHeader.getWholeView().invalidate();
        // Only alpha 255 counts as visible, so any lower value clears the title text and hides the
        // bottom line.
        setTitleVisible(alpha==ALPHA_OPAQUE);
    }

    private void setTitleVisible(boolean visible){
        if(visible){
            mHeader.setBottomLineVisible(true);
            UIUtils.setBackgroundAlphaColor(mHeader.getWholeView(),ALPHA_OPAQUE, R.color.title_color);
            mHeader.getWholeView().invalidate();
        }else{
            mHeader.getTitleTextView().setText("");
            mHeader.setBottomLineVisible(false);
        }
    }

    /**
     * Estimates the scroll offset from the first visible child alone, treating every row above it
     * as that child's height. Example: first visible position 2, height 500 and decorated bottom
     * 300 give (2+1)*500-300 = 1200.
     */
    private int getDistance(){
        LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
        View firstVisibleItem = mRecyclerView.getChildAt(0);

        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int itemHeight = firstVisibleItem.getHeight();
        int itemBottom =  layoutManager.getDecoratedBottom(firstVisibleItem); //item底部的位置
        return (firstItemPosition+1)*itemHeight-itemBottom;
    }

    /**
     * Customizing runs after the base setup, so it replaces the base title bar's left padding,
     * back button background and right button listener.
     */
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        customizeTitleBar();
    }

    private void customizeTitleBar() {
        int paddingLeft = UIUtils.dp2px(10);
        mHeader.getLeftContainer().setPadding(paddingLeft, 0, 0, 0);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);
        // Right-button clicks reach this activity's onClick, which acts only on the coupon and
        // command-code ids.
        mHeader.getRightButton().setOnClickListener(this);
        addShareButtonToTitleBar();
        mHeader.invalidate();
    }

    private void addShareButtonToTitleBar() {
        //Add spacer views to right container of title bar
        View weixinButton = mHeader.getRightContainer().findViewById(android.R.id.button1);
        if (weixinButton == null) {
            View view = new View(this);
            int spaceWidth = UIUtils.dp2px(9);
            // Each spacer is 1 pixel tall and only takes up width: first 9dp, then 15dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(spaceWidth, 1);
            view.setLayoutParams(lp);
            mHeader.getRightContainer().addView(view);

            view = new View(this);
            spaceWidth = UIUtils.dp2px(15);
            lp = new LinearLayout.LayoutParams(spaceWidth, 1);
            view.setLayoutParams(lp);
            mHeader.getRightContainer().addView(view);
        }

    }

    private void requestProductDetailInfo() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        ProductListApi.getProductDetail(mId, mGoodsID,
                new HttpDelegate<ProductInfoDTO>() {
                    @Override
                    public void onRequestFinish() {
                        super.onRequestFinish();
                        mIsLoading = false;
                        mAdapter.loadMoreComplete();
                        // The content state shows when a request ends; an error then turns it to
                        // the error view.
                        mPageLoadingView.showContent();
                    }

                    @Override
                    public void onRequestSuccess(ProductInfoDTO res) {
                        super.onRequestSuccess(res);
                        // The same product object feeds both the image banner header and the price
                        // and shop header.
                        MYProductInfo productInfo = res.data;

                        mProductImageView.setData(productInfo);
                        mHeaderView.setData(productInfo);
                        // detailPics holds the detail images as a JSON array string; Gson turns it
                        // into a list of ProductImageInfo through a TypeToken that carries the
                        // generic list type.
                        String detailPicsJson = productInfo.detailPics;
                        Gson gson = new Gson();
                        List<ProductImageInfo> imageDetailInfoList = gson.fromJson(detailPicsJson, new TypeToken<List<ProductImageInfo>>() {
                        }.getType());

                        // The old list is emptied and then swapped for the parsed one, so a
                        // repeated request replaces the images instead of adding to them.
                        mAdapter.getData().clear();
                        mAdapter.setNewData(imageDetailInfoList);
                        // All detail images arrive in one response, so load-more is ended at once.
                        mAdapter.loadMoreEnd();

                    }

                    @Override
                    public void onRequestError(BaseDTO baseDTO) {
                        // Error code 10006 ends loading with no more data; every other error,
                        // including a network failure (passed as null), shows the load-more
                        // failure state and the error view, whose refresh asks again.
                        if (baseDTO != null && baseDTO.code == 10006) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreFail();
                            mPageLoadingView.showNetworkError();
                        }
                    }

                    @Override
                    public void onNetworkFailure(Exception e) {
                        // A network failure goes through the same path as an error response, with
                        // no body.
                        onRequestError(null);
                    }
                });
    }

    @Override
    public void onErrorRefreshClick() {
        // Refresh from the error view reruns the request; the loading flag stops it from
        // overlapping one still in flight.
        requestProductDetailInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.coupon_btn:
                CouponLinkApi.takeCoupon(this, mGoodsID);
                break;
            case R.id.kou_liang_btn:
                // The progress indicator shown here is dismissed in the link request's
                // onRequestFinish.
                showProgressLoading();
                showTKLDialog();
                break;
            default:
        }
    }

    private void showTKLDialog() {
        // Fetches the coupon link for mGoodsID. On success it shows a dialog with the longTpwd
        // text and a single button that passes the same text to MYUtils.copyText.
        CouponLinkApi.getCouponLink(mGoodsID, new HttpDelegate<CouponLinkDTO>() {
            @Override
            public void onRequestSuccess(final CouponLinkDTO couponLinkDTO) {
                final CouponLinkInfo couponLinkInfo = couponLinkDTO.data;
                MYAlertDialog dialog = new MYAlertDialog(ProductDetailActivity.this, "复制淘口令购买");
                dialog.setMessage(couponLinkInfo.longTpwd);
                dialog.setSingleButton("一键复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MYUtils.copyText(couponLinkInfo.longTpwd);
                    }
                });
                dialog.show();

            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                dismissProgressLoading();
            }
        });
    }

    /*
     * Product Adapter for Recycler View
     */
    class MYAdapter extends BaseQuickAdapter<ProductImageInfo, BaseViewHolder> {
        //图片Item对应得type
        private int TYPE_PRODUCT = 0;

        /**
         * Every row uses the one item type 0, registered with 0 as its layout id. getItemView then
         * catches layout id 0 and builds the row view in code instead of inflating a layout.
         */
        public MYAdapter(List<ProductImageInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<ProductImageInfo>() {

                @Override
                protected int getItemType(ProductImageInfo entity) {
                    return TYPE_PRODUCT;
                }
            });

            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ProductImageInfo productImageInfo) {
            // The cast holds because getItemView makes every type-0 row a SimpleDraweeView.
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) baseViewHolder.itemView;
            // The aspect ratio is set before Glide starts loading, so the row's height follows
            // from its width before the picture arrives.
            simpleDraweeView.setAspectRatio(productImageInfo.getRatio());
            Glide.with(simpleDraweeView).load(productImageInfo.getPic()).into(simpleDraweeView);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new SimpleDraweeView(parent.getContext());
            }
            // Any other layout id falls back to the base adapter's inflation.
            return super.getItemView(layoutResId, parent);
        }
    }
}
