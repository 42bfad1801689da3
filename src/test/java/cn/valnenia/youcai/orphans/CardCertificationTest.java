package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.Gson;
import com.solbevel.youcai.activity.MingpianRenzhengStatusActivity;
import com.solbevel.youcai.activity.SeemeActivity;

import org.junit.Test;

public class CardCertificationTest extends Orphans {

    /** O18: a card-wall VIP's visitor shows the 认证 badge; the badge opens that card's certification status. */
    @Test
    public void visitorCardCertificationStatus() throws Exception {
        String user = "{\"user_id\":\"1\",\"mpq_vip_type\":1,\"card_renzheng_status\":2}";
        reply("get_user_info", "{\"status\":1,\"ds\":" + user + "}");
        reply("get_my_visitors", "{\"status\":1,\"ds\":[{\"user_id\":\"42\",\"name\":\"李经理\",\"renzheng_img\":\"/up/rz.png\"}]}");
        reply("get_card_renzheng_status", "{\"status\":1,\"ds\":{\"id\":\"42\",\"card_renzheng_status\":2,"
                + "\"card_renzheng_time_str\":\"2023-05-01\"}}");
        login();
        AppApplication.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfo.class));
        Activity main = launchMain(false);
        main.findViewById(R.id.profile_item).performClick();
        Ui.tap(main, "谁看过我");
        SeemeActivity visitors = open(SeemeActivity.class);
        waitFor(() -> Ui.texts(visitors).contains("李经理"));
        Ui.laidOut(visitors).findViewById(R.id.renzhenIv).performClick();
        MingpianRenzhengStatusActivity status = open(MingpianRenzhengStatusActivity.class);
        waitFor(() -> Ui.texts(status).contains("认证时间: 2023-05-01"));
        assertEquals("42", api.lastCall("get_card_renzheng_status").params.get("id"));
        // the viewer is certified already, so the 去认证 button stays hidden
        assertEquals(View.GONE, status.findViewById(R.id.goToRenzhengTv).getVisibility());
    }
}
