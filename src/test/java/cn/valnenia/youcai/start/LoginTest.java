/*
 * Walks the sign-in and account-setup screens against canned API answers: SMS and password login,
 * registering a new number, completing personal info, business-card upload and password reset.
 * Login flows start from loginScreen, which launches the terminal main screen without logging in
 * and types a phone number. agreeAndLogIn then ticks the agreement and submits. Each test checks
 * what the screens sent, including that the request went over https, and what the app stored
 * afterwards, such as the token, user info or push alias.
 */
package cn.valnenia.youcai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.ForgetPwdActivity;
import cn.valnenia.youcai.activity.HangyeChooseActivity;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.activity.LoginPwdActivity;
import cn.valnenia.youcai.activity.RegisterSelectQiyeTypeActivity;
import cn.valnenia.youcai.activity.SetPwdActivity;
import cn.valnenia.youcai.activity.UserInfoActivity;
import cn.valnenia.youcai.util.MD5Utils;

import cn.jpush.android.api.JPushInterface;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

public class LoginTest extends AppTest {

    /** The SMS login screen that the main screen opens for a logged-out user, with a number typed in. */
    private LoginActivity loginScreen() {
        // No login() is done first, and the test then picks up the LoginActivity that was started
        // with open.
        launchMain(true);
        LoginActivity login = open(LoginActivity.class);
        Ui.type(login, R.id.mobileEt, "13800000000");
        return login;
    }

    /**
     * Sets the agreement radio directly instead of tapping it, then submits; the SMS and password
     * screens share these view ids, so one helper serves both.
     */
    private static void agreeAndLogIn(Activity login) {
        ((RadioButton) login.findViewById(R.id.xieyiRadioButton)).setChecked(true);
        login.findViewById(R.id.loginTv).performClick();
    }

