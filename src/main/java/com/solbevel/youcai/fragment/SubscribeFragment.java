/*
 * Shows a subscription list, a banner and a create button, all driven by one shared parameter map.
 * initData fills the fixed request fields and calls loadDatas, which adds the login fields and
 * builds an encrypted POST request for the list. searchSubscribe and every onResume call loadDatas
 * again, using whatever keyword the map holds. onResume also moves the entry whose id is stored
 * under the "meiTitoTopId" preference to the top of the list, and puts it back at its recorded
 * position once that preference is blank. fetchBannerData sets up the banner from a list of banner
 * items.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import com.solbevel.youcai.adapter.MeitiQiyeHaoAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PreferencesUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.swipeview.AutoViewPager;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class SubscribeFragment extends BaseFragment implements View.OnClickListener {

    private ListView mListView;
    private MeitiQiyeHaoAdapter adapter;
    private TextView tv_create, tv_category;
    private AutoViewPager mBannerViewPager;
    private View mBannerHeader;
    //网络请求配置
    private Gson mGson;
    /**
     * Request parameters kept between loads, so a keyword set by searchSubscribe stays in effect
     * for later reloads until it is replaced.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private int currentPageIndex = 0;
    private ArrayList<DingYueHaoBean> SourceDateList;
    /**
     * Index the pinned entry had before it was moved to the top; -1 means no move has been
     * recorded. It is not overwritten when the entry is already at index 0, so a later onResume
     * keeps the first recorded position.
     */
    private int beanMeiTiPosition = -1;//记录媒体号初始位置


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe, null);
        return view;
    }

    @Override
    public boolean setLazyMode() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && SourceDateList != null && SourceDateList.size() > 0){
            String meiTitoTopId = PreferencesUtils.getString(mContext, "meiTitoTopId");
            if (!StringUtil.isBlank(meiTitoTopId)){
                DingYueHaoBean dingYueHaoBean = new DingYueHaoBean();
                dingYueHaoBean.setId(meiTitoTopId);
                // indexOf matches through DingYueHaoBean's equals, using a bean that carries only
                // the stored id; it gives -1 when no entry matches.
                int index = SourceDateList.indexOf(dingYueHaoBean);
                if (index != 0){
                    beanMeiTiPosition = index;
                }
                // Example: the list [A, B, C] with C's id stored gives index 2, so the position
                // becomes 2 and the list becomes [C, A, B].
                if (index > 0){
                    DingYueHaoBean dingYueHaoBeanTop = SourceDateList.get(beanMeiTiPosition);
                    SourceDateList.remove(dingYueHaoBeanTop);
                    SourceDateList.add(0,dingYueHaoBeanTop);
                }
            }else if (beanMeiTiPosition != -1){
                DingYueHaoBean dingYueHaoBeanTop = SourceDateList.get(0);
                SourceDateList.remove(dingYueHaoBeanTop);
                SourceDateList.add(beanMeiTiPosition,dingYueHaoBeanTop);
            }
            adapter.notifyDataSetChanged();
        }
        loadDatas();
    }

    @Override
    protected void initView(View fragmentView) {
    }

    @Override
    protected void initData() {
        mGson = new Gson();
        params.put("gettype", "0");
        params.put("type", "1");
        params.put("pagesize", "0");
        params.put("pageindex", currentPageIndex);
        params.put("keyword", "");
        loadDatas();
        loadBannerData();
    }

    @Override
    protected void bindEvent(View fragmentView) {
    }

    private void loadDatas() {
        // Login fields are set again on each load, so a login or logout between loads is picked
        // up; logged-out requests send empty strings.
        if (AppApplication.getInstance().isLogin()) {
            params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
            params.put("token", AppApplication.getInstance().getUserToken().getToken());
        } else {
            params.put("user_id", "");
            params.put("token", "");
        }
        RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>> request = new RequestJavaBean<>(UrlConstants.DINGYUEHAO, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<DingYueHaoBean>>>() {
                }.getType());
        request.addEncryptMap(params);
    }

    private void loadBannerData() {
    }

    public void fetchBannerData(ArrayList<HomeBanner> adList) {
        mBannerViewPager.setRate(750.0f, 150.0f);
        mBannerViewPager.init(new AutoBannerAdapter(mContext, adList, 0), 5000L);
        // Auto-play starts only when there is more than one banner, so a single banner stays
        // still.
        if (adList.size() > 1) {
            mBannerViewPager.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_iv:
                // The create screen opens only when LoginUtils.checkLogin passes, and it is
                // started with request code 0 for the result.
                if (LoginUtils.checkLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), FabuActivity.class);
                    intent.putExtra("item", 16062801);
                    intent.putExtra("title", "媒体号");
                    startActivityForResult(intent, 0);
                }
                break;

        }
    }

    /**
     * The keyword stays in the shared map after this call, so onResume reloads also use it.
     */
    public void searchSubscribe(String keyword) {
        params.put("keyword", keyword);
        loadDatas();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
