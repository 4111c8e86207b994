package com.garreza.quan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garreza.quan.StandIn;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.UserInfoAdDTO;
import com.garreza.quan.dto.UserInfoDTO;
import com.garreza.quan.model.UserInfo;
import com.garreza.quan.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    /** LoginActivity's steps: ask a code, log in with it, keep the user; later requests carry its cookie. */
    @Test
    public void issuedCodeLogsInAndTheNextRequestCarriesTheCookie() {
        StandInServer server = StandIn.server();
        String phone = "13800138000";
        Reply<BaseDTO> sent = new Reply<>();
        LoginSendVerifyApi.getLoginVerify(phone, sent);
        assertNotNull(sent.await().data);
        String code = server.data("content").getJSONObject("smsCodes").getString(phone);

        Reply<UserInfoDTO> wrong = new Reply<>();
        LoginApi.getLogin(phone, code.equals("000000") ? "111111" : "000000", wrong);
        assertEquals("验证码错误", wrong.await().error.msg);

        Reply<UserInfoDTO> right = new Reply<>();
        LoginApi.getLogin(phone, code, right);
        UserInfo user = right.await().data.data;
        CurrentUserApi.setCurrentUser(user);

        Reply<UserInfoAdDTO> info = new Reply<>();
        UserInfoApi.getUserInfo(info);
        assertEquals("用户8000", info.await().data.data.user_name);
        List<StandInServer.Request> asked = server.requests("openapi.dataoke.com", "/app/user/info");
        assertTrue(asked.get(asked.size() - 1).headers.get("cookie")
                .contains("user_id=" + user.user_id + ";access_key=" + user.access_Key + ";access_token=" + user.auth_session));
    }
}
