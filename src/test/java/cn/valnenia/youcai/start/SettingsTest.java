/*
 * Walks the settings flows of both editions from the main screen's 我的 tab and checks both what the
 * screens show and the parameters sent to the server. launchMain(true) leads to the terminal
 * screens and launchMain(false) to the com.solbevel company screens, and the two private helpers
 * end on each edition's settings screen. Server answers are registered with reply before the
 * clicks that need them, and waitFor holds a test until an asynchronous answer has changed the
 * views or been recorded. Each open(...) names the screen the previous click is expected to lead
 * to, so clicks and opens must keep the order a user would follow.
 */
package cn.valnenia.youcai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.ForgetPwdActivity;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.activity.LoginPwdActivity;
import cn.valnenia.youcai.activity.SetPwdActivity;
import cn.valnenia.youcai.activity.SettingActivity;
import cn.valnenia.youcai.activity.SettingPermissionActivity;
import cn.valnenia.youcai.activity.UserInfoActivity;
import cn.valnenia.youcai.activity.ZhuxiaoActivity;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.Gson;
import com.solbevel.youcai.activity.BindMobileActivity;
import com.solbevel.youcai.activity.ChangePasswordActivity;
import com.solbevel.youcai.activity.RegisterSelectQiyeTypeActivity;
import com.solbevel.youcai.activity.SettingActiviy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The helpers login, reply, api, open, started, launchMain and waitFor come from AppTest.
 */
public class SettingsTest extends AppTest {

