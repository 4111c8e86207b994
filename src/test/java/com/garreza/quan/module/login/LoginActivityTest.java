/*
 * Walks the SMS-code login, from a user-info request made while logged out to a kept session,
 * against the StandIn server, whose content data holds sent codes per phone, plus users and
 * sessions. The saved latest account fills in the number field. The test then types PHONE, asks
 * for a code, sees the notice and the 60-second countdown, and submits a wrong code and then the
 * code the server stored. It checks that the login is kept: the account is saved, the next
 * user-info request carries the user's cookie, and no log line holds the phone number. forgetUser
 * clears the server state for PHONE afterwards.
 */
package com.garreza.quan.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.api.CurrentUserApi;
import com.garreza.quan.api.UserInfoApi;
import com.garreza.quan.dto.UserInfoAdDTO;
import com.garreza.quan.model.UserInfo;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.standin.StandInServer;
import com.garreza.quan.storage.pref.GenericPref;
import com.garreza.quan.uiwidget.MYAlertDialog;
import com.garreza.quan.uiwidget.MYDeleteEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The number the test logs in with, and the key under which the server's smsCodes and users
     * hold its state.
     */
    private static final String PHONE = "13700137009";

    @After
    public void forgetUser() {
        JSONObject d = StandIn.server().data("content");
        for (String state : new String[] {"smsCodes", "users"}) {
            // A map missing from the content is skipped; the value removed from users is the key
            // of that user's session.
            Object removed = d.containsKey(state) ? d.getJSONObject(state).remove(PHONE) : null;
            if (state.equals("users") && removed != null) d.getJSONObject("sessions").remove(removed);
        }
    }

    private static EditText field(LoginActivity activity, int id) {
        // MYDeleteEditText wraps the field, so text is read from and set on the inner EditText.
        return ((MYDeleteEditText) activity.findViewById(id)).getEditText();
    }

    /** Not logged in opens login; code, notice and countdown; wrong then right code; the cookie after. */
    @Test
    public void notLoggedInLeadsToLoginAndTheUserIsKept() {
        StandInServer server = StandIn.server();
        // A saved account unlike PHONE lets the later check show that the login replaced it.
        GenericPref.saveLatestLoginAccount("13900139000");
        UserInfoApi.getUserInfo(new HttpDelegate<UserInfoAdDTO>());
        // With no user logged in, the user-info request starts LoginActivity; the test waits until
        // the application records that start.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("13900139000", field(activity, R.id.user_number).getText().toString());
        // Checks that the next-step button is actually on screen, not just present.
        assertTrue(activity.findViewById(R.id.btn_next_step).getGlobalVisibleRect(new Rect()));

        field(activity, R.id.user_number).setText(PHONE);
        TextView codeButton = activity.findViewById(R.id.quick_login_get_message_code_btn);
        codeButton.performClick();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof MYAlertDialog);
        assertEquals("验证码已发送至手机" + PHONE + "，请注意查收",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The button shows a seconds countdown and stays disabled while it runs.
        assertTrue(codeButton.getText().toString().matches("\\d+秒后重新获取"));
        assertFalse(codeButton.isEnabled());
        // Advancing the main looper by 60 seconds runs the countdown out, restoring the label and
        // the enabled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());

        String code = server.data("content").getJSONObject("smsCodes").getString(PHONE);
        // This always differs from the stored code: "111111" if the stored code is "000000",
        // otherwise "000000".
        field(activity, R.id.quick_login_verify_code).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_next_step).performClick();
        StandIn.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code only shows a toast and leaves the activity open.
        assertFalse(activity.isFinishing());

        field(activity, R.id.quick_login_verify_code).setText(code);
        activity.findViewById(R.id.btn_next_step).performClick();
        // A right code finishes the activity.
        StandIn.waitFor(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, GenericPref.getLatestLoginAccount());
        UserInfo user = CurrentUserApi.getCurrentUser();

        // The count before the call lets the wait spot the new request.
        int asked = server.requests("openapi.dataoke.com", "/app/user/info").size();
        UserInfoApi.getUserInfo(new HttpDelegate<UserInfoAdDTO>());
        StandIn.waitFor(() -> server.requests("openapi.dataoke.com", "/app/user/info").size() > asked);
        List<StandInServer.Request> all = server.requests("openapi.dataoke.com", "/app/user/info");
        // The cookie must carry user_id, access_key and access_token of the logged-in user, in
        // that order, separated by semicolons.
        assertTrue(all.get(all.size() - 1).headers.get("cookie")
                .contains("user_id=" + user.user_id + ";access_key=" + user.access_Key + ";access_token=" + user.auth_session));
        // No logged message may contain the phone number.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(PHONE));
        }
    }
}
