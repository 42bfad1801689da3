package cn.valnenia.youcai.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.ContactGroupJionedDetailActivity;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;

/** The ways into the contacts screens that the contacts tests share. */
public abstract class ContactsAppTest extends AppTest {
    /** Discover tab → 通讯录 sub-tab of the terminal edition. */
    protected static Activity discoverContacts(Activity main) {
        main.findViewById(R.id.tabFourBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** From the 通讯录 tab's recommended groups, opens the group whose detail the server gives. */
    protected ContactGroupJionedDetailActivity openGroup(String detail) throws Exception {
        reply("GetGroupList", "{\"status\":1,\"ds\":[{\"id\":\"7\",\"title\":\"涂料行业群\",\"user_name\":\"王工\"}]}");
        reply("GetGroupDetail", "{\"status\":1,\"obj\":" + detail + "}");
        Activity main = discoverContacts(launchMain(true));
        Ui.tap(main, "涂料行业群");
        ContactGroupJionedDetailActivity group = startNext(ContactGroupJionedDetailActivity.class);
        TextView title = group.findViewById(R.id.titleTv);
        waitFor(() -> title.length() > 0);
        return group;
    }

    /** Opens the homepage of member 42 (李工) from the members tab of a joined group. */
    protected GroupMemberDetailActivity openMember(String homepage) throws Exception {
        reply("GetMemberList", "{\"status\":1,\"ds\":{\"ds\":[{\"id\":\"m42\",\"user_id\":\"42\",\"name\":\"李工\",\"company_name\":\"某材料公司\"}]}}");
        reply("GetUserHomeInfo", "{\"status\":1,\"ds\":" + homepage + "}");
        ContactGroupJionedDetailActivity group = openGroup("{\"id\":\"7\",\"title\":\"涂料行业群\",\"join_status\":1}");
        Ui.tap(group, "李工");
        GroupMemberDetailActivity member = startNext(GroupMemberDetailActivity.class);
        TextView name = member.findViewById(R.id.tv_name);
        waitFor(() -> name.length() > 0);
        return member;
    }
}
