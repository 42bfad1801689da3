/*
 * Walks a signed-in user from the visitor list into the card certification status screen, then
 * checks either the request sent and the hidden 去认证 button, or the submission started from that
 * button. Both tests call visitorStatus, which queues replies for the user, visitor and status
 * requests, logs in, stores the same user JSON as the application's UserInfo, and taps through
 * from the main screen to MingpianRenzhengStatusActivity. The two tests pass user strings that
 * differ in card_renzheng_status (2 versus 0).
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.Gson;
import com.solbevel.youcai.activity.MingpianRenzhengStatusActivity;
import com.solbevel.youcai.activity.SeemeActivity;
import com.solbevel.youcai.activity.ZhichangRenzhengActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CardCertificationTest extends Orphans {

    /** Opens, as this signed-in user, 谁看过我 → the visitor 李经理's 认证 badge → that card's certification status. */
    private MingpianRenzhengStatusActivity visitorStatus(String user) throws Exception {
        // The user string is inserted raw as the ds value, so it must be a JSON object literal.
        reply("get_user_info", "{\"status\":1,\"ds\":" + user + "}");
        // Visitor id 42 is the id that visitorCardCertificationStatus later expects in the status
        // request.
        reply("get_my_visitors", "{\"status\":1,\"ds\":[{\"user_id\":\"42\",\"name\":\"李经理\",\"renzheng_img\":\"/up/rz.png\"}]}");
        // card_renzheng_time_str is the value the last wait looks for, shown as 认证时间: 2023-05-01.
        reply("get_card_renzheng_status", "{\"status\":1,\"ds\":{\"id\":\"42\",\"card_renzheng_status\":2,"
                + "\"card_renzheng_time_str\":\"2023-05-01\"}}");
        login();
        // After login() the same JSON is saved as the stored UserInfo, so the stored user matches
        // the get_user_info reply.
        AppApplication.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfo.class));
        Activity main = launchMain(false);
        main.findViewById(R.id.profile_item).performClick();
        Ui.tap(main, "谁看过我");
        SeemeActivity visitors = open(SeemeActivity.class);
        waitFor(() -> Ui.texts(visitors).contains("李经理"));
        // The reply holds one visitor, so the renzhenIv found in the laid-out list is 李经理's badge.
        Ui.laidOut(visitors).findViewById(R.id.renzhenIv).performClick();
        MingpianRenzhengStatusActivity status = open(MingpianRenzhengStatusActivity.class);
        // Waiting on the formatted time means the status reply is on screen before the caller
        // inspects it.
        waitFor(() -> Ui.texts(status).contains("认证时间: 2023-05-01"));
        return status;
    }

    /** A card-wall VIP's visitor shows the 认证 badge; the badge opens that card's certification status. */
    @Test
    public void visitorCardCertificationStatus() throws Exception {
        MingpianRenzhengStatusActivity status = visitorStatus("{\"user_id\":\"1\",\"mpq_vip_type\":1,\"card_renzheng_status\":2}");
        // The status request carries the visitor's id 42, not the viewer's user_id 1.
        assertEquals("42", api.lastCall("get_card_renzheng_status").params.get("id"));
        // the viewer is certified already, so the 去认证 button stays hidden
        assertEquals(View.GONE, status.findViewById(R.id.goToRenzhengTv).getVisibility());
    }

    /** A viewer whose card is not certified taps 去认证 there and submits their card for certification. */
    @Test
    public void certifyMyCard() throws Exception {
        // The name and company in this user string are the texts later expected on the
        // certification form.
        MingpianRenzhengStatusActivity status = visitorStatus("{\"user_id\":\"1\",\"mpq_vip_type\":1,\"card_renzheng_status\":0,"
                + "\"nick_name\":\"王工\",\"zhiwei\":\"采购经理\",\"company_name\":\"华材科技\"}");
        Ui.tap(status, R.id.goToRenzhengTv);
        ZhichangRenzhengActivity certify = startNext(ZhichangRenzhengActivity.class);
        Ui.text(certify, "王工");
        Ui.text(certify, "华材科技");
        // The submit reply is queued only once the form is open; its msg is the toast checked at
        // the end.
        reply("submit_card_renzheng", "{\"status\":1,\"msg\":\"已提交，等待审核\"}");
        Ui.tap(certify, "提交认证");
        // The toast is checked only after the form finishes, so the submission has completed by
        // then.
        waitFor(certify::isFinishing);
        assertTrue(ShadowToast.showedToast("已提交，等待审核"));
    }
}
