/*
 * Opens 有材智链 by link with two chains, then checks that the first chain's picture list is requested
 * and that a picture opens the link web screen.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertNotNull;

import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.YoucaiZhilianActivity;

import com.solbevel.youcai.activity.CommonLinkUrlWebViewActivity;

import org.junit.Test;

public class ZhilianTest extends Orphans {

    /** 有材智链 shows a tab per chain; the chain's panorama pictures list, and a picture opens its page. */
    @Test
    public void chainPanoramaPictures() throws Exception {
        // The first chain, id 4, is the one whose pictures are expected.
        reply("get_yc_chain_list", "{\"status\":1,\"ds\":[{\"id\":4,\"title\":\"碳纤维\"},{\"id\":5,\"title\":\"石墨烯\"}]}");
        // The picture's jumpDto, type 19 with a link_url, is what the tap follows.
        reply("get_yc_chain_img_list", "{\"status\":1,\"ds\":[{\"title\":\"碳纤维产业链全景图\",\"img_thumb\":\"/up/1.png\","
                + "\"jumpDto\":{\"type\":19,\"link_url\":\"http://m.site.example/chain4.html\"}}]}");
        YoucaiZhilianActivity chain = link(YoucaiZhilianActivity.class);
        waitFor(() -> Ui.texts(chain).contains("碳纤维产业链全景图"));
        // The picture list is requested for chain 4 with type 1, both as Long values.
        waitFor(() -> Ui.sent(api, "get_yc_chain_img_list", "chain_id", 4L, "type", 1L));
        Ui.tap(chain, "碳纤维产业链全景图");
        assertNotNull(started(CommonLinkUrlWebViewActivity.class));
    }
}