    /** Terminal edition: 我的 tab → 设置. */
    private SettingActivity terminalSettingsScreen() {
        // The terminal path logs in by itself, while companySettingsScreen leaves login to its
        // callers.
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFiveBtn).performClick();
        // Idling the main looper lets work posted by the tab click run before settingLl is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settingLl).performClick();
        return open(SettingActivity.class);
    }

    /** Company edition: 我的 tab → 设置. */
    private SettingActiviy companySettingsScreen() {
        // There is no login() here, so changePasswordCompany, logOutCompany and
        // cancelAccountCompanyRefused each call it first.
        Activity main = launchMain(false);
        // The company main screen uses profile_item for its 我的 tab, where the terminal one uses
        // tabFiveBtn.
        main.findViewById(R.id.profile_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settingLl).performClick();
        return open(SettingActiviy.class);
    }

    /** In the terminal settings the user resets the password with an SMS code and logs in again. */
    @Test
    public void changePasswordTerminal() throws Exception {
        // Both answers are registered before any click, so the SMS-code call and the reset call
        // find them whenever they are made.
        reply("app_common_smscode", "{\"status\":1,\"msg\":\"验证码已发送\"}");
        reply("user_find_pwd", "{\"status\":1}");
        terminalSettingsScreen().findViewById(R.id.setPwdLl).performClick();
        ForgetPwdActivity reset = open(ForgetPwdActivity.class);
        assertEquals("重置密码", ((TextView) reset.findViewById(R.id.tipTitleTv)).getText().toString());
        Ui.type(reset, R.id.mobileEt, "13800000000");
        reset.findViewById(R.id.smsCodeTv).performClick();
        // The code is typed only once the SMS call has been recorded, because the click can return
        // before the call is made.
        waitFor(() -> api.lastCall("app_common_smscode") != null);
        Ui.type(reset, R.id.smsCodeEt, "2468");
        // The reset call is checked only after the new password has been confirmed on
        // SetPwdActivity.
        reset.findViewById(R.id.nextTv).performClick();
        SetPwdActivity setPwd = open(SetPwdActivity.class);
        Ui.type(setPwd, R.id.firstPwdEt, "pw2468");
        Ui.type(setPwd, R.id.secondPwdEt, "pw2468");
        setPwd.findViewById(R.id.confirmTv).performClick();
        // Reaching LoginPwdActivity shows that a finished reset sends the user to sign in again
        // with a password.
        open(LoginPwdActivity.class);
        // The password pw2468 and the code 2468 typed on the earlier screen both arrive in the one
        // user_find_pwd call, as txtPassword and txtCode.
        assertEquals("pw2468", api.lastCall("user_find_pwd").params.get("txtPassword"));
        assertEquals("2468", api.lastCall("user_find_pwd").params.get("txtCode"));
    }

    /** In the company settings the user changes the password with the old one; a refusal shows its reason and stays. */
    @Test
    public void changePasswordCompany() throws Exception {
        login();
        // The first answer is a refusal with status 0, so the screen must toast its msg and stay
        // open.
        reply("user_password_edit", "{\"status\":0,\"msg\":\"原密码错误\"}");
        companySettingsScreen().findViewById(R.id.setting_change_password_item).performClick();
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        Ui.type(change, R.id.changepwd_original_pwd_et, "old123");
        Ui.type(change, R.id.changepwd_new_pwd_et, "new1234");
        Ui.type(change, R.id.changepwd_confirm_pwd_et, "new1234");
        change.findViewById(R.id.submit_change_password_btn).performClick();
        // The toast appears only once the asynchronous answer has arrived, hence waitFor.
        waitFor(() -> ShadowToast.showedToast("原密码错误"));
        assertFalse(change.isFinishing());
        // Registering a new answer under the same call name gives the second press status 1.
        reply("user_password_edit", "{\"status\":1,\"msg\":\"密码修改成功\"}");
        change.findViewById(R.id.submit_change_password_btn).performClick();
        // On success the screen finishes, and the msg from the answer is shown as a toast.
        waitFor(change::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        // lastCall returns the second submission, which carries the old and new passwords as
        // txtOldPassword and txtPassword.
        Map<String, Object> sent = api.lastCall("user_password_edit").params;
        assertEquals("old123", sent.get("txtOldPassword"));
        assertEquals("new1234", sent.get("txtPassword"));
    }

    /** A visitor on the company 我的 tab is asked to bind a phone number, binds it and chooses the company type. */
    @Test
    public void bindPhoneToVisitor() throws Exception {
        login();
        // Replacing the saved user after login with one that has visitor 1 makes the company 我的
        // tab offer the bind dialog.
        AppApplication.getInstance().saveUserInfo(new Gson().fromJson("{\"user_id\":\"1\",\"visitor\":1}", UserInfo.class));
        reply("user_common_smscode", "{\"status\":1}");
        reply("VisitorBindMobile", "{\"status\":1,\"msg\":\"绑定成功\"}");
        // Two filter items should give exactly 2 rows below; item 0, 材料供应商, is the value later
        // sent as company_type.
        reply("get_filter_items", "{\"status\":1,\"ds\":[{\"value\":\"材料供应商\"},{\"value\":\"终端品牌\"}]}");
        reply("set_company_type", "{\"status\":1}");
        Activity main = launchMain(false);
        main.findViewById(R.id.profile_item).performClick();
        // dialogWith finds the dialog holding rl_toBind, and clicking that view opens the bind
        // screen.
        Ui.dialogWith(R.id.rl_toBind).findViewById(R.id.rl_toBind).performClick();
        BindMobileActivity bind = open(BindMobileActivity.class);
        Ui.type(bind, R.id.et_mobile, "13900000000");
        Ui.type(bind, R.id.et_imgCode, "ab12");
        bind.findViewById(R.id.tv_getCode).performClick();
        // The answer has no msg, so this toast text comes from the screen itself.
        waitFor(() -> ShadowToast.showedToast("短信发送成功，请注意查收！"));
        Ui.type(bind, R.id.et_code, "1357");
        Ui.type(bind, R.id.et_password, "pw1357");
        bind.findViewById(R.id.tv_bind).performClick();
        RegisterSelectQiyeTypeActivity types = open(RegisterSelectQiyeTypeActivity.class);
        // check_code carries the SMS code 1357 typed above.
        assertEquals("1357", api.lastCall("VisitorBindMobile").params.get("check_code"));
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // The list fills from get_filter_items asynchronously, so the click waits until both rows
        // are there.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        Ui.item(list, 0).performClick();
        types.findViewById(R.id.nextTv).performClick();
        // Confirming the type goes on to the user-info screen.
        open(UserInfoActivity.class);
        assertEquals("材料供应商", api.lastCall("set_company_type").params.get("company_type"));
    }

    /** Logging out from the terminal settings clears the account and opens the login. */
    @Test
    public void logOutTerminal() {
        SettingActivity settings = terminalSettingsScreen();
        settings.findViewById(R.id.loginTv).performClick();
        // Unlike logOutCompany, this test checks that the button text turns to 登录 rather than that
        // the screen finishes.
        assertFalse(AppApplication.getInstance().isLogin());
        assertEquals("登录", ((TextView) settings.findViewById(R.id.loginTv)).getText().toString());
        assertNotNull(started(LoginActivity.class));
    }

    /** Logging out from the company settings clears the account and opens the login. */
    @Test
    public void logOutCompany() {
        login();
        SettingActiviy settings = companySettingsScreen();
        // exit_tv is the logout control on the company settings screen.
        settings.findViewById(R.id.exit_tv).performClick();
        assertFalse(AppApplication.getInstance().isLogin());
        assertTrue(settings.isFinishing());
        assertNotNull(started(LoginActivity.class));
    }

    /** In the terminal edition the user agrees to the cancellation terms, submits, then withdraws. */
    @Test
    public void cancelAccountAndWithdraw() throws Exception {
        // page_status 0 and cancel_status 0 lead to the not-submitted panel; the submit and remove
        // answers are registered now for the later clicks.
        reply("get_cancel_status", "{\"status\":1,\"ds\":{\"page_status\":0,\"cancel_status\":0}}");
        reply("submit_cancel_apply", "{\"status\":1}");
        reply("remove_cancel_apply", "{\"status\":1}");
        // The cancellation screen is reached through the permission settings, via zhuxiaoRl.
        terminalSettingsScreen().findViewById(R.id.quanxianSettingLl).performClick();
        open(SettingPermissionActivity.class).findViewById(R.id.zhuxiaoRl).performClick();
        ZhuxiaoActivity zhuxiao = open(ZhuxiaoActivity.class);
        View notSubmitted = zhuxiao.findViewById(R.id.statusWeitijiaoLl);
        View submitted = zhuxiao.findViewById(R.id.statusYitijiaoLl);
        // Waiting for statusWeitijiaoLl to show ensures the status answer has been applied before
        // agreeCb is ticked.
        waitFor(() -> notSubmitted.getVisibility() == View.VISIBLE);
        ((CheckBox) zhuxiao.findViewById(R.id.agreeCb)).setChecked(true);
        zhuxiao.findViewById(R.id.zhuxiaoBtnTv).performClick();
        // The first press only opens a confirm dialog, and its comfirmTv is what leads to
        // submit_cancel_apply.
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirmTv).performClick();
        // statusYitijiaoLl becoming visible shows that the submit answer was applied.
        waitFor(() -> submitted.getVisibility() == View.VISIBLE);
        assertNotNull(api.lastCall("submit_cancel_apply"));
        zhuxiao.findViewById(R.id.chexiaoBtnTv).performClick();
        // Withdrawing ends in a dialog, so the test waits for the remove call and for a showing
        // dialog that has comfirmTv before pressing it.
        waitFor(() -> api.lastCall("remove_cancel_apply") != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.comfirmTv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirmTv).performClick();
        // After confirming, the screen is back to not submitted: that panel is visible and the
        // submitted one is GONE.
        assertEquals(View.VISIBLE, notSubmitted.getVisibility());
        assertEquals(View.GONE, submitted.getVisibility());
    }

    /** In the company edition a user whose account can't be cancelled is told why. */
    @Test
    public void cancelAccountCompanyRefused() throws Exception {
        login();
        // cancel_status 1 with a cancel_remark marks an account that can't be cancelled, and the
        // remark becomes the refusal dialog's text.
        reply("get_cancel_status", "{\"status\":1,\"ds\":{\"page_status\":0,\"cancel_status\":1,\"cancel_remark\":\"您有未完成的订单\"}}");
        companySettingsScreen().findViewById(R.id.yinsiQuanxianRl).performClick();
        open(com.solbevel.youcai.activity.SettingPermissionActivity.class).findViewById(R.id.zhuxiaoRl).performClick();
        ZhuxiaoActivity zhuxiao = open(ZhuxiaoActivity.class);
        waitFor(() -> zhuxiao.findViewById(R.id.statusWeitijiaoLl).getVisibility() == View.VISIBLE);
        ((CheckBox) zhuxiao.findViewById(R.id.agreeCb)).setChecked(true);
        zhuxiao.findViewById(R.id.zhuxiaoBtnTv).performClick();
        // Confirming goes no further than the refusal dialog, which is now the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirmTv).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("账号无法注销", ((TextView) refused.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("您有未完成的订单", ((TextView) refused.findViewById(R.id.contentTv)).getText().toString());
        // submit_cancel_apply is never called for a refused account.
        assertEquals(null, api.lastCall("submit_cancel_apply"));
    }

    /** The privacy permission screen shows which permissions are on, opens the system settings and the rule pages. */
    @Test
    public void reviewPrivacyPermissions() {
        // Only CAMERA is granted, so camera reads 已开启 while location and album stay at 去设置.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        terminalSettingsScreen().findViewById(R.id.quanxianSettingLl).performClick();
        SettingPermissionActivity permissions = open(SettingPermissionActivity.class);
        assertEquals("已开启", ((TextView) permissions.findViewById(R.id.tipCameraTv)).getText().toString());
        assertEquals("去设置", ((TextView) permissions.findViewById(R.id.tipLocationTv)).getText().toString());
        assertEquals("去设置", ((TextView) permissions.findViewById(R.id.tipAlbmTv)).getText().toString());
        permissions.findViewById(R.id.setLocationRl).performClick();
        // The location row hands off to the system app-details settings, which the test checks
        // through the started intent's action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // cameraLl opens the camera rule page in CommonWebViewActivity, and comparing only the
        // prefix allows anything after the path.
        permissions.findViewById(R.id.cameraLl).performClick();
        String url = Ui.webUrl(open(CommonWebViewActivity.class));
        assertTrue(url, url.startsWith("http://m.site.example/apage/rules_yctm/camera_rule.aspx"));
    }
}
