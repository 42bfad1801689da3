/*
 * Shows a course's comments as a paged list under a single header row that holds rating counts and
 * type tabs, with a vlayout DelegateAdapter stacking the header adapter above the comment adapter.
 * initData reads the course id, builds the shared request map mParams and runs the first load. Tab
 * changes, load-more, onRefresh and matching RxBus events then update mParams and
 * mCurrentPageindex and call loadCommentList again. A page-1 response replaces the list and sets
 * the loading, empty or content state; a later page appends, and a failed later page rolls the
 * page index back. Row actions open comment detail or a user profile, toggle a like, or let the
 * signed-in author delete their own comment.
 */
package com.solbevel.youcai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CoursePinglunHeaderAdapter;
import com.solbevel.youcai.view.ActionSheetDialog;
import cn.valnenia.youcai.wiget.StateDelegeteAdapterUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.solbevel.youcai.activity.CailiaoDaxueCourseCommentDetailActivity;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.adapter.CoursePinglunAdapter;
import com.solbevel.youcai.base.BaseFragment;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CailiaoDaxueCoursePinglunBean;
import com.solbevel.youcai.bean.UpDataPageEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class CailiaoDaxueCourseRemarkFragment extends BaseFragment {
    private DelegateAdapter delegateAdapter;
    private CoursePinglunHeaderAdapter headerAdapter;
    private CoursePinglunAdapter pinglunAdapter;
    private SmartRefreshLayout smartRefresh;
    private StateDelegeteAdapterUtil stateDelegeteAdapterUtil;
    /**
     * Page number sent as "pageindex". The value 1 is what loadCommentList treats as a fresh load
     * that clears the list and switches layout states.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request parameters shared by every list load. They are created in initData, and each later
     * load changes only "pageindex" and "data_type" before resending the same map.
     */
    private HashMap<String, Object> mParams;
    private int courseId;


    /**
     * Stores the course id under "KEY_ID", which initData reads back with getArguments.
     */
    public static CailiaoDaxueCourseRemarkFragment create(int courseId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", courseId);
        CailiaoDaxueCourseRemarkFragment fragment = new CailiaoDaxueCourseRemarkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_common_select, null);
        return mainView;
    }

    @Override
    protected void initView(View containerView) {
        smartRefresh = containerView.findViewById(R.id.smartRefreshLayout);
        // Load-more moves to the next page before the request is sent. If that page fails or
        // returns a non-1 status, loadCommentList decrements the index again, so the next pull
        // retries the same page.
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadCommentList();
            }
        });

        RecyclerView recyclerView = containerView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);

        headerAdapter = new CoursePinglunHeaderAdapter(mContext);
        // The header adapter gets one placeholder item so that it renders exactly one header row
        // above the comments.
        headerAdapter.addData(new Object());
        headerAdapter.setOnTabChangeListener(new CoursePinglunHeaderAdapter.OnTabChangeListener() {
            @Override
            public void onTabChange(View view, int type) {
                // Switching tabs restarts at page 1 with the chosen data_type, so the response
                // replaces the current list instead of appending to it.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("data_type", type);
                loadCommentList();
            }
        });
        delegateAdapter.addAdapter(headerAdapter);

        pinglunAdapter = new CoursePinglunAdapter(mContext, new LinearLayoutHelper(2));
        pinglunAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun>() {
            @Override
            public void onClick(View v, BaseViewHolder viewHolder, CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun bean) {
                mContext.startActivity(new Intent(mContext, CailiaoDaxueCourseCommentDetailActivity.class)
                        .putExtra("keyBean", bean)
                        .putExtra("KEY_ID", courseId)
                );
                ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.alpha_out);
            }
        });
        pinglunAdapter.setOnItemLongClickListener(new BaseVlayoutAdapter.OnItemLongClickListener<CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun>() {
            @Override
            public boolean onLongClick(View v, BaseViewHolder viewHolder, final CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun bean) {
                // Only the comment's author gets the delete sheet. The comment's user id is turned
                // into a string to compare it with the logged-in user's id. Returning false hands
                // the long press back to the adapter either way.
                if (AppApplication.getInstance().isLogin(mContext) &&
                        String.valueOf(bean.getUser().getUser_id()).equals(AppApplication.getInstance().getUserInfo().getUser_id())) {
                    new ActionSheetDialog(mContext).builder()
                            .addSheetItem("删除评价", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {

                                @Override
                                public void onClick(int which) {
                                    deleteComment(bean);
                                }
                            }).create()
                            .show();
                }
                return false;
            }
        });
        pinglunAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun>() {
            @Override
            public boolean onClick(View view, BaseViewHolder holder, CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun coursePinglun) {
                // The avatar and user name open that user's profile. The like icon needs a login
                // check first. The comment icon opens the same detail screen as a row click.
                switch (view.getId()) {
                    case R.id.tv_userName:
                    case R.id.iv_header:
                        mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                                .putExtra("KEY_ID", coursePinglun.getUser().getUser_id() + "")
                                .putExtra("KEY_FROM_TYPE", 8));
                        break;
                    case R.id.iv_dianzan:
                        if (LoginUtils.checkLogin(mContext)) {
                            dianzan(coursePinglun);
                        }
                        break;
                    case R.id.iv_pinglun:
                        mContext.startActivity(new Intent(mContext, CailiaoDaxueCourseCommentDetailActivity.class)
                                .putExtra("keyBean", coursePinglun)
                                .putExtra("KEY_ID", courseId)
                        );
                        ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.alpha_out);
                        break;
                }
                return false;
            }
        }, R.id.iv_dianzan, R.id.iv_pinglun, R.id.tv_userName, R.id.iv_header);
        delegateAdapter.addAdapter(pinglunAdapter);
        // Built after both adapters have been added, so the loading, empty and error states are
        // shown through the comment adapter inside the delegate adapter.
        stateDelegeteAdapterUtil = StateDelegeteAdapterUtil.newInstace(mContext, delegateAdapter, pinglunAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent(View mainView) {
        // Reloads from page 1 whenever an UpDataPageEvent carries CoursePinglunAdapter's simple
        // class name. The event is delivered on the main thread, and the subscription is passed to
        // add so the base fragment holds it.
        Disposable disposable = RxBus.getDefault().register(UpDataPageEvent.class, new Consumer<UpDataPageEvent>() {
            @Override
            public void accept(UpDataPageEvent upDataPageEvent) throws Exception {
                if (upDataPageEvent.getmClassName().equals(CoursePinglunAdapter.class.getSimpleName())) {
                    onRefresh();
                }
            }
        }, AndroidSchedulers.mainThread());
        add(disposable);
    }

    /**
     * Resets the header to tab 0 and requests data_type 0 from page 1, so a refresh always returns
     * to the first tab.
     */
    @Override
    public void onRefresh() {
        headerAdapter.setCurrentType(0);
        mCurrentPageindex = 1;
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("data_type", 0);
        loadCommentList();
    }

    @Override
    protected void initData() {
        // Expects the arguments bundle set by create. This method uses pinglunAdapter, so it
        // depends on initView having already run.
        Bundle extras = getArguments();
        courseId = extras.getInt("KEY_ID");
        pinglunAdapter.setCourseId(courseId);
        mParams = new HashMap<>();
        // A page size of 40 must match the 40 that loadCommentList compares against to decide
        // whether another page exists.
        mParams.put("pagesize", 40);
        mParams.put("id", courseId);
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("data_type", 0);
        loadCommentList();
    }

    public void loadCommentList() {
        // The loading state is shown only for a first page, so appending later pages never hides
        // the list that is already on screen.
        if (mCurrentPageindex == 1) {
            // 1: loading state
            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_LOADDING, -1);
        }
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.CAILIAO_DAXUE_COMMENT_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<CailiaoDaxueCoursePinglunBean>>() {
                }.getType());
        requestBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<CailiaoDaxueCoursePinglunBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<CailiaoDaxueCoursePinglunBean>> response) {
                BaseResult<CailiaoDaxueCoursePinglunBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    CailiaoDaxueCoursePinglunBean bean = baseResult.getDs();
                    // Header counts come from the totals block, not from the page contents. For
                    // example, 5 praise, 2 average and 1 bad give a total of 8.
                    int good = bean.getComment_total().getPraise();
                    int middle = bean.getComment_total().getAverage();
                    int bad = bean.getComment_total().getBad_review();
                    int total = good + middle + bad;
                    headerAdapter.setPinglunCount(total, good, middle, bad);
                    List<CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun> dataList = bean.getComment_list();
                    // A first page clears old rows before adding. The empty state is chosen when
                    // the list is null or has no items.
                    if (mCurrentPageindex == 1) {
                        pinglunAdapter.clear();
                        // 0: content state, 2: empty state
                        if (dataList != null && dataList.size() > 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT, -1);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY, -1);
                        }
                    }
                    if (dataList != null) {
                        pinglunAdapter.addData(dataList);
                    }
                    // A page shorter than the page size is taken as the last one. For example, 40
                    // rows keep load-more on, while 12 rows or a null list turn it off.
                    if (dataList == null || dataList.size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex == 1) {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY, -1);
                } else {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                // finishLoadmore runs on every success path so the load-more footer never stays
                // spinning.
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<CailiaoDaxueCoursePinglunBean>> response) {
                // Transport failures show the network-error state only for a first page. A later
                // page keeps the current list and rolls the page index back.
                if (mCurrentPageindex == 1) {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_NETWORK_ERROR, -1);
                } else {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }

    private void dianzan(final CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        // The status sent is the opposite of the current is_like value: 0 sends 1 to like, and any
        // other value sends 0 to unlike.
        params.put("status", bean.getIs_like() == 0 ? 1 : 0);
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.CAILIAODAXUE_COMMENT_ZAN, RequestMethod.POST, BaseResult.class);
        requestBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult>() {

            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // Local state flips only after the server reports status 1. For example, a
                    // liked comment with 3 likes becomes unliked with 2, and then its row is
                    // redrawn.
                    bean.setIs_like(bean.getIs_like() == 0 ? 1 : 0);
                    if (bean.getIs_like() == 0) {
                        bean.setLike_count(bean.getLike_count() - 1);
                    } else {
                        bean.setLike_count(bean.getLike_count() + 1);
                    }
                    pinglunAdapter.update(bean);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    private void deleteComment(final CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.CAILIAO_DAXUE_DELETE_COMMENT, RequestMethod.POST, BaseResult.class);
        requestBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // The row is removed locally only when the server returns status 1. Any other
                // status or a failure leaves the list unchanged.
                if (baseResult.getStatus() == 1) {
                    pinglunAdapter.removeData(bean);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
