package com.garreza.quan.module.homepage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreza.quan.StandIn;
import com.garreza.quan.api.CurrentUserApi;
import com.garreza.quan.api.LoginApi;
import com.garreza.quan.api.LoginSendVerifyApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.UserInfoDTO;
import com.garreza.quan.model.UserInfo;
import com.garreza.quan.module.hometab.MYFragmentActivity;
import com.garreza.quan.network.HttpDelegate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the book screens' tests: log in at the stand-in, open a fragment by Uri, lay out, read. */
public final class Books {

    /** Asks a code and logs in with it through the app's Apis, and keeps the user as LoginActivity does. */
    public static UserInfo logIn(String phone) {
        // onRequestFinish sets the flag whether sending succeeded or failed.
        boolean[] sent = {false};
        LoginSendVerifyApi.getLoginVerify(phone, new HttpDelegate<BaseDTO>() {
            @Override
            public void onRequestFinish() {
                sent[0] = true;
            }
        });
        StandIn.waitFor(() -> sent[0]);
        UserInfo[] user = {null};
        String code = StandIn.server().data("content").getJSONObject("smsCodes").getString(phone);
        LoginApi.getLogin(phone, code, new HttpDelegate<UserInfoDTO>() {
            @Override
            public void onRequestSuccess(UserInfoDTO dto) {
                user[0] = dto.data;
            }
        });
        // Waits only for success; a login error runs into waitFor's 30 s timeout.
        StandIn.waitFor(() -> user[0] != null);
        CurrentUserApi.setCurrentUser(user[0]);
        return user[0];
    }

    /** MYFragmentActivity started by the stand-in's app for that Uri. */
    public static ActivityController<MYFragmentActivity> open(String uri) {
        // The server and proxy are set up before the activity's first requests.
        StandIn.server();
        return Robolectric.buildActivity(MYFragmentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
    }

    /** Lays the view out at 480x800 after a second of posted work, so lists bind their rows. */
    public static void layout(View view) {
        // Runs work posted within the next second, such as delayed binds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Measured at exactly 480x800, so the size does not depend on the screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        // Runs what the layout itself posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The non-empty texts of the shown TextViews under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : all(root, TextView.class)) {
            if (view.isShown() && view.getText().length() > 0) texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The views of that type under root (root included), in order. */
    public static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        // Pre-order: a parent comes before its children.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private Books() {
    }
}
