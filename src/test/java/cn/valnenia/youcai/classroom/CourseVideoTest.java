/*
 * Checks when the course page hands its first episode to the media player. A free course, and a
 * VIP course for a VIP user, both load the episode's video. A paid course that is neither bought
 * nor covered by VIP loads nothing, shows the prices and gives a toast on play. A create listener
 * records every MediaPlayer made, so tests wait for the list to fill or assert that it stays
 * empty.
 */
package cn.valnenia.youcai.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;
import com.solbevel.youcai.player.PrepareView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class CourseVideoTest extends ClassroomTest {
    /**
     * The same URL is the episode's video_path and the data source registered with the player
     * shadow.
     */
    private static final String VIDEO = "https://video.example/c31-1.mp4";
    private static final String EPISODE = "{\"id\":5,\"title\":\"第一讲\",\"video_path\":\"" + VIDEO + "\"}";
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // The shadow player accepts only data sources it has media info for; 600000 ms gives a
        // ten-minute duration and 0 no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(600000, 0));
        // The listener adds each created player to this test instance's list, and JUnit makes a
        // fresh instance per test, so the list starts empty each time.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** A free course plays its first episode in the player; leaving the screen reports the progress. */
    @Test
    public void freeCoursePlaysAndReportsProgress() throws Exception {
        openCourse("{\"id\":31,\"title\":\"注塑工艺入门\",\"course_type\":0,\"list_ad\":[],\"course_video_list\":[" + EPISODE + "]}");
        waitFor(() -> !players.isEmpty());
        assertEquals(DataSource.toDataSource(VIDEO), shadowOf(players.get(0)).getDataSource());
        // Taking the screen through pause, stop and destroy stands for leaving it; the progress
        // report is awaited afterwards.
        courseScreen.pause().stop().destroy();
        waitFor(() -> api.lastCall("ReportPlayProgress") != null);
        assertEquals(31L, api.lastCall("ReportPlayProgress").params.get("id"));
        assertEquals(5L, api.lastCall("ReportPlayProgress").params.get("video_id"));
    }

    /** A VIP-only course plays for a user the server says is VIP. */
    @Test
    public void vipCoursePlaysForVip() throws Exception {
        openCourse("{\"id\":31,\"title\":\"注塑工艺入门\",\"course_type\":1,\"is_vip\":1,\"list_ad\":[],\"course_video_list\":[" + EPISODE + "]}");
        waitFor(() -> !players.isEmpty());
        assertEquals(DataSource.toDataSource(VIDEO), shadowOf(players.get(0)).getDataSource());
    }

    /** A paid course neither bought nor VIP sets no video, offers the prices and says why on play. */
    @Test
    public void paidCourseIsBlockedUnlessBoughtOrVip() throws Exception {
        CailiaoDaxueCourseDetailActivity course = openCourse("{\"id\":31,\"title\":\"注塑工艺入门\",\"course_type\":2,\"hasBuy\":0,\"is_vip\":0,"
                + "\"price_str\":\"99\",\"vip_price_str\":\"49\",\"list_ad\":[],\"course_video_list\":[" + EPISODE + "]}");
        assertTrue(course.findViewById(R.id.llNotVip).isShown());
        // The price text comes from price_str 99 with a ¥ prefix, not from vip_price_str.
        assertEquals("¥99", ((TextView) course.findViewById(R.id.vipPriceTv)).getText().toString());
        assertTrue(Ui.find(course.getWindow().getDecorView(), "付费视频 | 有材VIP免费看").isShown());
        // the cover's start button
        ((ViewGroup) Ui.find(course.getWindow().getDecorView(), PrepareView.class)).getChildAt(1).performClick();
        assertTrue(ShadowToast.showedToast("请开通会员或购买课程后观看"));
        // No player was created, so no video source was ever set.
        assertTrue(players.isEmpty());
    }
}
