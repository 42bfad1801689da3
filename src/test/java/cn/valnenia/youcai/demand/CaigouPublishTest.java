/*
 * Tests publishing a purchase demand from the 发布需求 form of 需求广场: a full publication, opening the
 * form without signing in, a refused publication and choosing an industry. openForm stubs one
 * category, 原材料 with id "3", signs in, walks from the home tile to the form, waits for the
 * category and fills in the title and description. Callers therefore only add the deadline or the
 * industry and submit. Each test stubs add_purchase_demand before the form opens and then checks
 * both the screen it reaches and the parameters the call carried.
 */
package cn.valnenia.youcai.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainXuqiuDingyueActivity;

import com.solbevel.youcai.activity.CaigouPublishActivity;
import com.solbevel.youcai.activity.CaigouSubmitSuccessActivity;
import com.solbevel.youcai.activity.CommonSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CaigouPublishTest extends AppTest {
    private CaigouPublishActivity openForm() throws Exception {
        reply("get_purchase_demand_category", "{\"status\":1,\"ds\":[{\"id\":\"3\",\"title\":\"原材料\"}]}");
        login();
        Ui.tap(launchMain(true), "需求广场");
        Ui.tap(startNext(MainXuqiuDingyueActivity.class), "发布需求");
        CaigouPublishActivity form = startNext(CaigouPublishActivity.class);
        // Waiting for the category text makes sure the category list has loaded; its id "3" is
        // what publishAPurchaseDemand expects in category.
        Ui.text(form, "原材料");
        ((EditText) form.findViewById(R.id.caigouNameEt)).setText("求购ABS");
        ((EditText) form.findViewById(R.id.remarkEt)).setText("每月10吨");
        return form;
    }

    /** 需求广场 发布需求 → title, category, deadline (date picker), description → 发布成功. */
    @Test
    public void publishAPurchaseDemand() throws Exception {
        reply("add_purchase_demand", "{\"status\":1}");
        CaigouPublishActivity form = openForm();
        // Opening the date picker and confirming with 确定 fills the deadline field, which is read
        // back afterwards rather than computed.
        Ui.tap(form.findViewById(R.id.timeTv));
        Ui.tap(form, "确定");
        String deadline = ((TextView) form.findViewById(R.id.timeTv)).getText().toString();
        Ui.tap(form.findViewById(R.id.submitBtn));
        CaigouSubmitSuccessActivity done = startNext(CaigouSubmitSuccessActivity.class);
        assertEquals("发布成功", ((TextView) done.findViewById(R.id.titleTv)).getText());
        Map<String, Object> sent = api.lastCall("add_purchase_demand").params;
        assertEquals("求购ABS", sent.get("title"));
        assertEquals("每月10吨", sent.get("content"));
        assertEquals("3", sent.get("category"));
        assertEquals(deadline, sent.get("expire_time"));
        // Demands from this form go out as type 1.
        assertEquals(1L, sent.get("type"));
    }

    /** 发布需求 opens the form for a user with no stored profile; the contact fields stay empty. */
    @Test
    public void formOpensWithoutAStoredProfile() throws Exception {
        reply("get_purchase_demand_category", "{\"status\":1,\"ds\":[{\"id\":\"3\",\"title\":\"原材料\"}]}");
        // There is no login here, so the form opens for a user with no stored profile.
        Ui.tap(launchMain(true), "需求广场");
        Ui.tap(startNext(MainXuqiuDingyueActivity.class), "发布需求");
        CaigouPublishActivity form = startNext(CaigouPublishActivity.class);
        Ui.text(form, "原材料");
        // With no profile, the contact name field is the empty string.
        assertEquals("", ((EditText) form.findViewById(R.id.nameEt)).getText().toString());
    }

    /** A refused publication shows the server's reason and stays on the form. */
    @Test
    public void refusedPublicationShowsTheReason() throws Exception {
        reply("add_purchase_demand", "{\"status\":0,\"msg\":\"请填写截止时间\"}");
        CaigouPublishActivity form = openForm();
        // Submitted without choosing a deadline, and the server's msg becomes the toast.
        Ui.tap(form.findViewById(R.id.submitBtn));
        waitFor(() -> ShadowToast.showedToast("请填写截止时间"));
        // After a refusal the form stays open so the user can correct it.
        assertFalse(form.isFinishing());
    }

    /** 行业 lists the purchase industries; the one picked shows on the form and goes out with the demand. */
    @Test
    public void publishWithAnIndustry() throws Exception {
        reply("get_category_tags", "{\"status\":1,\"ds\":[{\"id\":\"1\",\"title\":\"汽车\"},{\"id\":\"2\",\"title\":\"家电\"}]}");
        reply("add_purchase_demand", "{\"status\":1}");
        CaigouPublishActivity form = openForm();
        Ui.tap(form.findViewById(R.id.hangyeLl));
        CommonSelectActivity select = startNext(CommonSelectActivity.class);
        Ui.tap(select, "家电");
        Ui.tap(select.findViewById(R.id.nav_right_text));
        // The industry list is fetched as category tag type 6.
        assertEquals(6L, api.lastCall("get_category_tags").params.get("type"));
        // Robolectric does not deliver the picker's result on its own, so the select screen's
        // result is handed to the form by hand.
        shadowOf(form).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("家电", ((TextView) form.findViewById(R.id.hangyeTv)).getText().toString());
        Ui.tap(form.findViewById(R.id.submitBtn));
        startNext(CaigouSubmitSuccessActivity.class);
        // The industry goes out by its title, 家电, not by its id "2".
        assertEquals("家电", api.lastCall("add_purchase_demand").params.get("hangye"));
    }
}
