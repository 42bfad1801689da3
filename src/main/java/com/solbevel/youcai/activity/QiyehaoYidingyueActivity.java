/*
 * Lists the enterprise accounts the user subscribes to, loaded page by page by the base refresh
 * list from the my-subscriptions endpoint. addParams adds the list type and the user's
 * credentials. clearDatas and addDatas forward to the single QiyehaoAdapter, which sits inside a
 * vlayout DelegateAdapter. Tapping an item opens the enterprise main page with that item's id as
 * "KEY_ID".
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.QiyehaoAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已关注的企业号：我订阅的企业号（GetMyDingyue 的 type 2，同 MyDingyueActivity），点开进企业号主页
 */
public class QiyehaoYidingyueActivity extends BaseRefreshListActivity<DingYueHaoBean> {
    /**
     * Created in initView after super.initView, so clearDatas and addDatas depend on initView
     * having run first.
     */
    private QiyehaoAdapter mAdapter;

    public QiyehaoYidingyueActivity() {
        super(R.layout.activity_refresh_list, UrlConstants.GET_MYDINGYUE, new TypeToken<BaseResult<ArrayList<DingYueHaoBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("已关注的企业号");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // A LinearLayoutHelper lays the items out as a plain vertical list inside the virtual
        // layout.
        mAdapter = new QiyehaoAdapter(mContext, new LinearLayoutHelper());
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<DingYueHaoBean>() {
            @Override
            public void onItemClick(View view, DingYueHaoBean bean) {
                startActivity(new Intent(mContext, QiyehaoMainActivity.class).putExtra("KEY_ID", bean.getId()));
            }
        });
        // The adapter has to be added to the DelegateAdapter before that is set on the
        // RecyclerView, or the list has no sections to show.
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // The type goes as the string "2", not the number 2.
        params.put("type", "2");
        // getUserToken() is dereferenced directly, so this screen expects a logged-in user. Both
        // user_id and token come from that same token object.
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<DingYueHaoBean> datas) {
        mAdapter.addData(datas);
    }
}
