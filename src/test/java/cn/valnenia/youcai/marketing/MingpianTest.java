/*
 * Drives the 我的名片 card screens of the marketing assistant under Robolectric. Each test queues
 * canned server replies with reply, reaches MyMingpianActivity through openCard, taps visible text
 * and then checks the started activity, the shown dialogs or toasts, and the parameters of the
 * last recorded API call. Replies have to be queued before the screen that loads them opens.
 * Several taps are retried inside waitFor because these screens act on a tap only once their
 * permission reply has been read.
 */
package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.MingpianCompanyActivity;
import com.solbevel.youcai.activity.MingpianEditActivity;
import com.solbevel.youcai.activity.MingpianFangwenEditActivity;
import com.solbevel.youcai.activity.MingpianJiaActivity;
import com.solbevel.youcai.activity.MingpianMobileActivity;
import com.solbevel.youcai.activity.MingpianSettingActivity;
import com.solbevel.youcai.activity.MyMingpianActivity;
import com.solbevel.youcai.activity.SetTuijianChanpingActivity;
import com.solbevel.youcai.activity.XunwenQiyeActivity;

import com.solbevel.youcai.view.HuiyuanBuyDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MingpianTest extends MarketingTest {
    /**
     * Reply for get_user_info. shareMyCard expects its user_id "1" to be sent as the share id, and
     * cardSettings looks for its company name and mobile number.
     */
    static final String USER = "{\"status\":1,\"ds\":{\"user_id\":\"1\",\"nick_name\":\"张三\",\"company_name\":\"华材科技\",\"mobile\":\"13800138000\"}}";

    /**
     * Queues the user info and a single visited card with id "21", which deleteVisitedCard expects
     * as the deleted ids. It then opens the assistant as a certified company and taps 我的名片.
     */
    protected MyMingpianActivity openCard() throws Exception {
        reply("get_user_info", USER);
        reply("get_my_visit_card", "{\"status\":1,\"ds\":[{\"id\":\"21\",\"name\":\"李四\",\"company_name\":\"新材公司\"}]}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao, "我的名片");
        return startNext(MyMingpianActivity.class);
    }

    /** 我的名片 shows the cards I visited, each opening its card page, and shares my own card. */
    @Test
    public void shareMyCard() throws Exception {
        // Queued before openCard so that the share info reply is already in place when the share
        // is asked for.
        reply("get_yc_share_info", "{\"status\":1,\"ds\":{\"title\":\"张三的名片\",\"link_url\":\"http://m.site.example/card/1\"}}");
        MyMingpianActivity card = openCard();
        Ui.text(card, "李四");
        Ui.tap(card, "李四");
        // Tapping a visited card opens a web page. Only the path of its URL is checked, not the
        // host.
        assertTrue(pageOf(CommonWebViewActivity.class).contains("/app/youcaicom/user/user_detail.aspx"));

        // Scrolls the recycler view back up by far more than this one-row list could need, before
        // 分享名片 is looked for.
        card.findViewById(R.id.recyclerView).scrollBy(0, -10000);
        // The share sheet shows as a dialog, so the tap is retried until a new non-loading dialog
        // appears.
        tapUntilDialog(card, "分享名片");
        OnekeyShare share = Ui.shareTo("朋友圈");
        // Picking 朋友圈 in the sheet selects the WechatMoments platform.
        assertEquals("WechatMoments", share.getPlatform());
        // The recorded params hold whole numbers as Long, so the type is compared with 3L and not
        // with the int 3.
        assertEquals(3L, api.lastCall("get_yc_share_info").params.get("type"));
        assertEquals("1", api.lastCall("get_yc_share_info").params.get("id"));
    }

    /** 编辑名片: a changed name is saved, the card reloaded, and the editor closes with 信息更新成功. */
    @Test
    public void editMyCard() throws Exception {
        reply("user_info_edit", "{\"status\":1}");
        MyMingpianActivity card = openCard();
        MingpianEditActivity edit = openEditor(card);
        ((EditText) edit.findViewById(R.id.nameEt)).setText("张三丰");
        Ui.tap(edit, "保存");
        // The toast comes only after the user_info_edit reply has been handled, so the test waits
        // for it rather than asserting at once.
        waitFor(() -> ShadowToast.showedToast("信息更新成功!"));
        assertEquals("张三丰", api.lastCall("user_info_edit").params.get("nick_name"));
        // Saving also requests modify_avatar. Only that the call happened is checked; no reply is
        // queued for it here.
        assertNotNull(api.lastCall("modify_avatar"));
        assertTrue(edit.isFinishing());
    }

    /** 设置推荐产品: the picked material is sent as the card's recommended product; none picked is refused. */
    @Test
    public void setRecommendedProducts() throws Exception {
        // The card's recommended product has id 31; that number is what the final request body
        // must contain.
        reply("get_rec_product", "{\"status\":1,\"ds\":[{\"product_id\":31,\"type\":1,\"title\":\"改性尼龙\"}]}");
        reply("set_rec_product", "{\"status\":1}");
        MyMingpianActivity card = openCard();
        MingpianEditActivity edit = openEditor(card);
        Ui.text(edit, "改性尼龙");
        Ui.tap(edit, "设置推荐产品");
        SetTuijianChanpingActivity pick = startNext(SetTuijianChanpingActivity.class);
        Ui.text(pick, "改性尼龙");
        // the card's product comes preselected; taking it off leaves nothing to send
        Ui.tap(pick, "改性尼龙");
        // The button label counts the picked products against a limit of 8. With the preselected
        // product unticked it reads 0/8, and the label must match exactly for the tap to find it.
        Ui.tap(pick, "确定 （ 0/8 ）");
        assertTrue(ShadowToast.showedToast("请选择产品~"));
        // An empty pick is refused on the screen itself, before any request goes out.
        assertNull(api.lastCall("set_rec_product"));
        Ui.tap(pick, "改性尼龙");
        // Ticking the product again turns the label into 1/8.
        Ui.tap(pick, "确定 （ 1/8 ）");
        waitFor(() -> api.lastCall("set_rec_product") != null);
        // The request is checked as raw JSON text containing 31, with the body used as the failure
        // message.
        assertTrue(api.lastCall("set_rec_product").paramJson, api.lastCall("set_rec_product").paramJson.contains("31"));
        // The picker closes only after the set_rec_product reply arrives, so the test waits for
        // it.
        waitFor(pick::isFinishing);
    }

    /** 编辑名片 acts once the screen has read the permission reply. */
    private MingpianEditActivity openEditor(MyMingpianActivity card) {
        // Retries the tap until an activity start is pending, then hands that start to startNext.
        waitFor(() -> {
            Ui.tap(card, "编辑名片");
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return startNext(MingpianEditActivity.class);
    }

    /** 名片夹 lists exchanged cards; under 待通过 an exchange request is approved (同意) and leaves the list. */
    @Test
    public void approveCardExchange() throws Exception {
        // A single card-holder row with id 61; approving it must send that id.
        reply("get_mingpian_list", "{\"status\":1,\"ds\":[{\"id\":\"61\",\"name\":\"王五\",\"company_name\":\"新材公司\",\"leftBtnType\":1,\"rightBtnType\":2}]}");
        reply("SetSwitchApplyStatusByUser", "{\"status\":1,\"msg\":\"已同意\"}");
        MyMingpianActivity card = openCard();
        waitFor(() -> {
            Ui.tap(card, "名片夹");
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        MingpianJiaActivity holder = startNext(MingpianJiaActivity.class);
        Ui.text(holder, "王五");
        // Switching to 待通过 reloads the list with switch_status 1. Waiting for that request keeps
        // the 同意 tap from hitting a row that is about to be replaced.
        Ui.tap(holder, "待通过");
        Ui.text(holder, "同意");
        waitFor(() -> Ui.sent(api, "get_mingpian_list", "switch_status", 1L));
        Ui.tap(holder, "同意");
        waitFor(() -> ShadowToast.showedToast("已同意"));
        // 同意 sends status 1 together with the row's id as a string.
        assertEquals(1L, api.lastCall("SetSwitchApplyStatusByUser").params.get("status"));
        assertEquals("61", api.lastCall("SetSwitchApplyStatusByUser").params.get("id"));
        // After the approval the row's 同意 button is gone from the list.
        assertNull(Ui.find(holder, "同意"));
    }

    /** 访问过的名片: in 编辑 mode a checked card is deleted; none checked is refused. */
    @Test
    public void deleteVisitedCard() throws Exception {
        reply("del_my_visit_card", "{\"status\":1}");
        MyMingpianActivity card = openCard();
        Ui.text(card, "李四");
        // 编辑 on the card screen opens the visited-cards screen. The second 编辑 at the next step
        // switches that screen into its checking mode.
        Ui.tap(card, "编辑");
        MingpianFangwenEditActivity visited = startNext(MingpianFangwenEditActivity.class);
        Ui.text(visited, "李四");
        Ui.tap(visited, "编辑");
        Ui.tap(visited, "删除");
        // Deleting with nothing checked is refused with a toast.
        assertTrue(ShadowToast.showedToast("请选择要删除的名片"));
        // In checking mode, tapping the row checks it rather than opening it.
        Ui.tap(visited, "李四");
        Ui.tap(visited, "删除");
        waitFor(() -> Ui.find(visited, "李四") == null);
        // The checked ids go out as one string; with a single card this is just "21".
        assertEquals("21", api.lastCall("del_my_visit_card").params.get("ids"));
    }

    /** 设置 shows my phone and bound company; each row opens its own screen. */
    @Test
    public void cardSettings() throws Exception {
        MyMingpianActivity card = openCard();
        // Settings is opened only after get_user_info has been requested; its rows show the phone
        // number and company from USER.
        waitFor(() -> api.lastCall("get_user_info") != null);
        waitFor(() -> {
            Ui.tap(card, "设置");
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        MingpianSettingActivity settings = startNext(MingpianSettingActivity.class);
        assertNotNull(Ui.find(settings, "华材科技"));
        Ui.tap(settings, "13800138000");
        // The phone row opens MingpianMobileActivity, which shows the same number.
        assertNotNull(Ui.find(startNext(MingpianMobileActivity.class), "13800138000"));
        Ui.tap(settings, "绑定的企业");
        assertNotNull(Ui.find(startNext(MingpianCompanyActivity.class), "华材科技"));
    }

    /** Without card permission 分享名片 shares nothing and offers the membership purchase. */
    @Test
    public void cardShareNeedsCardPermission() throws Exception {
        // openCard is not used here, so the user info is queued by hand before the permission
        // reply without card_permission.
        reply("get_user_info", USER);
        tapMarketing("{\"status\":1,\"ds\":{\"company_status\":1,\"card_permission\":false}}");
        Ui.tap(startNext(MainYingxiaozhushouActivity.class), "我的名片");
        MyMingpianActivity card = startNext(MyMingpianActivity.class);
        // Counts the shares shown so far, so the last assert can prove that no share was added.
        int shown = OnekeyShare.getShownShares().size();
        tapUntilDialog(card, "分享名片");
        // The tap yields a HuiyuanBuyDialog instead of a share, and no share info is requested.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof HuiyuanBuyDialog && d.isShowing()));
        assertNull(api.lastCall("get_yc_share_info"));
        assertEquals(shown, OnekeyShare.getShownShares().size());
    }

    /** 询问企业 whose list the server refuses shows the error page instead of loading for ever. */
    @Test
    public void companyInquiriesRefused() throws Exception {
        // A status 0 reply counts as a refusal of the inquiry list.
        reply("get_my_company_zixun", "{\"status\":0}");
        MyMingpianActivity card = openCard();
        waitFor(() -> {
            Ui.tap(card, "询问企业");
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        XunwenQiyeActivity asked = startNext(XunwenQiyeActivity.class);
        // The refused list ends on the network error text instead of an endless loading state.
        waitFor(() -> Ui.find(asked, "网络连接失败，请检查网络") != null);
    }
}