    /** The user asks for an SMS code, enters it, ticks the agreement and is signed in. */
    @Test
    public void smsLogin() throws Exception {
        reply("app_common_smscode", "{\"status\":1,\"msg\":\"验证码已发送\"}");
        reply("mobile_login", "{\"status\":1,\"ds\":{\"user_id\":\"7\",\"token\":\"t7\",\"j_tags\":\"a\"}}");
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"7\",\"nick_name\":\"张三\"}}");
        LoginActivity login = loginScreen();
        // Requests the code; the wait on the toast holds until the request's answer has been
        // handled before the code is typed.
        login.findViewById(R.id.smsCodeTv).performClick();
        waitFor(() -> ShadowToast.showedToast("验证码已发送"));
        assertEquals("13800000000", api.lastCall("app_common_smscode").params.get("mobile"));
        assertTrue(api.lastCall("app_common_smscode").url.startsWith("https://"));
        Ui.type(login, R.id.smsCodeEt, "1234");
        agreeAndLogIn(login);
        // The wait ends once the login screen is finishing; the stored token, user info and alias
        // are checked only after that.
        waitFor(login::isFinishing);
        assertEquals("1234", api.lastCall("mobile_login").params.get("sms_code"));
        assertTrue(api.lastCall("mobile_login").url.startsWith("https://"));
        assertEquals("t7", AppApplication.getInstance().getUserToken().getToken());
        assertEquals("张三", AppApplication.getInstance().getUserInfo().getNick_name());
        // The push alias is the user_id 7 from the mobile_login answer.
        assertEquals("7", JPushInterface.getAlias());
    }

    /** From the SMS login the user switches to 密码登录 and signs in with a password (sent as its MD5). */
    @Test
    public void passwordLogin() throws Exception {
        reply("user_login2", "{\"status\":1,\"ds\":{\"user_id\":\"7\",\"token\":\"t7\"}}");
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"7\",\"nick_name\":\"张三\"}}");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.rightTextTv).performClick();
        LoginPwdActivity pwd = open(LoginPwdActivity.class);
        assertEquals("13800000000", ((TextView) pwd.findViewById(R.id.mobileEt)).getText().toString());
        Ui.type(pwd, R.id.pwdEt, "secret1");
        agreeAndLogIn(pwd);
        waitFor(pwd::isFinishing);
        // The password goes out hashed: the parameter must equal MD5Utils.md5 of the typed text.
        assertEquals(MD5Utils.md5("secret1"), api.lastCall("user_login2").params.get("user_login_pwd"));
        assertTrue(api.lastCall("user_login2").url.startsWith("https://"));
        assertTrue(AppApplication.getInstance().isLogin());
    }

    /** A new number (status 5) sets a password, must choose its company type, then completes its info. */
    @Test
    public void registerNewNumber() throws Exception {
        // With status 5 the app still stores the returned token t8, as asserted below, and moves
        // on to SetPwdActivity.
        reply("mobile_login", "{\"status\":5,\"ds\":{\"user_id\":\"8\",\"token\":\"t8\"}}");
        reply("set_pwd", "{\"status\":1,\"msg\":\"设置成功\"}");
        reply("get_filter_items", "{\"status\":1,\"ds\":[{\"value\":\"材料供应商\"},{\"value\":\"终端品牌\"}]}");
        reply("set_company_type", "{\"status\":1}");
        LoginActivity login = loginScreen();
        Ui.type(login, R.id.smsCodeEt, "1234");
        agreeAndLogIn(login);
        SetPwdActivity setPwd = open(SetPwdActivity.class);
        assertEquals("t8", AppApplication.getInstance().getUserToken().getToken());
        Ui.type(setPwd, R.id.firstPwdEt, "abc123");
        Ui.type(setPwd, R.id.secondPwdEt, "abc123");
        setPwd.findViewById(R.id.confirmTv).performClick();
        RegisterSelectQiyeTypeActivity types = open(RegisterSelectQiyeTypeActivity.class);
        // set_pwd receives the new password as typed, unlike user_login2, whose password is
        // hashed.
        assertEquals("abc123", api.lastCall("set_pwd").params.get("password"));
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // The list fills from get_filter_items; row 1 is the second value, 终端品牌, which
        // set_company_type must then receive.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        Ui.item(list, 1).performClick();
        types.findViewById(R.id.nextTv).performClick();
        UserInfoActivity info = open(UserInfoActivity.class);
        assertEquals("终端品牌", api.lastCall("set_company_type").params.get("company_type"));
        assertEquals("完善个人信息", ((TextView) info.findViewById(R.id.titleTv)).getText().toString());
    }

    /** After registering, the user fills in name, company, position and industry and saves. */
    @Test
    public void completePersonalInfo() throws Exception {
        login();
        reply("get_filter_items", "{\"status\":1,\"ds\":[{\"title\":\"汽车\",\"value\":\"汽车\"},{\"title\":\"家电\",\"value\":\"家电\"}]}");
        reply("improve_user_info", "{\"status\":1,\"msg\":\"保存成功\"}");
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"1\",\"nick_name\":\"李四\"}}");
        // Built directly with keyType 1 instead of being reached through registration, so this
        // test starts at the info form.
        UserInfoActivity info = org.robolectric.Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("keyType", 1)).setup().get();
        Ui.type(info, R.id.nameEt, "李四");
        Ui.type(info, R.id.companyEt, "某材料公司");
        Ui.type(info, R.id.zhiweiEt, "采购经理");
        info.findViewById(R.id.hangyeLl).performClick();
        // The industry row starts the picker for a result; the test builds the picker itself from
        // that same intent.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        HangyeChooseActivity picker = org.robolectric.Robolectric.buildActivity(HangyeChooseActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is 家电, the value later sent as hangye.
        Ui.item(list, 1).performClick();
        picker.findViewById(R.id.tv_comfirm).performClick();
        // Activities built separately are not linked, so the picker's result intent is handed back
        // to the form by hand, with RESULT_OK.
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        info.findViewById(R.id.saveBtnTv).performClick();
        waitFor(info::isFinishing);
        java.util.Map<String, Object> sent = api.lastCall("improve_user_info").params;
        assertEquals("李四", sent.get("nick_name"));
        assertEquals("某材料公司", sent.get("company_name"));
        assertEquals("采购经理", sent.get("zhiwei"));
        assertEquals("家电", sent.get("hangye"));
        assertTrue(api.lastCall("improve_user_info").url.startsWith("https://"));
        // The stored user is checked after saving; the get_user_info answer carries the same
        // nick_name that was typed.
        assertEquals("李四", AppApplication.getInstance().getUserInfo().getNick_name());
    }

    /** The user uploads a business card photo; the server reads it and fills in name, company, position and e-mail. */
    @Test
    public void uploadBusinessCard() throws Exception {
        login();
        reply("UpLoadFile", "{\"status\":1,\"path\":\"/upload/card.jpg\"}");
        reply("ocr_card", "{\"status\":1,\"ds\":{\"nick_name\":\"王五\",\"company_name\":\"某终端公司\",\"zhiwei\":\"设计总监\",\"email\":\"w@example.com\"}}");
        UserInfoActivity info = org.robolectric.Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("keyType", 1)).setup().get();
        info.findViewById(R.id.shangchuangTv).performClick();
        // Presses the positive button of the dialog raised by the upload tap; idling the main
        // looper then runs the queued work that starts the album screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(started(AlbumActivity.class));
        AlbumFile photo = new AlbumFile();
        photo.setPath(tmp.newFile("card.jpg").getPath());
        // Hands the album's result callback a list of one temporary file, as a finished pick
        // would.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(photo)));
        TextView name = info.findViewById(R.id.nameEt);
        // The name field changes only once ocr_card has answered, so waiting on it covers the
        // upload call before it as well.
        waitFor(() -> "王五".equals(name.getText().toString()));
        // The OCR request carries the path from the upload answer, /upload/card.jpg, joined to the
        // server prefix, not the local file path.
        assertEquals("http://m.site.example/upload/card.jpg", api.lastCall("ocr_card").params.get("img_url"));
        assertEquals("某终端公司", ((TextView) info.findViewById(R.id.companyEt)).getText().toString());
        assertEquals("设计总监", ((TextView) info.findViewById(R.id.zhiweiEt)).getText().toString());
    }

    /** From the password login the user resets a forgotten password with an SMS code and is sent back to log in. */
    @Test
    public void resetForgottenPassword() throws Exception {
        reply("app_common_smscode", "{\"status\":1,\"msg\":\"验证码已发送\"}");
        reply("user_find_pwd", "{\"status\":1}");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.rightTextTv).performClick();
        // The SMS screen's rightTextTv leads to the password screen, whose fogetPwdTv opens the
        // reset screen.
        open(LoginPwdActivity.class).findViewById(R.id.fogetPwdTv).performClick();
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        Ui.type(forget, R.id.mobileEt, "13800000000");
        forget.findViewById(R.id.smsCodeTv).performClick();
        // Waits until the code request has been recorded before the code is typed.
        waitFor(() -> api.lastCall("app_common_smscode") != null);
        assertTrue(api.lastCall("app_common_smscode").url.startsWith("https://"));
        Ui.type(forget, R.id.smsCodeEt, "5678");
        forget.findViewById(R.id.nextTv).performClick();
        SetPwdActivity setPwd = open(SetPwdActivity.class);
        Ui.type(setPwd, R.id.firstPwdEt, "new123");
        Ui.type(setPwd, R.id.secondPwdEt, "new123");
        setPwd.findViewById(R.id.confirmTv).performClick();
        // A completed reset returns to the password login screen; the toast is checked only once
        // that screen is open.
        open(LoginPwdActivity.class);
        assertTrue(ShadowToast.showedToast("已成功找回密码，请重新登录"));
        java.util.Map<String, Object> sent = api.lastCall("user_find_pwd").params;
        assertEquals("13800000000", sent.get("txtMobile"));
        assertEquals("5678", sent.get("txtCode"));
        // The reset goes out with txt-prefixed keys, and the new password as typed, not hashed.
        assertEquals("new123", sent.get("txtPassword"));
        assertTrue(api.lastCall("user_find_pwd").url.startsWith("https://"));
    }
}
