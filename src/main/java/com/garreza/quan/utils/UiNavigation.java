package com.garreza.quan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.garreza.quan.module.detail.ProductDetailActivity;
import com.garreza.quan.module.hometab.HomeTabActivity;
import com.garreza.quan.module.hometab.MYFragmentActivity;
import com.garreza.quan.module.hometab.ProductListActivity;
import com.garreza.quan.module.login.LoginActivity;
import com.garreza.quan.module.search.SearchActivity;
import com.garreza.quan.module.webview.WebViewActivity;
import com.garreza.quan.storage.file.FileUtils;

import java.io.File;

/**
 * Opens the app's screens with the extras each one reads.
 */
public class UiNavigation {

    /**
     * An application context (no task of its own) needs a new task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startHomeActivity(Context context) {
        start(context, new Intent(context, HomeTabActivity.class));
    }

    public static void startLoginActivity(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void startSearchActivity(Context context) {
        start(context, new Intent(context, SearchActivity.class));
    }

    public static void startProductDetailActivity(Context context, String id, String goodsId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("goodsId", goodsId);
        start(context, intent);
    }

    /**
     * The product list screen lists by topicId, so the category id goes there; it shows its own
     * title, not name.
     */
    public static void startCategoryProductListActivity(Context context, String cid, String name) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("topicId", cid);
        start(context, intent);
    }

    /**
     * isLoadAd turns on the page's banner and interstitial ads.
     */
    public static void startWebViewActivity(Context context, String url, boolean isLoadAd, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRA_ISLOADAD, isLoadAd);
        start(context, intent);
    }

    /**
     * The same as the other overload, with title and isLoadAd swapped; both set the same extras.
     */
    public static void startWebViewActivity(Context context, String url, String title, boolean isLoadAd) {
        startWebViewActivity(context, url, isLoadAd, title);
    }

    /**
     * There is no maintenance screen; the maintenance notice image is shown in the web page.
     */
    public static void startServerRepairActivity(Context context, String imageUrl) {
        // The image URL loads as the page, with ads off.
        startWebViewActivity(context, imageUrl, false, "服务器维护中");
    }

    /**
     * A web address opens in the web page; any other uri is viewed by this app's own screens.
     */
    public static void startActivityWithUri(Context context, String uri) {
        Uri data = Uri.parse(uri);
        // getScheme keeps case, so "HTTP:" or a string with no scheme (null) goes down the
        // ACTION_VIEW branch.
        if ("http".equals(data.getScheme()) || "https".equals(data.getScheme())) {
            startWebViewActivity(context, uri, false, null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, data);
        // Only this app's activities can take the intent; if none matches, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage(context.getPackageName());
        start(context, intent);
    }

    public static void startRecommendBookList(Context context, String recommendId) {
        Uri uri = new Uri.Builder().scheme("quan").authority("recommend_book_list")
                .appendQueryParameter("recommendId", recommendId)
                .appendQueryParameter("title", "推荐书单")
                .build();
        // The component is explicit; the uri only carries the parameters the screen reads.
        Intent intent = new Intent(context, MYFragmentActivity.class);
        intent.setData(uri);
        start(context, intent);
    }

    /**
     * Opens a downloaded book of the app folder in the system's text viewer.
     */
    public static void startReaderActivityByName(Context context, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File book = new File(FileUtils.getAppFolder(), name);
        // The authority must match the manifest's provider, and a file outside its configured
        // paths makes getUriForFile throw IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", book), "text/plain");
        // Without this grant the viewer cannot open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }
}
