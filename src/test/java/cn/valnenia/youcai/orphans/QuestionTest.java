package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.QuestionDetailActivity;
import com.solbevel.youcai.activity.QuestionListActivity;

import org.junit.Test;

public class QuestionTest extends Orphans {

    /** O13: 问答广场 → 悬赏问答 lists reward questions; a question opens its detail, where an answer is sent. */
    @Test
    public void rewardQuestionAnswered() throws Exception {
        reply("GetQuestionList", "{\"status\":1,\"ds\":[{\"id\":\"77\",\"content\":\"PC和ABS怎么选？\",\"reward_show\":\"悬赏50元\"}]}");
        // the detail screen reads the question from the reply's top level
        reply("GetQuestionDetail", "{\"status\":1,\"id\":\"77\",\"user_id\":\"2\",\"content\":\"PC和ABS怎么选？\",\"category_title\":\"塑料\"}");
        reply("Answer", "{\"status\":1}");
        QuestionListActivity square = link(QuestionListActivity.class);
        ((ViewPager) square.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> shown(square).contains("PC和ABS怎么选？"));
        tap(square, "PC和ABS怎么选？");
        QuestionDetailActivity detail = open(QuestionDetailActivity.class);
        waitFor(() -> shown(detail).contains("塑料"));
        type(detail, R.id.et_input, "看耐温要求");
        detail.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> api.lastCall("Answer") != null);
        assertEquals("77", api.lastCall("Answer").params.get("question_id"));
        assertEquals("看耐温要求", api.lastCall("Answer").params.get("content"));
    }
}
