/*
 * A registration step where the user must pick one entry from a server list before continuing. The
 * list loads on start and on pull-to-refresh with fixed parameters, and each load replaces the
 * adapter contents. Taps keep exactly one item checked, and the adapter's selectPosition tracks
 * which one. The next button posts the chosen item's value as company_type and, on status 1,
 * finishes and opens UserInfoActivity with keyType 1. The back key never closes the screen
 * normally: it either warns or ends the process.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseRecyclerAdapter;
import cn.valnenia.youcai.adapter.RegisterSelectQiyeTypeAdapter;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.ToastUtil;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述:注册 - 选择企业类型
 */
public class RegisterSelectQiyeTypeActivity extends BaseActivity {
    /**
     * Time of the last back press that produced a warning. Its initial value of 0 makes the first
     * press always warn.
     */
    private long mExitTime = 0;//按两次返回键退出
    private RecyclerView recyclerView;
    private TextView nextTv;
    private RegisterSelectQiyeTypeAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private HashMap<String,Object> mParams;

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        nextTv = findViewById(R.id.nextTv);
        nextTv.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDatas();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RegisterSelectQiyeTypeAdapter(mContext);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onClick(View view, BaseViewHolder viewHolder, SortItem data) {
                // Unchecks and redraws the previously selected row before checking the new one, so
                // at most one item stays checked. A value of -1 means nothing is selected yet.
                if(mAdapter.getSelectPosition()!=-1){
                    mAdapter.getDatas().get(mAdapter.getSelectPosition()).setChecked(false);
                    mAdapter.update(mAdapter.getSelectPosition());
                }
                data.setChecked(true);
                mAdapter.update(data);
                // The row's current adapter position is stored here, and reviseQiyeType later uses
                // it to read the chosen item from getDatas().
                mAdapter.setSelectPosition(viewHolder.getAdapterPosition());
            }
        });
        recyclerView.setAdapter(mAdapter);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 4000 ms after the last warning shows both toasts and restarts the
            // window. A press within 4000 ms calls System.exit(0). Returning true consumes the key
            // either way, so back never finishes the activity.
            if ((System.currentTimeMillis() - mExitTime) > 4000) {
                ToastUtil.showShort(mContext, "必须选择企业类型才能使用APP");
                ToastUtil.showShort(mContext, "再按一次返回退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        loadDatas();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.nextTv:
                // Proceeds only when a row is selected; otherwise it prompts the user to choose.
                if(mAdapter!=null&&mAdapter.getSelectPosition()!=-1){
                    reviseQiyeType();
                }else {
                    ToastUtil.showShort(mContext,"请选择所属企业类型");
                }
                break;
        }
    }
    private void loadDatas(){
        // mParams is rebuilt on every load, so each refresh sends the same fixed id and add_type.
        mParams = new HashMap<>();
        mParams.put("id",3156);
        mParams.put("add_type",3);
        RequestJavaBean request = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>("https://m.api-host.example/service/api.ashx?action=get_filter_items", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType());
        request.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    // Contents are replaced only on status 1. Any other status, or a failure,
                    // keeps the current rows.
                    mAdapter.clear();
                    mAdapter.addData(result.getDs());
                }
                // finishRefresh is called in both callbacks, so the pull-to-refresh indicator
                // stops whether the request succeeds or fails.
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                smartRefreshLayout.finishRefresh();
            }
        }, true, true);
    }
    private void reviseQiyeType(){
        RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>("https://m.api-host.example/service/api.ashx?action=set_company_type", RequestMethod.POST, new TypeToken<BaseResult>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        // The request sends the selected item's getValue(), not its title or position.
        params.put("company_type", mAdapter.getDatas().get(mAdapter.getSelectPosition()).getValue());
        request.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // Any status other than 1, or a failed request, leaves the user on this screen
                // with no message.
                if(result.getStatus()==1){
                    finish();
                    startActivity(new Intent(RegisterSelectQiyeTypeActivity.this,UserInfoActivity.class).putExtra("keyType",1));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
    @Override
    protected int setContentResId() {
        return R.layout.activity_register_select_qiye_type;
    }
}
