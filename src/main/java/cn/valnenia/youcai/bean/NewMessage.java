/*
 * Message record with title, content, post_time text and a HomeBanner jumpDic, plus an int
 * is_read.
 */
package cn.valnenia.youcai.bean;

import com.solbevel.youcai.bean.HomeBanner;

public class NewMessage {
    private String title;
    private String content;
    private String post_time;
    private int is_read;
    private HomeBanner jumpDic;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPost_time() {
        return post_time;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * is_read is the only field with a setter, so callers can change the read state after the
     * message is loaded.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public HomeBanner getJumpDic() {
        return jumpDic;
    }
}
