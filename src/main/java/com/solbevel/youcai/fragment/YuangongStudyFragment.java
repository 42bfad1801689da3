/*
 * Loads a paged list of employee study records, filters it by the time type passed in through the
 * arguments, and shows the records in a list under a header. The header gives a total count and a
 * podium for the first three entries. initData builds the shared request parameters and, once a
 * permission check allows it, calls loadDatas. Pull-to-refresh and load-more then change the
 * shared page index and call loadDatas again. The success callback either replaces or appends
 * adapter rows depending on that page index, and redraws the header from the first-page list.
 * Clicks on the podium or on list rows open the progress screen for the chosen record.
 */
package com.solbevel.youcai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.activity.YuangongStudyProgressActivity;
import com.solbevel.youcai.adapter.YuangongStudyAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.YuangongStudyRecordBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class YuangongStudyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Calls finishRefresh and finishLoadmore after every response, and turns load-more on or off
     * depending on the size of the last page.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private StateLayout stateLayout;
    private LinearLayout llRecyclerView;
    private YuangongStudyAdapter mAdapter;
    /**
     * Request body shared by every load, created in initData; the refresh and load-more listeners
     * write into it, so they depend on initData having run first.
     */
    private HashMap<String, Object> mParams;
    private LinearLayout llFront3, llXueshen, llXueSheng, llXueBa;
    private TextView tvTotalStudyInfo, tvYuangongCourseProgress1, tvYuangongCourseProgress2, tvYuangongCourseProgress3,
            tvYuangongName1, tvYuangongName2, tvYuangongName3;
    private RoundedImageView avatarIv1, avatarIv2, avatarIv3;

    /**
     * One-based page number sent as "pageindex"; the value 1 tells the success callback to replace
     * rows rather than append them.
     */
    private int mCurrentPageindex = 1;
    /**
     * Time filter taken from the "keyType" argument; it stays 0 when no arguments are set, and it
     * is passed on to every progress screen that is opened.
     */
    int timeType;

    public YuangongStudyFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_yuangong_study, container, false);
    }


    /**
     * Returns true to the base fragment's lazy mode switch, which decides when initView, bindEvent
     * and initData run.
     */
    @Override
    public boolean setLazyMode() {
        return true;
    }

    @Override
    protected void initView(View mView) {
        stateLayout = this.mView.findViewById(R.id.stateLayout);
        // Starts in the loading state until the first response or the permission result replaces
        // it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        llRecyclerView = (LinearLayout) mView.findViewById(R.id.llRecyclerView);
        tvYuangongCourseProgress1 = (TextView) mView.findViewById(R.id.tvYuangongCourseProgress1);
        tvYuangongCourseProgress2 = (TextView) mView.findViewById(R.id.tvYuangongCourseProgress2);
        tvYuangongCourseProgress3 = (TextView) mView.findViewById(R.id.tvYuangongCourseProgress3);
        tvYuangongName1 = (TextView) mView.findViewById(R.id.tvYuangongName1);
        tvYuangongName2 = (TextView) mView.findViewById(R.id.tvYuangongName2);
        tvYuangongName3 = (TextView) mView.findViewById(R.id.tvYuangongName3);
        avatarIv1 = (RoundedImageView) mView.findViewById(R.id.avatarIv1);
        avatarIv2 = (RoundedImageView) mView.findViewById(R.id.avatarIv2);
        avatarIv3 = (RoundedImageView) mView.findViewById(R.id.avatarIv3);
        avatarIv1.setOnClickListener(this);
        avatarIv2.setOnClickListener(this);
        avatarIv3.setOnClickListener(this);

        llFront3 = mView.findViewById(R.id.llFront3);
        llXueshen = mView.findViewById(R.id.llXueshen);
        llXueSheng = mView.findViewById(R.id.llXueSheng);
        llXueBa = mView.findViewById(R.id.llXueBa);

        tvTotalStudyInfo = mView.findViewById(R.id.tvTotalStudyInfo);
        recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds a 1dp gap under every row, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 1f);
            }
        });

        mAdapter = new YuangongStudyAdapter(mContext);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YuangongStudyRecordBean>() {
            @Override
            public void onItemClick(View pos, YuangongStudyRecordBean bean) {
                // Checks permission again on every row tap. A "needFeipei" result does nothing, a
                // VIP result opens the membership web page only for logged-in users, and the
                // next() result opens the progress screen for that row.
                PermissionCheckUtil.checkPermission("learnrecord", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needFeipei() {
                    }

                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class) .putExtra("title","云课堂会员页"));
                        }
                    }
                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, YuangongStudyProgressActivity.class).putExtra("keyBean", bean).putExtra("keyType", timeType));
                    }
                });
            }
        });
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout = (SmartRefreshLayout) this.mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always goes back to page 1, so the success callback clears the adapter
                // and rebuilds the header.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent; onFailed takes it back down
                // if the request fails.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
    }

    /**
     * The three "check" buttons share onClick with the podium avatars, so each pair opens the same
     * record.
     */
    @Override
    protected void bindEvent(View mView) {
        mView.findViewById(R.id.tvCheck1).setOnClickListener(this);
        mView.findViewById(R.id.tvCheck2).setOnClickListener(this);
        mView.findViewById(R.id.tvCheck3).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<String, Object>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 must match the threshold in the success callback, where a page shorter than
        // 40 turns load-more off.
        mParams.put("pageSize", 40);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when "keyType" is missing from a non-null bundle.
            timeType = bundle.getInt("keyType");
            mParams.put("time_type", timeType);
        }
        // A "needFeipei" result shows the no-permission state and never loads. VIP and next()
        // results both go on to load the list.
        PermissionCheckUtil.checkPermission("learnrecord", new PermissionCheckUtil.OnPermissionResult() {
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
     * First-page records only, assigned when mCurrentPageindex is 1. The header and onClick read
     * entries 0 to 2 from it, while later pages go only to the adapter.
     */
    ArrayList<YuangongStudyRecordBean> list;

    /**
     * Sends a POST with the shared parameters added through addEncryptMap, and parses the reply
     * into a BaseResult holding a list of records.
     */
    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<YuangongStudyRecordBean>>> request;
        request = new RequestJavaBean<>(UrlConstants.GET_YUANGONG_STUDY_RECORD_DATA_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YuangongStudyRecordBean>>>() {
        }.getType());

        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<YuangongStudyRecordBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YuangongStudyRecordBean>>> response) {
                BaseResult<ArrayList<YuangongStudyRecordBean>> result = response.get();
                // A status other than 1 goes to the else branch, which shows the "join a company"
                // view instead of data.
                if (result.getStatus() == 1) {
                    ArrayList<YuangongStudyRecordBean> ds = result.getDs();
                    // On page 1 the adapter is cleared first, so the addData call below replaces
                    // the rows instead of adding to them; an empty first page shows the empty
                    // state.
                    if (mCurrentPageindex == 1) {
                        list = ds;
                        mAdapter.clear();
                        if (list.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(ds);

                    // A page shorter than the page size is taken as the last page. For example, 40
                    // rows keeps load-more on, and 39 turns it off.
                    if (ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                        // The header reflects only the first page. For example, a first page of 40
                        // rows shows "共 40名员工 已学习" even when later pages add more rows to the
                        // adapter.
                        if (list.size() > 0) {
                            llRecyclerView.setVisibility(View.VISIBLE);
                            tvTotalStudyInfo.setVisibility(View.VISIBLE);
                            tvTotalStudyInfo.setText(Html.fromHtml("<font color='#ffffff'>共 </font>" + "<font color='#FF7322'>" + list.size() + "名员工" + "</font>" + "<font color='#ffffff'> 已学习" + "</font>"));
                            llFront3.setVisibility(View.VISIBLE);
                            // With one entry only the first podium slot is shown. The other slots
                            // are INVISIBLE rather than GONE, so they still keep their space in
                            // the layout.
                            if (list.size() == 1) {
                                llXueshen.setVisibility(View.VISIBLE);
                                llXueSheng.setVisibility(View.INVISIBLE);
                                llXueBa.setVisibility(View.INVISIBLE);
                                // Loads avatars only while the host activity is alive. This line
                                // casts mContext to Activity, so the context must be an Activity.
                                if (mContext != null && !((Activity) mContext).isDestroyed())
                                    Glide.with(mContext).load(StringUtil.addPrestrIf(list.get(0).getAvatar())).into(avatarIv1);
                                tvYuangongName1.setText(list.get(0).getNick_name() + "");
                                tvYuangongCourseProgress1.setText(Html.fromHtml("<font color='#666666'>学习课程:" + "</font><font color='#FF7322'>" + list.get(0).getLearn_count() + "</font>"));
                            } else if (list.size() == 2) {
                                llXueshen.setVisibility(View.VISIBLE);
                                llXueSheng.setVisibility(View.VISIBLE);
                                llXueBa.setVisibility(View.INVISIBLE);
                                if (mContext != null && !((Activity) mContext).isDestroyed()) {
                                    Glide.with(mContext).load(StringUtil.addPrestrIf(list.get(0).getAvatar())).into(avatarIv1);
                                    Glide.with(mContext).load(StringUtil.addPrestrIf(list.get(1).getAvatar())).into(avatarIv2);
                                }
                                tvYuangongName1.setText(list.get(0).getNick_name() + "");
                                tvYuangongName2.setText(list.get(1).getNick_name() + "");
                                tvYuangongCourseProgress1.setText(Html.fromHtml("<font color='#666666'>学习课程:" + "</font><font color='#FF7322'>" + list.get(0).getLearn_count() + "</font>"));
                                tvYuangongCourseProgress2.setText(Html.fromHtml("<font color='#666666'>学习课程:" + "</font><font color='#FF7322'>" + list.get(1).getLearn_count() + "</font>"));
                            } else if (list.size() >= 3) {
                                // Three or more: the top three entries fill the podium
                                llXueshen.setVisibility(View.VISIBLE);
                                llXueSheng.setVisibility(View.VISIBLE);
                                llXueBa.setVisibility(View.VISIBLE);
                                if (mContext != null && !((Activity) mContext).isDestroyed()) {
                                    Glide.with(mContext).load(StringUtil.addPrestrIf(list.get(0).getAvatar())).into(avatarIv1);
                                    Glide.with(mContext).load(StringUtil.addPrestrIf(list.get(1).getAvatar())).into(avatarIv2);
                                    Glide.with(mContext).load(StringUtil.addPrestrIf(list.get(2).getAvatar())).into(avatarIv3);
                                }
                                tvYuangongName1.setText(list.get(0).getNick_name() + "");
                                tvYuangongName2.setText(list.get(1).getNick_name() + "");
                                tvYuangongName3.setText(list.get(2).getNick_name() + "");
                                tvYuangongCourseProgress1.setText(Html.fromHtml("<font color='#666666'>学习课程:" + "</font><font color='#FF7322'>" + list.get(0).getLearn_count() + "</font>"));
                                tvYuangongCourseProgress2.setText(Html.fromHtml("<font color='#666666'>学习课程:" + "</font><font color='#FF7322'>" + list.get(1).getLearn_count() + "</font>"));
                                tvYuangongCourseProgress3.setText(Html.fromHtml("<font color='#666666'>学习课程:" + "</font><font color='#FF7322'>" + list.get(2).getLearn_count() + "</font>"));
                            }
                        } else {
                            // An empty first page hides the header, the podium and the list
                            // container; the state layout already shows the empty state.
                            tvTotalStudyInfo.setVisibility(View.GONE);
                            llFront3.setVisibility(View.GONE);
                            llRecyclerView.setVisibility(View.GONE);
                        }
                } else {
                    // Inflated without a parent and handed to the state layout. Its button opens
                    // the company screen so the user can join a company.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.yuangong_weijiaru, null);
                    view.findViewById(R.id.joinQiyeBtn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, CompanySelftActivity.class));
                        }
                    });
                    stateLayout.setStateLayout(view);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YuangongStudyRecordBean>>> response) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 1 is never decremented.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Shows the network-error state for any failure, including a failed load-more
                // while rows are already on screen.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    /**
     * Factory that stores keyType in the arguments; initData reads it back as timeType and as the
     * "time_type" parameter.
     */
    public static Fragment create(int keyType) {
        YuangongStudyFragment yuangongStudyFragment = new YuangongStudyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", keyType);
        yuangongStudyFragment.setArguments(bundle);
        return yuangongStudyFragment;
    }

    @Override
    public void onClick(View v) {
        // Slot n opens record n-1 from the first-page list. That entry exists only when the first
        // page had at least n records.
        switch (v.getId()) {
            case R.id.avatarIv1:
            case R.id.tvCheck1:
                startActivity(new Intent(mContext, YuangongStudyProgressActivity.class).putExtra("keyBean", list.get(0)).putExtra("keyType", timeType));
                break;
            case R.id.avatarIv2:
            case R.id.tvCheck2:
                startActivity(new Intent(mContext, YuangongStudyProgressActivity.class).putExtra("keyBean", list.get(1)).putExtra("keyType", timeType));
                break;
            case R.id.avatarIv3:
            case R.id.tvCheck3:
                startActivity(new Intent(mContext, YuangongStudyProgressActivity.class).putExtra("keyBean", list.get(2)).putExtra("keyType", timeType));
                break;
        }
    }

}
