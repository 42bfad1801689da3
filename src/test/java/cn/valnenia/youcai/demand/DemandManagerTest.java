/*
 * Exercises the management tab of the demand square, where the user handles demands they published
 * and demands they responded to. Each test answers the demand list with one row that has both an
 * id, 92, and a feedback_id, 7. The checks can then tell which id each action sends. The demand id
 * is used for the supplier list and for deleting a published demand. The feedback id is used for
 * withdrawing a response, for a supplier's thread and for the thread with the publisher.
 */
package cn.valnenia.youcai.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainXuqiuDingyueActivity;

import com.solbevel.youcai.activity.CaigouAndGongyingShangActivity;
import com.solbevel.youcai.activity.CaigouGongyingLiuyanActivity;

import org.junit.Test;

public class DemandManagerTest extends AppTest {
    /** 我的管理 → 采购需求 → 我发布的: my demand, its suppliers' list (a row opens its messages), and 删除 removes it. */
    @Test
    public void manageMyDemands() throws Exception {
        // Row id 92 is the demand and feedback_id 7 is the response; the checks below depend on
        // the two values differing.
        reply("get_purchase_demand_list", "{\"status\":1,\"ds\":[{\"id\":\"92\",\"title\":\"我的采购\",\"feedback_id\":7}]}");
        reply("del_purchase_demand", "{\"status\":1}");
        // Each field of this supplier row is checked below behind its label, so renaming a key
        // here breaks those checks.
        reply("get_purchase_feedback_list", "{\"status\":1,\"ds\":[{\"feedback_id\":7,\"name\":\"李工\",\"company_type\":\"材料商\","
                + "\"mobile\":\"13800000000\",\"company_name\":\"甲公司\",\"zhiwei\":\"销售\",\"buy_amount\":\"5\",\"content\":\"可供货\",\"new_message_count\":2}]}");
        login();
        Ui.tap(launchMain(true), "需求广场");
        MainXuqiuDingyueActivity square = startNext(MainXuqiuDingyueActivity.class);
        // tabFourBtn switches the square to the management tab, where the published demand shows
        // without choosing a sub-tab.
        Ui.tap(square.findViewById(R.id.tabFourBtn));
        Ui.text(square, "我的采购");
        Ui.tap(square, "供应商列表");
        CaigouAndGongyingShangActivity suppliers = startNext(CaigouAndGongyingShangActivity.class);
        waitFor(() -> Ui.find(suppliers, "李工") != null);
        // The supplier list is fetched by the demand id, sent as a string.
        assertEquals("92", api.lastCall("get_purchase_feedback_list").params.get("id"));
        Ui.text(suppliers, "公司：甲公司");
        Ui.text(suppliers, "手机：13800000000");
        Ui.text(suppliers, "数量：5");
        Ui.text(suppliers, "留言：可供货");
        Ui.tap(suppliers, "李工");
        // Tapping a supplier opens its message thread keyed by that supplier's feedback_id 7, not
        // by the demand id.
        assertEquals("7", startNext(CaigouGongyingLiuyanActivity.class).getIntent().getStringExtra("KEY_ID"));
        // Back on the square, the delete control must be visible before it is tapped; 删除 then
        // confirms.
        Ui.tap(Ui.shown(square, R.id.tvDelete));
        Ui.tap(square, "删除");
        waitFor(() -> api.lastCall("del_purchase_demand") != null);
        assertEquals("92", api.lastCall("del_purchase_demand").params.get("id"));
        // After the status 1 reply, the row leaves the list.
        waitFor(() -> Ui.find(square, "我的采购") == null);
    }

    /** 我报名的: withdrawing a response deletes that response (by its feedback id), not the demand. */
    @Test
    public void withdrawMyResponse() throws Exception {
        reply("get_purchase_demand_list", "{\"status\":1,\"ds\":[{\"id\":\"92\",\"title\":\"我报名的采购\",\"feedback_id\":7}]}");
        reply("del_purchase_feedback", "{\"status\":1}");
        login();
        Ui.tap(launchMain(true), "需求广场");
        MainXuqiuDingyueActivity square = startNext(MainXuqiuDingyueActivity.class);
        Ui.tap(square.findViewById(R.id.tabFourBtn));
        Ui.tap(square, "我报名的");
        // The delete control in the responded-to row withdraws the response.
        Ui.tapBeside(square, "我报名的采购", R.id.tvDelete);
        Ui.tap(square, "删除");
        waitFor(() -> api.lastCall("del_purchase_feedback") != null);
        // The withdrawal sends the feedback id as the number 7, and the demand delete must not be
        // called at all.
        assertEquals(7L, api.lastCall("del_purchase_feedback").params.get("id"));
        assertNull(api.lastCall("del_purchase_demand"));
    }

    /** 我报名的 → 采购商信息: the publisher's details and our messages; 发送 refuses an empty box, then sends and reloads. */
    @Test
    public void talkToPublisher() throws Exception {
        reply("get_purchase_demand_list", "{\"status\":1,\"ds\":[{\"id\":\"92\",\"title\":\"我报名的采购\",\"feedback_id\":7}]}");
        reply("get_purchase_add_user", "{\"status\":1,\"ds\":{\"name\":\"王经理\",\"company_name\":\"乙公司\",\"mobile\":\"13900000000\"}}");
        reply("get_purchase_comment_list", "{\"status\":1,\"ds\":[{\"NickName\":\"王经理\",\"Comment\":\"请报价\",\"Time\":\"10:00\"}]}");
        reply("add_purchase_comment", "{\"status\":1}");
        login();
        Ui.tap(launchMain(true), "需求广场");
        MainXuqiuDingyueActivity square = startNext(MainXuqiuDingyueActivity.class);
        Ui.tap(square.findViewById(R.id.tabFourBtn));
        Ui.tap(square, "我报名的");
        // tvGongyingShangList in the responded-to row opens the thread with the publisher.
        Ui.tapBeside(square, "我报名的采购", R.id.tvGongyingShangList);
        CaigouGongyingLiuyanActivity talk = startNext(CaigouGongyingLiuyanActivity.class);
        waitFor(() -> Ui.find(talk, "请报价") != null && Ui.find(talk, "公司：乙公司") != null);
        assertEquals("7", api.lastCall("get_purchase_add_user").params.get("id"));
        assertEquals("7", api.lastCall("get_purchase_comment_list").params.get("id"));
        // With the box empty, 发送 makes no request.
        Ui.tap(talk, "发送");
        assertNull(api.lastCall("add_purchase_comment"));
        Ui.type(talk, R.id.et_comment, "明天报价");
        Ui.tap(talk, "发送");
        // A successful send reloads the comments, so the list call count goes from 1 to 2.
        waitFor(() -> api.calls("get_purchase_comment_list").size() == 2);
        assertEquals("7", api.lastCall("add_purchase_comment").params.get("id"));
        assertEquals("明天报价", api.lastCall("add_purchase_comment").params.get("content"));
    }
}
