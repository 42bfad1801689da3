package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.ChongziActivity;
import com.solbevel.youcai.activity.HuiyuanExchangeActivity;
import com.solbevel.youcai.activity.HuiyuanTequanActivity;
import com.solbevel.youcai.activity.HuiyuanVBuyActivity;
import com.solbevel.youcai.activity.SetPayPassActivity;
import com.solbevel.youcai.activity.VipInvisitorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The legacy payment screens; payment stays unpaid (the stand-in answers no order). */
public class LegacyPaymentTest extends Orphans {

    /** 充值: an amount is asked for; the recharge order (type 4, WeChat) is sent and stays unpaid. */
    @Test
    public void rechargeStaysUnpaid() throws Exception {
        ChongziActivity recharge = link(ChongziActivity.class);
        recharge.findViewById(R.id.tv_chongzi).performClick();
        assertTrue(ShadowToast.showedToast("请输入充值金额"));
        Ui.type(recharge, R.id.et_money, "100");
        recharge.findViewById(R.id.tv_chongzi).performClick();
        Ui.dialogWith(R.id.payTv).findViewById(R.id.payTv).performClick();
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        assertEquals(4L, api.lastCall("genPayMessageOld").params.get("type"));
        assertEquals(0L, api.lastCall("genPayMessageOld").params.get("pay_type"));
        assertEquals("100", api.lastCall("genPayMessageOld").params.get("amount"));
        assertFalse(recharge.isFinishing());
    }

    /** 购买微博VIP: a plan paid from the balance first asks a user without a payment password to set one. */
    @Test
    public void weiboVipByBalanceNeedsPayPassword() throws Exception {
        reply("GetWeiboMCategory", "{\"status\":1,\"ds\":[{\"vip_type\":1,\"title\":\"月度VIP\",\"price\":\"30\",\"content\":\"<p>月度</p>\"}]}");
        HuiyuanVBuyActivity buy = link(HuiyuanVBuyActivity.class);
        waitFor(() -> Ui.laidOut(buy).findViewById(R.id.clickView) != null);
        Ui.laidOut(buy).findViewById(R.id.clickView).performClick();
        buy.findViewById(R.id.comfirmTv).performClick();
        Dialog sheet = Ui.dialogWith(R.id.payTv);
        sheet.findViewById(R.id.balanceRl).performClick();
        sheet.findViewById(R.id.payTv).performClick();
        assertNotNull(started(SetPayPassActivity.class));
        assertEquals(null, api.lastCall("genPayMessageOld"));
    }

    /** VIP特权: a member sees the membership card with its expiry date. */
    @Test
    public void vipPrivilegesShowExpiry() throws Exception {
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"1\",\"group_id\":2,\"member_type\":\"年度会员\","
                + "\"vip_expire_time\":\"2025-12-31\"}}");
        HuiyuanTequanActivity privileges = link(HuiyuanTequanActivity.class);
        waitFor(() -> Ui.texts(privileges).contains("有效期 2025-12-31"));
        assertEquals(true, Ui.texts(privileges).contains("年度会员"));
    }

    /** VIP特权 with no stored user: the screen opens and loads the privileges page with no group. */
    @Test
    public void vipPrivilegesWithoutUserInfo() throws Exception {
        HuiyuanTequanActivity privileges = link(launchMain(true), HuiyuanTequanActivity.class);
        assertTrue(Ui.webUrl(privileges).endsWith("/app/vip/tequan.aspx?group_id="));
    }

    /** 邀请好友兑换VIP: the exchangeable plans list; one must be chosen, then the exchange is sent. */
    @Test
    public void exchangeVipForInvites() throws Exception {
        reply("ExchangeVIPPage", "{\"status\":1,\"title1\":\"已邀请3人\",\"vip_list\":[{\"vip_type\":7,\"title\":\"月度VIP\",\"canGet\":1}]}");
        reply("ExchangeVIP", "{\"status\":1,\"msg\":\"兑换成功\"}");
        HuiyuanExchangeActivity exchange = link(HuiyuanExchangeActivity.class);
        waitFor(() -> Ui.texts(exchange).contains("月度VIP"));
        exchange.findViewById(R.id.tv_exchage).performClick();
        assertTrue(ShadowToast.showedToast("请选择会员种类"));
        Ui.tap(exchange, "月度VIP");
        exchange.findViewById(R.id.tv_exchage).performClick();
        waitFor(() -> ShadowToast.showedToast("兑换成功"));
        assertEquals(7L, api.lastCall("ExchangeVIP").params.get("vip_type"));
    }

    /** 邀请进度: from 邀请好友兑换VIP, lists the friends my invitations brought. */
    @Test
    public void invitationProgress() throws Exception {
        reply("get_invite_rank", "{\"status\":1,\"ds\":[{\"name\":\"李工\",\"zhiwei\":\"工程师\",\"company_name\":\"某材料厂\"}]}");
        HuiyuanExchangeActivity exchange = link(HuiyuanExchangeActivity.class);
        Ui.tap(exchange, "邀请进度");
        VipInvisitorActivity progress = startNext(VipInvisitorActivity.class);
        Ui.text(progress, "李工");
        Ui.text(progress, "工程师 | 某材料厂");
    }
}
