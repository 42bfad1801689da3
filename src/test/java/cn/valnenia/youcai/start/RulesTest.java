/*
 * Drives each start and account screen under Robolectric with fields left empty or wrong, presses
 * its submit control and checks the toast it shows. Between presses each test fills in one more
 * field, so each toast shows that the check before it passed and the next one stopped the press. A
 * closing assertNull on api.lastCall shows that none of the presses reached the named server call.
 * The choice and cancellation screens are built directly, not reached through the screens that
 * normally open them.
 */
package cn.valnenia.youcai.start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.RadioButton;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.ChooseAppTypeActivity;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.activity.RegisterSelectQiyeTypeActivity;
import cn.valnenia.youcai.activity.SetPwdActivity;
import cn.valnenia.youcai.activity.ZhuxiaoActivity;

import com.solbevel.youcai.activity.ChangePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The checks the start and account screens make on what the user entered or chose before anything is sent. */
public class RulesTest extends AppTest {

    /** Login: the agreement must be ticked, then the phone number and the SMS code must be filled in. */
    @Test
    public void loginNeedsAgreementPhoneAndCode() {
        // The first press, with nothing ticked or typed, must stop at the agreement, so the
        // agreement is checked before the phone number.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginTv).performClick();
        assertTrue(ShadowToast.showedToast("请查看并勾选\"用户协议\"和\"隐私政策\""));
        ((RadioButton) login.findViewById(R.id.xieyiRadioButton)).setChecked(true);
        login.findViewById(R.id.loginTv).performClick();
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        // Only the number is typed and the SMS code stays empty, so the third press must stop at
        // the code check.
        Ui.type(login, R.id.mobileEt, "13800000000");
        login.findViewById(R.id.loginTv).performClick();
        assertTrue(ShadowToast.showedToast("请输入验证码"));
        // Null means no mobile_login call was recorded during any of the three presses.
        assertNull(api.lastCall("mobile_login"));
    }

    /** Setting a password: both fields filled and equal. */
    @Test
    public void newPasswordTypedTwiceAlike() {
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        // Both fields are empty, so the empty-password toast comes first.
        setPwd.findViewById(R.id.confirmTv).performClick();
        assertTrue(ShadowToast.showedToast("请输入密码"));
        // abc123 and abc124 are both 6 long and differ only in the last character, so the mismatch
        // toast is what stops this press.
        Ui.type(setPwd, R.id.firstPwdEt, "abc123");
        Ui.type(setPwd, R.id.secondPwdEt, "abc124");
        setPwd.findViewById(R.id.confirmTv).performClick();
        assertTrue(ShadowToast.showedToast("两次密码不一致"));
        assertNull(api.lastCall("set_pwd"));
    }

    /** Changing the password (company): the old one given, the new one at least 6 long and confirmed. */
    @Test
    public void changedPasswordChecked() {
        // Unlike the other screens here, the change screen is opened after a login.
        login();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        change.findViewById(R.id.submit_change_password_btn).performClick();
        assertTrue(ShadowToast.showedToast("原始密码不能为空"));
        Ui.type(change, R.id.changepwd_original_pwd_et, "old123");
        // 12345 is 5 characters, one short of the 6 the toast asks for; the confirm field is still
        // empty, yet the length toast is expected.
        Ui.type(change, R.id.changepwd_new_pwd_et, "12345");
        change.findViewById(R.id.submit_change_password_btn).performClick();
        assertTrue(ShadowToast.showedToast("请输入6位及以上的新密码"));
        // 123456 meets the 6-character minimum, and 1234567 typed as confirmation differs from it,
        // so the mismatch toast is expected.
        Ui.type(change, R.id.changepwd_new_pwd_et, "123456");
        Ui.type(change, R.id.changepwd_confirm_pwd_et, "1234567");
        change.findViewById(R.id.submit_change_password_btn).performClick();
        assertTrue(ShadowToast.showedToast("输入的两次密码不一致"));
        assertNull(api.lastCall("user_password_edit"));
    }

    /** An edition, a company type and agreement to the cancellation terms must be chosen before going on. */
    @Test
    public void choicesRequired() throws Exception {
        ChooseAppTypeActivity choose = Robolectric.buildActivity(ChooseAppTypeActivity.class).setup().get();
        // comfirmTv is pressed before either edition button has been picked.
        choose.findViewById(R.id.comfirmTv).performClick();
        assertTrue(ShadowToast.showedToast("请选择平台端"));
        RegisterSelectQiyeTypeActivity types = Robolectric.buildActivity(RegisterSelectQiyeTypeActivity.class).setup().get();
        types.findViewById(R.id.nextTv).performClick();
        assertTrue(ShadowToast.showedToast("请选择所属企业类型"));
        // cancel_status 0 is the answer for an account that may be cancelled, so the missing
        // agreement tick is what stops the press.
        reply("get_cancel_status", "{\"status\":1,\"ds\":{\"page_status\":0,\"cancel_status\":0}}");
        ZhuxiaoActivity zhuxiao = Robolectric.buildActivity(ZhuxiaoActivity.class).setup().get();
        // The agreement box starts unticked, so the press below tests the unticked case.
        assertTrue(!((CheckBox) zhuxiao.findViewById(R.id.agreeCb)).isChecked());
        zhuxiao.findViewById(R.id.zhuxiaoBtnTv).performClick();
        assertTrue(ShadowToast.showedToast("请查看并同意账号注销协议"));
        // Neither the company-type step nor the cancellation reached the server.
        assertNull(api.lastCall("set_company_type"));
        assertNull(api.lastCall("submit_cancel_apply"));
    }
}
