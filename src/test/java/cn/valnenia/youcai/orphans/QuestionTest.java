/*
 * Covers the Q&A square and the question detail screen, both opened by link. openQuestion sets a
 * one-item question list and a detail reply whose fields sit at the top level. Its detail argument
 * is spliced in to vary the asker and the answers, and the helper then opens question 77 from the
 * reward tab. Whether the user is the asker depends on the detail's user_id compared with the
 * signed-in user 1. The tests check what Answer, AcceptAnswer and EditQuestion2 send.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.QuestionDetailActivity;
import com.solbevel.youcai.activity.QuestionListActivity;
import com.solbevel.youcai.activity.PublishQuestionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QuestionTest extends Orphans {

    /** 问答广场 → 悬赏问答 → the question; the detail screen reads the question from the reply's top level. */
    private QuestionDetailActivity openQuestion(String detail) throws Exception {
        reply("GetQuestionList", "{\"status\":1,\"ds\":[{\"id\":\"77\",\"content\":\"PC和ABS怎么选？\",\"reward_show\":\"悬赏50元\"}]}");
        // detail is inserted as raw JSON members after category_title, so it must be
        // comma-separated pairs with no trailing comma, for example "user_id":"2".
        reply("GetQuestionDetail", "{\"status\":1,\"id\":\"77\",\"content\":\"PC和ABS怎么选？\",\"category_title\":\"塑料\"," + detail + "}");
        QuestionListActivity square = link(QuestionListActivity.class);
        ((ViewPager) square.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 of the view pager is the reward list that holds the question.
        waitFor(() -> Ui.texts(square).contains("PC和ABS怎么选？"));
        Ui.tap(square, "PC和ABS怎么选？");
        QuestionDetailActivity question = open(QuestionDetailActivity.class);
        // 塑料 comes only from the detail reply's category_title, so seeing it means the detail has
        // been applied.
        waitFor(() -> Ui.texts(question).contains("塑料"));
        return question;
    }

    /** A reward question from the Q&A square opens its detail, where the user sends an answer. */
    @Test
    public void rewardQuestionAnswered() throws Exception {
        reply("Answer", "{\"status\":1}");
        // user_id 2 differs from the signed-in user 1, so this user answers the question rather
        // than owning it.
        QuestionDetailActivity question = openQuestion("\"user_id\":\"2\"");
        assertTrue(Ui.texts(question).toString(), Ui.texts(question).contains("PC和ABS怎么选？"));
        Ui.type(question, R.id.et_input, "看耐温要求");
        // With no answer picked to reply to, the Answer call carries question id 77 and the typed
        // content.
        question.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> api.lastCall("Answer") != null);
        assertEquals("77", api.lastCall("Answer").params.get("question_id"));
        assertEquals("看耐温要求", api.lastCall("Answer").params.get("content"));
    }

    /** After replying to an answer, 我来回答 sends the next answer for the question itself. */
    @Test
    public void answerAfterReplyIsNotAReply() throws Exception {
        reply("Answer", "{\"status\":1}");
        QuestionDetailActivity question = openQuestion("\"user_id\":\"2\","
                + "\"all_answer_list\":[{\"id\":\"a9\",\"user_id\":\"3\",\"nick_name\":\"李工\",\"content\":\"选PC/ABS合金\"}]");
        waitFor(() -> Ui.texts(question).contains("选PC/ABS合金"));
        // Pressing the reply control beside answer a9 makes the next commit a reply to that
        // answer.
        Ui.tapBeside(question, "选PC/ABS合金", R.id.replayLL);
        Ui.type(question, R.id.et_input, "同意");
        question.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> api.lastCall("Answer") != null);
        assertEquals("a9", api.lastCall("Answer").params.get("answer_id"));
        // Cancel and then 我来回答 must clear the reply target, so the second Answer carries no
        // answer_id.
        question.findViewById(R.id.tv_cancle).performClick();
        question.findViewById(R.id.tv_toAnswer).performClick();
        Ui.type(question, R.id.et_input, "看耐温要求");
        question.findViewById(R.id.tv_commit).performClick();
        // Waiting for a second call keeps lastCall from returning the earlier reply to a9.
        waitFor(() -> api.calls("Answer").size() == 2);
        assertEquals("看耐温要求", api.lastCall("Answer").params.get("content"));
        assertEquals(null, api.lastCall("Answer").params.get("answer_id"));
    }

    /** The asker sees the answers with 采纳 and accepts one. */
    @Test
    public void askerAcceptsAnswer() throws Exception {
        reply("AcceptAnswer", "{\"status\":1}");
        // user_id 1 matches the signed-in user from link, which makes this user the asker who sees
        // 采纳.
        QuestionDetailActivity question = openQuestion("\"user_id\":\"1\",\"accept_id\":\"0\","
                + "\"all_answer_list\":[{\"id\":\"a9\",\"user_id\":\"2\",\"nick_name\":\"李工\",\"content\":\"选PC/ABS合金\"}]");
        waitFor(() -> Ui.texts(question).contains("选PC/ABS合金"));
        Ui.tap(question, "采纳");
        waitFor(() -> api.lastCall("AcceptAnswer") != null);
        // AcceptAnswer sends the question as id and the accepted answer a9 as answer_id.
        assertEquals("77", api.lastCall("AcceptAnswer").params.get("id"));
        assertEquals("a9", api.lastCall("AcceptAnswer").params.get("answer_id"));
    }

    /** 提问 opens 发布问题, which refuses an empty question, then sends it with the tab's type and closes. */
    @Test
    public void askQuestion() throws Exception {
        reply("EditQuestion2", "{\"status\":1,\"msg\":\"发布成功\"}");
        QuestionListActivity square = link(QuestionListActivity.class);
        Ui.tap(square, "提问");
        PublishQuestionActivity ask = open(PublishQuestionActivity.class);
        // With empty content, the first 发布 must only show the toast and must not send or close.
        Ui.tap(ask, "发布");
        waitFor(() -> ShadowToast.showedToast("问题不能为空"));
        Ui.type(ask, R.id.contentEt, "PA6吸水后尺寸怎么控制？");
        Ui.tap(ask, "发布");
        waitFor(ask::isFinishing);
        assertEquals("PA6吸水后尺寸怎么控制？", api.lastCall("EditQuestion2").params.get("content"));
        // The square was not switched away from its first tab, and that tab's type goes out as 0.
        assertEquals(0L, api.lastCall("EditQuestion2").params.get("type"));
    }
}
