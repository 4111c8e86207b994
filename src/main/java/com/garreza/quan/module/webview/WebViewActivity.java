/*
 * Hosts a WebViewFragment and a header bar whose title, close button and right button react to the
 * fragment's page callbacks. When each page finishes, the activity asks the page through a
 * JavaScript bridge for navigation-bar JSON. It uses that JSON to swap in a title image or a
 * labelled right button. Back presses walk the web history first and only then close the activity.
 * When EXTRA_ISLOADAD is true, a banner ad is shown at creation and an interstitial is scheduled
 * through mHandler. That pending message is dropped in onDestroy.
 */
package com.garreza.quan.module.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ax.mylibrary.core.helper.AdHelperBanner;
import com.ax.mylibrary.core.helper.AdHelperInter;
import com.ax.mylibrary.core.listener.BannerListener;
import com.ax.mylibrary.core.listener.InterListener;
import com.garreza.quan.R;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.module.base.SwipeBackActivity;
import com.garreza.quan.utils.UiNavigation;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.CommonHeader;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@SwipeBackActivity.DisableSwipeBack
public class WebViewActivity extends BaseActivity implements View.OnClickListener, WebViewFragment.WebViewActionListener {

    private WebViewFragment mWebFragment;

    private CommonHeader mHeader;
    private ImageView mCloseView;

    private ProgressBar mProgressBar;
    private TextView mTitleTextView;
    private ImageView mTitleImageView;
    private TextView mRightButtonView;

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_HEADER = "isShowHeader";
    public static final String EXTRA_KEYCODE_BACK_ENABLE = "isBackKeyCodeEnable";
    public static final String EXTRA_PTR_ENABLE = "isPtrEnabled";
    public static final String EXTRA_ISLOADAD = "isLoadAd";

    /**
     * Target opened when the right button carries a text label; set only from the page's
     * rightButton JSON.
     */
    private String mRightButtonUrl;
    /**
     * Title passed by the caller; while it is empty, page titles fill the header instead.
     */
    private String mTitleText;

    /**
     * Gates onBackPressed and the header's left container; when false, the back key does nothing
     * at all.
     */
    private boolean isBackKeyCodeEnable = true;
    private boolean isPtrEnabled = false;
    private boolean isLoadAd;

    /**
     * Command names sent with evaluateJsWithPrompt and handed back in onJsResult, where they route
     * each result to its handler.
     */
    private interface JsBridgeCommand {
        String ShowShareButton = "show_share_button";
        String ShareWebPage = "share_web_page";
        /**
         * 获取网页导航栏上面的自定义信息
         */
        String GetNavigationBarInfo = "get_navigation_bar_info";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        mRelativeLayoutBannerAd = (RelativeLayout) findViewById(R.id.BannerAdContainer);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A data URI takes precedence over the extra: a launch whose data query has url=page loads
        // page even when EXTRA_URL is also set.
        String url = (uri != null) ? uri.getQueryParameter("url") : intent.getStringExtra(EXTRA_URL);
        // A null or empty URL closes the screen, and the return skips all further setup, so the
        // fragment and header are never created.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebFragment = WebViewFragment.newInstance(url);
        mWebFragment.setActionListener(this);
        isBackKeyCodeEnable = getIntent().getBooleanExtra(EXTRA_KEYCODE_BACK_ENABLE, true);
        isPtrEnabled = getIntent().getBooleanExtra(EXTRA_PTR_ENABLE, false);
        // Copied into the fragment before the fragment is added below.
        mWebFragment.isPtrEnabled = isPtrEnabled;
        isLoadAd = getIntent().getBooleanExtra(EXTRA_ISLOADAD, false);
        // initCommonHeader reads isBackKeyCodeEnable and isLoadAd, so both must be read from the
        // intent before this call.
        initCommonHeader();
        mTitleText = getIntent().getStringExtra(EXTRA_TITLE);

        // Needs mTitleTextView from initCommonHeader. A null title leaves the header blank until
        // onReceivedTitle or onPageFinished fills it.
        setTitleViewText(mTitleText);
        bannerLayout = (RelativeLayout) findViewById(R.id.football_ad_layout);
        // commitAllowingStateLoss avoids the exception a plain commit throws if the activity state
        // has already been saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, mWebFragment)
                .commitAllowingStateLoss();
        if (isLoadAd) {
            showBannerAd();
        }
    }

