/*
 * Exercises the Discover tab (fourth bottom button) of the main screen: its seven-channel tab
 * strip, the pending-apply badge, and the 发现人脉 channel's people and company lists. The first test
 * checks that each strip title selects the matching pager index and that the adapter's fragment
 * class at that index is right. The second taps through lists, then checks which API actions were
 * called and with what parameters. discoverPager reaches the ViewPager inside DiscoverNewFragment.
 */
package cn.valnenia.youcai.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.fragment.CalendarToupiaoFragment;
import cn.valnenia.youcai.fragment.DisContactFragment;
import cn.valnenia.youcai.fragment.DisNewsFragment;
import cn.valnenia.youcai.fragment.DiscoverNewFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.activity.ContactAddFriendCategoryActivity;
import com.solbevel.youcai.activity.EnterpriseDetailActivityForClg;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.fragment.Discover2Fragment;
import com.solbevel.youcai.fragment.NewFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

public class DiscoverTest extends AppTest {
    private Activity openDiscover() {
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFourBtn).performClick();
        forgetStarted();
        return main;
    }

    private static ViewPager discoverPager(Activity main) {
        DiscoverNewFragment discover = Ui.fragment((FragmentActivity) main, DiscoverNewFragment.class);
        return discover.getView().findViewById(R.id.viewPager);
    }

    /** The Discover tab shows its seven channels, each opening its page, with the pending-apply badge on 通讯录. */
    @Test
    public void discoverTabShowsSevenChannelsWithContactBadge() throws Exception {
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":1,\"switch_apply_count\":3}}");
        login();
        Activity main = launchMain(true);
        // Waits for the account reply so the badge count, switch_apply_count 3, is known before
        // the tab is opened.
        waitFor(() -> api.calls("get_user_info").size() > 0);
        main.findViewById(R.id.tabFourBtn).performClick();
        Ui.laidOut(main);
        SlidingTabLayout strip = Ui.fragment((FragmentActivity) main, DiscoverNewFragment.class).getView()
                .findViewById(R.id.tabLayout);
        List<String> shown = Ui.texts(strip);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("发现人脉", "头条", "VIP", "数据", "热点新闻", "通讯录", "投票评选")));
        // Badge index 5 is 通讯录, the sixth title counting from 0, and it shows the count 3 from the
        // reply.
        assertEquals("3", strip.getMsgView(5).getText().toString());
        assertTrue(strip.getMsgView(5).isShown());

        ViewPager pager = discoverPager(main);
        Class<?>[] pages = {Discover2Fragment.class, NewFragment.class, NewFragment.class, NewFragment.class,
                DisNewsFragment.class, DisContactFragment.class, CalendarToupiaoFragment.class};
        String[] titles = {"发现人脉", "头条", "VIP", "数据", "热点新闻", "通讯录", "投票评选"};
        // Walks from the last tab back to the first, so each tap selects a tab other than the one
        // the tap before selected. The strip title doubles as the failure message.
        for (int i = pages.length - 1; i >= 0; i--) {
            Ui.tap(main, titles[i]);
            assertEquals(titles[i], i, pager.getCurrentItem());
            // getItem(i) on the fragment adapter gives the page for index i. 头条, VIP and 数据 all
            // use NewFragment.
            Object page = ((CommonViewPagerFragmentAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages[i], page.getClass());
        }
    }

    /** 发现人脉 lists active users and material companies, each opening its detail; every other list loads when shown. */
    @Test
    public void discoverPeopleAndCompanies() throws Exception {
        reply("get_active_user_rank", "{\"status\":1,\"ds\":[{\"id\":51,\"name\":\"张工\",\"zhiwei\":\"设计师\"}]}");
        reply("get_company_list", "{\"status\":1,\"ds\":[{\"company_id\":61,\"company_name\":\"华材新材料公司\"}]}");
        Activity main = openDiscover();
        waitFor(() -> Ui.texts(main).contains("张工"));
        Ui.tap(main, "张工");
        Intent member = started();
        // A user row opens the member page with the user's id 51 as a string extra, while a
        // company later opens with its company_id 61 as an int.
        assertEquals(GroupMemberDetailActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("51", member.getStringExtra("KEY_ID"));

        Ui.tap(main, "材料企业");
        waitFor(() -> Ui.texts(main).contains("华材新材料公司"));
        Ui.tap(main, "华材新材料公司");
        Intent company = started();
        assertEquals(EnterpriseDetailActivityForClg.class.getName(), company.getComponent().getClassName());
        assertEquals(61, company.getIntExtra("KEY_ID", 0));

        main.findViewById(R.id.addIv).performClick();
        assertEquals(ContactAddFriendCategoryActivity.class.getName(), startedClass());

        // Taps each remaining list by its label, so every list has been shown and can make the
        // requests checked below.
        for (String list : new String[]{"品牌终端", "客户推荐", "企业推荐", "新用户", "活跃通讯录"}) {
            Ui.tap(main, list);
        }
        // Waits until get_recommend_users has been called exactly twice and each of the four other
        // actions at least once.
        waitFor(() -> api.calls("get_recommend_users").size() == 2 && Arrays.asList("get_zhongduan_data",
                "get_user_list", "GetRegUserList", "GetGroupList").stream().noneMatch(a -> api.calls(a).isEmpty()));
        // Two calls whose types form the set {1, 2} means one request for each type, not the same
        // type twice.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L)),
                api.calls("get_recommend_users").stream().map(c -> c.params.get("type")).collect(Collectors.toSet()));
    }
}
