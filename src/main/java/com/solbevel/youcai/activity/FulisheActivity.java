/*
 * Loads the welfare merchant list through BaseRefreshListActivity, which requests GET_FULI_LIST
 * and passes the results to clearDatas and addDatas. The merchants show in a four-column grid, and
 * a tap goes to AppUtils.doPageJump. Alongside this, initData stores the clicked flag, broadcasts
 * it on RxBus, and requests the user's points, balance and membership type for the header labels.
 * A failed header request leaves those labels unchanged.
 */
package com.solbevel.youcai.activity;

import android.widget.TextView;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.ModuleHomeBannerAdapter;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.UpDataPageEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.RxBus;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 福利社: my points, wallet and membership (GET_FULI_INFO) over the welfare merchants (GET_FULI_LIST),
 * each opening its jump. Opening it clears the red dot that MainActivity shows for it.
 */
public class FulisheActivity extends BaseRefreshListActivity<HomeBanner> {
    /**
     * Created in initView; clearDatas and addDatas rely on it being set.
     */
    private ModuleHomeBannerAdapter mAdapter;

    public FulisheActivity() {
        super(R.layout.activity_fulishe, UrlConstants.GET_FULI_LIST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("福利社");
        // The title is set before the base setup. The grid below uses four columns both in the
        // layout manager and in the adapter's GridLayoutHelper.
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new ModuleHomeBannerAdapter(mContext, new GridLayoutHelper(4));
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<HomeBanner>() {
            @Override
            public void onItemClick(View view, HomeBanner banner) {
                AppUtils.doPageJump(mContext, banner);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The flag is stored before the event is posted, so a listener that reads the preference
        // on KEY_HAS_CLICK_FULISHE already sees it set.
        SharedPreferencedUtils.setBoolean(mContext, "KEY_HAS_CLICK_FULISHE", true);
        RxBus.getDefault().post(new UpDataPageEvent("KEY_HAS_CLICK_FULISHE"));
        loadPageInfo();
        super.initData();
    }

    private void loadPageInfo() {
        RequestJavaBean<BaseResult<UserInfo>> request = new RequestJavaBean<>(UrlConstants.GET_FULI_INFO, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                // Only a status of 1 with user data fills the labels; for example, 120 points
                // shows 120积分 and an amount of 35 shows ¥35. Otherwise the layout's defaults
                // remain.
                if (result.getStatus() == 1 && result.getDs() != null) {
                    UserInfo info = result.getDs();
                    ((TextView) findViewById(R.id.scoreTv)).setText(info.getPoint() + "积分");
                    ((TextView) findViewById(R.id.yueTv)).setText("¥" + info.getAmount());
                    ((TextView) findViewById(R.id.vipTypeTv)).setText(info.getMember_type());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, false);
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<HomeBanner> datas) {
        mAdapter.addData(datas);
    }
}
