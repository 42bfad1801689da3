/*
 * Tests the 消息 tab (tabTwoBtn) of the marketing assistant. It covers the 询问企业 inquiries with their
 * dial button, the 店铺询单 shop inquiries with follow-up notes and the 询单详情 detail screen. It also
 * checks that the tab stays shut without card permission. The shop inquiry tests share
 * SHOP_INQUIRIES, and most of them reach the detail through openShopInquiry. Each test checks what
 * was sent to add_inquiry_follow or which dial intent was started.
 */
package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;

import com.solbevel.youcai.activity.DianpuXundanDetailActivity;
import com.solbevel.youcai.view.HuiyuanBuyDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class XunwenTest extends MarketingTest {
    /**
     * One shop inquiry with the numeric id 71. The follow-up and detail requests send this id as
     * Long 71.
     */
    static final String SHOP_INQUIRIES = "{\"status\":1,\"ds\":[{\"id\":71,\"title\":\"询价ABS\",\"name\":\"钱七\",\"mobile\":\"13700001111\",\"status\":0}]}";

    /** 消息 lists inquiries: 询问企业 dials the enquirer; 店铺询单 takes a follow-up note (跟进记录). */
    @Test
    public void readAndAnswerInquiries() throws Exception {
        reply("get_my_company_zixun", "{\"status\":1,\"ds\":[{\"title\":\"求购PC板\",\"user_name\":\"赵六\",\"user_tel\":\"13900001111\"}]}");
        reply("get_my_shop_inquiry_list", SHOP_INQUIRIES);
        reply("add_inquiry_follow", "{\"status\":1}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabTwoBtn));
        // The list shows each inquiry title behind the prefix 收到：.
        Ui.text(yingxiao, "收到：求购PC板");
        Ui.tap(yingxiao, "拨打电话");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The button starts an ACTION_DIAL intent with a tel: URI built from user_tel, not a
        // direct call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());

        Ui.tap(yingxiao, "店铺询单");
        Ui.text(yingxiao, "收到：询价ABS");
        Ui.tap(yingxiao, "跟进记录");
        // Finds the shown dialog that holds contentEt, which is the follow-up note form.
        Dialog dialog = Ui.dialogWith(R.id.contentEt);
        ((EditText) dialog.findViewById(R.id.contentEt)).setText("已电话报价");
        // Picking 已反馈 makes the note go out with status 1.
        Ui.tapInDialog("已反馈");
        Ui.tapInDialog("提交");
        // The form closes once the submission has been handled; the sent params are read after
        // that.
        waitFor(() -> !dialog.isShowing());
        Map<String, Object> sent = api.lastCall("add_inquiry_follow").params;
        assertEquals(71L, sent.get("inquiry_id"));
        assertEquals(1L, sent.get("status"));
        assertEquals("已电话报价", sent.get("content"));
    }

    /** Without card permission the 消息 tab stays closed and offers the membership purchase. */
    @Test
    public void messagesNeedCardPermission() throws Exception {
        tapMarketing("{\"status\":1,\"ds\":{\"company_status\":1,\"card_permission\":false}}");
        MainYingxiaozhushouActivity yingxiao = startNext(MainYingxiaozhushouActivity.class);
        Ui.tap(yingxiao.findViewById(R.id.tabTwoBtn));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof HuiyuanBuyDialog && d.isShowing()));
        // The tab's content never loads, so 询问企业 is not on screen.
        assertEquals(null, Ui.find(yingxiao, "询问企业"));
    }

    /** A shop inquiry opens 询单详情 with its follow-up history; a new note is added; the enquirer is dialled. */
    @Test
    public void followUpShopInquiry() throws Exception {
        reply("get_my_shop_inquiry_list", SHOP_INQUIRIES);
        reply("get_inquiry_follow_list", "{\"status\":1,\"ds\":[{\"content\":\"首次联系，待报价\",\"add_time\":\"2023-05-06\"}]}");
        reply("add_inquiry_follow", "{\"status\":1}");
        DianpuXundanDetailActivity detail = openShopInquiry();
        // Waits for both the follow-up history and the inquiry's own title, since they arrive from
        // separate requests.
        waitFor(() -> Ui.find(detail, "首次联系，待报价") != null && Ui.find(detail, "收到：询价ABS") != null);
        // The history is requested with the inquiry id as Long 71.
        assertEquals(71L, api.lastCall("get_inquiry_follow_list").params.get("id"));

        Ui.tap(Ui.lastWithId(detail, R.id.genjinJiluLl));
        Dialog dialog = Ui.dialogWith(R.id.contentEt);
        ((EditText) dialog.findViewById(R.id.contentEt)).setText("已寄样");
        Ui.tapInDialog("已反馈");
        Ui.tapInDialog("提交");
        waitFor(() -> !dialog.isShowing());
        assertEquals("已寄样", api.lastCall("add_inquiry_follow").params.get("content"));
        assertEquals(71L, api.lastCall("add_inquiry_follow").params.get("inquiry_id"));

        // callLl dials the number of the inquiry shown in the detail.
        Ui.tap(Ui.lastWithId(detail, R.id.callLl));
        assertEquals("tel:13700001111", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** A follow-up note sent in 询单详情 without picking a status goes out as 未反馈 (0). */
    @Test
    public void followUpWithoutStatusIsNotAnswered() throws Exception {
        reply("get_my_shop_inquiry_list", SHOP_INQUIRIES);
        reply("add_inquiry_follow", "{\"status\":1}");
        DianpuXundanDetailActivity detail = openShopInquiry();
        Ui.text(detail, "收到：询价ABS");
        Ui.tap(Ui.lastWithId(detail, R.id.genjinJiluLl));
        // Submits without picking 已反馈 and without typing a note.
        Ui.tapInDialog("提交");
        waitFor(() -> api.lastCall("add_inquiry_follow") != null);
        // With no status picked, 0 is sent.
        assertEquals(0L, api.lastCall("add_inquiry_follow").params.get("status"));
    }

    /** 询单详情 whose detail comes back without rows: 拨打 dials nobody, and the screen stays. */
    @Test
    public void callWithoutInquiryDetail() throws Exception {
        reply("get_my_shop_inquiry_list", SHOP_INQUIRIES);
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabTwoBtn));
        Ui.tap(yingxiao, "店铺询单");
        Ui.text(yingxiao, "收到：询价ABS");
        // The list reply becomes empty only after the list has been drawn. The detail asks the
        // same endpoint again, so it gets no rows.
        reply("get_my_shop_inquiry_list", "{\"status\":1,\"ds\":[]}");
        int listed = api.calls("get_my_shop_inquiry_list").size();
        Ui.tap(yingxiao, "收到：询价ABS");
        DianpuXundanDetailActivity detail = startNext(DianpuXundanDetailActivity.class);
        // Waits until the detail's own request of the list endpoint has been recorded.
        waitFor(() -> api.calls("get_my_shop_inquiry_list").size() > listed);
        Ui.tap(Ui.lastWithId(detail, R.id.callLl));
        // With no inquiry row the call button starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 询单 tab → 店铺询单 → the inquiry 收到：询价ABS opens 询单详情. */
    private DianpuXundanDetailActivity openShopInquiry() throws Exception {
        // Taps through the messages tab to the first shop inquiry of SHOP_INQUIRIES and returns
        // its detail screen.
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabTwoBtn));
        Ui.tap(yingxiao, "店铺询单");
        Ui.tap(yingxiao, "收到：询价ABS");
        return startNext(DianpuXundanDetailActivity.class);
    }
}
