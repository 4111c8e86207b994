/*
 * Modal consent dialog that shows the service agreement and privacy policy as tappable links, with
 * cancel and agree buttons whose choice goes to one listener. The constructor blocks dismissal by
 * outside touch and by back, requests full screen width, and builds two clickable spans that open
 * each document in the in-app web view. Either button dismisses the dialog and then calls onCancel
 * or onAgree.
 */
package com.garreza.quan.module.welcome;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garreza.quan.R;
import com.garreza.quan.utils.UiNavigation;
import com.mia.commons.utils.UIUtils;

/**
 * 服务协议和隐私政策
 */
public class ProtocolAndPrivacyDialog extends Dialog implements View.OnClickListener {
    public static final String USER_SERVER_AGREEMENT = "http://img.example/app/app_agreement/user_server_agreement.html";
    public static final String USER_PRIVATE_AGREEMENT = "http://app.cdn.example/app_agreement/private_agreement.html";
    /**
     * The only listener slot. While it is null, both buttons return early, so the dialog stays
     * open.
     */
    private OnProtocolAndPrivacyDialogClickListener mListener;

    public ProtocolAndPrivacyDialog(final Context context) {

        super(context, R.style.ShareDialog);
        super.setContentView(R.layout.protocol_privacy_dialog);

        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so back never closes the dialog.
                return KeyEvent.KEYCODE_BACK == keyCode;
            }
        });

        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Requests full screen width for the window by editing its layout attributes.
        attr.width = UIUtils.getScreenWidth(context);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        TextView tvProtocol = (TextView) findViewById(R.id.protocol);
        // A transparent highlight avoids a coloured box over a link while it is pressed.
        tvProtocol.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // 添加点击处理，高亮处理（同下面的隐私协议）
        SpannableString sp = new SpannableString(
                "您可阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UiNavigation.startWebViewActivity(context, USER_SERVER_AGREEMENT, "服务协议", false);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // 设置超链接的下划线的状态,false为无下划线，true反之
                paint.setUnderlineText(false);
                // Draws the link in the app colour instead of the default link colour.
                paint.setColor(UIUtils.getColor(R.color.app_color));
            }
        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UiNavigation.startWebViewActivity(context, USER_PRIVATE_AGREEMENT, "隐私政策", false);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // 设置超链接的下划线的状态,false为无下划线，true反之
                paint.setUnderlineText(false);
                paint.setColor(UIUtils.getColor(R.color.app_color));
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(sp);
    }

    public void setOnProtocolAndPrivacyDialogClickListener(OnProtocolAndPrivacyDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }

        // Dismissing before the callback means the listener runs with the dialog already closed,
        // for example when onAgree goes on to request permissions.
        dismiss();
        if (v.getId() == R.id.cancel) {
            mListener.onCancel();
        } else {
            mListener.onAgree();
        }
    }

    public interface OnProtocolAndPrivacyDialogClickListener {
        void onCancel();
        void onAgree();
    }
}
