/*
 * Launch screen that holds startup behind a consent dialog, then checks for an upgrade and shows a
 * splash ad before moving to home. On first run, with no stored agreement,
 * ProtocolAndPrivacyDialog is shown: agreeing saves consent, continues startup and initializes the
 * SDKs, while cancelling finishes the activity. judgePermission triggers the permission utility
 * and then process, which sends the upgrade request. Every response path ends in showSplashAd
 * except when checkAppInfo returns true. The splash listener goes home when all providers fail or
 * the ad is dismissed, and an ad click instead defers that to onResume through isAdClickDeep.
 */
package com.garreza.quan.module.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ax.ad.cpc.http.NoHttp;
import com.ax.ad.cpc.util.StringUtils;
import com.ax.mylibrary.AxTogetherManager;
import com.ax.mylibrary.core.helper.AdHelperSplash;
import com.ax.mylibrary.core.listener.SplashListener;
import com.azhon.appupdate.util.ApkUtil;
import com.garreza.quan.R;
import com.garreza.quan.api.InduceApi;
import com.garreza.quan.application.InItSdk;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.induce.AppUpDate;
import com.garreza.quan.induce.AppUpGradeDto;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.module.base.SwipeBackActivity;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.storage.pref.PermissionPref;
import com.garreza.quan.utils.MYUtils;
import com.garreza.quan.utils.PermissionUtils;
import com.garreza.quan.utils.UiNavigation;

@SwipeBackActivity.DisableSwipeBack
public class AppStartActivity extends BaseActivity implements ProtocolAndPrivacyDialog.OnProtocolAndPrivacyDialogClickListener {
    public static final int DEFAULT_WHAT = 0;

    /**
     * The only request code onRequestPermissionsResult reacts to; results with any other code do
     * not rerun process.
     */
    public static final int PERMISSION_REQUEST_CODE = 1001;

    private ViewGroup mFrameLayoutSplashAd;

    /**
     * Set by an ad click. It stops onAdDismissed from going home and makes the next onResume go
     * home instead, clearing itself first.
     */
    public boolean isAdClickDeep = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appstart);

        //显示版本号
        String versionInfo = "android by V" + MYUtils.getVersionName(this);
        TextView tvVersion = (TextView) findViewById(R.id.start_tv_version);
        tvVersion.setText(versionInfo);

        mFrameLayoutSplashAd = (ViewGroup) findViewById(R.id.splash_ad_container);

        // Until PermissionPref holds the agreement, startup waits for the dialog's onAgree or
        // onCancel callback.
        if (!PermissionPref.isAgreeProtocolPrivacy()) {
            ProtocolAndPrivacyDialog dialog = new ProtocolAndPrivacyDialog(this);
            dialog.setOnProtocolAndPrivacyDialogClickListener(this);
            dialog.show();
        } else {
            judgePermission();
        }
    }

    private void judgePermission() {
        PermissionUtils.getRequestPermissions();
        process();
    }

    private void checkAppUpgrade() {
        InduceApi.appUpgrade(getPackageName(), new HttpDelegate<AppUpGradeDto>() {

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
            }

            @Override
            public void onRequestSuccess(AppUpGradeDto baseDTO) {
                super.onRequestSuccess(baseDTO);
                try {
                    if (baseDTO != null && baseDTO.getData() != null) {
                        // A true result returns without requesting the splash ad, so this screen
                        // stays as it is.
                        if (AppUpDate.Companion.checkAppInfo(AppStartActivity.this, baseDTO.getData())) {
                            return;
                        } else {
                            String appInfoData = baseDTO.getData().getReviewData();
                            int versionCode = baseDTO.getData().getVersionCode();
                            // Ads are stopped only when the review data is non-empty, contains
                            // "Common", and the server's version code equals the installed one;
                            // the splash is still requested afterwards.
                            if (!StringUtils.isEmpty(appInfoData) && (versionCode == ApkUtil.Companion.getVersionCode(AppStartActivity.this))
                                    && !StringUtils.isEmpty("Common") && appInfoData.contains("Common")) {
                                AxTogetherManager.Companion.stopAd();
                            }
                        }
                    }
                    showSplashAd();
                } catch (Exception e) {
                    showSplashAd();
                }
            }

            @Override
            public void onRequestError(BaseDTO baseDTO) {
                super.onRequestError(baseDTO);
                // Server errors skip the upgrade logic and go straight to the splash ad.
                showSplashAd();
            }

            @Override
            public void onNetworkFailure(Exception e) {
                super.onNetworkFailure(e);
                // Network failures behave like server errors and still show the splash ad.
                showSplashAd();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the user returns from whatever the ad click opened. The flag is cleared before
        // navigating so this happens once.
        if (isAdClickDeep) {
            isAdClickDeep = false;
            UiNavigation.startHomeActivity(this);
            finish();
        }

    }


    /**
     * Each call sends a fresh upgrade request. It runs from judgePermission, from a permission
     * result with code 1001, and from any activity result.
     */
    private void process() {
        checkAppUpgrade();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if (requestCode == PERMISSION_REQUEST_CODE) {//处理动态申请权限回调结果

            process();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reruns the upgrade check for every returning activity result, whatever its request or
        // result code.
        process();

    }

    /**
     * Empty, so back does nothing during startup.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public int preferredStatusBarStyle() {
        return 0;
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return 0;
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onAgree() {
        PermissionPref.saveAgreeProtocolPrivacyState();
        judgePermission();
        // SDK initialization is called here only on the first-consent path; the already-agreed
        // branch in onCreate does not call it.
        InItSdk.getInstance().initializeAllSdk();
    }


    /**
     * 加载等主要的开屏页面
     */

    private void showSplashAd() {
        // Sets a 5000 ms default connect timeout on the NoHttp client before the splash ad is
        // requested.
        NoHttp.setDefaultConnectTimeout(5 * 1000);
        AdHelperSplash.INSTANCE.show(AppStartActivity.this, mFrameLayoutSplashAd, new SplashListener() {

            @Override
            public void onAdStartRequest(String providerType) {

            }

            @Override
            public void onAdLoaded(String providerType) {

            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {

            }

            @Override
            public void onAdFailedAll() {
                // When every provider has failed, home is opened at once.
                UiNavigation.startHomeActivity(AppStartActivity.this);
                AppStartActivity.this.finish();
            }

            @Override
            public void onAdExposure(String providerType) {

            }

            @Override
            public void onAdClicked(String providerType) {
                isAdClickDeep = true;
            }

            @Override
            public void onAdDismissed(String providerType) {
                // After a click, navigation is left to onResume so home opens only once the user
                // comes back.
                if (!isAdClickDeep) {
                    UiNavigation.startHomeActivity(AppStartActivity.this);
                    AppStartActivity.this.finish();
                }
            }
        });

    }
}
