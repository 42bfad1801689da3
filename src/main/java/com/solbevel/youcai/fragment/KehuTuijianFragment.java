/*
 * Shows a paged list of recommended customers inside a pull-to-refresh layout, with a bottom
 * dialog where the user picks subscription tags. initData runs a permission check. On needVip or
 * next it requests page one and the tag list; needFeipei only shows the no-permission state.
 * mCurrentPageindex is shared by refresh, load-more and tag submission, and the request callbacks
 * read it to decide whether to replace or append rows. tagAdapter, created when the dialog is
 * built, holds the tags and their selection flags. ifSubscribe counts those flags to switch the
 * header between the subscribe prompt and the revise button with a count.
 */
package com.solbevel.youcai.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.ContactAddFriendAdapter;
import com.solbevel.youcai.adapter.KehuRecommendSubscribeSubTagAdapter;
import com.solbevel.youcai.adapter.KehuRecommendSubscribeTagAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.bean.KehuRecommendSubscribeTagBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户推荐
 */
public class KehuTuijianFragment extends BaseFragment implements View.OnClickListener {
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvSubscribe;
    private TextView tvReviseSubscribe;
    private LinearLayout llHasDingyue;
    private TextView tvDingyueTotalNumber;
    private ContactAddFriendAdapter mKehuAdapter;
    /**
     * One-based page number. Refresh and a successful tag submit reset it to 1, and load-more
     * raises it before the request is built.
     */
    private int mCurrentPageindex = 1;
    private Dialog dialogSubscribe;
    private KehuRecommendSubscribeTagAdapter tagAdapter;
    private TextView tvCancel;
    /**
     * Written only by ifSubscribe, which recounts it from zero each time. updateSubscribeStatus
     * shows it in the header text.
     */
    int selectCount;
    private StateLayout stateLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_kehu_tuijian, container, false);
    }

    @Override
    protected void initView(View parent) {
        stateLayout = parent.findViewById(R.id.stateLayout);
        // The list stays in the loading state until a response, or the permission check, sets the
        // default, empty, network-error or no-permission state.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = parent.findViewById(R.id.smartRefresh);
        tvSubscribe = parent.findViewById(R.id.tvSubscribe);
        tvReviseSubscribe = parent.findViewById(R.id.tvReviseSubscribe);
        tvDingyueTotalNumber = parent.findViewById(R.id.tvDingyueTotalNumber);
        llHasDingyue = parent.findViewById(R.id.llHasDingyue);
        RecyclerView recyclerView = parent.findViewById(R.id.recyclerView);
        //使用VLayoutManager
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        mKehuAdapter = new ContactAddFriendAdapter(mContext, linearLayoutHelper);
        mKehuAdapter.setType(1);
        delegateAdapter.addAdapter(mKehuAdapter);
        recyclerView.setAdapter(delegateAdapter);
        // The dialog must be built here because it creates tagAdapter. onClick, selectAll,
        // cancelSelectAll and ifSubscribe all call methods on tagAdapter, so it cannot still be
        // null when they run.
        initSubscribeDialog();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler clear the adapter before adding
                // rows, so a refresh replaces the list instead of appending to it.
                mCurrentPageindex = 1;
                loadRecommendKehu();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting, because loadRecommendKehu reads
                // mCurrentPageindex when it builds the request; a failed or refused one steps it back.
                mCurrentPageindex++;
                loadRecommendKehu();
            }
        });
    }

    @Override
    protected void bindEvent(View parent) {
        tvSubscribe.setOnClickListener(this);
        tvReviseSubscribe.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both needVip and next start the same two requests. needFeipei sends no request, so
        // neither the list nor the tags are loaded in that case.
        PermissionCheckUtil.checkPermission("recuserlist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                loadRecommendKehu();
                getRecommendTags();
            }

            @Override
            public void needFeipei() {
               stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                loadRecommendKehu();
                getRecommendTags();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubscribe:
            case R.id.tvReviseSubscribe:
                if (LoginUtils.checkLogin(mContext)) {
                    // If the tag list is still empty, for example because the earlier fetch failed
                    // or was never made, it is requested again. The dialog opens at once and fills
                    // in when the response arrives.
                    if (tagAdapter.getDatas().size() == 0) {
                        getRecommendTags();
                    }
                    showSubscribeDialog();
                }
                break;
            case R.id.rlLoadMore:
                // This case advances the page exactly as the load-more listener does, and relies
                // on loadRecommendKehu to step it back on failure.
                mCurrentPageindex++;
                loadRecommendKehu();
                break;
            case R.id.imgClose:
                dismissSubscribeDialog();
                break;
            case R.id.tvCancel:
                // The button's own label holds the toggle state. Each press runs the matching bulk
                // action and flips the label between the two texts.
                if (tvCancel.getText().toString().equals("全选")) {
                    selectAll();
                    tvCancel.setText("取消全选");
                } else if (tvCancel.getText().toString().equals("取消全选")) {
                    cancelSelectAll();
                    tvCancel.setText("全选");
                }
                break;
            case R.id.tvConfirm:
                // The request body holds type 1 plus one key per top-level tag name. Each value is
                // the comma-joined titles of that tag's selected children; for example, children
                // "A" and "B" selected give "A,B". Tags with no selection still get a key.
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", 1);
                for (int i = 0; i < tagAdapter.getDatas().size(); i++) {
                    String tag = tagAdapter.getDatas().get(i).getName();
                    // The sub-adapter is looked up by tag name in tagAdapter's map. Two tags with
                    // the same name would share one map entry, and the later map.put would
                    // overwrite the body value.
                    KehuRecommendSubscribeSubTagAdapter adapter = tagAdapter.subTagAdapterHashMap.get(tag);
                    ArrayList<KehuRecommendSubscribeTagBean.SubscribeTagBean> selectedData = adapter.getSelectedData();
                    ArrayList<String> selectdChildIds = new ArrayList<>();
                    for (int j = 0; j < selectedData.size(); j++) {
                        selectdChildIds.add(selectedData.get(j).getTitle());
                    }
                    map.put(tag, TextUtils.join(",", selectdChildIds));
                }
                submitTags(map);
                // The header updates right away from the local selection flags, before the server
                // answers the submit.
                updateSubscribeStatus();
                break;
            default:
                break;
        }
    }
    /**
     * Sets every child of every tag to selected and refreshes each sub-adapter so the checkmarks
     * redraw. Nothing is sent until Confirm is pressed.
     */
    private void selectAll() {
        for (int i = 0; i < tagAdapter.getDatas().size(); i++) {
            String tag = tagAdapter.getDatas().get(i).getName();
            KehuRecommendSubscribeSubTagAdapter subTagAdapter = tagAdapter.subTagAdapterHashMap.get(tag);
            for (KehuRecommendSubscribeTagBean.SubscribeTagBean bean : subTagAdapter.getDatas()) {
                bean.setIs_selected(1);
            }
            subTagAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Mirror of selectAll: clears every child's flag and redraws each sub-adapter. The header
     * changes only when updateSubscribeStatus next runs.
     */
    private void cancelSelectAll() {
        for (int i = 0; i < tagAdapter.getDatas().size(); i++) {
            String tag = tagAdapter.getDatas().get(i).getName();
            KehuRecommendSubscribeSubTagAdapter subTagAdapter = tagAdapter.subTagAdapterHashMap.get(tag);
            for (KehuRecommendSubscribeTagBean.SubscribeTagBean bean : subTagAdapter.getDatas()) {
                bean.setIs_selected(0);
            }
            subTagAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 获取推荐客户
     */
    private void loadRecommendKehu() {
        HashMap<String, Object> map = new HashMap<>();
        // pageindex is read here at send time, so callers must set mCurrentPageindex before
        // calling.
        map.put("pageindex", mCurrentPageindex);
        // The page size of 40 must match the threshold in the success handler that decides whether
        // more pages exist.
        map.put("pagesize", 40);
        RequestJavaBean<BaseResult<ArrayList<GroupMemberBean>>> loadHomeCardData = new RequestJavaBean(UrlConstants.GET_RECOMMEND_KEHU, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType());
        loadHomeCardData.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, loadHomeCardData, new RequestListener<BaseResult<ArrayList<GroupMemberBean>>>() {
            @Override
            public void onSucceed(int requestCode, Response<BaseResult<ArrayList<GroupMemberBean>>> response) {
                BaseResult<ArrayList<GroupMemberBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<GroupMemberBean> mList = result.getDs();
                    // Page 1 replaces the rows and picks the empty or default state. Later pages
                    // only append and leave the state as it is.
                    if (mCurrentPageindex == 1) {
                        mKehuAdapter.clear();
                        if (mList.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mKehuAdapter.addData(mList);
                    // A page shorter than 40 is taken as the last one. For example, 40 rows keep
                    // load-more enabled and 39 rows disable it. If the total is an exact multiple
                    // of 40, one extra load-more returns 0 rows and then disables it.
                    if (mList.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Both finish calls run whatever the status, so the refresh or load-more indicator
                // stops even when the status is not 1. Such a status steps a load-more's page back.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int requestCode, Response<BaseResult<ArrayList<GroupMemberBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Any failure, even on a load-more, switches the whole layout to the network-error
                // state.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }
        }, true, false);
    }

    private void getRecommendTags() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        RequestJavaBean<BaseResult<ArrayList<KehuRecommendSubscribeTagBean>>> rsb = new RequestJavaBean(UrlConstants.GET_KEHU_OR_COMPANY_RECOMMEND_SUBSCRIBE_TAG, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<KehuRecommendSubscribeTagBean>>>() {
        }.getType());
        rsb.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, rsb, new RequestListener<BaseResult<ArrayList<KehuRecommendSubscribeTagBean>>>() {
            @Override
            public void onSucceed(int requestCode, Response<BaseResult<ArrayList<KehuRecommendSubscribeTagBean>>> response) {
                BaseResult<ArrayList<KehuRecommendSubscribeTagBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<KehuRecommendSubscribeTagBean> data = result.getDs();
                    // The new tags replace whatever the adapter held. The header is then
                    // recomputed from their selection flags.
                    tagAdapter.changeData(data);
                    updateSubscribeStatus();//需要等上面数据返回了，然后根据数据判断要显示的状态
                }
            }

            @Override
            public void onFailed(int requestCode, Response<BaseResult<ArrayList<KehuRecommendSubscribeTagBean>>> response) {

            }
        }, true, false);
    }


    /**
     * 根据订阅数改变订阅提示
     */
    private void updateSubscribeStatus() {
        // Exactly one of the two header modes is visible: the subscribe prompt alone, or the
        // revise button together with the selected-count line.
        boolean isSubscribe = ifSubscribe();
        if (!isSubscribe) {
            tvSubscribe.setVisibility(View.VISIBLE);
            tvReviseSubscribe.setVisibility(View.GONE);
            llHasDingyue.setVisibility(View.GONE);
            tvDingyueTotalNumber.setVisibility(View.GONE);
        } else {
            tvSubscribe.setVisibility(View.GONE);
            tvReviseSubscribe.setVisibility(View.VISIBLE);
            llHasDingyue.setVisibility(View.VISIBLE);
            tvDingyueTotalNumber.setVisibility(View.VISIBLE);
            // The count is inserted into an HTML snippet so that only the number is coloured. For
            // example, selectCount 3 shows 已筛选: 3 项 with the 3 in blue.
            tvDingyueTotalNumber.setText(Html.fromHtml("已筛选: <font color='#2577E3'>" + selectCount + "</font> 项"));
        }
    }

    /**
     * 是否有订阅项
     */
    private boolean ifSubscribe() {
        // The field is reset first so repeated calls recount rather than accumulate. Every child
        // whose is_selected is 1, across all tags, adds one.
        selectCount = 0;
        ArrayList<KehuRecommendSubscribeTagBean> datas = tagAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            ArrayList<KehuRecommendSubscribeTagBean.SubscribeTagBean> children = datas.get(i).getChildren();
            for (KehuRecommendSubscribeTagBean.SubscribeTagBean bean : children) {
                if (bean.getIs_selected() == 1) {
                    Log.i("TAG","---------------订阅过了");
                    selectCount++;
                }
            }
        }
        // True when at least one child is selected, false for zero.
        return selectCount <= 0 ? false : true;
    }

    /**
     * 提交订阅标签
     */
    private void submitTags(HashMap<String, Object> map) {
        RequestJavaBean<BaseResult> rsb = new RequestJavaBean(UrlConstants.SUBMIT_KEHU_OR_COMPANY_RECOMMEND_SUBSCRIBE_TAG, RequestMethod.POST, new TypeToken<BaseResult>() {
        }.getType());
        rsb.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, rsb, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int requestCode, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    Log.i("TAG", "提交客户推荐订阅标签成功了");
                    // After a successful submit the list restarts at page 1 so it reflects the new
                    // tags, and the dialog closes. A status other than 1 leaves the dialog open.
                    mCurrentPageindex = 1;
                    loadRecommendKehu();
                    dismissSubscribeDialog();
                }
            }

            @Override
            public void onFailed(int requestCode, Response<BaseResult> response) {
                // Closing the dialog here also fires the dismiss listener, so the header is
                // recomputed from the local flags even though the submit failed.
                dismissSubscribeDialog();
            }
        }, true, true);
    }
    /**---------订阅-------**/
    private void initSubscribeDialog() {
        // The view is inflated without a parent because the Dialog becomes its container through
        // setContentView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_subscribe_jingzhun_kehu, null);
        dialogSubscribe = new Dialog(mContext, R.style.CustomDialog);
        dialogSubscribe.setContentView(view);

        view.findViewById(R.id.imgClose).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvConfirm).setOnClickListener(this);
        // Kept as a field because onClick reads and rewrites this label to track the select-all
        // toggle.
        tvCancel = view.findViewById(R.id.tvCancel);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data. getRecommendTags later fills it through changeData.
        tagAdapter = new KehuRecommendSubscribeTagAdapter(mContext, null);
        recyclerView.setAdapter(tagAdapter);

        // The dialog sits at the bottom edge, spans the full screen width and is only as tall as
        // its content.
        Window window = dialogSubscribe.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Every dismissal, including the close icon, recomputes the header. Selections changed
        // without pressing Confirm therefore still show in the count.
        dialogSubscribe.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateSubscribeStatus();
            }
        });
    }

    private void showSubscribeDialog() {
        // Guards against showing the dialog twice when the subscribe button is tapped again while
        // it is already open.
        if (dialogSubscribe != null && !dialogSubscribe.isShowing()) {
            dialogSubscribe.show();
        }
    }

    private void dismissSubscribeDialog() {
        // Checking isShowing keeps a second dismissal from re-triggering the dismiss listener.
        if (dialogSubscribe != null && dialogSubscribe.isShowing()) {
            dialogSubscribe.dismiss();
        }
    }
}
