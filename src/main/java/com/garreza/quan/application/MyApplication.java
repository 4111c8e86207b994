/*
 * Application subclass that runs process-wide setup in onCreate and keeps itself in a static field
 * for getInstance. Lifecycle tracking, MiaCommons and the database manager are set up in every
 * process. Image loading, the pull-to-refresh header factory and the file downloader are set up
 * only in the main process, and the ad SDKs only once the user has agreed to the privacy protocol.
 */
package com.garreza.quan.application;

import android.app.Application;
import android.content.Context;

import com.garreza.quan.storage.file.FileUtils;
import com.garreza.quan.storage.greendao.DaoManager;
import com.garreza.quan.storage.pref.PermissionPref;
import com.garreza.quan.uiwidget.ptr.PullToRefreshHeader;
import com.garreza.quan.utils.MYUtils;
import com.garreza.quan.utils.PermissionUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mia.commons.MiaCommons;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.ptr.PullToRefresh;
import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;

public class MyApplication extends Application {

    private static Application mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getInstance, which InItSdk calls later in this method, is not null.
        mApplication = this;
        registerActivityLifecycleCallbacks(PermissionUtils.TRACKER);
        MiaCommons.init(this);
        initGreenDao();
        // Secondary processes return here, after only the steps above.
        if (!MYUtils.isMainProcess()) {
            return;
        }
        if (PermissionPref.isAgreeProtocolPrivacy()){
            InItSdk.getInstance().initializeAllSdk();
        }
        ImageLoader.init(mApplication);
        PullToRefresh.init(new PullToRefresh.HeaderGenerator() {
            @Override
            public PullToRefreshHeaderBase makeHeader(Context context) {
                return new PullToRefreshHeader(context);
            }
        });
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
        // Downloads then default to the app folder path from FileUtils.
        FileDownloadUtils.setDefaultSaveRootPath(FileUtils.getAppFolderPath());
    }

    private void initGreenDao() {
        DaoManager.getInstance().init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Application getInstance() {
        return mApplication;
    }
}
