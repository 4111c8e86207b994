package com.ax.ad.cpc.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ax.ad.cpc.clickhandler.AbstractClickHandler;
import com.ax.ad.cpc.clickhandler.ClickHandlerChain;
import com.ax.ad.cpc.clickhandler.DeepHandler;
import com.ax.ad.cpc.clickhandler.DownLoadConfirmListener;
import com.ax.ad.cpc.clickhandler.DownLoadHandler;
import com.ax.ad.cpc.clickhandler.LandingPageHandler;
import com.ax.ad.cpc.clickhandler.ProgramHandler;
import com.ax.ad.cpc.http.AXDownloadManager;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.util.AXAdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * What a click on an ad does: the ad's interaction types, in their order, each tried in a click
 * chain.
 */
public class AdClickView {
    private static final int INTERACTION_LANDING_PAGE = 1;
    private static final int INTERACTION_DOWNLOAD = 2;
    private static final int INTERACTION_DEEP_LINK = 3;
    private static final int INTERACTION_MINI_PROGRAM = 4;

    /**
     * Runs the click chain of the ad's interaction types; with none, the landing page opens.
     */
    public static void judgeAdClick(AxNativeModel data, Activity activity) {
        List<AbstractClickHandler> handlers = new ArrayList<>();
        if (data.interactionType != null) {
            for (int type : data.interactionType) {
                if (type == INTERACTION_DEEP_LINK) {
                    handlers.add(new DeepHandler());
                } else if (type == INTERACTION_DOWNLOAD) {
                    handlers.add(new DownLoadHandler());
                } else if (type == INTERACTION_MINI_PROGRAM) {
                    handlers.add(new ProgramHandler());
                } else if (type == INTERACTION_LANDING_PAGE) {
                    handlers.add(new LandingPageHandler());
                }
            }
        }
        if (handlers.isEmpty()) handlers.add(new LandingPageHandler());
        ClickHandlerChain chain = new ClickHandlerChain();
        chain.setContext(activity);
        chain.setData(data);
        chain.setHandlerList(handlers);
        chain.process();
    }

    /**
     * Opens the ad's deep link; false when it has none or no app on the phone takes it.
     */
    public static boolean openDeepLink(Context context, AxNativeModel data) {
        if (data.deepInfo == null || AXAdUtil.isEmpty(data.deepInfo.url)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.deepInfo.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) return false;
        context.startActivity(intent);
        return true;
    }

    /**
     * Asks whether to download the ad's app; confirmed, AXDownloadManager downloads it.
     */
    public static void downLoadApk(Context context, final AxNativeModel data, final DownLoadConfirmListener listener) {
        if (data.downloadInfo == null || AXAdUtil.isEmpty(data.downloadInfo.url)) {
            listener.onError();
            return;
        }
        String name = AXAdUtil.isEmpty(data.downloadInfo.appName) ? data.adTitle : data.downloadInfo.appName;
        new AlertDialog.Builder(context)
                .setTitle("下载提示")
                .setMessage("是否下载「" + name + "」？")
                .setPositiveButton("下载", (dialog, which) -> {
                    listener.onConfirm();
                    AXDownloadManager.getInstance().download(data.downloadInfo);
                })
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setCancelable(false)
                .show();
    }

    /**
     * Opens the ad's WeChat mini program through WeChat's URL scheme; throws when that cannot be
     * done.
     */
    public static void jumpToMiniProgram(Context context, AxNativeModel data) {
        if (AXAdUtil.isEmpty(data.wechatAppId)) throw new IllegalStateException("no mini program");
        Uri uri = Uri.parse("weixin://dl/business/?appid=" + Uri.encode(data.wechatAppId) + "&path=" + Uri.encode(data.wechatAppPath));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException("WeChat is not installed");
        context.startActivity(intent);
    }
}
