/*
 * Lets the user pick recommended products across three tabs (材料, 设备, 其他) and posts the combined
 * selection to the server. Each tab's fragment is created with a type number of 1, 2 or 3 and
 * reports picks back through addChanping and removeChanping, which keep one set of product ids per
 * type in dataMap. initData seeds those sets from the list passed in the intent. Pressing confirm
 * flattens the sets into a list and, if the server answers with status 1, finishes with RESULT_OK.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TuijianChanpinBean;
import com.solbevel.youcai.bean.TuijianTypeAndId;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.TuijianChanpinFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SetTuijianChanpingActivity extends BaseActivity {

    private TextView comfirmTv;
    /**
     * Maps a type number (1, 2 or 3) to the set of chosen product ids of that type, so choosing
     * the same id twice in one type counts once.
     */
    private Map<Integer, Set<Integer>> dataMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_tuijian_chanping);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("产品");
        comfirmTv = (TextView) findViewById(R.id.comfirmTv);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("材料"));
        tabLayout.addTab(tabLayout.newTab().setText("设备"));
        tabLayout.addTab(tabLayout.newTab().setText("其他"));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // The numbers passed here are the same keys that getChanping() reads back; a type outside
        // 1 to 3 could be stored but would never be sent.
        adapter.addFragment(TuijianChanpinFragment.crate(1),"材料");
        adapter.addFragment(TuijianChanpinFragment.crate(2),"设备");
        adapter.addFragment(TuijianChanpinFragment.crate(3),"其他");
        viewPager.setAdapter(adapter);
        // With only three pages, this keeps every tab's fragment alive instead of destroying pages
        // that scroll out of range.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);

    }
    @Override
    protected void bindEvent() {
        comfirmTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        dataMap = new HashMap<>();
        // Seeds the selection from the caller's earlier list; addChanping writes to comfirmTv, so
        // the view must already be bound when this runs.
        ArrayList<TuijianChanpinBean> tuijianPinList = (ArrayList<TuijianChanpinBean>) getIntent().getSerializableExtra("keyContent");
        if(tuijianPinList != null && tuijianPinList.size() > 0){
            for (TuijianChanpinBean tuijianChanpinBean : tuijianPinList){
                addChanping(tuijianChanpinBean.getType(),tuijianChanpinBean.getProduct_id());
            }
        }

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.comfirmTv:
                setTuijianChanpin();
                break;
        }
    }

    /**
     * An empty selection only shows a toast; a failed request only closes the progress dialog and
     * shows no message.
     */
    private void setTuijianChanpin() {
        if(getChanping().size() == 0 ){
            showToast("请选择产品~");
            return;
        }
        showProgressDialog();
        RequestJavaBean<BaseResult> request = new RequestJavaBean(UrlConstants.SET_REC_PRODUCT, RequestMethod.POST, BaseResult.class);
        // getChanping() builds a fresh list on every call, so this second call sends the same
        // contents that the size check just saw.
        request.addEncryptMap("obj",getChanping()).commitEncryptMap();
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                dissmissProgressDialog();
                BaseResult baseResult = response.get();
                if(baseResult.getStatus() == 1){
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(baseResult.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                dissmissProgressDialog();
            }
        },true,false);
    }

    public void addChanping(int type,int id){
        getChanping(type).add(id);
        // The count is the total over all types; for example, two 材料 ids and one 其他 id give "确定 （
        // 3/8 ）". The 8 is only text here.
        comfirmTv.setText("确定 （ "+getChanping().size()+ "/8 ）");
    }

    public void removeChanping(int type,int id){
        getChanping(type).remove(id);
        comfirmTv.setText("确定 （ "+getChanping().size()+ "/8 ）");
    }

    /**
     * Creates and stores an empty set the first time a type is asked for, so callers can add or
     * remove ids without a null check.
     */
    public Set<Integer> getChanping(int type){
        Set<Integer> chanping = dataMap.get(type);
        if(chanping == null){
            chanping = new HashSet<>();
            dataMap.put(type,chanping);
        }
        return chanping;
    }
    /**
     * Flattens the sets in type order 1, 2, 3; for example {1:{5,7}, 3:{9}} gives (1,5), (1,7),
     * (3,9). Within one type the ids follow HashSet order, not the order they were picked.
     */
    public ArrayList<TuijianTypeAndId> getChanping(){
        ArrayList<TuijianTypeAndId> arrayList = new ArrayList<>();
        Set<Integer> cailiao = dataMap.get(1);
        Set<Integer> shebei = dataMap.get(2);
        Set<Integer> other = dataMap.get(3);
        if(cailiao != null && cailiao.size() > 0){
            for (Integer id : cailiao){
                arrayList.add(new TuijianTypeAndId(1,id));
            }
        }
        if(shebei != null && shebei.size() > 0){
            for (Integer id : shebei){
                arrayList.add(new TuijianTypeAndId(2,id));
            }
        }
        if(other != null && other.size() > 0){
            for (Integer id : other){
                arrayList.add(new TuijianTypeAndId(3,id));
            }
        }
        return arrayList;
    }
}
