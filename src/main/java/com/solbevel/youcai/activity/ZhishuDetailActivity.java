/*
 * Shows a list of index entries loaded by one POST request and lets the user re-sort it by two
 * columns. initData builds the shared mParams map with field 1 and direction 1 and calls loadData.
 * Each header click rewrites orderByField and sortWay in that same map and calls loadData again,
 * and its success callback replaces the adapter's contents. Each column keeps its own direction in
 * sortWay1 or sortWay2, so going back to a column flips it from where it was left. Tapping a row
 * opens a web view screen keyed by the row's ID.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.ZhishuAdapter;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.ZhishuBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhishuDetailActivity extends BaseActivity {
    private ZhishuAdapter mAdapter;
    private HashMap<String, Object> mParams;
    /**
     * Sort column sent to the server: 1 for the first header, 2 for the second.
     */
    private int orderByField = 1;
    /**
     * Direction for column 1, toggled between 1 and 2 on each tap of its header. It is kept apart
     * from sortWay2 so each column remembers its own last direction.
     */
    private int sortWay1 = 1;
    private int sortWay2 = 1;
    private ImageView orderByFieldIv;
    private ImageView sortSecondIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhishu_detail);
    }

    @Override
    protected void initView() {
        setTitleText("全部行业");
        setStatusAndNavBarColor(R.color.white);
        orderByFieldIv= (ImageView) findViewById(R.id.orderByFieldIv);
        sortSecondIv= (ImageView) findViewById(R.id.sortSecondIv);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // The vlayout helper lays rows out in a single column, with 2 as the divider height
        // between rows.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        mAdapter = new ZhishuAdapter(mContext,linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<ZhishuBean>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, ZhishuBean zhishuBean) {
                // Passes the row's ID under KEY_ID, with a fixed title for the web view screen.
                startActivity(new Intent(mContext,CommonWebViewActivity.class)
                        .putExtra("title","有材指数详情")
                        .putExtra("KEY_ID",zhishuBean.getID()));
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.sortZuixinLl).setOnClickListener(this);
        findViewById(R.id.sortZhangdieLl).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Created here and reused by every later sort click, so each loadData call posts the
        // latest field and direction.
        mParams=new HashMap<>();
        mParams.put("orderByField",orderByField);
        mParams.put("sortWay",sortWay1);
        loadData();
    }


    private void loadData() {
        RequestJavaBean<BaseResult<ArrayList<ZhishuBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<ZhishuBean>>>("http://m.materials-portal.example/service/ycIndexApi.ashx?action=GetTodayAllIndexData",
                RequestMethod.POST,new TypeToken<BaseResult<ArrayList<ZhishuBean>>>(){}.getType());
        requestJavaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext,0,requestJavaBean, new RequestListener<BaseResult<ArrayList<ZhishuBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ZhishuBean>>> response) {
                BaseResult<ArrayList<ZhishuBean>> json = response.get();
                // Only status 1 changes the list. Any other status, or a failed request, leaves
                // the rows from the previous load on screen.
                if (json.getStatus() == 1) {
                    ArrayList<ZhishuBean> dataList = json.getDs();
                    // Cleared before adding because each response is the whole list in the new
                    // order, not a further page.
                    mAdapter.clear();
                    mAdapter.addData(dataList);

                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ZhishuBean>>> response) {

            }
        },true,false);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            // Example: the first tap, with sortWay1 at 1, sends orderByField 1 and sortWay 2 and
            // shows the up arrow. A second tap sends sortWay 1 and shows the down arrow. Either
            // way the other column's icon is reset to the neutral arrow.
            case R.id.sortZuixinLl:
                orderByField=1;
                sortSecondIv.setImageResource(R.drawable.icon_arrow_no);
                if(sortWay1==1){
                    sortWay1=2;
                    orderByFieldIv.setImageResource(R.drawable.icon_up_arrow);

                }else{
                    sortWay1=1;
                    orderByFieldIv.setImageResource(R.drawable.icon_down_arrow);

                }
                mParams.put("orderByField",orderByField);
                mParams.put("sortWay",sortWay1);
                loadData();
                break;
            // The same toggle for column 2, but here sortWay 2 shows the down arrow and 1 shows
            // the up arrow. sortWay2 is sent as sortWay, overwriting the value column 1 left in
            // mParams.
            case R.id.sortZhangdieLl:
                orderByField=2;
                orderByFieldIv.setImageResource(R.drawable.icon_arrow_no);
                if(sortWay2==1){
                    sortWay2=2;
                    sortSecondIv.setImageResource(R.drawable.icon_down_arrow);

                }else{
                    sortWay2=1;
                    sortSecondIv.setImageResource(R.drawable.icon_up_arrow);

                }
                mParams.put("orderByField",orderByField);
                mParams.put("sortWay",sortWay2);
                loadData();
                break;
        }
    }
}
