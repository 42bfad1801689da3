package cn.valnenia.youcai.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainXuqiuDingyueActivity;

import com.solbevel.youcai.activity.CaigouAndGongyingShangActivity;

import org.junit.Test;

public class DemandManagerTest extends AppTest {
    /** G7: 我的管理 → 采购需求 → 我发布的: my demand, its suppliers' list, and 删除 removes it. */
    @Test
    public void manageMyDemands() throws Exception {
        reply("get_purchase_demand_list", "{\"status\":1,\"ds\":[{\"id\":\"92\",\"title\":\"我的采购\",\"feedback_id\":7}]}");
        reply("del_purchase_demand", "{\"status\":1}");
        login();
        Ui.tap(launchMain(true), "需求广场");
        MainXuqiuDingyueActivity square = startNext(MainXuqiuDingyueActivity.class);
        Ui.tap(square.findViewById(R.id.tabFourBtn));
        Ui.text(square, "我的采购");
        Ui.tap(square, "供应商列表");
        CaigouAndGongyingShangActivity suppliers = startNext(CaigouAndGongyingShangActivity.class);
        assertEquals("92", suppliers.getIntent().getStringExtra("KEY_ID"));
        Ui.tap(Ui.shown(square, R.id.tvDelete));
        Ui.tap(square, "删除");
        waitFor(() -> api.lastCall("del_purchase_demand") != null);
        assertEquals("92", api.lastCall("del_purchase_demand").params.get("id"));
        waitFor(() -> Ui.find(square, "我的采购") == null);
    }

    /** G7: 我报名的: withdrawing a response deletes that response (by its feedback id), not the demand. */
    @Test
    public void withdrawMyResponse() throws Exception {
        reply("get_purchase_demand_list", "{\"status\":1,\"ds\":[{\"id\":\"92\",\"title\":\"我报名的采购\",\"feedback_id\":7}]}");
        reply("del_purchase_feedback", "{\"status\":1}");
        login();
        Ui.tap(launchMain(true), "需求广场");
        MainXuqiuDingyueActivity square = startNext(MainXuqiuDingyueActivity.class);
        Ui.tap(square.findViewById(R.id.tabFourBtn));
        Ui.tap(square, "我报名的");
        Ui.tapBeside(square, "我报名的采购", R.id.tvDelete);
        Ui.tap(square, "删除");
        waitFor(() -> api.lastCall("del_purchase_feedback") != null);
        assertEquals(7L, api.lastCall("del_purchase_feedback").params.get("id"));
        assertNull(api.lastCall("del_purchase_demand"));
    }
}
