/*
 * Runs a login screen where the user signs in with a phone number and a verification code sent by
 * text message. Edits to either field call afterTextChanged, which turns the "request code" and
 * "next step" buttons on or off. Requesting a code calls LoginSendVerifyApi; on success it shows
 * MYRegisterDialog and starts a 60-second countdown. The shared isCountDowning flag stops the
 * request button from being turned back on while the countdown runs. The next-step button sends
 * the trimmed phone and code to LoginApi; on success the user is stored, the phone number is saved
 * for the next visit, and the screen closes.
 */
package com.garreza.quan.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garreza.quan.R;
import com.garreza.quan.api.CurrentUserApi;
import com.garreza.quan.api.LoginApi;
import com.garreza.quan.api.LoginSendVerifyApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.UserInfoDTO;
import com.garreza.quan.model.UserInfo;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.storage.pref.GenericPref;
import com.garreza.quan.uiwidget.MYDeleteEditText;
import com.garreza.quan.utils.MYUtils;

/**
 * Listens to clicks from both buttons and to text changes from both input fields through one set
 * of callbacks.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    // 输入登录手机号
    private MYDeleteEditText mQuickLoginPhoneNumberEditText;
    /**
     * The inner EditText of the phone widget. Input type, listener and prefill are set on it,
     * while the phone number is always read through the wrapper's getContent().
     */
    private EditText mPhoneEditText;
    // 请求验证码
    private TextView mGetMessageCodeBtn;

    // 登录验证码输入框
    private MYDeleteEditText mInputLoginMessageCodeEditText;

    // 注册登录按钮
    private Button mNextStepBtn;

    // 登录验证码倒计时
    private VerifyCountDownTimer mVerifyCountDownTimer;
    /**
     * True from startCountDown until the timer's onFinish. While it is set,
     * checkGetMessageCodeBtnStatus leaves the request button alone.
     */
    private boolean isCountDowning;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view with
        // findViewById.
        setContentView(R.layout.login_activity);
        initView();
    }

    private void initView() {
        initTitleBar();
        mQuickLoginPhoneNumberEditText = (MYDeleteEditText) findViewById(R.id.user_number);
        mNextStepBtn = (Button) findViewById(R.id.btn_next_step);
        // 点击请求验证码
        mGetMessageCodeBtn = (TextView) findViewById(R.id.quick_login_get_message_code_btn);
        // 验证码输入框
        mInputLoginMessageCodeEditText = (MYDeleteEditText) findViewById(R.id.quick_login_verify_code);
        // 手机号码输入框
        mQuickLoginPhoneNumberEditText.setHintText(R.string.mobile_text);
        mQuickLoginPhoneNumberEditText.setTextWatcher(true, false);
        mQuickLoginPhoneNumberEditText.hideLabel();
        mPhoneEditText = mQuickLoginPhoneNumberEditText.getEditText();
        mPhoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        // The listener is attached before the prefill on the next lines, so setText there already
        // runs afterTextChanged.
        mPhoneEditText.addTextChangedListener(this);
        String latestAccount = GenericPref.getLatestLoginAccount();
        // Only an 11-digit number that starts with 1 is restored. For example, "13800000000" is
        // filled in, while "2380000000" or an email address is not.
        if (!TextUtils.isEmpty(latestAccount) && latestAccount.matches("^1\\d{10}$")) {
            mPhoneEditText.setText(GenericPref.getLatestLoginAccount());
        }
        // Called directly as well, so the buttons also get the right state when nothing was
        // prefilled and no text event fired.
        checkGetMessageCodeBtnStatus();
        checkNextStepBtnStatus();
        mPhoneEditText.setFocusable(true);
        mPhoneEditText.setFocusableInTouchMode(true);
        mPhoneEditText.requestFocus();
        mInputLoginMessageCodeEditText.setHintText(R.string.no_request_verify);
        mInputLoginMessageCodeEditText.setTextWatcher(true, false);
        mInputLoginMessageCodeEditText.hideLabel();
        mInputLoginMessageCodeEditText.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mInputLoginMessageCodeEditText.getEditText().addTextChangedListener(this);
        mNextStepBtn.setOnClickListener(this);
        mGetMessageCodeBtn.setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The header comes from BaseActivity and may be absent, so the title is set only when it
        // exists.
        if (mHeader != null) {
            mHeader.getTitleTextView().setText("登录");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        checkNextStepBtnStatus();
        checkGetMessageCodeBtnStatus();
    }

    private void checkNextStepBtnStatus() {
        // Only checks that both fields are non-empty; the format of the phone number and the code
        // is not checked here.
        if (mQuickLoginPhoneNumberEditText.getContent().length() > 0 && mInputLoginMessageCodeEditText.getContent().length() > 0) {
            mNextStepBtn.setClickable(true);
            mNextStepBtn.setEnabled(true);
            mNextStepBtn.setBackgroundResource(R.drawable.login_btn_press);
        } else {
            mNextStepBtn.setClickable(false);
            mNextStepBtn.setEnabled(false);
            mNextStepBtn.setBackgroundResource(R.drawable.login_btn_press_no);
        }
    }

    private void checkGetMessageCodeBtnStatus() {
        // While the countdown runs, the countdown alone decides the button's state, so typing in
        // the phone field cannot turn it back on early.
        if (isCountDowning) return;

        // Any non-empty phone text turns the button on, even a single digit.
        mGetMessageCodeBtn.setClickable(mQuickLoginPhoneNumberEditText.getContent().length() > 0);
        mGetMessageCodeBtn.setEnabled(mQuickLoginPhoneNumberEditText.getContent().length() > 0);

        if (mQuickLoginPhoneNumberEditText.getContent().length() > 0) {
            mGetMessageCodeBtn.setEnabled(true);
        } else {
            mGetMessageCodeBtn.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                quickLogin();
                break;
            case R.id.quick_login_get_message_code_btn:
                requestMessageCode();
                break;
            default:
                break;
        }
    }

    private void quickLogin() {
        // The loading indicator is removed in onRequestFinish below.
        showProgressLoading();
        LoginApi.getLogin(mQuickLoginPhoneNumberEditText.getContent().trim(), mInputLoginMessageCodeEditText.getContent().trim(), new HttpDelegate<UserInfoDTO>() {

            @Override
            public void onNetworkFailure(Exception ex) {
                MYUtils.showNetworkErrorToast();
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                dismissProgressLoading();
            }

            @Override
            public void onRequestSuccess(UserInfoDTO response) {
                UserInfo userInfo = response.data;
                // If the response has no user data, nothing happens and the screen stays open.
                if (userInfo != null) {
                    loginSuccessfully(userInfo);
                }
            }
        });
    }

    private void loginSuccessfully(UserInfo user) {
        // Stops the countdown before finish() so the timer's callbacks no longer update this
        // screen's views.
        cancelCountDownTimer(false);
        CurrentUserApi.setCurrentUser(user);
        // Stores the trimmed number that initView prefills next time, if it matches the 11-digit
        // pattern.
        GenericPref.saveLatestLoginAccount(mQuickLoginPhoneNumberEditText.getContent().trim());
        MYUtils.showToastMessage("登录成功");
        finish();
    }

    private void requestMessageCode() {
        final String phone = mQuickLoginPhoneNumberEditText.getContent().trim();
        showProgressLoading();
        LoginSendVerifyApi.getLoginVerify(phone, new HttpDelegate<BaseDTO>() {

            @Override
            public void onNetworkFailure(Exception ex) {
                MYUtils.showNetworkErrorToast();
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                dismissProgressLoading();
            }

            @Override
            public void onRequestSuccess(BaseDTO response) {
                MYRegisterDialog.showLoginVerifyAlert(LoginActivity.this, mQuickLoginPhoneNumberEditText.getContent());
                mInputLoginMessageCodeEditText.setHintText(R.string.input_verifycode);
                mInputLoginMessageCodeEditText.requestFocus();
                // The countdown starts only after the server reports success, so a failed request
                // leaves the button usable.
                startCountDown();
            }

            @Override
            public void onRequestError(BaseDTO response) {
                super.onRequestError(response);
            }
        });
    }

    private void startCountDown() {
        mGetMessageCodeBtn.setEnabled(false);
        isCountDowning = true;
        if (mVerifyCountDownTimer == null) {
            // The timer is created once and reused. Calling start() again begins a fresh 60,000 ms
            // run with 1,000 ms ticks.
            mVerifyCountDownTimer = new VerifyCountDownTimer(60 * 1000, 1000);
        }
        mVerifyCountDownTimer.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so ticks cannot touch the views of a destroyed activity.
        cancelCountDownTimer(false);
    }

    /**
     * Always cancels the timer if one exists. With resetBtn it also restores the button's default
     * text and turns the button back on.
     */
    private void cancelCountDownTimer(boolean resetBtn) {
        if (mVerifyCountDownTimer != null) {
            mVerifyCountDownTimer.cancel();
        }

        if (resetBtn) {
            mGetMessageCodeBtn.setText(R.string.request_verify);
            mGetMessageCodeBtn.setClickable(true);
            mGetMessageCodeBtn.setEnabled(true);
        }
    }

    private class VerifyCountDownTimer extends CountDownTimer {

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining whole seconds. For example, 59,400 ms left gives 59,400 / 1000 =
            // 59, which is passed into the string resource.
            mGetMessageCodeBtn.setText(getString(R.string.chong_request_verify, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mGetMessageCodeBtn.setText(R.string.request_verify);
            mInputLoginMessageCodeEditText.setHintText(R.string.no_request_verify);
            mGetMessageCodeBtn.setEnabled(true);
            isCountDowning = false;
            // Checks the phone field again, because it may have been cleared during the countdown,
            // which would leave the button off.
            checkGetMessageCodeBtnStatus();
        }
    }
}
