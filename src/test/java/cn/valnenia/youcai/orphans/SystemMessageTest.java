/*
 * Opens the system message list by link, then checks the detail link of a message and the page
 * index asked for after a refused load-more.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MessageSystemActivity;

import com.solbevel.youcai.activity.CommonLinkUrlWebViewActivity;

import org.junit.Test;

import java.util.Collections;

public class SystemMessageTest extends Orphans {

    /** The system messages list shows the messages; 查看详情 opens what the message points to. */
    @Test
    public void messagesListAndDetail() throws Exception {
        // The message's jumpDic, type 19 with a link_url, is what 查看详情 follows to the link web
        // screen.
        reply("GetMyMessage", "{\"status\":1,\"ds\":[{\"title\":\"审核通过\",\"content\":\"您的企业认证已通过\",\"is_read\":0,"
                + "\"jumpDic\":{\"type\":19,\"link_url\":\"http://m.site.example/msg1.html\"}}]}");
        MessageSystemActivity messages = link(MessageSystemActivity.class);
        waitFor(() -> Ui.texts(messages).contains("您的企业认证已通过"));
        Ui.tap(messages, "查看详情");
        assertNotNull(started(CommonLinkUrlWebViewActivity.class));
    }

    /** A full page of 20, then a load-more the server refuses; pulling up again asks for page 2 once more. */
    @Test
    public void refusedLoadMoreAsksForThePageAgain() throws Exception {
        // Twenty identical items make the full page that lets the list load more.
        String page = "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(20,
                "{\"title\":\"审核通过\",\"content\":\"您的企业认证已通过\",\"is_read\":1}")) + "]}";
        reply("GetMyMessage", page);
        MessageSystemActivity messages = link(MessageSystemActivity.class);
        waitFor(() -> Ui.texts(messages).contains("您的企业认证已通过"));
        // From here GetMyMessage answers with status 0, so the load-more for page 2 is refused.
        reply("GetMyMessage", "{\"status\":0,\"msg\":\"系统繁忙\"}");
        View list = messages.findViewById(R.id.smartRefresh);
        Ui.pullUp(list);
        waitFor(() -> api.calls("GetMyMessage").size() == 2);
        // Ui.settle lets the failed load finish before the second pull.
        Ui.settle();
        reply("GetMyMessage", page);
        Ui.pullUp(list);
        waitFor(() -> api.calls("GetMyMessage").size() == 3);
        // The retry must ask for page 2 again and not page 3: a refused load must not advance the
        // page index.
        assertEquals(2L, api.lastCall("GetMyMessage").params.get("pageindex"));
    }
}
