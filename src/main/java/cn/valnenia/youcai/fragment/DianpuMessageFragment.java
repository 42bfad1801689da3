/*
 * Lists DianpuXundanBean records in pages of 40 from UrlConstants.GET_DIANPU_XUNDAN, with
 * pull-to-refresh and load-more both driving loadData through the shared mParams map and
 * mCurrentPageindex. Tapping a row opens DianpuXundanDetailActivity, the callLl child opens the
 * phone dialer with the record's mobile number, and the genjinJiluLl child opens a reusable
 * dialog. In that dialog the user picks a status and enters text, which sumbmitGenjinJilu posts
 * for the record held in currentBean. On success the list is reloaded from page 1.
 */
package cn.valnenia.youcai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.DianpuXundanDetailActivity;
import com.solbevel.youcai.adapter.DianpuXundanAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DianpuXundanBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class DianpuMessageFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private DianpuXundanAdapter mAdapter;
    /**
     * Holds only "pageindex" and "pagesize"; loadData hands the whole map to the request, so any
     * key added here is sent.
     */
    private HashMap<String, Object> mParams;
    /**
     * One-based page of the latest list request, read by the callbacks to choose between replacing
     * and appending.
     */
    private int mCurrentPageindex = 1;

    @Override
    protected int setContentResId() {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // Shows loading until the first successful page, or the network-error state once a request
        // fails.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request and stepped back in onFailed, so a failed load-more
                // retries the same page.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mAdapter = new DianpuXundanAdapter(mContext);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<DianpuXundanBean>() {
            @Override
            public void onChildViewClick(View childView, DianpuXundanBean dianpuXundanBean) {
                // Only callLl and genjinJiluLl are handled; other child views do nothing.
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                if (childView.getId() == R.id.callLl) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dianpuXundanBean.getMobile())));
                } else if (childView.getId() == R.id.genjinJiluLl) {
                    showGenjinJiluDialog(dianpuXundanBean);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<DianpuXundanBean>() {
            @Override
            public void onItemClick(View itemView, DianpuXundanBean dianpuXundanBean) {
                // The record id goes to the detail screen under "KEY_ID".
                startActivity(new Intent(mContext, DianpuXundanDetailActivity.class).putExtra("KEY_ID", dianpuXundanBean.getId()));
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 must match the 40 in loadData that marks the last page.
        mParams.put("pagesize", 40);
        loadData();
    }

    /**
     * Built on first use and then reused; its submit listener reads currentBean when pressed, so
     * it acts on the record the dialog was last opened for.
     */
    private Dialog genJinJiluDialog;
    private DianpuXundanBean currentBean;

    private void showGenjinJiluDialog(DianpuXundanBean dianpuXundanBean) {
        // Must be set before the dialog is shown, since both the preselected status below and the
        // submit request read it.
        currentBean = dianpuXundanBean;
        if (genJinJiluDialog == null) {
            genJinJiluDialog = new Dialog(mContext, R.style.CustomDialog);
            genJinJiluDialog.setContentView(R.layout.dialog_genjinjilu);
            WindowManager.LayoutParams layoutParams = genJinJiluDialog.getWindow().getAttributes();
            int width = ScreenUtils.getScreenWidth(mContext);
            // The dialog takes 80% of the screen width, e.g. 864 px on a 1080 px screen, with any
            // fraction dropped by the int cast.
            layoutParams.width = (int) (width * 0.8f);
            genJinJiluDialog.getWindow().setAttributes(layoutParams);
            genJinJiluDialog.findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the checked radio button carries its status code in its tag
                    RadioGroup statusRG = genJinJiluDialog.findViewById(R.id.statusRG);
                    // This needs a checked button whose tag is a numeric string; every show checks
                    // one button first, so a checked id is present whenever the dialog is open.
                    int currentChecked = statusRG.getCheckedRadioButtonId();
                    RadioButton radioButton = genJinJiluDialog.findViewById(currentChecked);
                    String tag = (String) radioButton.getTag();
                    int checkStatus = Integer.parseInt(tag);

                    EditText contentEt = genJinJiluDialog.findViewById(R.id.contentEt);
                    String content = contentEt.getText().toString();
                    sumbmitGenjinJilu(checkStatus, content);
                }
            });
        }
        // Status 0 preselects noFankuiRb, and any other value, such as 1 or 2, preselects
        // hasFankuiRb.
        int status = currentBean.getStatus();
        int checkedStatusId = R.id.hasFankuiRb;
        if (status == 0) {
            checkedStatusId = R.id.noFankuiRb;
        }
        RadioGroup statusRG = genJinJiluDialog.findViewById(R.id.statusRG);
        statusRG.check(checkedStatusId);
        genJinJiluDialog.show();
    }

    private void sumbmitGenjinJilu(int status, String content) {
        // The three fields are added one by one, and commitEncryptMap is called only after the
        // last of them, before the request is queued.
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.ADD_JILU_XUNDAN, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap("inquiry_id", currentBean.getId());
        requestJavaBean.addEncryptMap("content", content);
        requestJavaBean.addEncryptMap("status", status);
        requestJavaBean.commitEncryptMap();
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // On success the dialog closes and the list is fetched again from page 1; any
                // other status shows the server's message and keeps the dialog open for another
                // try.
                if (result.getStatus() == 1) {
                    genJinJiluDialog.dismiss();
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    loadData();
                } else {
                    ToastUtil.showShort(mContext, result.getMsg());
                }
            }

            // A request failure is not handled here, so the dialog stays open with its input.
            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    private void loadData() {
        // The TypeToken keeps the generic list type for parsing, which a plain class literal like
        // the one in sumbmitGenjinJilu cannot express.
        RequestJavaBean<BaseResult<ArrayList<DianpuXundanBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_DIANPU_XUNDAN,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<DianpuXundanBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<DianpuXundanBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DianpuXundanBean>>> response) {
                BaseResult<ArrayList<DianpuXundanBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<DianpuXundanBean> datas = result.getDs();
                    // Only a first-page response clears old rows and picks the empty or default
                    // state; later pages are appended.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        if (datas.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(datas);
                    // a short page means there is nothing more to load
                    if (datas.size() < 40) {
                        // A page of 40 rows keeps load-more enabled; 39 or fewer disables it,
                        // treating that page as the last.
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DianpuXundanBean>>> response) {
                // Both indicators are stopped, whichever one started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Stepping back from a failed later page, e.g. 3 to 2, lets the next load-more
                // retry page 3.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                // Any failed request, on page 1 or later, switches the state layout to network
                // error.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }
}
