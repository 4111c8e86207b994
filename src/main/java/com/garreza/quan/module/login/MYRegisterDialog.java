/*
 * Shows a one-button alert after a login code has been sent. The message is the phone number
 * placed between two string resources, and tapping the button cancels the dialog.
 */
package com.garreza.quan.module.login;

import android.app.Activity;
import android.content.DialogInterface;

import com.garreza.quan.R;
import com.garreza.quan.uiwidget.MYAlertDialog;

/**
 * 登录验证码获取成功后弹出的对话框
 */
public class MYRegisterDialog {
    public static void showLoginVerifyAlert(final Activity activity, String phoneNo) {
        final MYAlertDialog alertDialog = new MYAlertDialog(activity, R.string.faverify);
        alertDialog.setMessage(activity.getString(R.string.detiverify) + phoneNo + activity.getString(R.string.zhuyi));
        alertDialog.setSingleButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog through the instance captured above, not through the
                // callback's dialog argument.
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }
}
