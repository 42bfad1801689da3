package cn.valnenia.youcai.content;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.YoucaiZhishuActivity;

import org.junit.Test;

public class YoucaiIndexTest extends AppTest {
    /** The home tile 有材指数 opens the index screen, whose first tab loads the index page. */
    @Test
    public void indexTileLoadsIndexPage() throws Exception {
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "有材指数");
        String url = pageOf(YoucaiZhishuActivity.class);
        assertThat(url, containsString("/app/youcaiapp/ycindex/home.aspx?param="));
    }
}
