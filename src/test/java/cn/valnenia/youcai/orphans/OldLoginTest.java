/*
 * Opens the company edition's old login screen by link and checks an SMS-code login. The
 * mobile_login reply signs in user 8, and the saved user and login state are then read back from
 * AppApplication.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import android.widget.CheckBox;

import com.solbevel.youcai.activity.LoginActivity;

import org.junit.Test;

public class OldLoginTest extends Orphans {

    /** The old company-edition login signs in with mobile and SMS code, saves the user and closes. */
    @Test
    public void smsLoginSavesUser() throws Exception {
        reply("mobile_login", "{\"status\":1,\"msg\":\"登录成功\",\"ds\":{\"user_id\":\"8\",\"token\":\"t8\",\"j_tags\":\"qy\"}}");
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"8\",\"nickname\":\"老用户\"}}");
        LoginActivity login = link(LoginActivity.class);
        Ui.type(login, R.id.mobileEt, "13800000000");
        Ui.type(login, R.id.codeEt, "1234");
        ((CheckBox) login.findViewById(R.id.agreeCb)).setChecked(true);
        // The agreement box is ticked first, so the login button proceeds to the server call.
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        assertEquals("1234", api.lastCall("mobile_login").params.get("sms_code"));
        // The login must go to the server over https.
        assertTrue(api.lastCall("mobile_login").url.startsWith("https://"));
        assertEquals("8", AppApplication.getInstance().getUserInfo().getUser_id());
        assertTrue(AppApplication.getInstance().isLogin());
    }
}
