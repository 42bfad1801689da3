/*
 * Robolectric tests that follow the signed-in user from the 我的 tab into each VIP, points, coupon,
 * balance and reward entry. Each test sets up the server answers it needs with reply, opens the
 * tab through openMine, clicks one entry view, and then picks up the activity or web page that
 * entry started. It then checks what that screen shows and the parameters the app sent, read back
 * from api.lastCall. Numeric parameters compare as Long and ids as String, because that is how the
 * recorded calls hold them.
 */
package cn.valnenia.youcai.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.bean.UserInfo;

import com.solbevel.youcai.activity.BalanceActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.HuiyuanBuyActivity;
import com.solbevel.youcai.activity.PacketActivity;
import com.solbevel.youcai.activity.QuanTicketActivity;
import com.solbevel.youcai.activity.ScoreGetActivity;
import com.solbevel.youcai.activity.VipGradeActivity;
import com.solbevel.youcai.activity.VipMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VipAccountTest extends AppTest {
    /** The company edition's 我的 tab, as a signed-in user opens it. */
    protected View openMine() {
        // The user must be signed in before the main screen launches, or the 我的 tab has no account
        // to show.
        login();
        Activity main = launchMain(false);
        View root = main.getWindow().getDecorView();
        Ui.tap(main, "我的");
        // The tab's views appear only after the tap has been handled, so the test waits for
        // yaoqingIv before any test looks up entry views on root.
        waitFor(() -> root.findViewById(R.id.yaoqingIv) != null);
        return root;
    }

    /** 邀请好友送会员 opens the invite page; its WeChat button shares the invite link (channel invite). */
    @Test
    public void inviteFriendsPageSharesToWechat() throws Exception {
        // The shown-shares list is static and keeps shares from earlier tests, so the count is
        // taken first and the new share is the one at index shown.
        int shown = OnekeyShare.getShownShares().size();
        reply("GetListShareLink", "{\"status\":1,\"ds\":{\"title\":\"送你有材VIP\",\"link_url\":\"https://m.portal.example/i/2\"}}");
        openMine().findViewById(R.id.yaoqingIv).performClick();
        Page<CommonWebViewActivity> page = openPage(CommonWebViewActivity.class);
        assertTrue(page.url, page.url.contains("/app/vip/vip_invite.aspx?param="));
        Ui.pageCalls(page.activity, "handleShare", "{\"type\":2}");
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        // The link request for this entry is tagged with channel invite, unlike the 通讯录邀请 channel
        // the buy pop-up uses.
        assertEquals("invite", api.lastCall("GetListShareLink").params.get("channel"));
        assertEquals("Wechat", OnekeyShare.getShownShares().get(shown).getPlatform());
    }

    /** 开通会员 (tv_viptip) opens the buy screen with the VIP plans; 开通 orders and pays by WeChat; unpaid, it says so and closes. */
    @Test
    public void buyVipScreenEndsUnpaid() throws Exception {
        reply("get_yc_vip_pop_info", VipBuyTest.PLANS);
        reply("Order", "{\"status\":1,\"order_id\":2024003}");
        openMine().findViewById(R.id.tv_viptip).performClick();
        HuiyuanBuyActivity buy = startNext(HuiyuanBuyActivity.class);
        // The plans are drawn in a pop-up over the buy screen, found as the last VIP dialog shown,
        // not in the activity's own views.
        View pop = VipBuyTest.vipPopup().getWindow().getDecorView();
        Ui.text(pop, "年度会员");
        // From this entry the pop-up is requested with vip_pop_place 0, while the marketing gate
        // in VipBuyTest sends 101.
        assertEquals(0L, api.lastCall("get_yc_vip_pop_info").params.get("vip_pop_place"));
        Ui.tap(pop, "开通");
        // A failed payment closes the buy screen, so waiting for isFinishing means the whole
        // order-then-pay sequence has run.
        waitFor(buy::isFinishing);
        // pay_type 0 is the WeChat payment here, and Alipay is 1 in VipBuyTest.
        assertEquals(0L, api.lastCall("PayForOrder").params.get("pay_type"));
        assertEquals("2024003", api.lastCall("PayForOrder").params.get("order_id"));
        assertTrue(ShadowToast.showedToast("支付失败"));
    }

    /** VIP会员 lists the VIP plans; 确定 on the chosen one orders it as a VIP (type 2) from the pay sheet; unpaid, it says so. */
    @Test
    public void vipCentrePlanEndsUnpaid() throws Exception {
        reply("GetVipCategory", "{\"status\":1,\"ds\":[{\"vip_type\":3,\"price\":\"998\",\"content\":\"<p>全年尊享</p>\"}]}");
        openMine().findViewById(R.id.vipLl).performClick();
        VipMainActivity vip = startNext(VipMainActivity.class);
        Ui.text(vip, "选择");
        // The chosen plan's HTML content is loaded as data into the web view rather than fetched
        // from a URL, so the check reads the last loaded data.
        assertTrue(shadowOf((WebView) Ui.laidOut(vip).findViewById(R.id.webView)).getLastLoadData().data.contains("<p>全年尊享</p>"));
        vip.findViewById(R.id.comfirmTv).performClick();
        // Pressing 确定 before any plan is chosen only shows a toast, which proves a selection is
        // required.
        assertTrue(ShadowToast.showedToast("请选择会员种类"));
        Ui.tap(vip, "选择");
        vip.findViewById(R.id.comfirmTv).performClick();
        Ui.dialogWith(R.id.payTv).findViewById(R.id.payTv).performClick();
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        // The plan is ordered with type 2 and with the plan's vip_type 3 sent as the string id
        // "3".
        assertEquals(2L, api.lastCall("genPayMessageOld").params.get("type"));
        assertEquals("3", api.lastCall("genPayMessageOld").params.get("id"));
    }

    /** The VIP grade (iv_vip_type) lists the privileges of my grade from the server. */
    @Test
    public void vipGradePrivileges() throws Exception {
        reply("get_grade_privilege_list", "{\"status\":1,\"ds\":[{\"title\":\"专属客服\",\"content\":\"一对一服务\"}]}");
        View mine = openMine();
        UserInfo me = AppApplication.getInstance().getUserInfo();
        me.setGrade(3);
        AppApplication.getInstance().saveUserInfo(me);
        mine.findViewById(R.id.iv_vip_type).performClick();
        VipGradeActivity grade = startNext(VipGradeActivity.class);
        Ui.text(grade, "专属客服");
        Ui.text(grade, "一对一服务");
        assertTrue(Ui.sent(api, "get_grade_privilege_list", "grade", 3L));
    }

    /** 积分 shows my points and the tasks that earn points; a task opens its page, 积分记录 my points page. */
    @Test
    public void pointsAndTasks() throws Exception {
        reply("GetMissionList", "{\"status\":1,\"ds\":[{\"title\":\"开通会员\",\"point\":\"50\",\"total_count\":1,\"complete_count\":0,\"jumpDic\":{\"type\":35}}]}");
        View mine = openMine();
        UserInfo me = AppApplication.getInstance().getUserInfo();
        me.setPoint(120);
        AppApplication.getInstance().saveUserInfo(me);
        mine.findViewById(R.id.jifenLl).performClick();
        ScoreGetActivity points = startNext(ScoreGetActivity.class);
        Ui.text(points, "120积分");
        // "+50积分" comes from the task's point "50", and "0/1" from complete_count 0 over
        // total_count 1.
        Ui.text(points, "+50积分");
        Ui.text(points, "0/1");
        // The task's jumpDic type 35 opens the VIP privilege page, checked on the next line.
        Ui.tap(points, "开通会员");
        assertTrue(pageOf(CommonWebViewActivity.class).contains("/app/vip/ycprivilege/privilege.aspx"));
        Ui.tap(points, "积分记录");
        assertTrue(pageOf(CommonWebViewActivity.class).contains("/app/user/mypoint.aspx"));
    }

    /** 优惠券 lists my coupons; 余额 shows the wallet amount of my account. */
    @Test
    public void couponsAndBalance() throws Exception {
        reply("GetMyCoupon", "{\"status\":1,\"ds\":[{\"title\":\"满100减20\",\"pre_title\":\"¥20\",\"expire_time_show\":\"2024-12-31\",\"can_use\":1}]}");
        View mine = openMine();
        UserInfo me = AppApplication.getInstance().getUserInfo();
        me.setAmount("56.80");
        AppApplication.getInstance().saveUserInfo(me);
        mine.findViewById(R.id.youhuiquanLl).performClick();
        QuanTicketActivity coupons = startNext(QuanTicketActivity.class);
        Ui.text(coupons, "满100减20");
        // expire_time_show is shown with the 有效期至： prefix, so the whole text is searched for.
        assertTrue(Ui.texts(coupons.getWindow().getDecorView()).contains("有效期至：2024-12-31"));
        mine.findViewById(R.id.yueLl).performClick();
        BalanceActivity balance = startNext(BalanceActivity.class);
        // The amount "56.80" saved on the user is shown with a ¥ prefix.
        assertEquals("¥56.80", ((TextView) balance.findViewById(R.id.yueTv)).getText().toString());
    }

    /** 卡包 → 会议赏金 opens my meeting rewards page; 赏金规则 shows the rules from the server. */
    @Test
    public void meetingRewardsAndRules() throws Exception {
        reply("GetJieshaowenzi", "{\"status\":1,\"content\":\"邀请好友报名会议即得赏金\"}");
        openMine().findViewById(R.id.rl_four_four).performClick();
        PacketActivity packet = startNext(PacketActivity.class);
        Ui.tap(packet, "会议赏金");
        Page<CommonWebViewActivity> page = openPage(CommonWebViewActivity.class);
        assertTrue(page.url, page.url.contains("/app/activity/activity_reward_all.aspx"));
        Ui.tap(page.activity, "赏金规则");
        // The rules dialog appears only after the server answers, and until then the latest dialog
        // may be a different one, so the wait also requires contentTv.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.contentTv) != null);
        // The rules text is requested with type 9.
        assertEquals(9L, api.lastCall("GetJieshaowenzi").params.get("type"));
        assertEquals("邀请好友报名会议即得赏金",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentTv)).getText().toString());
    }

    /** A paid item in the VIP page (bridge type 57) opens the pay sheet; 立即支付 orders it as a report (type 1); unpaid, the page says 支付失败. */
    @Test
    public void payInPageEndsUnpaid() throws Exception {
        openMine().findViewById(R.id.imgKaitong).performClick();
        Page<CommonWebViewActivity> page = openPage(CommonWebViewActivity.class);
        assertTrue(page.url, page.url.contains("/app/vip/ycprivilege/privilege.aspx"));
        // Bridge type 57 asks to pay for article 12, and its title "99" is shown as the price "¥
        // 99" on the sheet.
        Ui.pageCalls(page.activity, "handleClick", "{\"type\":57,\"article_id\":12,\"title\":\"99\"}");
        View sheet = Ui.dialogWith(R.id.payTv).getWindow().getDecorView();
        assertTrue(Ui.texts(sheet).contains("¥ 99"));
        Ui.tap(sheet, "立即支付");
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        // This item is ordered as type 1 with article id "12" and pay_type 0.
        assertEquals(1L, api.lastCall("genPayMessageOld").params.get("type"));
        assertEquals("12", api.lastCall("genPayMessageOld").params.get("id"));
        assertEquals(0L, api.lastCall("genPayMessageOld").params.get("pay_type"));
    }
}
