package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.ClgActivity;
import com.solbevel.youcai.activity.EnterpriseDetailActivityForClg;

import org.junit.Test;

public class MaterialsHallTest extends Orphans {

    /** Home 云展馆 opens the materials hall; its featured companies list, and one opens its detail. */
    @Test
    public void hallListsCompaniesAndOpensOne() throws Exception {
        reply("get_company_list", "{\"status\":1,\"ds\":[{\"company_id\":66,\"company_name\":\"华材新材料\",\"company_type\":\"改性塑料\"}]}");
        loginAs("1");
        Activity main = launchMain(true);
        Ui.tap(main, "云展馆");
        ClgActivity hall = open(ClgActivity.class);
        waitFor(() -> Ui.texts(hall).contains("华材新材料"));
        Ui.tap(hall, "华材新材料");
        assertEquals(66, started(EnterpriseDetailActivityForClg.class).getIntExtra("KEY_ID", 0));
    }

    /** The materials hall shows its introduction as the server gives it. */
    @Test
    public void hallShowsItsIntroduction() throws Exception {
        reply("get_content", "{\"status\":1,\"ds\":{\"content\":\"汇聚创新材料与应用案例\"}}");
        loginAs("1");
        Activity main = launchMain(true);
        Ui.tap(main, "云展馆");
        ClgActivity hall = open(ClgActivity.class);
        waitFor(() -> Ui.texts(hall).contains("汇聚创新材料与应用案例"));
    }
}
