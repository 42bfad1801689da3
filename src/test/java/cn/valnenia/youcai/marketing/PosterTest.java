package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;

import com.solbevel.youcai.activity.PosterMakerActivity;
import com.solbevel.youcai.activity.PosterYoucaiDetailActivity;

import org.junit.Test;

public class PosterTest extends MarketingTest {
    static final String POSTERS = "{\"status\":1,\"ds\":[{\"id\":\"93\",\"title\":\"新品海报\",\"visit_count\":\"7\"}]}";

    /** I14: 营销海报 lists posters, one opens its detail; 我的海报 deletes one (是) and makes a new one. */
    @Test
    public void postersAndMyPosters() throws Exception {
        reply("PosterList_ByPage", POSTERS);
        reply("user_del_poster", "{\"status\":1}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabFourBtn));
        Ui.tap(yingxiao, "营销海报");
        Ui.tap(yingxiao, "新品海报");
        assertEquals("93", startNext(PosterYoucaiDetailActivity.class).getIntent().getStringExtra("KEY_ID"));

        Ui.tap(yingxiao, "我的海报");
        Ui.text(yingxiao, "新品海报");
        // my posters load twice (bindEvent and the base class both run initData): let both replies land first
        waitFor(() -> api.calls("PosterList_ByPage").stream().filter(c -> Long.valueOf(1).equals(c.params.get("fabu_type"))).count() == 2);
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        View delete = Ui.lastWithId(yingxiao, R.id.deleteIv);
        Ui.tap(delete);
        Ui.tapInDialog("是");
        waitFor(() -> Ui.find(yingxiao, "新品海报") == null);
        assertEquals("93", api.lastCall("user_del_poster").params.get("id"));

        Ui.tap(yingxiao, "制作海报");
        assertNotNull(startNext(PosterMakerActivity.class));
    }
}
