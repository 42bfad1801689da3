/*
 * Opens the vote screen by link; its list call carries category 304. The tests follow an entry to
 * its detail and comments, go through search to the vote detail, and vote from the entry detail.
 * In the last case result code 500 makes the list reload.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CommentActivity;
import com.solbevel.youcai.activity.CommonSearchActivity;
import com.solbevel.youcai.activity.CommonToupiaoDetailActivity;
import com.solbevel.youcai.activity.CommonToupiaoSearchActivity;
import com.solbevel.youcai.activity.HighSchoolDetailActivity;

import org.junit.Test;

public class VoteCommentTest extends Orphans {

    /** The vote (category 304) lists its entries; an entry opens its detail; 查看精彩评论 shows comments and posts one. */
    @Test
    public void voteEntriesAndComments() throws Exception {
        reply("haocailiao_list_ByPage", "{\"status\":1,\"ds\":[{\"id\":\"41\",\"title\":\"清华大学材料学院\",\"voteNum\":120}]}");
        reply("GetGxtpComment", "{\"status\":1,\"ds\":[{\"nick_name\":\"小李\",\"content\":\"支持清华\"}]}");
        reply("gaoxiao_comment_add", "{\"status\":1}");
        CommonToupiaoSearchActivity vote = link(CommonToupiaoSearchActivity.class);
        waitFor(() -> Ui.texts(vote).contains("清华大学材料学院"));
        // The vote list asks for category 304 as a Long.
        assertEquals(304L, api.lastCall("haocailiao_list_ByPage").params.get("category_id"));
        Ui.tap(vote, "清华大学材料学院");
        // Tapping an entry starts the entry detail with id 41 as a string extra, and the test
        // stays on the vote screen.
        assertEquals("41", started(HighSchoolDetailActivity.class).getStringExtra("id"));
        // 查看精彩评论 is tapped on the vote screen itself.
        Ui.tap(vote, "查看精彩评论");
        CommentActivity comments = open(CommentActivity.class);
        waitFor(() -> Ui.texts(comments).contains("支持清华"));
        Ui.type(comments, R.id.et_comment, "北航也不错");
        comments.findViewById(R.id.iv_commit).performClick();
        waitFor(() -> api.lastCall("gaoxiao_comment_add") != null);
        assertEquals("北航也不错", api.lastCall("gaoxiao_comment_add").params.get("txtContent"));
        // The comment goes out as txtContent with type 0.
        assertEquals(0L, api.lastCall("gaoxiao_comment_add").params.get("type"));
    }

    /** The vote's 搜索 menu opens the search of its entries; an entry opens the vote detail, where 我要投票 votes. */
    @Test
    public void voteDetailFromSearch() throws Exception {
        reply("haocailiao_list_ByPage", "{\"status\":1,\"ds\":[{\"id\":\"41\",\"title\":\"清华大学材料学院\",\"voteNum\":120}]}");
        CommonToupiaoSearchActivity vote = link(CommonToupiaoSearchActivity.class);
        // Ui.choose picks the 搜索 menu item, which opens the search of the entries.
        Ui.choose(vote, "搜索", "搜索");
        CommonSearchActivity search = open(CommonSearchActivity.class);
        Ui.tap(search, "清华大学材料学院");
        // This check passes category_id as the string "304", unlike the Long checked on the vote
        // list.
        assertTrue(Ui.sent(api, "haocailiao_list_ByPage", "category_id", "304"));
        reply("GethaocailiaoDetail", "{\"status\":1,\"ds\":[{\"id\":\"41\",\"title\":\"清华大学材料学院\",\"voteNum\":120,\"hasVote\":0}]}");
        reply("Vote", "{\"status\":1,\"msg\":\"投票成功\"}");
        CommonToupiaoDetailActivity detail = open(CommonToupiaoDetailActivity.class);
        // The vote detail gets entry 41 as the string extra id.
        assertEquals("41", detail.getIntent().getStringExtra("id"));
        Ui.tap(detail, "我要投票");
        waitFor(() -> api.lastCall("Vote") != null);
        assertEquals("41", api.lastCall("Vote").params.get("id"));
    }

    /** An entry's detail shows its rank and manifesto; 投TA一票 votes for it and the list reloads on return (500). */
    @Test
    public void voteFromEntryDetail() throws Exception {
        reply("haocailiao_list_ByPage", "{\"status\":1,\"ds\":[{\"id\":\"41\",\"title\":\"清华大学材料学院\",\"voteNum\":120}]}");
        reply("ToupiaoInfo", "{\"status\":1,\"ds\":{\"id\":\"41\",\"title\":\"清华大学材料学院\",\"rank\":2,\"voteNum\":120,\"xuanyan\":\"材料强国\",\"hasVote\":0}}");
        reply("JoinToupiao", "{\"status\":1,\"msg\":\"投票成功\"}");
        CommonToupiaoSearchActivity vote = link(CommonToupiaoSearchActivity.class);
        waitFor(() -> Ui.texts(vote).contains("清华大学材料学院"));
        Ui.tap(vote, "清华大学材料学院");
        // The started Intent is kept so the result can later be delivered back for the same
        // request.
        Intent asked = shadowOf(vote).peekNextStartedActivity();
        HighSchoolDetailActivity detail = startNext(HighSchoolDetailActivity.class);
        waitFor(() -> Ui.texts(detail).contains("参选宣言：材料强国"));
        assertEquals("41", api.lastCall("ToupiaoInfo").params.get("id"));
        Ui.tap(detail, "投TA一票");
        // A successful vote ends the detail with result code 500.
        waitFor(() -> shadowOf(detail).getResultCode() == 500);
        assertEquals("41", api.lastCall("JoinToupiao").params.get("id"));
        // Counting the list calls before the result separates the reload from earlier loads.
        int loads = api.calls("haocailiao_list_ByPage").size();
        // Delivering 500 to the vote screen is what must trigger the extra list call.
        shadowOf(vote).receiveResult(asked, 500, null);
        waitFor(() -> api.calls("haocailiao_list_ByPage").size() > loads);
    }
}
