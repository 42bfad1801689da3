/*
 * Shows a store dashboard: five visit and engagement figures for a chosen time range, plus a short
 * preview of products. initView sets up the product list and its click handlers, and bindEvent
 * attaches one shared DianpuTabClick to the four time tabs. initData loads the statistics for
 * time_type 5 and the first page of products. Each tab click reloads the statistics with the type
 * read from the tab's tag. loadDianpuData passes each figure's rate to doRateLl, which shows
 * change rates only for type 5. Product and shop taps open CommonWebViewActivity with the item's
 * id.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.ShangpingAdapter;
import cn.valnenia.youcai.api.DianpuApi;
import cn.valnenia.youcai.bean.DianpuDataBean;
import cn.valnenia.youcai.bean.ShangpingBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class YoucaiYunShangchengActivity extends com.solbevel.youcai.base.BaseActivity{
    private StateLayout stateLayout;
    private HashMap<String, Object> mParams;
    private ShangpingAdapter mAdapter;

    /**
     * With this at 1, each successful product reply clears the adapter before adding rows, and a
     * failure shows the network-error state.
     */
    private int mCurrentPageindex=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youcai_yun_shangcheng);
    }

    @Override
    protected void initView() {
        setTitleText("有材云商城");
        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        // Pre-selects the same tab that bindEvent hands to DianpuTabClick as selectView, so the
        // first tab click deselects the right view.
        findViewById(R.id.scTodayBtn).setSelected(true);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //初始化VirtualLayoutManager
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        //设置适配器
        mAdapter = new ShangpingAdapter(mContext);
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<ShangpingBean>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, ShangpingBean data) {
                // The product id travels as KEY_ID; the shop link below sends the shop id under
                // the same key with a different title.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","店铺商品详情").putExtra("KEY_ID",data.getId()));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<ShangpingBean>() {
            @Override
            public boolean onClick(View v, BaseViewHolder holder, ShangpingBean data) {
                // Only taps on the shop row open shop details; the method returns false in every
                // case.
                if(v.getId() == R.id.shopLl){
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","店铺详情").putExtra("KEY_ID",data.getShop_id()));
                }
                return false;
            }
        },R.id.shopLl);

        delegateAdapter.addAdapter(mAdapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {
        // One listener instance serves all four tabs, so its selectView always points at the
        // single selected tab.
        dianpuTabClick = new DianpuTabClick(findViewById(R.id.scTodayBtn));
        findViewById(R.id.scTodayBtn).setOnClickListener(dianpuTabClick);
        findViewById(R.id.scYestodayBtn).setOnClickListener(dianpuTabClick);
        findViewById(R.id.sc7daysBtn).setOnClickListener(dianpuTabClick);
        findViewById(R.id.sc30daysBtn).setOnClickListener(dianpuTabClick);

        findViewById(R.id.moreShangchengBtn).setOnClickListener(this);
        findViewById(R.id.moreLl).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The statistics start with time_type 5, the only type for which doRateLl shows change
        // rates.
        loadDianpuData(5);
        mParams = new HashMap<String, Object>();
        mParams.put("pageindex", 1);
        // Only four products are fetched, as a preview; the full list opens from moreLl.
        mParams.put("pagesize", 4);
        // list_type 1 matches the KEY_LIST_TYPE passed when the full list is opened in
        // onClickEvent.
        mParams.put("list_type",1);

        getList();
    }

    @Override
    protected void onClickEvent(View v) {
        if(v.getId() == R.id.moreLl)
            startActivity(new Intent(mContext, ShangpingListActivity.class).putExtra("KEY_LIST_TYPE",1));
    }

    private void getList() {
        DianpuApi.getShangpingList(mContext, mParams, new RequestListener<BaseResult<ArrayList<ShangpingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ShangpingBean>>> response) {
                BaseResult<ArrayList<ShangpingBean>> result=response.get();
                if(result.getStatus()==1){
                    ((TextView)YoucaiYunShangchengActivity.this.findViewById(R.id.totalCountTv)).setText(result.getTotal()+"");

                    ArrayList<ShangpingBean> ds = result.getDs();

                    if(mCurrentPageindex == 1) {
                        mAdapter.clear();
                        if(ds.size() == 0)
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        else
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                    }

                    mAdapter.addData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ShangpingBean>>> response) {
                // Only a page-1 failure changes the screen, showing the network-error state.
                if(mCurrentPageindex == 1)
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        },true,false);
    }

    private DianpuTabClick dianpuTabClick;
    public class DianpuTabClick implements View.OnClickListener {
        /**
         * Tab currently shown as selected; it starts as the view passed to the constructor.
         */
        private View selectView;
        /**
         * Last type read from a tab tag; it stays 0 until the first click.
         */
        private int timeType;

        public DianpuTabClick(View selectView) {
            this.selectView = selectView;
        }

        @Override
        public void onClick(View v) {
            // The old tab is deselected before the new one is selected, so re-tapping the same tab
            // leaves it selected and still reloads.
            selectView.setSelected(false);
            v.setSelected(true);
            selectView = v;
            // Each tab's tag must be a String holding an integer; otherwise the cast or parseInt
            // throws.
            timeType = Integer.parseInt((String) v.getTag());
            loadDianpuData(timeType);
        }

        public int getTimeType() {
            return timeType;
        }
    }

    private void loadDianpuData(final int time_type){
        // A fresh map per call, so a tab change does not touch the product list's mParams.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("time_type", time_type);
        Type type = new TypeToken<com.solbevel.youcai.bean.BaseResult<DianpuDataBean>>() {
        }.getType();
        RequestJavaBean<com.solbevel.youcai.bean.BaseResult<DianpuDataBean>> requestJavaBean = new RequestJavaBean<com.solbevel.youcai.bean.BaseResult<DianpuDataBean>>(UrlConstants.GET_DIANPU_DATA, RequestMethod.POST, type);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<DianpuDataBean>>() {

            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<DianpuDataBean>> response) {
                com.solbevel.youcai.bean.BaseResult<DianpuDataBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    DianpuDataBean dianpuDataBean = baseResult.getDs();
                    // A success without data updates nothing, and figures from the previous range
                    // stay on screen.
                    if(dianpuDataBean != null){
                        ((TextView)findViewById(R.id.scFangwenliangTv)).setText(dianpuDataBean.getVisit_count()+"");
                        // Each figure pairs a count with its change rate; doRateLl decides whether
                        // the rate row shows at all.
                        doRateLl(time_type, dianpuDataBean.getVisit_rate(), findViewById(R.id.dpRateLl), ((ImageView)findViewById(R.id.scFangwenliangArrowIv)), ((TextView)findViewById(R.id.scFangwenliangChangeTV)));

                        ((TextView)findViewById(R.id.scFangwenRenshuTv)).setText(dianpuDataBean.getUser_count()+"");
                        doRateLl(time_type, dianpuDataBean.getUser_rate(), findViewById(R.id.userRateLl), ((ImageView)findViewById(R.id.scFangwenRenshuArrowIv)), ((TextView)findViewById(R.id.scFangwenRenshuChangeTV)));

                        ((TextView)findViewById(R.id.scXiansuoCountTv)).setText(dianpuDataBean.getFeedback_count()+"");
                        doRateLl(time_type, dianpuDataBean.getFeedback_rate(), findViewById(R.id.feedbackRateLl), ((ImageView)findViewById(R.id.scXiansuoArrowIv)), ((TextView)findViewById(R.id.scXianshuoChangeTV)));

                        ((TextView)findViewById(R.id.scShouchangTv)).setText(dianpuDataBean.getFavourite_count()+"");
                        doRateLl(time_type, dianpuDataBean.getFavourite_rate(), findViewById(R.id.scscRateLl), ((ImageView)findViewById(R.id.scShouchangArrowIv)), ((TextView)findViewById(R.id.scShouchangChangeTV)));

                        ((TextView)findViewById(R.id.scZhuanfaTv)).setText(dianpuDataBean.getShare_count()+"");
                        doRateLl(time_type, dianpuDataBean.getShare_rate(), findViewById(R.id.sczfRateLl), ((ImageView)findViewById(R.id.scZhuanfaArrowIv)), ((TextView)findViewById(R.id.scZhuanfaChangeTV)));


                    }
                }
            }

            // Failures are ignored, leaving the previous range's figures displayed.
            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<DianpuDataBean>> response) {

            }
        }, true, true);
    }

    private void doRateLl(int timeType, int rate, View rateLl, ImageView arrorIv, TextView rateTv) {
        // Only type 5 gets a visible rate row; other types make it INVISIBLE, which hides it but
        // keeps its space so the layout does not shift.
        if (timeType == 5) {
            rateLl.setVisibility(View.VISIBLE);
            // The sign picks arrow and colour: an up arrow for growth, a down arrow for decline,
            // and no arrow with a third text colour for zero.
            if (rate > 0) {
                arrorIv.setVisibility(View.VISIBLE);
                arrorIv.setImageResource(R.drawable.up_arror);
                rateTv.setTextColor(Color.parseColor("#ffeb3737"));
            } else if (rate < 0) {
                arrorIv.setVisibility(View.VISIBLE);
                arrorIv.setImageResource(R.drawable.down_arror);
                rateTv.setTextColor(Color.parseColor("#17DE88"));
            } else {
                arrorIv.setVisibility(View.GONE);
                rateTv.setTextColor(Color.parseColor("#999999"));
            }
            // The sign is shown only by the arrow; for example, a rate of -12 gives a down arrow
            // and the text "12%".
            rateTv.setText(Math.abs(rate) + "%");
        } else {
            rateLl.setVisibility(View.INVISIBLE);
        }

    }
}
