package cn.valnenia.youcai.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;
import cn.valnenia.youcai.fragment.TabYingxiaoMessageFragment;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.view.HuiyuanBuyDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VipBuyTest extends AppTest {
    static final String PLANS = "{\"status\":1,\"ds\":{\"title_info\":{\"vip_jieshao\":\"有材VIP\"},\"privilege_list\":[],"
            + "\"vip_list\":[{\"id\":\"88\",\"title\":\"年度会员\",\"price\":\"¥365\"},"
            + "{\"id\":\"89\",\"title\":\"体验会员\",\"price\":\"¥0\",\"tips2\":\"邀请3位好友免费兑换\",\"tips2_click_type\":2,\"category\":5},"
            + "{\"id\":\"90\",\"title\":\"季度会员\",\"price\":\"¥99\",\"tips2\":\"邀请好友\",\"tips2_click_type\":1}]}}";

    /** Terminal home → 营销助手 (company certified, no card permission) → 消息: the gate opens the VIP pop-up. */
    private Dialog openPopupFromMarketing() throws Exception {
        reply("get_yccom_user_permission", "{\"status\":1,\"ds\":{\"company_status\":1,\"card_permission\":false,\"list_permission\":[]}}");
        reply("get_yc_vip_pop_info", PLANS);
        login();
        Activity main = launchMain(true);
        // the entry answers once the home has its permission reply
        waitFor(() -> {
            Ui.tap(main, "营销助手");
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        MainYingxiaozhushouActivity yingxiao = startNext(MainYingxiaozhushouActivity.class);
        Ui.tap(yingxiao, "消息");
        Dialog pop = vipPopup();
        Ui.text(pop.getWindow().getDecorView(), "年度会员");
        return pop;
    }

    /** The VIP pop-up the app showed last (a loading dialog may show over it). */
    static HuiyuanBuyDialog vipPopup() {
        return (HuiyuanBuyDialog) ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof HuiyuanBuyDialog)
                .reduce((first, last) -> last).orElseThrow(() -> new AssertionError("no VIP pop-up"));
    }

    /** The home VIP button opens the VIP benefits page in the web view. */
    @Test
    public void vipOfferPage() {
        login();
        Ui.tap(launchMain(true), "VIP");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/vip/ycprivilege/privilege.aspx"));
    }

    /** In the pop-up, 支付宝支付 then 立即开通 orders the first plan and pays it by Alipay; unpaid, the gate stays. */
    @Test
    public void popupBuyByAlipayEndsUnpaid() throws Exception {
        reply("Order", "{\"status\":1,\"order_id\":2024002}");
        Dialog popup = openPopupFromMarketing();
        View pop = popup.getWindow().getDecorView();
        assertEquals(101L, api.lastCall("get_yc_vip_pop_info").params.get("vip_pop_place"));
        api.clearCalls();
        Ui.tap(pop, "支付宝支付");
        Ui.tap(pop, "立即开通");
        assertTrue(ShadowToast.showedToast("正在调起支付..."));
        waitFor(() -> api.lastCall("PayForOrder") != null && api.lastCall("get_yccom_user_permission") != null);
        assertTrue(String.valueOf(api.lastCall("Order").params.get("obj")).contains("\"id\":\"88\""));
        assertEquals(1L, api.lastCall("PayForOrder").params.get("pay_type"));
        assertFalse(popup.isShowing());
    }

    /** A plan's 免费兑换 exchanges the invited contacts for it and reloads the plans. */
    @Test
    public void exchangeInvitesForVip() throws Exception {
        reply("group_invite_exchange_vip", "{\"status\":1,\"msg\":\"兑换成功\"}");
        View pop = openPopupFromMarketing().getWindow().getDecorView();
        api.clearCalls();
        Ui.tap(pop, "邀请3位好友免费兑换");
        waitFor(() -> api.lastCall("get_yc_vip_pop_info") != null);
        assertEquals(5L, api.lastCall("group_invite_exchange_vip").params.get("category"));
        assertTrue(ShadowToast.showedToast("兑换成功"));
    }

    /** A plan's 邀请好友 shares the contacts invitation (channel 通讯录邀请) to WeChat. */
    @Test
    public void shareContactsInvitation() throws Exception {
        int shown = OnekeyShare.getShownShares().size();
        reply("GetListShareLink", "{\"status\":1,\"ds\":{\"title\":\"邀请你加入有材\",\"link_url\":\"https://m.portal.example/i/1\"}}");
        View pop = openPopupFromMarketing().getWindow().getDecorView();
        Ui.tap(pop, "邀请好友");
        Ui.tapInDialog("微信好友");
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        assertEquals("通讯录邀请", api.lastCall("GetListShareLink").params.get("channel"));
        assertEquals("Wechat", OnekeyShare.getShownShares().get(shown).getPlatform());
    }

    /** Rule: the pay step starts only once the server gives an order id; a refused order pays nothing and keeps the pop-up. */
    @Test
    public void refusedOrderPaysNothing() throws Exception {
        reply("Order", "{\"status\":0,\"msg\":\"下单失败\"}");
        Dialog popup = openPopupFromMarketing();
        Ui.tap(popup.getWindow().getDecorView(), "立即开通");
        waitFor(() -> api.lastCall("Order") != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(api.lastCall("PayForOrder"));
        assertTrue(popup.isShowing());
    }

    /** Gate: a member whose permission reply grants the card permission opens 消息 without the pop-up. */
    @Test
    public void memberPassesMessagesGate() throws Exception {
        reply("get_yccom_user_permission", "{\"status\":1,\"ds\":{\"company_status\":1,\"card_permission\":true,\"list_permission\":[]}}");
        reply("get_yctml_user_permission", "{\"status\":1,\"ds\":{\"company_status\":1,\"card_permission\":true,\"list_permission\":[]}}");
        login();
        Activity main = launchMain(true);
        waitFor(() -> {
            Ui.tap(main, "营销助手");
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        MainYingxiaozhushouActivity yingxiao = startNext(MainYingxiaozhushouActivity.class);
        waitFor(() -> AppApplication.getInstance().getVipType(true).isCard_permission());
        Ui.tap(yingxiao, "消息");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(api.lastCall("get_yc_vip_pop_info"));
        assertTrue(yingxiao.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TabYingxiaoMessageFragment && f.isVisible()));
    }
}
