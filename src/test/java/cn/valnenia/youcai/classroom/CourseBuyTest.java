/*
 * Scripted server replies drive a paid course's two purchase paths, checking both what the app
 * sends and what it shows. Each test registers its replies before calling openCourse, which opens
 * course 31 with the PAID detail, because the screens request data as they open. The first test
 * buys VIP from the course's pop-up: the plan's tap sends Order, then PayForOrder with the
 * returned order id, after which the course reloads still locked. The second test buys the course
 * itself through the order confirmation screen and stops at the payment sheet without paying.
 */
package cn.valnenia.youcai.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;
import com.solbevel.youcai.activity.CarDetailActivity;
import com.solbevel.youcai.view.HuiyuanBuyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CourseBuyTest extends ClassroomTest {
    /**
     * A locked paid course (course_type 2, hasBuy 0, is_vip 0) priced 99, with one video.
     */
    static final String PAID = "{\"id\":31,\"title\":\"注塑工艺入门\",\"course_type\":2,\"hasBuy\":0,\"is_vip\":0,\"price_str\":\"99\","
            + "\"list_ad\":[],\"course_video_list\":[{\"id\":5,\"video_path\":\"https://video.example/c31-1.mp4\"}]}";

    /** 开通会员 on a paid course opens the VIP pop-up; a plan's 开通 places the order and pays it; unpaid, the course stays locked. */
    @Test
    public void vipBoughtFromCourseEndsUnpaid() throws Exception {
        reply("get_yc_vip_pop_info", "{\"status\":1,\"ds\":{\"title_info\":{\"vip_jieshao\":\"有材VIP\"},"
                + "\"vip_list\":[{\"id\":\"88\",\"title\":\"年度会员\",\"price\":\"¥365\"}],\"privilege_list\":[]}}");
        reply("Order", "{\"status\":1,\"order_id\":2024001}");
        CailiaoDaxueCourseDetailActivity course = openCourse(PAID);
        course.findViewById(R.id.tvJoinVip).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof HuiyuanBuyDialog);
        View popView = pop.getWindow().getDecorView();
        Ui.text(popView, "年度会员");
        // Numeric params compare as Long (103L here, 0L at pay_type), while order_id compares as
        // the string "2024001".
        assertEquals(103L, api.lastCall("get_yc_vip_pop_info").params.get("vip_pop_place"));
        // Clearing makes the GetCourseDetail awaited below a reload after payment, not the request
        // that opened the course.
        api.clearCalls();
        Ui.tap(popView, "开通");
        // Order's reply must arrive before PayForOrder is sent, so the test polls instead of
        // checking at once.
        waitFor(() -> api.lastCall("PayForOrder") != null);
        assertTrue(String.valueOf(api.lastCall("Order").params.get("obj")).contains("\"id\":\"88\""));
        assertEquals("2024001", api.lastCall("PayForOrder").params.get("order_id"));
        assertEquals(0L, api.lastCall("PayForOrder").params.get("pay_type"));
        waitFor(() -> api.lastCall("GetCourseDetail") != null);
        assertFalse(pop.isShowing());
        // Payment never completes, so the pop-up is gone and the not-VIP bar still shows.
        assertTrue(course.findViewById(R.id.llNotVip).isShown());
    }

    /** 立即购买 on an unbought paid course opens the order confirmation priced by the server; 提交订单 orders it and ends at the payment sheet, unpaid. */
    @Test
    public void courseBoughtEndsAtPaySheet() throws Exception {
        reply("GetPreOrderInfo", "{\"status\":1,\"totalAmount\":\"89.00\",\"orderList\":[{\"goodsList\":"
                + "[{\"id\":\"31\",\"title\":\"注塑工艺入门\",\"price\":\"99.00\",\"quantity\":1}]}]}");
        reply("Order", "{\"status\":1,\"order_id\":2024002}");
        Ui.tap(openCourse(PAID), "立即购买");
        CarDetailActivity order = startNext(CarDetailActivity.class);
        Ui.text(order, "材料云课堂");
        // The shown price is the reply's totalAmount (89.00), not the goods price of 99.00.
        Ui.text(order, "¥89.00");
        assertTrue(String.valueOf(api.lastCall("GetPreOrderInfo").params.get("obj")).contains("\"id\":\"31\""));
        Ui.tap(order, "提交订单");
        waitFor(() -> Ui.dialogWith(R.id.payTv) != null);
        // The payment sheet writes the amount with a space after ¥, unlike the confirmation
        // screen.
        Ui.text(Ui.dialogWith(R.id.payTv).getWindow().getDecorView(), "¥ 89.00");
        assertTrue(String.valueOf(api.lastCall("Order").params.get("obj")).contains("\"id\":\"31\""));
        // No PayForOrder call is expected, because no payment option in the sheet is chosen.
        assertNull(api.lastCall("PayForOrder"));
    }
}