    private void initCommonHeader() {
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        mHeader.getLeftButton().setOnClickListener(this);

        // The close button starts hidden and appears the first time back navigates within the page
        // history. It has no id, so its click falls to the default branch of onClick, which
        // finishes the activity.
        mCloseView = new ImageView(this);
        mCloseView.setImageResource(R.drawable.webview_title_close);
        mCloseView.setOnClickListener(this);
        mCloseView.setVisibility(View.GONE);
        mHeader.getLeftContainer().addView(mCloseView);

        // Hiding the left container hides both the back button and the close button.
        if(!isBackKeyCodeEnable) {
            mHeader.getLeftContainer().setVisibility(View.GONE);
        }

        mRightButtonView = mHeader.getRightButton();
        mRightButtonView.setOnClickListener(this);
        mRightButtonView.setVisibility(View.GONE);

        mTitleTextView = mHeader.getTitleTextView();

        // The title image sits beside the title text in the center container; the setTitleView
        // methods show exactly one of the two.
        mTitleImageView = new ImageView(this);
        mHeader.getCenterContainer().addView(mTitleImageView);

        // The interstitial request is posted to run 7000 ms, that is 7 seconds, after the header
        // is set up.
        if (isLoadAd) {
            Message message = new Message();
            message.what = REQUEST_INTER_AD;
            mHandler.sendMessageDelayed(message, 7000);
        }
    }

