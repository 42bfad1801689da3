/*
 * Drives the sign-up form for a purchase demand. openForm logs in, opens the demand square with
 * the one shared demand and taps its 立即提交, then returns the form. One test fills every field and
 * checks the success screen and what was sent to feedback_purchase_demand. The other submits with
 * fields missing, checks the prompts in order, and checks that no request is made.
 */
package cn.valnenia.youcai.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainXuqiuDingyueActivity;

import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.activity.CaigouSubmitSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CaigouSubmitTest extends AppTest {
    private CaigouSubmitActivity openForm() throws Exception {
        // The square's list reply is set before login and launch, so the demand row with 立即提交 is
        // there to tap.
        reply("get_purchase_demand_list", DemandSquareTest.DEMANDS);
        login();
        Ui.tap(launchMain(true), "需求广场");
        Ui.tap(startNext(MainXuqiuDingyueActivity.class), "立即提交");
        return startNext(CaigouSubmitActivity.class);
    }

    /** A demand's 立即提交 → 我要报名 → name, phone, company, position, message → 报名成功. */
    @Test
    public void signUpForADemand() throws Exception {
        // Set before the form opens, so the submit gets a status 1 reply and moves on to the
        // success screen.
        reply("feedback_purchase_demand", "{\"status\":1}");
        CaigouSubmitActivity form = openForm();
        Ui.text(form, "我要报名");
        Ui.type(form, R.id.nameEt, "李四");
        Ui.type(form, R.id.mobileEt, "13900000000");
        Ui.type(form, R.id.companyNameEt, "有材科技");
        Ui.type(form, R.id.zhiweiEt, "采购");
        Ui.type(form, R.id.remarkEt, "可供货");
        Ui.tap(form.findViewById(R.id.submitBtn));
        CaigouSubmitSuccessActivity done = startNext(CaigouSubmitSuccessActivity.class);
        assertEquals("报名成功", ((TextView) done.findViewById(R.id.titleTv)).getText());
        Map<String, Object> sent = api.lastCall("feedback_purchase_demand").params;
        // article_id is the demand's id "91" from DEMANDS, carried from the square to the form and
        // sent as a string.
        assertEquals("91", sent.get("article_id"));
        assertEquals("李四", sent.get("name"));
        // The remark field is sent under content.
        assertEquals("可供货", sent.get("content"));
    }

    /** Each empty field is asked for in turn, and nothing is sent until all are filled. */
    @Test
    public void emptyFieldsAreAskedFor() throws Exception {
        CaigouSubmitActivity form = openForm();
        Ui.tap(form.findViewById(R.id.submitBtn));
        // The name is checked first; once it is filled, the next prompt asks for the phone.
        assertTrue(ShadowToast.showedToast("请输入姓名!"));
        Ui.type(form, R.id.nameEt, "李四");
        Ui.tap(form.findViewById(R.id.submitBtn));
        assertTrue(ShadowToast.showedToast("请输入手机号!"));
        Ui.type(form, R.id.mobileEt, "13900000000");
        // Company and position are filled without being asked for, so the next toast expected is
        // the message prompt.
        Ui.type(form, R.id.companyNameEt, "有材科技");
        Ui.type(form, R.id.zhiweiEt, "采购");
        Ui.tap(form.findViewById(R.id.submitBtn));
        assertTrue(ShadowToast.showedToast("请输入留言!"));
        // Lets pending work finish, so a late request would be recorded before the check that none
        // was sent.
        Ui.settle();
        assertNull(api.lastCall("feedback_purchase_demand"));
    }
}
