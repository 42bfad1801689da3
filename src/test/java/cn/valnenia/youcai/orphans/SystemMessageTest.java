package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertNotNull;

import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MessageSystemActivity;

import com.solbevel.youcai.activity.CommonLinkUrlWebViewActivity;

import org.junit.Test;

public class SystemMessageTest extends Orphans {

    /** O10: the system messages list shows the messages; 查看详情 opens what the message points to. */
    @Test
    public void messagesListAndDetail() throws Exception {
        reply("GetMyMessage", "{\"status\":1,\"ds\":[{\"title\":\"审核通过\",\"content\":\"您的企业认证已通过\",\"is_read\":0,"
                + "\"jumpDic\":{\"type\":19,\"link_url\":\"http://m.site.example/msg1.html\"}}]}");
        MessageSystemActivity messages = link(MessageSystemActivity.class);
        waitFor(() -> Ui.texts(messages).contains("您的企业认证已通过"));
        Ui.tap(messages, "查看详情");
        assertNotNull(started(CommonLinkUrlWebViewActivity.class));
    }
}
