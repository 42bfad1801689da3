/*
 * Shows one question with an ad banner, a header and a list of answers, and lets the user answer
 * the question, reply to an answer, accept or delete answers, and delete or share their own
 * question. initData puts the intent's "KEY_ID" into params, requests the banner and calls
 * loadDetail, which fills detailBean, the header and the adapter. answer, cainaAnswer and
 * delAnswer each call loadDetail again after a status of 1, so the list is refreshed from the
 * server rather than edited locally. commentId is shared between the adapter callbacks and the
 * commit button and becomes the answer_id of the next submitted answer.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import com.solbevel.youcai.adapter.QuestionDetailAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.base.OnCommentItemClickListener;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.QuestionDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyboardUtils;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.RoundedImageView;
import com.solbevel.youcai.view.swipeview.AutoViewPager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionDetailActivity extends BaseActivity {
    /**
     * Holds only the "id" taken from the intent in initData; every loadDetail call reuses this
     * same map.
     */
    private HashMap<String, Object> params;
    private EditText et_input;
    private TextView tv_commit, tv_cancle, tv_toAnswer, tv_yaoqing;
    private QuestionDetailAdapter adapter;
    private TextView tv_name, tv_time, tv_org, tv_reward, tv_content;
    private RoundedImageView iv_header_question;
    /**
     * Null until the first detail response is parsed; bindView, the owner check, answer and
     * cainaAnswer all read from it.
     */
    private QuestionDetailBean detailBean;
    /**
     * Set by onAnser to the answer being replied to and reset to null by tv_toAnswer; commit sends
     * it as answer_id.
     */
    private String commentId;
    private LinearLayout answerLl;
    /**
     * Built on the first tap of the delete icon and reused on later taps.
     */
    ActionSheetDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("详细");
        setRightButtonDrawable(R.drawable.icon_share_black, "分享");
        et_input = findViewById(R.id.et_input);
        tv_commit = findViewById(R.id.tv_commit);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_toAnswer = findViewById(R.id.tv_toAnswer);
        tv_yaoqing = findViewById(R.id.tv_yaoqing);
        answerLl = findViewById(R.id.answerLl);
        initHeader();
        KeyboardUtils.initInputLayout(mContext, findViewById(R.id.rootRl));
        adapter = new QuestionDetailAdapter(this);
        adapter.setListener(new OnAdapterItemClick());
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The buttons swap on content: empty input shows cancel and hides commit, any text
                // shows commit and hides cancel.
                if (StringUtil.isEmpty(s.toString())) {
                    tv_cancle.setVisibility(View.VISIBLE);
                    tv_commit.setVisibility(View.GONE);
                } else {
                    tv_cancle.setVisibility(View.GONE);
                    tv_commit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Inflated without a parent because the ListView, not this layout, hosts it as a header row;
     * the header TextViews are kept in fields so bindView can fill them later.
     */
    private void initHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_question_detail, null);
        tv_name = view.findViewById(R.id.tv_name);
        tv_time = view.findViewById(R.id.tv_time);
        tv_org = view.findViewById(R.id.tv_org);
        tv_reward = view.findViewById(R.id.tv_reward);
        tv_content = view.findViewById(R.id.tv_content);
        iv_header_question = view.findViewById(R.id.iv_header_question);
        ((ListView) findViewById(R.id.listView)).addHeaderView(view);
    }

    @Override
    protected void initData() {
        initBanner();
        params = new HashMap<>();
        // The same extra is read again by the delete sheet and the share action, so all three use
        // one question id.
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        loadDetail();
    }

    private void initBanner() {
        HashMap<String, Object> map = new HashMap<>();
        // Requests the banners for this screen's ad place; an empty list, a non-1 status or a
        // failed request leaves the banner view unset.
        map.put("place","19");
        RequestJavaBean request = new RequestJavaBean(
                UrlConstants.GET_AD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
                }.getType());
        request.addEncryptMap(map);

        HttpServer.getInstance().addRequest(mContext, 0, request,
                new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                        BaseResult<ArrayList<HomeBanner>> result = response.get();
                        // Only a status of 1 with at least one banner sets up the pager, with a
                        // 360 to 65 rate and 5000L passed to init.
                        if (result.getStatus() == 1) {
                            ArrayList<HomeBanner> datas = result.getDs();
                            if (datas != null && datas.size() > 0) {
                                AutoViewPager banner = findViewById(R.id.banner);
                                banner.setRate(360f,65f);
                                AutoBannerAdapter adapter = new AutoBannerAdapter(mContext, datas);
                                banner.init(adapter, 5000L);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                    }
                }, true, false);
    }

    private void loadDetail() {
        RequestJavaBean request = new RequestJavaBean(
                UrlConstants.GET_QUEST_DETAIL, RequestMethod.POST,
                new TypeToken<BaseResult<QuestionDetailBean>>() {
                }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, request,
                new RequestListener<BaseResult<QuestionDetailBean>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<QuestionDetailBean>> response) {
                        BaseResult<QuestionDetailBean> result = response.get();
                        // The bean is parsed from the raw JSON object with Gson, and before the
                        // status check, so even a non-1 response replaces detailBean.
                        String json = result.getJsonObject().toString();
                        detailBean = new Gson().fromJson(json, QuestionDetailBean.class);
                        if (result.getStatus() == 1) {
                            //绑定数据
                            ArrayList list = new ArrayList();
                            if (detailBean.getAccept_answer() != null && detailBean.getAccept_answer().size() > 0) {
                                detailBean.getAccept_answer().get(0).setCategory(1);
                                list.addAll(detailBean.getAccept_answer());
                            }
                            if (detailBean.getAll_answer_list() != null && detailBean.getAll_answer_list().size() > 0) {
                                detailBean.getAll_answer_list().get(0).setCategory(2);
                                list.addAll(detailBean.getAll_answer_list());
                            }
                            bindView(detailBean);
                            // When a logged-in user owns the question, the delete icon appears and
                            // the answer button is hidden.
                            if (AppApplication.getInstance().isLogin()&& AppApplication.getInstance().getUserInfo().getUser_id().equals(detailBean.getUser_id())) {
                                setRightButtonLeftDrawable(R.drawable.icon_delete_wen);
                                tv_toAnswer.setVisibility(View.GONE);
                            }
                            // "0" means no answer is accepted; any other value, null included, is
                            // treated as accepted. For example "0" gives false and "12" gives
                            // true.
                            if ("0".equals(detailBean.getAccept_id())) {
                                adapter.setHasAccepte(false);
                            } else {
                                adapter.setHasAccepte(true);
                            }
                            adapter.setUserId(detailBean.getUser_id());
                            // Cleared first so that each reload after answering, accepting or
                            // deleting replaces the list instead of appending to it.
                            adapter.clear();
                            adapter.addData(list);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<QuestionDetailBean>> response) {

                    }
                }, true, false);
    }

    private void bindView(QuestionDetailBean bean) {
        // An empty reward_show leaves priceTv with its layout text.
        if (!StringUtil.isEmpty(bean.getReward_show())) {
            ((TextView) findViewById(R.id.priceTv)).setText(bean.getReward_show());
        }
        ((TextView) findViewById(R.id.categoryTv)).setText(bean.getCategory_title());
        ((TextView) findViewById(R.id.countCyTv)).setText(bean.getClick()+"人参与");
        ((TextView) findViewById(R.id.countHdTv)).setText(bean.getAnswer_count()+"个回答");
        tv_name.setText(bean.getNick_name());
        tv_time.setText(bean.getAdd_time());
        // Company and position are joined with a space; a null part is printed as "null" by string
        // concatenation.
        tv_org.setText(bean.getCompany_name() + " " + bean.getZhiwei());
        tv_content.setText(bean.getContent());
        ImageLoader.getInstance().displayImage(bean.getAvatar(), iv_header_question);
        // Tapping the avatar opens the asker's member page, passing their user id and a from-type
        // of 5.
        iv_header_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuestionDetailActivity.this, GroupMemberDetailActivity.class)
                        .putExtra("KEY_ID", bean.getUser_id()).putExtra("KEY_FROM_TYPE", 5));
            }
        });
    }

    @Override
    protected void bindEvent() {
        // The four buttons call back into onClickEvent through this activity.
        tv_toAnswer.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_yaoqing.setOnClickListener(this);
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.nav_right_button_left:
                // The sheet's only item deletes the question named by the intent's "KEY_ID"; the
                // isDestroyed check keeps it from showing on an activity that is already
                // destroyed.
                if (dialog == null) {
                    dialog = new ActionSheetDialog(this).builder()
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            deleteQuestion(getIntent().getStringExtra("KEY_ID"));
                                        }
                                    })
                            .setTitle("确定删除？").create();
                }
                if (!isDestroyed()) {
                    dialog.show();
                }
                break;
            case R.id.tv_toAnswer:
                if (LoginUtils.checkLogin(this)) {
                    // Clearing commentId makes the next commit answer the question itself rather
                    // than reply to an earlier answer.
                    commentId = null;
                    answerLl.setVisibility(View.GONE);
                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();
                    KeyboardUtils.getInstance(this).showKeyboard(et_input);
                }
                break;
            case R.id.tv_commit:
                // commentId is null until onAnser sets it. Opening the answer entry for the
                // question itself sets it back to null.
                answer(commentId);
                break;
            case R.id.tv_cancle:
                // Emptying the text makes the watcher show cancel and hide commit again, and the
                // action bar row comes back.
                et_input.setText("");
                answerLl.setVisibility(View.VISIBLE);
                KeyboardUtils.getInstance(this).hideKeyboard(et_input);
                break;
            /**分享*/
            case R.id.ll_right_share:
            // The title-bar share button and the invite button share the same link, with the
            // question id as article_id and type 1.
            case R.id.tv_yaoqing:
                HashMap<String, Object> map = new HashMap<>();
                map.put("article_id", getIntent().getStringExtra("KEY_ID"));
                map.put("type", 1);
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_URL, map);
                break;
        }
    }

    /**
     * Only a status of 1 shows the message, returns RESULT_OK to the caller and closes the screen;
     * any other status or a failure leaves it open.
     */
    private void deleteQuestion(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestJavaBean request = new RequestJavaBean(
                UrlConstants.QUESTION_DEL_question, RequestMethod.POST,
                BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, request,
                new RequestListener<BaseResult>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult> response) {
                        BaseResult result = response.get();
                        if (result.getStatus() == 1) {
                            showToast(result.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult> response) {
                    }
                }, true, true);
    }

    /**
     * Receives the adapter's per-answer actions: reply, delete, accept.
     */
    class OnAdapterItemClick implements OnCommentItemClickListener {

        @Override
        public void onAnser(String commentId) {
            QuestionDetailActivity.this.commentId = commentId;
            answerLl.setVisibility(View.GONE);
            et_input.setFocusable(true);
            et_input.setFocusableInTouchMode(true);
            et_input.requestFocus();
            KeyboardUtils.getInstance(QuestionDetailActivity.this).showKeyboard(et_input);

        }

        @Override
        public void onDelAnser(final String id) {
            // Asks for confirmation before delAnswer sends the delete.
            new ActionSheetDialog(QuestionDetailActivity.this).builder()
                    .addSheetItem("确定删除", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    delAnswer(id);
                                }
                            }).setTitle("删除这条内容？").create().show();
        }

        @Override
        public void onCainaAnswer(String commentId) {
            cainaAnswer(commentId);
        }
    }

    /**
     * Sends the question id with the chosen answer id, then reloads so the accepted answer moves
     * to the top group.
     */
    private void cainaAnswer(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", detailBean.getId());
        map.put("answer_id", id);

        RequestJavaBean request = new RequestJavaBean(
                UrlConstants.QUESTION_ACCEPTE, RequestMethod.POST,
                BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, request,
                new RequestListener<BaseResult>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult> response) {
                        if (response.get().getStatus() == 1) {
                            loadDetail();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult> response) {
                    }
                }, true, true);
    }

    private void delAnswer(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);

        RequestJavaBean request = new RequestJavaBean(
                UrlConstants.QUESTION_DEL, RequestMethod.POST,
                BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, request,
                new RequestListener<BaseResult>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult> response) {
                        if (response.get().getStatus() == 1) {
                            loadDetail();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult> response) {
                    }
                }, true, true);
    }

    /**
     * The trimmed text is sent, so input of only spaces still shows commit yet sends empty
     * content.
     */
    private void answer(String answerId) {
        HashMap<String, Object> map = new HashMap<>();
        // Nothing is sent until detailBean has been parsed.
        if (detailBean == null) {
            return;
        }
        map.put("question_id", detailBean.getId());
        map.put("answer_id", answerId);
        map.put("content", et_input.getText().toString().trim());

        RequestJavaBean request = new RequestJavaBean(
                UrlConstants.QUESTION_ANSWER, RequestMethod.POST,
                BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, request,
                new RequestListener<BaseResult>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult> response) {
                        if (response.get().getStatus() == 1) {
                            // Clearing the input swaps the buttons back through the watcher before
                            // the list reloads.
                            et_input.setText("");
                            loadDetail();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult> response) {
                    }
                }, true, true);
    }
}
