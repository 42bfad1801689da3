package cn.valnenia.youcai.company;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

/** Starts the company edition as a signed-in user on the Mine tab (我的). */
public abstract class MineTabTest extends AppTest {
    static final String USER = "{\"status\":1,\"ds\":{\"user_id\":\"1\",\"nick_name\":\"王工\",\"company_name\":\"华材科技\","
            + "\"point\":120,\"coupon_count\":3,\"amount\":\"88.5\",\"friends_count\":7,\"follow_count\":5,\"fans_count\":9,"
            + "\"group_id\":2,\"weibo_name\":\"王工的微博\"}}";
    static final String VIP = "{\"status\":1,\"ds\":{\"yc_vip_level\":1,\"yc_vip_title\":\"有材VIP\",\"yc_vip_tips\":\"尊享全部权益\","
            + "\"list_permission\":[],\"module_list\":[{\"tips_str\":\"大数据VIP 2025-12-31到期\"}]}}";

    /** Launches the company edition as a signed-in user and opens the Mine tab. */
    protected Activity openMine() throws Exception {
        return openMineAs(USER);
    }

    protected Activity openMineAs(String user) throws Exception {
        reply("get_user_info", user);
        reply("get_yccom_user_permission", VIP);
        login();
        Activity main = launchMain(false);
        waitFor(() -> api.calls("get_yccom_user_permission").size() == 2);
        Ui.settle();
        main.findViewById(R.id.profile_item).performClick();
        Ui.text(main, "王工");
        return main;
    }
}
