/*
 * Exercises the company edition's Mine tab and the screens it opens. openMine is used for the
 * default user, a VIP in group 2. openMineAs takes a USER JSON edited by string replacement to
 * change group_id, add card-wall VIP or mark the company as settled. Tests register canned
 * replies, tap a labelled entry, then check the text shown, the activity taken by startNext or
 * pageOf, or the parameters recorded for API calls. Numeric parameters compare as longs, while
 * some ids and types compare as strings, matching how the calls record them.
 */
package cn.valnenia.youcai.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.LoginActivity;

import com.solbevel.youcai.activity.BalanceActivity;
import com.solbevel.youcai.activity.CommonListItemActivity;
import com.solbevel.youcai.activity.CommonMineActivity;
import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.activity.DingYueHaoListActivity;
import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.activity.FulisheActivity;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.activity.HuiyuanBuyActivity;
import com.solbevel.youcai.activity.ManageAlwaysUseFunctionActivity;
import com.solbevel.youcai.activity.MineMallOrderActivity;
import com.solbevel.youcai.activity.MineScoreMallOrderActivity;
import com.solbevel.youcai.activity.MyDingyueActivity;
import com.solbevel.youcai.activity.MyFocuseActivity;
import com.solbevel.youcai.activity.MyFocuseMeetingActivity;
import com.solbevel.youcai.activity.MyQiyehaoActivity;
import com.solbevel.youcai.activity.MyResearchActivity;
import com.solbevel.youcai.activity.PacketActivity;
import com.solbevel.youcai.activity.QiyehaoMainActivity;
import com.solbevel.youcai.activity.QiyehaoYidingyueActivity;
import com.solbevel.youcai.activity.QuanTicketActivity;
import com.solbevel.youcai.activity.QuestionMineListActivity;
import com.solbevel.youcai.activity.ScoreGetActivity;
import com.solbevel.youcai.activity.SeemeActivity;
import com.solbevel.youcai.activity.SeemeJiaActivity;
import com.solbevel.youcai.activity.SquareMyFabuDemandActivity;
import com.solbevel.youcai.activity.WeiboUserListActivity;
import com.solbevel.youcai.activity.YixiangActivity;
import com.solbevel.youcai.activity.YixiangDetailActivity;
import com.solbevel.youcai.view.HuiyuanBuyDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class CompanyMineTest extends MineTabTest {
    /** The Mine tab shows the account, VIP grade, balances, function grid and the next meeting. */
    @Test
    public void profileSummary() throws Exception {
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"新材料大会\"}]}");
        Activity main = openMine();
        Ui.text(main, "华材科技");
        Ui.text(main, "有材VIP");
        Ui.text(main, "120");
        Ui.text(main, "3张");
        Ui.text(main, "¥88.5");
        Ui.text(main, "续费VIP");
        // The next-meeting line is checked only after the main looper is advanced 600 ms, so it is
        // asserted after the idle.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Ui.text(main, "即将举办：新材料大会");
        Ui.text(main, "我的订单");
        Ui.text(main, "求职招聘");
    }

    /** With a newer version known, 版本 asks the server over https and offers the update. */
    @Test
    public void versionOffersUpdate() throws Exception {
        Activity main = openMine();
        // The flag marks a newer version as known before 版本 is tapped; the update dialog is then
        // awaited by its tv_upDate view.
        AppApplication.getInstance().setHashNewVersion(true);
        reply("GetTerminalAndroidAppInfo", "{\"status\":1,\"ds\":{\"version\":\"99.0\",\"apk_url\":\"/app/youcai.apk\"}}");
        main.findViewById(R.id.versionRl).performClick();
        waitFor(() -> Ui.dialogWith(R.id.tv_upDate) != null);
        // Only the scheme is checked: the version request must go over https.
        assertTrue(api.lastCall("GetTerminalAndroidAppInfo").url.startsWith("https://"));
    }

    /** 编辑 → tapping a function adds it to 常用功能; 完成 saves it and the Mine tab shows it there. */
    @Test
    public void editFrequentFunctions() throws Exception {
        Activity main = openMine();
        Ui.tap(main, "编辑");
        ManageAlwaysUseFunctionActivity manage = startNext(ManageAlwaysUseFunctionActivity.class);
        Ui.tap(manage, "我的问答");
        // The chosen function must appear in the manage screen's 常用功能 list before saving.
        Ui.text(manage.findViewById(R.id.recyclerViewAlwaysUse), "我的问答");
        manage.findViewById(R.id.nav_right_text).performClick();
        // nav_right_text is 完成; it finishes the screen, and the Mine tab's own list must then show
        // the added function.
        assertTrue(manage.isFinishing());
        Ui.text(main.findViewById(R.id.recyclerViewAlwaysUse), "我的问答");
    }

    /** A VIP (group 2) taps 客服: the service number comes from the server and goes to the dialer. */
    @Test
    public void vipCallsCustomerService() throws Exception {
        reply("GetTel", "{\"status\":1,\"tel\":\"400-800-1234\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = openMine();
        Ui.tap(main, "客服");
        // The number comes from an asynchronous GetTel call, so the dialer's start is awaited.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // the Mine tab may ask for its own service QR (type 11) meanwhile
        assertTrue(Ui.sent(api, "GetTel", "type", 6L));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries the tel value from the reply unchanged.
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /** VIP客服 shows the service contact from the tips call; 拨打电话 dials it. */
    @Test
    public void vipServiceDialogDials() throws Exception {
        reply("GetTips", "{\"status\":1,\"ds\":{\"tel\":\"0755-1234567\",\"weixin\":\"/img/wx.png\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = openMine();
        Ui.tap(main, "VIP客服");
        // The newest dialog must be showing and hold tvCall, so an earlier dialog cannot end the
        // wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvCall) != null);
        // The VIP service contact is asked for with GetTips type 32.
        assertEquals(32L, api.lastCall("GetTips").params.get("type"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The line joins the label 咨询电话/微信: with the tel from the reply.
        Ui.text(dialog.getWindow().getDecorView(), "咨询电话/微信:0755-1234567");
        dialog.findViewById(R.id.tvCall).performClick();
        assertEquals("tel:0755-1234567", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** 专属客服 shows the service's WeChat QR code; 发送到微信 shares it to WeChat. */
    @Test
    public void serviceQrCodeToWechat() throws Exception {
        // the invitation to add the service, shown once on the first visit, was seen before
        setPref("KEY_HAS_SHOW_ZHUANSHU_KEFU_CLD", true);
        Activity main = openMine();
        reply("GetTel", "{\"status\":1,\"qr_img\":\"/upload/kefu/qr.png\"}");
        Ui.tap(main, "专属客服");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sendWxTv) != null);
        // Type 11 requests the exclusive service's QR image, unlike type 6 for the phone number.
        assertEquals(11L, api.lastCall("GetTel").params.get("type"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.text(dialog.getWindow().getDecorView(), "添加专属客服");
        dialog.findViewById(R.id.sendWxTv).performClick();
        // The last recorded share is the one this tap made.
        OnekeyShare share = OnekeyShare.getShownShares().get(OnekeyShare.getShownShares().size() - 1);
        assertEquals("Wechat", share.getPlatform());
        // The relative qr_img path from the reply is prefixed with the site's mobile host to form
        // the shared image URL.
        assertEquals("http://m.site.example/upload/kefu/qr.png", share.getShareParams().get("imageUrl"));
    }

    /** A member without VIP (group 1) gets the VIP purchase sheet instead of the number. */
    @Test
    public void nonVipCustomerServiceOffersVip() throws Exception {
        // Replacing group_id 2 with 1 turns the user into a member without VIP.
        Activity main = openMineAs(USER.replace("\"group_id\":2", "\"group_id\":1"));
        Ui.tap(main, "客服");
        waitFor(() -> api.lastCall("get_yc_vip_pop_info") != null);
        // The VIP offer is requested for vip_pop_place 19, and a purchase dialog must be among the
        // dialogs showing.
        assertEquals(19L, api.lastCall("get_yc_vip_pop_info").params.get("vip_pop_place"));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof HuiyuanBuyDialog && d.isShowing()));
        // No GetTel of type 6 may be sent, so the number is never fetched for a non-VIP.
        assertTrue(api.calls("GetTel").stream().noneMatch(call -> Long.valueOf(6).equals(call.params.get("type"))));
    }

    /** The help, about, contact, consulting, product, distribution and service entries open their pages. */
    @Test
    public void helpAndAboutPages() throws Exception {
        Activity main = openMine();
        // Each pair is an entry label and the path its page must start with after the site's
        // mobile host; 帮助/反馈 and 帮助与反馈 share one path, as do 联系我们 and 关于我们.
        String[][] entries = {{"帮助/反馈", "/app/faq/default.aspx"}, {"联系我们", "/my/about_us.aspx"},
                {"服务咨询", "/fuwu/default.aspx"}, {"产品介绍", "/app/apage/app_jieshao.aspx"},
                {"帮助与反馈", "/app/faq/default.aspx"}, {"关于我们", "/my/about_us.aspx"},
                {"有材服务", "/app/youcaiapp/youcai_service.aspx"}, {"分销中心", "/app/youcaiapp/distribution.aspx"},
                {"有材APP关于我们", "/app/youcaicom/about_app.aspx"}, {"有材APP帮助中心", "/app/youcaicom/help_app.aspx"}};
        for (String[] entry : entries) {
            Ui.tap(main, entry[0]);
            String url = pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class);
            // The label and URL form the failure message, naming the entry that opened the wrong
            // page.
            assertTrue(entry[0] + " " + url, url.startsWith("http://m.site.example" + entry[1]));
        }
    }

    /** With card-wall VIP, 谁看过我 lists today's visitors from the server. */
    @Test
    public void whoViewedMyCard() throws Exception {
        reply("get_my_visitors", "{\"status\":1,\"ds\":[{\"name\":\"李经理\",\"mobile\":\"13800000000\",\"zhiwei\":\"采购\",\"company\":\"汽车厂\"}]}");
        // Inserting mpq_vip_type 1 before group_id gives the user card-wall VIP.
        Activity main = openMineAs(USER.replace("\"group_id\"", "\"mpq_vip_type\":1,\"group_id\""));
        Ui.tap(main, "谁看过我");
        SeemeActivity seeme = startNext(SeemeActivity.class);
        Ui.text(seeme, "李经理");
        // Position and company are joined by three spaces.
        Ui.text(seeme, "采购   汽车厂");
        // time_type 0 asks for today's visitors.
        assertEquals(0L, api.lastCall("get_my_visitors").params.get("time_type"));
    }

    /** Without card-wall VIP, 谁看过我 offers the card-wall VIP page instead. */
    @Test
    public void whoViewedMyCardWithoutVipOffersVip() throws Exception {
        Activity main = openMine();
        Ui.tap(main, "谁看过我");
        assertTrue(pageOf(SeemeJiaActivity.class).endsWith("/app/card_wall/buy_vip.aspx"));
        // Without card-wall VIP the visitor list is never requested.
        assertTrue(api.calls("get_my_visitors").isEmpty());
    }

    /** 卡包 shows balance, coupons, points and the member card; each entry opens its screen. */
    @Test
    public void cardWallet() throws Exception {
        // Only the coupons come from a reply here; the balance, coupon count and points match the
        // Mine tab's summary.
        reply("GetMyCoupon", "{\"status\":1,\"ds\":[{\"title\":\"满100减20\",\"can_use\":1}]}");
        Activity main = openMine();
        Ui.tap(main, "卡包");
        PacketActivity packet = startNext(PacketActivity.class);
        Ui.text(packet, "¥88.5");
        Ui.text(packet, "3张");
        Ui.text(packet, "120积分");
        Ui.text(packet, "月度会员");
        Ui.tap(packet, "会员卡");
        assertTrue(pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class).contains("/app/vip/my_vip_card.aspx"));
        Ui.tap(packet, "会议赏金");
        assertTrue(pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class).contains("/activity/activity_reward_all.aspx"));
        Ui.tap(packet, "余额");
        // packet stays the tap target, and each entry's screen is taken through startNext in turn.
        Ui.text(startNext(BalanceActivity.class), "¥88.5");
        Ui.tap(packet, "优惠券");
        Ui.text(startNext(QuanTicketActivity.class), "满100减20");
        Ui.tap(packet, "积分");
        startNext(ScoreGetActivity.class);
    }

    /** 福利社 shows my points, wallet and membership and the welfare merchants, one opening its page; it clears its red dot on the tab bar. */
    @Test
    public void welfareClubClearsDot() throws Exception {
        reply("GetFulishePageInfo", "{\"status\":1,\"ds\":{\"point\":300,\"amount\":\"12.5\",\"member_type\":\"年度会员\"}}");
        reply("get_fuli_list", "{\"status\":1,\"ds\":[{\"title\":\"咖啡八折\",\"type\":35}]}");
        Activity main = openMine();
        // The red dot is visible when the tab opens and must be gone once 福利社 has started.
        assertEquals(View.VISIBLE, main.findViewById(R.id.dotNew).getVisibility());
        Ui.tap(main, "福利社");
        FulisheActivity fuli = startNext(FulisheActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.dotNew).getVisibility());
        Ui.text(fuli, "300积分");
        Ui.text(fuli, "¥12.5");
        Ui.text(fuli, "年度会员");
        Ui.tap(fuli, "咖啡八折");
        // The merchant in the reply has type 35, and it is expected to open the privilege page.
        assertTrue(pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class).contains("/app/vip/ycprivilege/privilege.aspx"));
    }

    /**
     * One received intent; receivedIntents lists it alone, while moreIntentsNeedVip repeats it ten
     * times to fill a page.
     */
    static final String INTENT = "{\"title\":\"合作意向\",\"user_name\":\"赵总\",\"user_tel\":\"13900000000\",\"zhiwei\":\"总经理\","
            + "\"company_name\":\"某汽车厂\",\"content\":\"想合作开发新材料\"}";

    /** A settled company sees the intents it received by type; an intent opens its contact details. */
    @Test
    public void receivedIntents() throws Exception {
        reply("get_my_company_zixun", "{\"status\":1,\"ds\":[" + INTENT + "]}");
        // has_ruzhu 1 marks the company as settled, which the intents list needs before it loads.
        Activity main = openMineAs(USER.replace("\"group_id\"", "\"has_ruzhu\":1,\"group_id\""));
        Ui.tap(main, "收到意向");
        YixiangActivity intents = startNext(YixiangActivity.class);
        Ui.tap(intents, "收到：合作意向");
        // category_id 0 is searched among all calls, since the list may be requested more than
        // once.
        assertTrue(api.calls("get_my_company_zixun").stream().anyMatch(call -> Long.valueOf(0).equals(call.params.get("category_id"))));
        YixiangDetailActivity detail = startNext(YixiangDetailActivity.class);
        // Each detail line prefixes its field with a label: phone, position and the intent's
        // content.
        Ui.text(detail, "电话：13900000000");
        Ui.text(detail, "职位：总经理");
        Ui.text(detail, "意向：想合作开发新材料");
    }

    /** A company not settled in the material hall gets a prompt to settle instead of the list. */
    @Test
    public void intentsOfUnsettledCompanyPromptToSettle() throws Exception {
        Activity main = openMine();
        Ui.tap(main, "收到意向");
        YixiangActivity intents = startNext(YixiangActivity.class);
        Ui.tap(intents, "立即入驻");
        startNext(com.solbevel.youcai.activity.CommonWebViewActivity.class);
        // For an unsettled company the intents list is never requested.
        assertTrue(api.calls("get_my_company_zixun").isEmpty());
    }

    /** A member without VIP (group 1) sees one page of 10; pulling for more offers VIP. */
    @Test
    public void moreIntentsNeedVip() throws Exception {
        // Ten copies joined by commas fill exactly one page of pagesize 10, so the list has a next
        // page to pull for.
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append(INTENT);
        }
        reply("get_my_company_zixun", "{\"status\":1,\"ds\":[" + page + "]}");
        // One replacement both sets group_id to 1 and adds has_ruzhu 1.
        Activity main = openMineAs(USER.replace("\"group_id\":2", "\"has_ruzhu\":1,\"group_id\":1"));
        Ui.tap(main, "收到意向");
        YixiangActivity intents = startNext(YixiangActivity.class);
        Ui.text(intents, "收到：合作意向");
        assertTrue(Ui.sent(api, "get_my_company_zixun", "pagesize", 10L));
        View list = intents.findViewById(R.id.smartRefreshLayout);
        Ui.scrollToEnd(list);
        // Scrolling to the end and then dragging up from y 900 to y 300 is the pull that asks for
        // more.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        startNext(HuiyuanBuyActivity.class);
        // No second page is requested; pageindex 2 would follow the first page.
        assertTrue(api.calls("get_my_company_zixun").stream().noneMatch(call -> Long.valueOf(2).equals(call.params.get("pageindex"))));
    }

    /** Each "my" group opens its list of entries, and an entry opens its screen. */
    @Test
    public void myListHubs() throws Exception {
        // Each row holds the tile label, the entries its list screen must show, and the activity
        // its second entry opens.
        Object[][] hubs = {
                {"订单/兑换", new String[]{"我的订单", "积分兑换"}, MineScoreMallOrderActivity.class},
                {"我的企业号", new String[]{"我的企业号", "已关注的企业号"}, QiyehaoYidingyueActivity.class},
                {"供应链服务", new String[]{"服务介绍", "发布的需求", "走进终端"}, SquareMyFabuDemandActivity.class},
                {"企业服务", new String[]{"我的接单", "我的公司", "收到意向", "入驻材料馆"}, CompanySelftActivity.class},
                {"发布/收藏", new String[]{"发布", "收藏"}, MyFocuseActivity.class},
                {"我的下载", new String[]{"一张图", "研报"}, MyResearchActivity.class},
                {"我的订阅", new String[]{"我创建的媒体号", "已订阅"}, MyDingyueActivity.class},
                {"我的会议", new String[]{"已报名的会议", "收藏的会议", "我发布的会议"}, MyFocuseMeetingActivity.class}};
        Activity main = openMine();
        for (Object[] hub : hubs) {
            Ui.tap(main, (String) hub[0]);
            CommonListItemActivity list = startNext(CommonListItemActivity.class);
            String[] entries = (String[]) hub[1];
            for (String entry : entries) {
                Ui.text(list, entry);
            }
            // Only the second entry is opened, for example 积分兑换 leading to the score-mall order
            // screen.
            Ui.tap(list, entries[1]);
            startNext((Class<? extends Activity>) hub[2]);
        }
    }

    /** 订单/兑换 → 我的订单 lists my orders, as the 我的订单 above the grid does. */
    @Test
    public void myMallOrders() throws Exception {
        reply("GetOrderList", "{\"status\":1,\"orderList\":[{\"id\":3,\"goodsList\":[{\"title\":\"有材VIP年卡\",\"quantity\":1}]}]}");
        Activity main = openMine();
        Ui.tap(main, "订单/兑换");
        Ui.tap(startNext(CommonListItemActivity.class), "我的订单");
        Ui.text(startNext(MineMallOrderActivity.class), "有材VIP年卡");
        assertTrue(Ui.sent(api, "GetOrderList", "order_status", 1L));
    }

    /** 我的企业号 → 我的企业号 lists my enterprise accounts, one opens its article list; 已关注的企业号 lists those I subscribe to, one opens its page. */
    @Test
    public void followedEnterpriseAccounts() throws Exception {
        reply("GetMyDingyue", "{\"status\":1,\"ds\":[{\"id\":\"66\",\"title\":\"某涂料企业号\",\"hasding\":1}]}");
        Activity main = openMine();
        Ui.tap(main, "我的企业号");
        // The hub stays open and is tapped again after the account list and its article page.
        CommonListItemActivity hub = startNext(CommonListItemActivity.class);
        Ui.tap(hub, "我的企业号");
        Ui.tap(Ui.text(startNext(MyQiyehaoActivity.class), "某涂料企业号"));
        startNext(DingYueHaoListActivity.class);
        waitFor(() -> api.lastCall("news_list_ByPage2") != null);
        // The article list is requested with the account id from the reply as the string
        // dingyueID.
        assertEquals("66", api.lastCall("news_list_ByPage2").params.get("dingyueID"));
        Ui.tap(hub, "已关注的企业号");
        QiyehaoYidingyueActivity followed = startNext(QiyehaoYidingyueActivity.class);
        Ui.text(followed, "已关注");
        // Here type is the string "2", unlike the numeric types in the other calls.
        assertTrue(Ui.sent(api, "GetMyDingyue", "type", "2"));
        Ui.tap(followed, "某涂料企业号");
        assertEquals("66", open(QiyehaoMainActivity.class).getIntent().getStringExtra("KEY_ID"));
    }

    /** 供应链服务 → 发布的需求 lists the purchase demands I published, 企业服务 → 我的接单 those I signed up to. */
    @Test
    public void mySquareDemands() throws Exception {
        reply("get_purchase_demand_list", "{\"status\":1,\"ds\":[{\"id\":\"91\",\"title\":\"求购PC板材\"}]}");
        Activity main = openMine();
        Ui.tap(main, "供应链服务");
        Ui.tap(startNext(CommonListItemActivity.class), "发布的需求");
        Ui.text(startNext(SquareMyFabuDemandActivity.class), "求购PC板材");
        assertTrue(Ui.sent(api, "get_purchase_demand_list", "type", 1L, "list_type", 1L));
        Ui.tap(main, "企业服务");
        Ui.tap(startNext(CommonListItemActivity.class), "我的接单");
        Ui.text(startNext(SquareMyFabuDemandActivity.class), "求购PC板材");
        assertTrue(Ui.sent(api, "get_purchase_demand_list", "type", 1L, "list_type", 3L));
    }

    /** 我创建的 lists the media accounts I published with their review state; one opens its article list. */
    @Test
    public void myPublishedMediaAccounts() throws Exception {
        reply("GetDingyuehao", "{\"status\":1,\"ds\":[{\"id\":\"81\",\"title\":\"华材观察\",\"status\":0}]}");
        Activity main = openMine();
        Ui.tap(main, "我创建的");
        CommonMineActivity mine = startNext(CommonMineActivity.class);
        // Review status 0 in the reply is shown as 已审核通过.
        Ui.text(mine, "已审核通过");
        assertEquals("1", api.lastCall("GetDingyuehao").params.get("type"));
        Ui.tap(mine, "华材观察");
        DingYueHaoListActivity articles = startNext(DingYueHaoListActivity.class);
        assertEquals("81", articles.getIntent().getStringExtra("id"));
        // On this screen nav_right_text starts the 发布 form, titled 媒体号.
        mine.findViewById(R.id.nav_right_text).performClick();
        assertEquals("媒体号", startNext(FabuActivity.class).getIntent().getStringExtra("title"));
    }

    /** 我的问答 shows readable 我的提问/我的回答 tabs; 我的提问 lists my questions and 我的回答 my answers from the server. */
    @Test
    public void myQuestionsAndAnswers() throws Exception {
        reply("get_question_list", "{\"status\":1,\"ds\":[{\"id\":5,\"title\":\"ABS怎样阻燃？\",\"type\":\"技术\"}]}");
        reply("get_my_answer_list", "{\"status\":1,\"ds\":[{\"title\":\"PC料如何增韧？\",\"content\":\"加入弹性体\"}]}");
        Activity main = openMine();
        Ui.tap(main, "我的问答");
        QuestionMineListActivity qa = startNext(QuestionMineListActivity.class);
        // The selected tab's label must not be white, so it stays readable.
        assertTrue(Ui.text(qa, "我的提问").getCurrentTextColor() != Color.WHITE);
        Ui.text(qa, "ABS怎样阻燃？");
        // my_type 1 asks for my own questions.
        assertTrue(Ui.sent(api, "get_question_list", "my_type", 1L));
        Ui.tap(qa, "我的回答");
        assertTrue(Ui.text(qa, "我的回答").getCurrentTextColor() != Color.WHITE);
        Ui.text(qa, "加入弹性体");
    }

    /** 关注 and 粉丝 open my follow and fan lists; 我的主页 opens my own homepage. */
    @Test
    public void followFansAndHomepage() throws Exception {
        Activity main = openMine();
        Ui.tap(main, "关注");
        Intent follow = startNext(WeiboUserListActivity.class).getIntent();
        // keyType 3 opens the follow list and 4 the fan list; the follow list's title is built
        // from the user's name.
        assertEquals(3, follow.getIntExtra("keyType", 0));
        assertEquals("王工的微博", follow.getStringExtra("title"));
        Ui.tap(main, "粉丝");
        assertEquals(4, startNext(WeiboUserListActivity.class).getIntent().getIntExtra("keyType", 0));
        Ui.tap(main, "我的主页");
        Intent home = startNext(GroupMemberDetailActivity.class).getIntent();
        assertEquals("1", home.getStringExtra("KEY_ID"));
        // The user id 1 with KEY_FROM_TYPE 6 is what the homepage is opened with.
        assertEquals(6, home.getIntExtra("KEY_FROM_TYPE", 0));
    }

    /** A guest sees 登录/注册 on the Mine tab, and the wallet and 我的约见 ask to log in first. */
    @Test
    public void guestMineAsksToLogIn() throws Exception {
        Activity main = launchMain(false);
        // The guest launch starts the login screen first; taking it leaves only the intents from
        // the taps below.
        startNext(LoginActivity.class);
        main.findViewById(R.id.profile_item).performClick();
        Ui.text(main, "登录/注册");
        Ui.tap(main, "卡包");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The 我的约见 entry is tapped through its rl_yuejian view.
        Ui.tap(main.findViewById(R.id.rl_yuejian));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // No user info is fetched for a guest.
        assertTrue(api.calls("get_user_info").isEmpty());
    }

    /** 我创建的 → 发布 sends the new media account's name and intro; back on the list, it loads again. */
    @Test
    public void publishMediaAccount() throws Exception {
        reply("AddDingyuehao", "{\"status\":1,\"msg\":\"已提交审核\"}");
        Activity main = openMine();
        Ui.tap(main, "我创建的");
        CommonMineActivity mine = startNext(CommonMineActivity.class);
        waitFor(() -> api.lastCall("GetDingyuehao") != null);
        mine.findViewById(R.id.nav_right_text).performClick();
        FabuActivity form = startNext(FabuActivity.class);
        Ui.tap(form, "发布");
        // Publishing with the name empty gives a toast, and the form stays open for typing.
        assertTrue(ShadowToast.showedToast("请填写名称"));
        Ui.type(form, R.id.titleEt, "华材观察");
        Ui.type(form, R.id.contentEt, "材料行业观察");
        Ui.tap(form, "发布");
        // The awaited toast carries the msg of the AddDingyuehao reply.
        waitFor(() -> ShadowToast.showedToast("已提交审核"));
        assertTrue(Ui.sent(api, "AddDingyuehao", "title", "华材观察", "content", "材料行业观察"));
        assertTrue(form.isFinishing());
        // Counting the loads first lets the wait tell a new load from the earlier ones.
        int loads = api.calls("GetDingyuehao").size();
        // The form's result is handed to the list screen directly, standing for the return from
        // the form, and it makes the list load again.
        shadowOf(mine).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        waitFor(() -> api.calls("GetDingyuehao").size() > loads);
    }
}
