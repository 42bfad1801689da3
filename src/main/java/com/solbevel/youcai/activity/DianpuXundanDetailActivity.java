/*
 * Detail screen for one inquiry, identified by the "KEY_ID" intent extra (0 if absent). One
 * vlayout RecyclerView stacks three adapters in order: the inquiry header, a "follow-up records"
 * title row and a paged list of follow-up records. initData sends two independent requests.
 * loadXundanDetail stores the inquiry in dianpuXundanBean and fills the header. loadJuluList pages
 * records 40 at a time through the shared mParams and mCurrentPageindex. The two bottom buttons
 * either open a dialog for submitting a new follow-up, with a status and text, or dial the
 * inquiry's mobile number; both have no effect until the detail request has filled
 * dianpuXundanBean.
 */
package com.solbevel.youcai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.DianpuXundanAdapter;
import com.solbevel.youcai.adapter.DianpuXundanTitleAdapter;
import com.solbevel.youcai.adapter.XundanJiluAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DianpuXundanBean;
import com.solbevel.youcai.bean.XundanJiluBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class DianpuXundanDetailActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page of follow-up records: reset by refresh, advanced by load-more, and lowered
     * only when a request fails.
     */
    private int mCurrentPageindex = 1;
    private HashMap<String, Object> mParams;
    private XundanJiluAdapter mAdapter;
    private Dialog genJinJiluDialog;
    private DianpuXundanAdapter dianpuXundanAdapter;
    /**
     * Stays null until a successful detail response contains at least one row; dialing and
     * submitting check it.
     */
    private DianpuXundanBean dianpuXundanBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_xundan_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("询单详情");
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onSucceed clear the old records before adding the new ones.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadJuluList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index advances before the request. Only onFailed rolls it back, so a
                // response with a status other than 1 leaves the advanced index in place.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadJuluList();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        dianpuXundanAdapter = new DianpuXundanAdapter(mContext);
        dianpuXundanAdapter.setUIType(1);
        // Adapters are shown in the order they are added: the header first, then the title row,
        // then the records.
        delegateAdapter.addAdapter(dianpuXundanAdapter);
        LinearLayoutHelper listLayoutHelper = new LinearLayoutHelper();
        // Puts a 10dp gap between the inquiry header and the "follow-up records" title.
        listLayoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10));
        DianpuXundanTitleAdapter dianpuXundanTitleAdapter = new DianpuXundanTitleAdapter(mContext, 10, listLayoutHelper);
        dianpuXundanTitleAdapter.addData("跟进记录");
        delegateAdapter.addAdapter(dianpuXundanTitleAdapter);
        mAdapter = new XundanJiluAdapter(mContext, 20);
        delegateAdapter.addAdapter(mAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {
        // Both buttons register this activity as the listener, and their clicks are handled by id
        // in onClickEvent.
        findViewById(R.id.genjinJiluLl).setOnClickListener(this);
        findViewById(R.id.callLl).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        // The same extra is read again in loadXundanDetail, so the records and the header always
        // refer to the same inquiry id.
        mParams.put("id", getIntent().getIntExtra("KEY_ID", 0));
        // The two requests run independently, and neither one waits for the other's result.
        loadXundanDetail();
        loadJuluList();
    }

    private void loadJuluList() {
        RequestJavaBean<BaseResult<ArrayList<XundanJiluBean>>> request = new RequestJavaBean<>(UrlConstants.GET_JILU_XUNDAN, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<XundanJiluBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<XundanJiluBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<XundanJiluBean>>> response) {
                BaseResult<ArrayList<XundanJiluBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<XundanJiluBean> temp = baseResult.getDs();
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(temp);
                    // A page with fewer than 40 records disables load-more, and a full page of 40
                    // enables it.
                    if (temp.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<XundanJiluBean>>> response) {
                // Lowering the index and writing it back into mParams keeps the map in step with
                // the counter, so the next load-more asks for the failed page again.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.genjinJiluLl:
                // The dialog opens even before the detail has loaded; sumbmitGenjinJilu then
                // returns without sending anything.
                showGenjinJiluDialog(dianpuXundanBean);
                break;
            case R.id.callLl:
                if (dianpuXundanBean != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dianpuXundanBean.getMobile())));
                }
                break;
        }
    }

    private void showGenjinJiluDialog(DianpuXundanBean dianpuXundanBean) {
        // The dialog is built once and then reused, so later opens still show the previous radio
        // choice and typed text.
        if (genJinJiluDialog == null) {
            genJinJiluDialog = new Dialog(mContext, R.style.CustomDialog);
            genJinJiluDialog.setContentView(R.layout.dialog_genjinjilu);
            WindowManager.LayoutParams lp = genJinJiluDialog.getWindow().getAttributes();
            // The dialog is 80% of the screen width; for example, a 1080px screen gives a dialog
            // 864px wide.
            lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8f);
            genJinJiluDialog.getWindow().setAttributes(lp);
            genJinJiluDialog.findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioGroup rg = (RadioGroup) genJinJiluDialog.findViewById(R.id.statusRG);
                    int id = rg.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) genJinJiluDialog.findViewById(id);
                    // The status sent to the server is the checked RadioButton's tag, read as a
                    // string and parsed to an int.
                    int statusValue = Integer.parseInt((String) radioButton.getTag());
                    EditText contentEt = (EditText) genJinJiluDialog.findViewById(R.id.contentEt);
                    String content = contentEt.getText().toString();
                    sumbmitGenjinJilu(statusValue, content);
                }
            });
        }
        genJinJiluDialog.show();
    }

    private void sumbmitGenjinJilu(int statusValue, String content) {
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.ADD_JILU_XUNDAN, RequestMethod.POST, BaseResult.class);
        // With no inquiry loaded there is no inquiry_id to send, so the request that was built is
        // dropped without being queued.
        if (dianpuXundanBean == null) {
            return;
        }
        request.addEncryptMap("inquiry_id", dianpuXundanBean.getId());
        request.addEncryptMap("content", content);
        request.addEncryptMap("status", statusValue);
        // The fields are added one at a time and then committed, the same sequence
        // loadXundanDetail uses for its id.
        request.commitEncryptMap();
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // On success the dialog only closes; the follow-up list is not reloaded here.
                    genJinJiluDialog.dismiss();
                } else {
                    // On a non-success status the server's message is shown as a toast, and the
                    // dialog stays open so the user can try again.
                    showToast(baseResult.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }

    private void loadXundanDetail() {
        RequestJavaBean<BaseResult<ArrayList<DianpuXundanBean>>> request = new RequestJavaBean<>(UrlConstants.GET_DIANPU_XUNDAN, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<DianpuXundanBean>>>() {
        }.getType());
        request.addEncryptMap("id", getIntent().getIntExtra("KEY_ID", 0)).commitEncryptMap();
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<DianpuXundanBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DianpuXundanBean>>> response) {
                BaseResult<ArrayList<DianpuXundanBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<DianpuXundanBean> temp = baseResult.getDs();
                    // Only the first row is used; an empty or null list leaves the header and
                    // dianpuXundanBean unchanged.
                    if (temp != null && temp.size() > 0) {
                        dianpuXundanBean = temp.get(0);
                        dianpuXundanAdapter.changeData(dianpuXundanBean);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DianpuXundanBean>>> response) {
            }
        }, true, false);
    }
}
