/*
 * Opens the video list by link and covers three cases on the video detail screen: adding to
 * favourites, the ad before an episode across pause and resume, and episode choice on two stacked
 * detail screens. In every case the detail reply keeps its fields under obj. The ad test waits in
 * real time, about 2.5 seconds.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;

import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.VideoDetailActivity;
import com.solbevel.youcai.activity.VideoListActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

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
        // 1200 is the click count, which only the detail reply provides, so seeing it means the
        // detail has loaded.
        waitFor(() -> Ui.texts(detail).contains("1200"));
        assertEquals("88", api.lastCall("GetVideoDetail").params.get("id"));
        detail.findViewById(R.id.imgShoucang).performClick();
        waitFor(() -> ShadowToast.showedToast("收藏成功！"));
        // The favourite is sent with favourite_type 2 as a Long.
        assertEquals(2L, api.lastCall("favourite_add").params.get("favourite_type"));
    }

    /** The ad before a chosen episode waits while the user is on another screen and runs again on return. */
    @Test
    public void adCountdownWaitsWhileAway() throws Exception {
        reply("GetVideoList", "{\"status\":1,\"ds\":[{\"id\":\"88\",\"title\":\"碳纤维成型工艺\"}]}");
        // ad_duration is 1, so 2.5 seconds away is longer than the whole countdown would take if
        // it kept running.
        reply("GetVideoDetail", "{\"status\":1,\"obj\":{\"id\":\"88\",\"title\":\"碳纤维成型工艺\",\"ad_type\":0,\"ad_duration\":1,"
                + "\"jumpDic\":{\"img_url\":\"http://m.site.example/ad.jpg\"},\"video_list\":["
                + "{\"id\":\"1\",\"title\":\"第一集\",\"video_path\":\"http://m.site.example/v1.mp4\"},"
                + "{\"id\":\"2\",\"title\":\"第二集\",\"video_path\":\"http://m.site.example/v2.mp4\"}]}}");
        VideoListActivity videos = link(VideoListActivity.class);
        waitFor(() -> Ui.texts(videos).contains("碳纤维成型工艺"));
        Ui.tap(videos, "碳纤维成型工艺");
        VideoDetailActivity detail = open(VideoDetailActivity.class);
        waitFor(() -> Ui.texts(detail).contains("第二集"));
        JCVideoPlayer player = detail.findViewById(R.id.videoplayer);
        // Choosing the second episode shows the ad first, and the player stays on episode 1 for
        // now.
        Ui.tap(detail, "第二集");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.adIv).getVisibility());
        // While the screen is paused the countdown must hold, so the ad is still shown and the
        // player still has v1 after 2.5 seconds.
        new Instrumentation().callActivityOnPause(detail);
        long away = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > away);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.adIv).getVisibility());
        assertEquals("http://m.site.example/v1.mp4", player.url);
        // After resume the countdown runs out, the ad hides and the player switches to v2.
        new Instrumentation().callActivityOnResume(detail);
        waitFor(() -> detail.findViewById(R.id.adIv).getVisibility() == View.GONE);
        assertEquals("http://m.site.example/v2.mp4", player.url);
    }

    /** An episode chosen on a related video's screen plays there, not also on the video screen beneath it. */
    @Test
    public void episodeChoiceStaysOnItsScreen() throws Exception {
        // The list item is 89, but the detail reply describes 88 for every detail screen. Tapping
        // 玻纤工艺 on the first detail screen opens a second one on top of it.
        reply("GetVideoList", "{\"status\":1,\"ds\":[{\"id\":\"89\",\"title\":\"玻纤工艺\"}]}");
        reply("GetVideoDetail", "{\"status\":1,\"obj\":{\"id\":\"88\",\"title\":\"碳纤维成型工艺\",\"video_list\":["
                + "{\"id\":\"1\",\"title\":\"第一集\",\"video_path\":\"http://m.site.example/v1.mp4\"},"
                + "{\"id\":\"2\",\"title\":\"第二集\",\"video_path\":\"http://m.site.example/v2.mp4\"}]}}");
        VideoListActivity videos = link(VideoListActivity.class);
        waitFor(() -> Ui.texts(videos).contains("玻纤工艺"));
        Ui.tap(videos, "玻纤工艺");
        VideoDetailActivity beneath = open(VideoDetailActivity.class);
        waitFor(() -> Ui.texts(beneath).contains("玻纤工艺") && Ui.texts(beneath).contains("第二集"));
        Ui.tap(beneath, "玻纤工艺");
        VideoDetailActivity related = open(VideoDetailActivity.class);
        waitFor(() -> Ui.texts(related).contains("第二集"));
        Ui.tap(related, "第二集");
        // The screen beneath keeps its own title; choosing an episode on the screen above must not
        // change it.
        assertEquals("碳纤维成型工艺", ((TextView) beneath.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("第二集", ((TextView) related.findViewById(R.id.titleTv)).getText().toString());
    }
}
