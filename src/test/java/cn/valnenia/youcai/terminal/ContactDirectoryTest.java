/*
 * Checks the 通讯录 channel inside the Discover tab: the big names and recommended groups from canned
 * replies, and how a tap on a group is routed. The route follows the GetGroupDetail reply fetched
 * for the tapped group's id. need_join 1 opens the join form, while need_join 0 with join_status 1
 * opens the joined group's detail page. openDirectory signs in, opens the Discover tab and the
 * channel, and returns the channel fragment's root view so lookups stay inside it.
 */
package cn.valnenia.youcai.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.fragment.DisContactFragment;

import com.solbevel.youcai.activity.ContactGroupJionedDetailActivity;
import com.solbevel.youcai.activity.ContactGroupOptionFillActivity;
import com.solbevel.youcai.activity.ContactListActivity;
import com.solbevel.youcai.activity.DakaAllActivity;

import org.junit.Test;

public class ContactDirectoryTest extends AppTest {
    /**
     * Assigned by openDirectory to the main activity it launches.
     */
    private Activity main;

    private View openDirectory() {
        login();
        main = launchMain(true);
        main.findViewById(R.id.tabFourBtn).performClick();
        Ui.tap(main, "通讯录");
        forgetStarted();
        return Ui.fragment((FragmentActivity) main, DisContactFragment.class).getView();
    }

    /** The 通讯录 channel shows big names and recommended groups; a joined group opens; 更多 lists all. */
    @Test
    public void directoryShowsBigNamesAndGroups() throws Exception {
        reply("get_group_daka_list", "{\"status\":1,\"ds\":[{\"id\":\"91\",\"name\":\"李总\",\"zhiwei\":\"总监\","
                + "\"company\":\"华材集团\",\"group_id\":301,\"group_title\":\"CMF设计群\"}]}");
        reply("GetGroupList", "{\"status\":1,\"ds\":[{\"id\":\"302\",\"title\":\"新材料采购群\",\"user_name\":\"王工\"}]}");
        reply("GetGroupDetail", "{\"status\":1,\"obj\":{\"id\":\"302\",\"need_join\":0,\"join_status\":1}}");
        View page = openDirectory();
        waitFor(() -> Ui.find(page, "李总") != null && Ui.find(page, "新材料采购群") != null);

        Ui.tap(page, "新材料采购群");
        Intent group = started();
        assertEquals(ContactGroupJionedDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("302", group.getStringExtra("KEY_ID"));
        assertFalse(group.hasExtra("KEY_JOIN_TYPE"));
        // The detail is requested with the tapped group's id as a string before the route is
        // chosen.
        assertEquals("302", api.lastCall("GetGroupDetail").params.get("id"));

        Ui.tap(page, "更多大咖");
        assertEquals(DakaAllActivity.class.getName(), startedClass());
        Ui.tap(page, "更多");
        Intent all = started();
        assertEquals(ContactListActivity.class.getName(), all.getComponent().getClassName());
        // 更多 opens the full contact list with keyType 3.
        assertEquals(3, all.getIntExtra("keyType", 0));
    }

    /** A group that asks joiners for details opens the join form instead of the group. */
    @Test
    public void groupNeedingDetailsOpensJoinForm() throws Exception {
        reply("get_group_daka_list", "{\"status\":1,\"ds\":[{\"id\":\"91\",\"name\":\"李总\",\"group_id\":301}]}");
        reply("GetGroupDetail", "{\"status\":1,\"obj\":{\"id\":\"301\",\"need_join\":1}}");
        View page = openDirectory();
        Ui.text(page, "李总");
        Ui.tap(page, "李总");
        Intent form = started();
        assertEquals(ContactGroupOptionFillActivity.class.getName(), form.getComponent().getClassName());
        // Tapping a big name acts on the group in its group_id, 301, which reaches the form and
        // GetGroupDetail as the string "301".
        assertEquals("301", form.getStringExtra("KEY_ID"));
        assertEquals("301", api.lastCall("GetGroupDetail").params.get("id"));
    }
}
