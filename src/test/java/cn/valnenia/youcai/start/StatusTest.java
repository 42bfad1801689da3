package cn.valnenia.youcai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.activity.LoginPwdActivity;
import cn.valnenia.youcai.activity.SetPwdActivity;
import cn.valnenia.youcai.activity.UserInfoActivity;
import cn.valnenia.youcai.activity.ZhuxiaoActivity;

import com.solbevel.youcai.activity.BindMobileActivity;
import com.solbevel.youcai.activity.ChangePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The server statuses that both ResponseListeners act on, and a failed call reaching the screen's onFailed. */
public class StatusTest extends AppTest {

    private ChangePasswordActivity submitPasswordChange() {
        login();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        Ui.type(change, R.id.changepwd_original_pwd_et, "old123");
        Ui.type(change, R.id.changepwd_new_pwd_et, "new1234");
        Ui.type(change, R.id.changepwd_confirm_pwd_et, "new1234");
        change.findViewById(R.id.submit_change_password_btn).performClick();
        return change;
    }

    /** Terminal stack: status 3 (signed out on the server) opens the login. */
    @Test
    public void terminalStatus3OpensLogin() throws Exception {
        reply("get_cancel_status", "{\"status\":3}");
        Robolectric.buildActivity(ZhuxiaoActivity.class).setup();
        open(LoginActivity.class);
    }

    /** Terminal stack: status 5 (account without password) keeps the token and opens the password setting. */
    @Test
    public void terminalStatus5OpensSetPassword() throws Exception {
        reply("user_login2", "{\"status\":5,\"msg\":\"请设置密码\",\"ds\":{\"user_id\":\"9\",\"token\":\"t9\"}}");
        LoginPwdActivity login = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        Ui.type(login, R.id.mobileEt, "13800000000");
        Ui.type(login, R.id.pwdEt, "secret1");
        ((android.widget.RadioButton) login.findViewById(R.id.xieyiRadioButton)).setChecked(true);
        login.findViewById(R.id.loginTv).performClick();
        open(SetPwdActivity.class);
        assertEquals("t9", AppApplication.getInstance().getUserToken().getToken());
    }

    /** Company stack: status 3 opens the login once, however many calls answer 3. */
    @Test
    public void companyStatus3OpensLoginOnce() throws Exception {
        reply("user_password_edit", "{\"status\":3}");
        ChangePasswordActivity change = submitPasswordChange();
        open(LoginActivity.class);
        change.findViewById(R.id.submit_change_password_btn).performClick();
        waitFor(() -> api.calls("user_password_edit").size() == 2);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(LoginActivity.class));
    }

    /** Company stack: status 5 opens the company password setting. */
    @Test
    public void companyStatus5OpensSetPassword() throws Exception {
        reply("user_password_edit", "{\"status\":5,\"ds\":{\"user_id\":\"9\",\"token\":\"t9\"}}");
        submitPasswordChange();
        open(com.solbevel.youcai.activity.SetPwdActivity.class);
    }

    /** Company stack: status 4 (needs membership) pops up the VIP purchase for the place the server names; nothing is paid. */
    @Test
    public void companyStatus4OffersMembership() throws Exception {
        reply("user_password_edit", "{\"status\":4,\"vip_pop_place\":7}");
        reply("get_yc_vip_pop_info", "{\"status\":1,\"ds\":{\"title_info\":{\"description_part_one\":\"开通会员\"},"
                + "\"vip_list\":[{\"title\":\"年度会员\",\"price\":\"999\",\"category\":1}]}}");
        submitPasswordChange();
        waitFor(() -> api.lastCall("get_yc_vip_pop_info") != null);
        assertEquals(7L, api.lastCall("get_yc_vip_pop_info").params.get("vip_pop_place"));
        assertNotNull(Ui.dialogWith(R.id.recyclerType));
    }

    /** Terminal stack: a call that fails (a reply that isn't JSON) reaches the screen's onFailed. */
    @Test
    public void terminalFailedCallReachesScreen() throws Exception {
        login();
        reply("user_info_edit", "<html>502</html>");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.saveBtnTv).performClick();
        waitFor(() -> ShadowToast.showedToast("网络错误"));
    }

    /** Company stack: a failed SMS-code call gives the 获取验证码 button back at once. */
    @Test
    public void companyFailedCallReachesScreen() throws Exception {
        login();
        reply("user_common_smscode", "not json");
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        Ui.type(bind, R.id.et_mobile, "13900000000");
        Ui.type(bind, R.id.et_imgCode, "ab12");
        TextView getCode = bind.findViewById(R.id.tv_getCode);
        getCode.performClick();
        assertTrue(!getCode.isEnabled());
        waitFor(getCode::isEnabled);
        assertEquals("获取验证码", getCode.getText().toString());
    }
}
