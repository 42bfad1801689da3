/*
 * Shows a paged list of MingpianBean rows fetched from GET_MINGPIANQIANG_LIST and lets the user
 * act on each row. initView builds the RecyclerView, the adapter, the click routing and the
 * pull-to-refresh hooks. initData then fills the shared mParams map from the keyType argument and,
 * after a permission check, calls loadDatas. Refresh and load-more only change mCurrentPageindex
 * and its copy in mParams before reloading, and loadDatas reads that index to decide whether to
 * replace or append rows. Row buttons open a detail page, dial a number, or post an accept or
 * refuse review, and a successful review removes the row.
 */
package com.solbevel.youcai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.MingpianAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.MingpianBean;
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

public class MingpianFragment extends BaseFragment {

    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;
    /**
     * One-based number of the last requested page. It must be kept equal to the pageindex entry in
     * mParams, because requests are built from mParams and not from this field.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request parameters that every loadDatas call reuses. The map is created in initData, so the
     * refresh and load-more listeners need initData to have run before they fire.
     */
    private HashMap<String, Object> mParams;
    private MingpianAdapter mingpianAdapter;
    /**
     * Copy of the keyType argument. In initData the values 0, 1 and 2 each select a different
     * filter.
     */
    int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mingpian, container, false);
    }

    @Override
    protected void initView(View mView) {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // Starts in the loading state. loadDatas or the permission check later switches it to
        // default, empty, network-error or no-permission.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

        int topSpace = ScreenUtils.dpToPxInt(mContext, 10);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(2);
        layoutHelper.setMarginTop(topSpace);
        mingpianAdapter = new MingpianAdapter(mContext, layoutHelper);
        // Button clicks pass the same permission check as the first load. Only the next branch
        // acts on the row, and the action depends on both the clicked view id and the bean's
        // button type.
        mingpianAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<MingpianBean>() {
            @Override
            public void onChildViewClick(final View view, final MingpianBean bean) {
                PermissionCheckUtil.checkPermission("recuserlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void needVip() {
                        // Opens the member web page only for a logged-in user; otherwise the click
                        // does nothing.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title", "营销助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        // Left button: type 1 asks for a refusal remark and type 3 opens the
                        // detail page for the bean's id. Any other type does nothing.
                        if (R.id.oneBtnLl == view.getId()) {
                            switch (bean.getLeftBtnType()) {
                                case 1:
                                    showRefuseDialog(bean);
                                    break;
                                case 3:
                                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                            .putExtra("title", "名片详情页")
                                            .putExtra("KEY_ID", bean.getId()));
                                    break;
                            }
                        } else if (R.id.twoBtnLl == view.getId()) {
                            // Right button: type 2 accepts at once and type 4 opens the dialer
                            // with the bean's mobile number filled in. ACTION_DIAL only shows the
                            // number, so the user still places the call.
                            switch (bean.getRightBtnType()) {
                                case 2:
                                    agreeAddFriend(bean);
                                    break;
                                case 4:
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + bean.getMobile()));
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }
                });
            }
        });
        // A tap on the row itself skips the permission check and always opens the detail page for
        // the bean's id.
        mingpianAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MingpianBean>() {
            @Override
            public void onItemClick(View view, MingpianBean bean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "名片详情页")
                        .putExtra("KEY_ID", bean.getId()));
            }
        });


        delegateAdapter.addAdapter(mingpianAdapter);
        recyclerView.setAdapter(delegateAdapter);

        smartRefresh = mView.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which makes loadDatas clear the adapter
                // before it adds the new rows.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. If that request fails, loadDatas steps the
                // index back so the same page is requested next time. Example: on page 2,
                // load-more requests page 3, and a failure returns the index to 2.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent(View mView) {

    }

    /**
     * The confirm button closes the dialog and sends the refusal with the typed text as its
     * remark, so an empty field sends an empty remark. A touch outside does not dismiss the
     * dialog.
     */
    private void showRefuseDialog(final MingpianBean bean) {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View inputLl = LayoutInflater.from(mContext).inflate(R.layout.dialog_refuse, null);
        final EditText et_content = inputLl.findViewById(R.id.et_content);
        inputLl.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                refuseAddFriend(bean, et_content.getText().toString());
            }
        });
        dialog.setContentView(inputLl);
        dialog.setCanceledOnTouchOutside(false);
        // Sets the window width to the screen width less ScreenUtils.dpToPxInt(40). For example,
        // if that gives 120 px on a 1080 px screen, the dialog is 960 px wide.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 40);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Posts status 0 with the remark for this bean's id to the same endpoint that agreeAddFriend
     * calls with status 1. When the reply has status 1, the row is removed by object from the
     * adapter's list and the whole list is redrawn. Any other reply, or a failure, leaves the list
     * unchanged, and this listener shows nothing.
     */
    private void refuseAddFriend(final MingpianBean bean, String content) {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.SHENGHE_TONGGUO, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        params.put("status", 0);
        params.put("remark", content);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult data = response.get();
                if (data.getStatus() == 1) {
                    mingpianAdapter.getDatas().remove(bean);
                    mingpianAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Sends the same request as refuseAddFriend but with status 1 and no remark. The server
     * message is toasted whatever the status, and the row is removed only when the status is 1.
     */
    private void agreeAddFriend(final MingpianBean bean) {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.SHENGHE_TONGGUO, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        params.put("status", 1);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult data = response.get();
                ToastUtil.showShort(mContext, data.getMsg());
                if (data.getStatus() == 1) {
                    mingpianAdapter.getDatas().remove(bean);
                    mingpianAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // This page size of 40 must match the 40 that loadDatas compares against to decide whether
        // more pages exist.
        mParams.put("pagesize", 40);
        // Type 0 sends switch_status 2. Type 1 switches the adapter to UI type 100 and sends
        // list_type 2. Type 2 sends switch_status 1. With no arguments, or any other type, only
        // the paging keys are sent. Type 1 uses mingpianAdapter, so initView must have run first.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("keyType");
            if (type == 0) {
                mParams.put("switch_status", 2);
            } else if (type == 1) {
                mingpianAdapter.setUIType(100);
                mParams.put("list_type", 2);
            } else if (type == 2) {
                mParams.put("switch_status", 1);
            }
        }
        // needFeipei shows the no-permission state and never loads. needVip and next both load
        // here, unlike in the button handler, where needVip leads to the member page.
        PermissionCheckUtil.checkPermission("recuserlist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void needVip() {
                loadDatas();
            }

            @Override
            public void next() {
                loadDatas();
            }
        });
    }

    /**
     * Posts mParams and parses the reply as a list of MingpianBean. Only a status-1 reply changes
     * the rows: page 1 replaces them and sets the empty or default state, and later pages append.
     */
    private void loadDatas() {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.GET_MINGPIANQIANG_LIST, RequestMethod.POST
                , new TypeToken<BaseResult<ArrayList<MingpianBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<MingpianBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MingpianBean>>> response) {
                BaseResult<ArrayList<MingpianBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<MingpianBean> ds = result.getDs();
                    if (mCurrentPageindex == 1) {
                        mingpianAdapter.clear();
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mingpianAdapter.addData(ds);
                    // A page shorter than the page size of 40 is taken as the last page and turns
                    // load-more off; a full page keeps it on. Example: 40 rows on page 2 allow
                    // page 3, and 12 rows on page 3 stop further loads.
                    if (ds.size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    // A non-1 status on a later page undoes the load-more increment so the page
                    // can be retried. On page 1 the state layout is left as it was, so a first
                    // load can stay in the loading state.
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                // Both spinners are stopped, whichever gesture started the load.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MingpianBean>>> response) {
                // A network failure undoes a load-more increment and shows the network-error
                // state, even when earlier pages are already listed.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    /**
     * Stores the type as the keyType argument, which initData reads. The framework keeps arguments
     * when it recreates the fragment.
     */
    public static Fragment create(int type) {
        MingpianFragment fragment = new MingpianFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);

        fragment.setArguments(bundle);
        return fragment;
    }

}
