/*
 * Static helpers for process, device, network, version, clipboard and toast tasks. Most of them
 * use the application context from MyApplication.getInstance instead of a caller's context. Every
 * toast goes through showToastMessage(String), which the copy, network error and resource id
 * helpers call.
 */
package com.garreza.quan.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.widget.Toast;

import com.garreza.quan.api.CurrentUserApi;
import com.garreza.quan.application.MyApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class MYUtils {

    /**
     * True when this process is the one named after the package (not a :remote one).
     */
    public static boolean isMainProcess() {
        Context context = MyApplication.getInstance();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // Only the entry with this process's pid decides the answer. A process name other than
            // the bare package name gives false.
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // Also returns false when this pid is not in the list.
        return false;
    }

    /**
     * Counts of ten thousand and more in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String formatNum(int num) {
        if (num >= 10000) {
            // Divides as a float and keeps one decimal. For example, 20000 gives "2.0万", while
            // 9999 is still returned as "9999".
            return String.format("%.1f万", num / 10000f);
        }
        return String.valueOf(num);
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceManu() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The first IPv4 address that is not loopback, or "" when there is none.
     */
    public static String getIPAddress() {
        try {
            // Returns the first match in the order the interfaces and their addresses are listed,
            // skipping IPv6 and loopback addresses.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives "" when the package cannot be found.
            return "";
        }
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        showToastMessage("复制成功");
    }

    /**
     * The session is gone: forgets the user and opens the login screen.
     */
    public static void reLogin(Context context) {
        // Clears the stored user before the login screen opens, so that screen starts with no
        // current user.
        CurrentUserApi.clear();
        UiNavigation.startLoginActivity(context);
    }

    public static void showNetworkErrorToast() {
        showToastMessage("网络连接失败，请检查网络后重试");
    }

    public static void showToastMessage(int resId) {
        showToastMessage(MyApplication.getInstance().getString(resId));
    }

    public static void showToastMessage(String message) {
        // Uses the application context, so a toast can be shown without an activity.
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
