package com.ax.ad.cpc.pkg;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;

import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.util.WebUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs a downloaded APK through a PackageInstaller session; the system asks the user to confirm
 * (the intent it hands back is started), and a finished install reports the ad's install trackers.
 */
public class AppInstaller {
    private static final String ACTION_STATUS = "com.ax.ad.cpc.INSTALL_STATUS";
    private static AppInstaller instance;

    private final Context context;

    private AppInstaller(Context context) {
        this.context = context.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (confirm != null) {
                        confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppInstaller.this.context.startActivity(confirm);
                    }
                } else if (status == PackageInstaller.STATUS_SUCCESS) {
                    if (CommonConstants.adBean != null) WebUtil.reportUrl(CommonConstants.adBean.finishInstallUrl);
                } else {
                    LogUtils.e("install failed: " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    public static synchronized AppInstaller getInstance(Context context) {
        if (instance == null) instance = new AppInstaller(context);
        return instance;
    }

    public void install(File apk) {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        try {
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            PackageInstaller.Session session = installer.openSession(sessionId);
            try (InputStream in = new FileInputStream(apk); OutputStream out = session.openWrite(apk.getName(), 0, apk.length())) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                session.fsync(out);
            }
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags |= PendingIntent.FLAG_MUTABLE;
            Intent status = new Intent(ACTION_STATUS).setPackage(context.getPackageName());
            session.commit(PendingIntent.getBroadcast(context, sessionId, status, flags).getIntentSender());
            session.close();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
