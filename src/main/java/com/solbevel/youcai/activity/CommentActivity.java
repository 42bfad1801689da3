/*
 * Lists the comments for one section and lets the user post a new one. initData builds two
 * parameter maps: params for the list query (page size 40 plus a page index) and params_comment
 * for posting (user id and token). Both maps get the same type code, picked from the "from" extra.
 * Both requests pass the activity itself as the listener, and onSucceed tells them apart by the
 * what codes LOAD_DATA and COMMIT_COMMENT. A successful post clears the input, resets to page 1
 * and reloads the list.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.CommentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Comment;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论列表
 */
public class CommentActivity extends BaseActivity {
    /**
     * Nothing here moves the index past 1, so every load replaces the adapter's contents.
     */
    private int mCurrentPageIndex = 1;
    private CommentAdapter mAdapter;
    private ArrayList<Comment> mList;
    /**
     * List-query parameters, changed in place: "pageindex" is rewritten before each reload.
     */
    private HashMap<String, Object> params;
    /**
     * Posting parameters, reused across posts; "txtContent" is overwritten each time.
     */
    private HashMap<String, Object> params_comment;

    private EditText et_comment;
    private ImageView iv_commit;
    private String comment;
    /**
     * Request codes passed as `what` to addRequest and matched in onSucceed; they must stay
     * distinct.
     */
    private final int LOAD_DATA = 10;
    private final int COMMIT_COMMENT = 11;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void initView() {
        setTitleText("所有评论");
        et_comment = (EditText) findViewById(R.id.et_comment);
        iv_commit = (ImageView) findViewById(R.id.iv_commit);
        // The commit icon gets its listener here, since bindEvent is empty.
        iv_commit.setOnClickListener(this);
        mAdapter = new CommentAdapter(this);
        ((ListView) findViewById(R.id.listView)).setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        params = new HashMap<>();
        params_comment = new HashMap<>();
        params.put("pageSize",40);
        params.put("pageindex",mCurrentPageIndex);
        // Assumes a user token is already present when the screen opens.
        params_comment.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params_comment.put("token", AppApplication.getInstance().getUserToken().getToken());

        // Maps the section label to a type code: 高校投票 gives 0, 好材料 gives 2, 十大科技成果 gives 4. Any
        // other or missing value leaves "type" out of both maps.
        String from = getIntent().getStringExtra("from");
        if("高校投票".equals(from)){
            params.put("type",0);
            params_comment.put("type",0);
        }else if("好材料".equals(from)){
            params.put("type",2);
            params_comment.put("type",2);
        }else if("十大科技成果".equals(from)){
            params.put("type",4);
            params_comment.put("type",4);
        }
        loadData();
    }

    private void loadData() {
        // Although the variable is declared with ArrayList<Comment>, the TypeToken parses into
        // BaseResult<ArrayList<Comment>>, which is what onSucceed casts to.
        RequestJavaBean<ArrayList<Comment>> requestJavaBean = new RequestJavaBean(UrlConstants.HIGH_SCHOOL_COMMENT, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<Comment>>>(){}.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, LOAD_DATA, requestJavaBean, this, true, false);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.iv_commit:
                comment = et_comment.getText().toString();
                // Empty input shows a toast and sends no request.
                if(StringUtil.isEmpty(comment)){
                    showToast("请输入内容");
                    return;
                }
                params_comment.put("txtContent",comment);
                commitComment();
                break;
        }
    }

    private void commitComment() {
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean(UrlConstants.HIGH_SCHOOL_COMMENT_COMMIT, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params_comment);
        HttpServer.getInstance().addRequest(this,COMMIT_COMMENT,requestJavaBean,this,true,true);
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what){
            case LOAD_DATA:
                BaseResult<ArrayList<Comment>> baseResult = (BaseResult<ArrayList<Comment>>) response.get();
                if(baseResult.getStatus() == 1){
                    ArrayList<Comment> list = baseResult.getDs();
                    // On page 1 the old rows are cleared first, so results replace the list
                    // instead of being appended.
                    if(mCurrentPageIndex == 1)mAdapter.clear();
                    mAdapter.addData(list);
                }
                break;
            case COMMIT_COMMENT:
                BaseResult baseResult2 = (BaseResult) response.get();
                if(baseResult2.getStatus() == 1){
                    et_comment.setText("");
                    // Resetting the page and writing it back into params makes the reload replace
                    // the list, so the new comment appears in a fresh first page.
                    mCurrentPageIndex = 1;
                    params.put("pageindex",mCurrentPageIndex);
                    loadData();
                }
                break;
        }
    }

    /**
     * Failures of both requests are ignored; after a failed post the typed text stays in the box.
     */
    @Override
    public void onFailed(int what, Response response) {

    }
}
