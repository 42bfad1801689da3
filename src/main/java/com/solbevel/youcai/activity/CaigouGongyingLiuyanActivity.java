/*
 * Combines a paged message list with one detail request. The constructor hands
 * BaseRefreshListActivity the layout, the message endpoint and the VideoComment list type, and
 * addParams adds the feedback id. initData keeps the base setup and adds getDetail, which fills
 * the header views with the other side's profile. Sending a message relies on the base class's
 * shared mCurrentPage and mParams fields to restart the list from its first page.
 */
package com.solbevel.youcai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.VideoComment;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.CaigouLiuyanAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 采购商信息 / 供应商信息, by the "title" extra, for the response whose feedback_id is "KEY_ID":
 * the other side's details (GET_CAIGOU_GONGYING_PUBLISHER_DETAIL), the messages
 * (GET_GONGYING_CAIGOU_LIUYAN_LIST) and a box that sends one (PUBLISH_GONGYING_CAIGOU_LIUYAN).
 */
public class CaigouGongyingLiuyanActivity extends BaseRefreshListActivity<VideoComment> {
    private CaigouLiuyanAdapter mAdapter;
    /**
     * Message input box, read on send and emptied after a successful post.
     */
    private EditText et_comment;

    public CaigouGongyingLiuyanActivity() {
        super(R.layout.activity_caigou_gongying_liuyan, UrlConstants.GET_GONGYING_CAIGOU_LIUYAN_LIST, new TypeToken<BaseResult<ArrayList<VideoComment>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText(getIntent().getStringExtra("title"));
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CaigouLiuyanAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        et_comment = (EditText) findViewById(R.id.et_comment);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_send).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // super.initData keeps the base class's own data setup; getDetail is a separate request
        // added on top of it.
        super.initData();
        getDetail();
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        params.put("id", getIntent().getStringExtra("KEY_ID"));
    }

    /**
     * The same KEY_ID drives the detail, the list and the send requests. The TypeToken lets getDs
     * return a CaigouXinxiBean directly.
     */
    private void getDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult<CaigouXinxiBean>> requestBean = new RequestJavaBean<>(UrlConstants.GET_CAIGOU_GONGYING_PUBLISHER_DETAIL, RequestMethod.POST, new TypeToken<BaseResult<CaigouXinxiBean>>() {
        }.getType());
        requestBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<CaigouXinxiBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<CaigouXinxiBean>> response) {
                BaseResult<CaigouXinxiBean> bean = response.get();
                // A status other than 1 toasts the server message and leaves the header views as
                // the layout has them.
                if (bean.getStatus() == 1) {
                    CaigouXinxiBean data = bean.getDs();
                    Glide.with(mContext).load(StringUtil.addPrestrIf(data.getAvatar())).into((ImageView) findViewById(R.id.avatarIv));
                    ((TextView) findViewById(R.id.nameTv)).setText(data.getName());
                    ((TextView) findViewById(R.id.companyTypeTv)).setText(data.getCompany_type());
                    ((TextView) findViewById(R.id.companyNameTv)).setText("公司：" + data.getCompany_name());
                    ((TextView) findViewById(R.id.zhiweiTv)).setText("职位：" + data.getZhiwei());
                    ((TextView) findViewById(R.id.mobileTv)).setText("手机：" + data.getMobile());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<CaigouXinxiBean>> response) {
                // A network failure of the detail request only toasts; the message list is
                // unaffected.
                showToast("请求出错!");
            }
        }, false, true);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_send) {
            String content = et_comment.getText().toString();
            // As the comment boxes do: an empty message is not sent.
            if (StringUtil.isEmpty(content)) {
                showToast("请输入内容");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            // A message is posted with the feedback id under "id", the same key the list request
            // uses.
            params.put("id", getIntent().getStringExtra("KEY_ID"));
            params.put("content", content);
            publish(params);
        }
    }

    private void publish(HashMap<String, Object> params) {
        RequestJavaBean<BaseResult> requestBean = new RequestJavaBean<>(UrlConstants.PUBLISH_GONGYING_CAIGOU_LIUYAN, RequestMethod.POST, BaseResult.class);
        requestBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult bean = response.get();
                if (bean.getStatus() == 1) {
                    // The box is cleared and page 1 reloaded, so the new message shows.
                    et_comment.setText("");
                    // The base class's page counter and the pageindex entry in its shared mParams
                    // are both set to 1 before loadDatas, keeping the two in agreement.
                    mCurrentPage = 1;
                    mParams.put("pageindex", mCurrentPage);
                    loadDatas();
                } else {
                    // On a refused post the typed text stays in the box.
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                showToast("请求出错!");
            }
        }, true, true);
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<VideoComment> datas) {
        mAdapter.addData(datas);
    }
}