    /**
     * 设置后退按钮的显示状态.
     * true 显示后退按钮.
     */
    public void setWebViewActivityBackEnable(boolean isBackKeyCodeEnable) {
        // Updates both the back-key behaviour and the visibility of the header's left container,
        // keeping them in step.
        this.isBackKeyCodeEnable = isBackKeyCodeEnable;
        if (!this.isBackKeyCodeEnable) {
            mHeader.getLeftContainer().setVisibility(View.GONE);
        } else {
            mHeader.getLeftContainer().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the background so only the label shows. The non-empty text then makes onClick open
     * mRightButtonUrl instead of sharing.
     */
    private void setRightButtonText(String text) {
        mRightButtonView.setText(text);
        mRightButtonView.setBackgroundResource(0);
        mRightButtonView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the text so a click is treated as share; a resource id of 0 hides the button.
     */
    private void setRightButtonIcon(int resourceId) {
        mRightButtonView.setText(null);
        mRightButtonView.setBackgroundResource(resourceId);
        mRightButtonView.setVisibility(resourceId != 0 ? View.VISIBLE : View.GONE);
    }

    private void setTitleViewText(String text) {
        mTitleTextView.setText(text);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleImageView.setVisibility(View.GONE);
    }

    /**
     * Hides the text title before the load. If loading fails, the header shows an empty image
     * view.
     */
    private void setTitleViewImage(String url) {
        mTitleTextView.setVisibility(View.GONE);
        mTitleImageView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(url, new ImageLoader.ImagePreloadListener() {
            @Override
            public void onLoadingSuccess(Bitmap bitmap) {
                // Marking the bitmap as xhdpi (320 dpi) makes Android scale it to the screen
                // density. For example, a 120 px wide image on a 480 dpi screen is drawn 120 × 480
                // / 320 = 180 px wide.
                if (bitmap.getDensity() != DisplayMetrics.DENSITY_XHIGH) {
                    bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
                }
                mTitleImageView.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadingFailed() {}
        });
    }

    // 回退
    @Override
    public void onBackPressed() {
        // While back is disabled, the press is swallowed and the activity does not even finish.
        if (isBackKeyCodeEnable) {
            // After stepping back in the web history, the close button is revealed so the user can
            // still leave in one tap.
            if (mWebFragment.canGoBack()) {
                mWebFragment.goBack();
                mCloseView.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        }
    }

    /**
     * 判断是否显示分享按钮
     */
    private void showShareButtonByUrl(String url) {
        // The share icon appears only when the URL's miaShare query value, trimmed, equals "show".
        // For example, miaShare=%20show shows it. A missing value or a parse error hides the
        // button.
        try {
            Uri uri = Uri.parse(url);
            String share = uri.getQueryParameter("miaShare");
            boolean showing = share != null && "show".equals(share.trim());
            setRightButtonIcon(showing ? R.drawable.btn_title_bar_share : 0);
        } catch (Exception e) {
            setRightButtonIcon(0);
        }
    }

    @Override
    public void onClick(View v) {
        // The left button acts as back. The right button either opens a link or shares. Any other
        // clicked view, which here is the id-less close image, finishes the activity.
        switch (v.getId()) {
            case R.id.header_left_btn:
                onBackPressed();
                break;
            case R.id.header_right_btn:
                // Text is present only after customizeTitleBar set a label; icon mode clears the
                // text, so the click shares instead.
                if(!TextUtils.isEmpty(mRightButtonView.getText())) {
                    UiNavigation.startActivityWithUri(this, mRightButtonUrl);
                } else {
                    onShareClick();
                }
                break;
            default:
                finish();
                break;
        }
    }

    private void onShareClick() {
        // Asks the page for its share info; the answer comes back through onJsResult under
        // ShareWebPage, and is null when the page defines no getMiaShareInfo.
        mWebFragment.evaluateJsWithPrompt(
                JsBridgeCommand.ShareWebPage,
                "typeof getMiaShareInfo == 'function' ? JSON.stringify(getMiaShareInfo()) : null");
    }

    @Override
    public void onPageStarted(String url) {
        // Runs on every page start, so each new page re-decides the share icon from its own URL.
        showShareButtonByUrl(url);
    }

    @Override
    public void onPageChanged(String url) {
    }

    @Override
    public void onPageFinished(String url) {
        // If the page lacks the function it returns a blank string, which the JSON parse in
        // customizeTitleBar rejects, leaving the header unchanged.
        mWebFragment.evaluateJsWithPrompt(
                JsBridgeCommand.GetNavigationBarInfo,
                "typeof getMiaWebViewNavigationBarInfo == 'function' ? JSON.stringify(getMiaWebViewNavigationBarInfo()) : ' '");
        // Falls back to the page title only when no title was passed in.
        if (TextUtils.isEmpty(mTitleText)) {
            setTitleViewText(mWebFragment.getTitle());
        }
    }

    @Override
    public void onJsResult(final String command, String result) {
        // A null command is dropped; commands not listed in the switch fall through and are
        // ignored.
        if (command == null) {
            return;
        }
        switch (command) {
            case JsBridgeCommand.ShowShareButton:
                // Only the exact string "true" turns the icon on; any other result leaves the
                // button as it was.
                if ("true".equals(result)) {
                    setRightButtonIcon(R.drawable.btn_title_bar_share);
                }
                break;
            case JsBridgeCommand.ShareWebPage:
                mHeader.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;
            case JsBridgeCommand.GetNavigationBarInfo:
                customizeTitleBar(result);
                break;
        }
    }

    /**
     * Expects JSON such as {"titleImage":"…","rightButton":{"label":"Go","url":"…"}}. Missing keys
     * read as empty strings, and any parse error is swallowed so the header keeps its current
     * state. A rightButton with an empty label shows a blank button whose click shares.
     */
    private void customizeTitleBar(String info) {
        try {
            JSONObject navInfo = new JSONObject(info);
            // 自定义图片
            String titleImage = navInfo.optString("titleImage");
            if (!TextUtils.isEmpty(titleImage)) {
                setTitleViewImage(titleImage);
            }
            // 自定义右边按钮
            JSONObject rightButton = navInfo.optJSONObject("rightButton");
            if (rightButton != null) {
                String label = rightButton.optString("label");
                mRightButtonUrl = rightButton.optString("url");
                setRightButtonText(label);
            }
        } catch (Exception e) {
            /* ignore */
        }
    }

    @Override
    public void onReceivedTitle(String loadUrl, String title) {
        // Updates the header text only when no title was passed in.
        if(TextUtils.isEmpty(mTitleText)) {
            mTitleTextView.setText(title);
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        mProgressBar.setProgress(progress);
        // The bar is hidden only at exactly 100; for example, progress 40 keeps it visible.
        mProgressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCloseWindow() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending interstitial request, so no ad loads after the activity is destroyed.
        mHandler.removeMessages(REQUEST_INTER_AD);
        EventBus.getDefault().unregister(this);
    }
    ////////////--广告---///////
    private AdHelperInter adHelperInter;
    RelativeLayout bannerLayout;
    /**
     * Banner container: made visible when a banner loads and hidden again when it is clicked or
     * closed.
     */
    private RelativeLayout mRelativeLayoutBannerAd;
    /**
     * Message code that mHandler maps to showInterAd.
     */
    public static final int REQUEST_INTER_AD = 200;
    /**
     * Created with no explicit Looper, so it posts to the thread that builds the activity, and
     * showInterAd runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REQUEST_INTER_AD) {
                showInterAd();
            }
        }
    };

    /**
     * Each call builds a new AdHelperInter and starts loading it; the listener takes no action on
     * any ad event.
     */
    private void showInterAd() {
        adHelperInter = new AdHelperInter(this, new InterListener() {
            @Override
            public void onAdLoaded(String providerType) {

            }

            @Override
            public void onAdStartRequest(String providerType) {

            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {
            }

            @Override
            public void onAdFailedAll() {
            }

            @Override
            public void onAdExpose(String providerType) {

            }

            @Override
            public void onAdClicked(String providerType) {

            }

            @Override
            public void onAdClose(String providerType) {
            }
        });
        adHelperInter.load();
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    private void showBannerAd() {
        // The banner is shown in mRelativeLayoutBannerAd, and the callbacks below toggle that
        // container's visibility.
        AdHelperBanner.INSTANCE.show(this, mRelativeLayoutBannerAd, new BannerListener() {
            @Override
            public void onAdLoaded(String providerType) {
                mRelativeLayoutBannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdStartRequest(String providerType) {

            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {
            }

            @Override
            public void onAdFailedAll() {
            }

            @Override
            public void onAdExpose(String providerType) {

            }

            @Override
            public void onAdClicked(String providerType) {
                mRelativeLayoutBannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdClose(String providerType) {
                mRelativeLayoutBannerAd.setVisibility(View.GONE);
            }
        });
    }
    ////////////--广告---///////
}
