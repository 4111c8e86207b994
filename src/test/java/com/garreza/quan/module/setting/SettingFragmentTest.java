/*
 * Sets up a logged-in user in two places, as a session record in the server's content data and as
 * the app's current user, then opens the home tabs on the settings tab. It checks the user block,
 * logout, the login and feedback entries and the version label. The session and the current user
 * share the same id, key and token, so logout can be checked by the session entry for that id
 * disappearing.
 */
package com.garreza.quan.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.api.CurrentUserApi;
import com.garreza.quan.model.UserInfo;
import com.garreza.quan.module.hometab.HomeTabActivity;
import com.garreza.quan.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Reads the next intent the activity started and compares its component class to the expected
     * screen; each call consumes one started intent, so calls must follow the clicks in order.
     */
    private static void assertOpened(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logged in, name, icon and logout; then the login entry, feedback and the version. */
    @Test
    public void userLogoutLoginFeedbackAndVersion() {
        JSONObject session = new JSONObject();
        session.put("userId", "90001");
        session.put("accessKey", "key90001");
        session.put("accessToken", "token90001");
        session.put("phone", "13900139001");
        JSONObject content = StandIn.server().data("content");
        // The sessions object may be absent from the content data, so it is created before this
        // user's entry is added.
        if (content.getJSONObject("sessions") == null) content.put("sessions", new JSONObject());
        content.getJSONObject("sessions").put("90001", session);
        UserInfo user = new UserInfo();
        user.user_id = "90001";
        user.access_Key = "key90001";
        user.auth_session = "token90001";
        CurrentUserApi.setCurrentUser(user);

        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Idling the main looper lets the tab switch attach the settings views before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = activity.findViewById(R.id.setting_user_name_view);
        StandIn.waitFor(() -> "用户9001".equals(name.getText().toString()));
        assertTrue(((ImageView) activity.findViewById(R.id.setting_user_icon_view)).getDrawable() != null);
        View login = activity.findViewById(R.id.setting_login_view);
        assertEquals(View.GONE, login.getVisibility());

        activity.findViewById(R.id.setting_logout_btn).performClick();
        StandIn.waitFor(() -> login.getVisibility() == View.VISIBLE);
        // Logout must clear both the local login state and the server-side session stored above
        // under the same id.
        assertTrue(!CurrentUserApi.isLogin() && content.getJSONObject("sessions").get("90001") == null);
        assertEquals(View.GONE, activity.findViewById(R.id.setting_user_view).getVisibility());
        login.performClick();
        assertOpened(activity, LoginActivity.class);
        activity.findViewById(R.id.setting_feed_back_view).performClick();
        assertOpened(activity, FeedBackActivity.class);

        assertEquals("当前版本 V1.0.0", ((TextView) activity.findViewById(R.id.setting_version_view)).getText().toString());
    }
}
