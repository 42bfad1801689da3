package cn.valnenia.youcai.events;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.GongyinglianHuodongActivity;
import cn.valnenia.youcai.activity.MeetingGongyinglianHuodongActivity;
import cn.valnenia.youcai.activity.MeetingPeixunHuodongActivity;
import cn.valnenia.youcai.activity.PeixunHuodongActivity;

import org.junit.Test;

import standin.ApiStandIn;

public class HuodongHubTest extends AppTest {
    private static final String GROUPS = "{\"status\":1,\"ds\":[{\"id\":7,\"title\":\"热门分组\","
            + "\"list\":[{\"id\":21,\"title\":\"分组活动\"}]}]}";
    private static final String LIST = "{\"status\":1,\"ds\":[{\"id\":22,\"title\":\"列表活动\"}]}";

    /** Home 培训活动 更多 → the training hub with its groups; a group's 更多 → that group's list. */
    @Test
    public void trainingHubAndItsList() throws Exception {
        reply("get_training_home_data", GROUPS);
        ApiStandIn.Call list = hubAndItsList("培训活动", PeixunHuodongActivity.class, MeetingPeixunHuodongActivity.class,
                "m.service.example");
        assertEquals(7L, list.params.get("training_tag"));
        assertEquals(4L, list.params.get("list_type"));
    }

    /** Home 供应链服务 更多 → the supply-chain hub; a group's 更多 → that group's list. */
    @Test
    public void supplyChainHubAndItsList() throws Exception {
        reply("get_gyl_home_data", GROUPS);
        ApiStandIn.Call list = hubAndItsList("供应链服务", GongyinglianHuodongActivity.class,
                MeetingGongyinglianHuodongActivity.class, "m.supplyhub.example");
        assertEquals(7L, list.params.get("gyl_tag"));
        assertEquals(5L, list.params.get("list_type"));
    }

    /**
     * Home section 更多 → its hub; the group's 更多 → the group's list. Returns the list screen's call
     * to its host (the home page asks ActivityList_ByPage of another host meanwhile).
     */
    private ApiStandIn.Call hubAndItsList(String section, Class<? extends Activity> hubType,
            Class<? extends Activity> listType, String host) throws Exception {
        login();
        Ui.tapBeside(launchMain(true), section, R.id.rightTextTv);
        Activity hub = startNext(hubType);
        Ui.text(hub, "分组活动");
        reply("ActivityList_ByPage", LIST);
        Ui.tapBeside(hub, "热门分组", R.id.moreLl);
        Ui.text(startNext(listType), "列表活动");
        ApiStandIn.Call found = null;
        for (ApiStandIn.Call call : api.calls("ActivityList_ByPage")) {
            found = call.url.contains(host) ? call : found;
        }
        return found;
    }
}
