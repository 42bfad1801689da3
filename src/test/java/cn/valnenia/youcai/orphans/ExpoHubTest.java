/*
 * Opens YunZanhuiMainActivity directly and checks the path of its web page, then switches to the
 * second tab and waits for both exhibition titles from the GetExhibitList reply.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertTrue;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.YunZanhuiMainActivity;

import org.junit.Test;

public class ExpoHubTest extends Orphans {

    /** The cloud-expo hub opens on the 2021 CMF expo page; 主题展 lists the themed exhibitions as tabs. */
    @Test
    public void expoPagesAndThemedExhibitions() throws Exception {
        reply("GetExhibitList", "{\"status\":1,\"ds\":[{\"id\":135,\"title\":\"汽车内饰展\"},{\"id\":136,\"title\":\"家电CMF展\"}]}");
        YunZanhuiMainActivity hub = link(YunZanhuiMainActivity.class);
        String url = Ui.webUrl(hub);
        assertTrue(url, url.contains("/app/ycterminalapp/CMF/home2021.aspx"));
        hub.findViewById(R.id.tabTwoBtn).performClick();
        waitFor(() -> Ui.texts(hub).contains("家电CMF展"));
        // The other title is checked once the first has appeared, since both come from the same
        // reply.
        assertTrue(Ui.texts(hub).contains("汽车内饰展"));
    }
}
