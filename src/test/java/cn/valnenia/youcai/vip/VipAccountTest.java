package cn.valnenia.youcai.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
import com.solbevel.youcai.activity.VipGradeActivity;
import com.solbevel.youcai.activity.VipMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VipAccountTest extends AppTest {
    /** The company edition's 我的 tab, as a signed-in user opens it. */
    protected View openMine() {
        login();
        Activity main = launchMain(false);
        View root = main.getWindow().getDecorView();
        Ui.tap(main, "我的");
        waitFor(() -> root.findViewById(R.id.yaoqingIv) != null);
        return root;
    }

    /** N4: 邀请好友送会员 opens the invite page; its WeChat button shares the invite link (channel invite). */
    @Test
    public void inviteFriendsPageSharesToWechat() throws Exception {
        int shown = OnekeyShare.getShownShares().size();
        reply("GetListShareLink", "{\"status\":1,\"ds\":{\"title\":\"送你有材VIP\",\"link_url\":\"https://m.portal.example/i/2\"}}");
        openMine().findViewById(R.id.yaoqingIv).performClick();
        Page<CommonWebViewActivity> page = openPage(CommonWebViewActivity.class);
        assertTrue(page.url, page.url.contains("/app/vip/vip_invite.aspx?param="));
        Ui.pageCalls(page.activity, "handleShare", "{\"type\":2}");
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        assertEquals("invite", api.lastCall("GetListShareLink").params.get("channel"));
        assertEquals("Wechat", OnekeyShare.getShownShares().get(shown).getPlatform());
    }

    /** N5: 开通会员 (tv_viptip) opens the buy screen with the VIP plans; 开通 orders and pays by WeChat; unpaid, it says so and closes. */
    @Test
    public void buyVipScreenEndsUnpaid() throws Exception {
        reply("get_yc_vip_pop_info", VipBuyTest.PLANS);
        reply("Order", "{\"status\":1,\"order_id\":2024003}");
        openMine().findViewById(R.id.tv_viptip).performClick();
        HuiyuanBuyActivity buy = startNext(HuiyuanBuyActivity.class);
        View pop = VipBuyTest.vipPopup().getWindow().getDecorView();
        Ui.text(pop, "年度会员");
        assertEquals(0L, api.lastCall("get_yc_vip_pop_info").params.get("vip_pop_place"));
        Ui.tap(pop, "开通");
        waitFor(buy::isFinishing);
        assertEquals(0L, api.lastCall("PayForOrder").params.get("pay_type"));
        assertEquals("2024003", api.lastCall("PayForOrder").params.get("order_id"));
        assertTrue(ShadowToast.showedToast("支付失败"));
    }

    /** N5: VIP会员 and the VIP grade open their screens. */
    @Test
    public void vipCentreAndGrade() {
        View mine = openMine();
        mine.findViewById(R.id.vipLl).performClick();
        assertTrue(Ui.texts(startNext(VipMainActivity.class).getWindow().getDecorView()).contains("VIP会员"));
        mine.findViewById(R.id.iv_vip_type).performClick();
        assertTrue(Ui.texts(startNext(VipGradeActivity.class).getWindow().getDecorView()).contains("会员等级"));
    }

    /** N6: 优惠券 lists my coupons; 余额 shows the wallet amount of my account. */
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
        assertTrue(Ui.texts(coupons.getWindow().getDecorView()).contains("有效期至：2024-12-31"));
        mine.findViewById(R.id.yueLl).performClick();
        BalanceActivity balance = startNext(BalanceActivity.class);
        assertEquals("¥56.80", ((TextView) balance.findViewById(R.id.yueTv)).getText().toString());
    }

    /** N7: 卡包 → 会议赏金 opens my meeting rewards page; 赏金规则 shows the rules from the server. */
    @Test
    public void meetingRewardsAndRules() throws Exception {
        reply("GetJieshaowenzi", "{\"status\":1,\"content\":\"邀请好友报名会议即得赏金\"}");
        openMine().findViewById(R.id.rl_four_four).performClick();
        PacketActivity packet = startNext(PacketActivity.class);
        Ui.tap(packet, "会议赏金");
        Page<CommonWebViewActivity> page = openPage(CommonWebViewActivity.class);
        assertTrue(page.url, page.url.contains("/app/activity/activity_reward_all.aspx"));
        Ui.tap(page.activity, "赏金规则");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.contentTv) != null);
        assertEquals(9L, api.lastCall("GetJieshaowenzi").params.get("type"));
        assertEquals("邀请好友报名会议即得赏金",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentTv)).getText().toString());
    }

    /** N8: a paid item in the VIP page (bridge type 57) opens the pay sheet; 立即支付 orders it as a report (type 1); unpaid, the page says 支付失败. */
    @Test
    public void payInPageEndsUnpaid() throws Exception {
        openMine().findViewById(R.id.imgKaitong).performClick();
        Page<CommonWebViewActivity> page = openPage(CommonWebViewActivity.class);
        assertTrue(page.url, page.url.contains("/app/vip/ycprivilege/privilege.aspx"));
        Ui.pageCalls(page.activity, "handleClick", "{\"type\":57,\"article_id\":12,\"title\":\"99\"}");
        View sheet = Ui.dialogWith(R.id.payTv).getWindow().getDecorView();
        assertTrue(Ui.texts(sheet).contains("¥ 99"));
        Ui.tap(sheet, "立即支付");
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        assertEquals(1L, api.lastCall("genPayMessageOld").params.get("type"));
        assertEquals("12", api.lastCall("genPayMessageOld").params.get("id"));
        assertEquals(0L, api.lastCall("genPayMessageOld").params.get("pay_type"));
    }
}
