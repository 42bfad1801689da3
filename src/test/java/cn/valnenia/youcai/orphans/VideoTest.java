package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.VideoDetailActivity;
import com.solbevel.youcai.activity.VideoListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VideoTest extends Orphans {

    /** The video list opens a video's detail, which the user adds to favourites. */
    @Test
    public void watchAndFavouriteVideo() throws Exception {
        reply("GetVideoList", "{\"status\":1,\"ds\":[{\"id\":\"88\",\"title\":\"碳纤维成型工艺\"}]}");
        reply("GetVideoDetail", "{\"status\":1,\"obj\":{\"id\":\"88\",\"title\":\"碳纤维成型工艺\",\"click\":1200,"
                + "\"video_list\":[{\"video_path\":\"http://m.site.example/v88.mp4\"}]}}");
        reply("favourite_add", "{\"status\":1}");
        VideoListActivity videos = link(VideoListActivity.class);
        waitFor(() -> Ui.texts(videos).contains("碳纤维成型工艺"));
        Ui.tap(videos, "碳纤维成型工艺");
        VideoDetailActivity detail = open(VideoDetailActivity.class);
        waitFor(() -> Ui.texts(detail).contains("1200"));
        assertEquals("88", api.lastCall("GetVideoDetail").params.get("id"));
        detail.findViewById(R.id.imgShoucang).performClick();
        waitFor(() -> ShadowToast.showedToast("收藏成功！"));
        assertEquals(2L, api.lastCall("favourite_add").params.get("favourite_type"));
    }
}
