package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.EncycloediaCommomActivity;
import com.solbevel.youcai.activity.HotPotActivity;
import com.solbevel.youcai.activity.MaterialSchoolActivity;
import com.solbevel.youcai.activity.MaterialTecherActivity;
import com.solbevel.youcai.activity.MaterialTecherDetailActivity;
import com.solbevel.youcai.activity.NewsActivity;
import com.solbevel.youcai.activity.NewsDetail2Activity;
import com.solbevel.youcai.activity.NewsSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The legacy media screens that open without extras. */
public class LegacyMediaTest extends Orphans {

    private static final String NEWS = "{\"status\":1,\"ds\":[{\"id\":501,\"title\":\"石墨烯电池量产\",\"source\":\"新材料在线\"}]}";

    /** 材料名师专题: the teachers list; a teacher opens the teacher's page. */
    @Test
    public void famousTeachers() throws Exception {
        reply("Mingshi_list_ByPage", "{\"status\":1,\"ds\":[{\"id\":\"12\",\"title\":\"李教授\",\"zhicheng\":\"高分子材料\"}]}");
        MaterialTecherActivity teachers = link(MaterialTecherActivity.class);
        waitFor(() -> Ui.texts(teachers).contains("李教授"));
        Ui.tap(teachers, "李教授");
        assertEquals("12", started(MaterialTecherDetailActivity.class).getStringExtra("id"));
    }

    /** 资讯: the news of the default channel; an article opens its detail. */
    @Test
    public void channelNews() throws Exception {
        reply("news_list_ByPage2", NEWS);
        NewsActivity news = link(NewsActivity.class);
        waitFor(() -> Ui.texts(news).contains("石墨烯电池量产"));
        assertTrue(api.calls("news_list_ByPage2").stream().anyMatch(call -> Long.valueOf(0).equals(call.params.get("type"))));
        Ui.tap(news, "石墨烯电池量产");
        assertEquals(501, started(NewsDetail2Activity.class).getIntExtra("id", 0));
    }

    /** 热度榜: the hot ranking (type 106) lists articles; one opens its detail. */
    @Test
    public void hotRanking() throws Exception {
        reply("news_list_ByPage2", NEWS);
        HotPotActivity hot = link(HotPotActivity.class);
        waitFor(() -> Ui.texts(hot).contains("石墨烯电池量产"));
        assertTrue(api.calls("news_list_ByPage2").stream().anyMatch(call -> Long.valueOf(106).equals(call.params.get("type"))));
        Ui.tap(hot, "石墨烯电池量产");
        assertEquals(501, started(NewsDetail2Activity.class).getIntExtra("id", 0));
    }

    /** News search: a keyword searches news and the encyclopedia (百科) at once; a section's 更多 lists its entries, one opens its detail. */
    @Test
    public void newsAndEncyclopediaSearch() throws Exception {
        reply("news_list_ByPage2", NEWS);
        reply("GetFourList", "{\"status\":1,\"ds\":[{\"id\":\"27\",\"title\":\"石墨烯百科\",\"articles\":[{\"id\":\"9\",\"title\":\"石墨烯的导热性\"}]}]}");
        reply("baike_list", "{\"status\":1,\"ds\":[{\"id\":\"12\",\"title\":\"石墨烯的制备\",\"channel_id\":27}]}");
        NewsSearchActivity search = link(NewsSearchActivity.class);
        // the user types once the screen shows its lists
        waitFor(() -> Ui.texts(search).contains("石墨烯电池量产"));
        Ui.type(search, R.id.et_search, "石墨烯");
        search.findViewById(R.id.searchTv).performClick();
        waitFor(() -> Ui.sent(api, "news_list_ByPage2", "keyword", "石墨烯"));
        ((ViewPager) search.findViewById(R.id.news_category_viewpager)).setCurrentItem(1);
        waitFor(() -> Ui.texts(search).contains("石墨烯百科"));
        waitFor(() -> Ui.sent(api, "GetFourList", "keyword", "石墨烯"));
        Ui.tapBeside(search, "石墨烯百科", R.id.tv_more);
        EncycloediaCommomActivity entries = open(EncycloediaCommomActivity.class);
        Ui.tap(entries, "石墨烯的制备");
        assertTrue(Ui.sent(api, "baike_list", "channel_id", "27", "keyword", "石墨烯"));
        assertEquals("12", started(NewsDetail2Activity.class).getStringExtra("id"));
    }

    /** 材料名校 (nothing links to it): a reply without any school categories leaves the screen open and empty. */
    @Test
    public void famousSchoolsWithoutCategories() throws Exception {
        reply("Mingxiao_home", "{\"status\":1,\"ds\":[]}");
        loginAs("1");
        MaterialSchoolActivity schools = Robolectric.buildActivity(MaterialSchoolActivity.class).setup().get();
        waitFor(() -> api.lastCall("Mingxiao_home") != null);
        Ui.settle();
        assertFalse(schools.isFinishing());
    }
}
