/*
 * Shows the signed-in user's own company and the actions their role allows, and refreshes them
 * from the server. On resume, or when a CompanyEvent or UpdatePageEvent arrives, updateUserInfo
 * runs the chain. If login passes, loadUserInfo fetches and saves the user info. getCompanyDetail
 * then resets every view through initUiState and requests the company list. Its success handler
 * shows or hides parts of the page from the first company's check status and from whether the user
 * created it. companySelfBean and mType hold that response for the click handlers and for
 * tuiChuCompany.
 */
package com.solbevel.youcai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.AddCailiaoActivity;
import com.solbevel.youcai.activity.AddDeviceServiceOtherActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.CreateCompanyActivity;
import com.solbevel.youcai.activity.EditCMFActivity;
import com.solbevel.youcai.activity.SearchCompanyActivity;
import com.solbevel.youcai.activity.YuangongManageActivity;
import com.solbevel.youcai.activity.ZhuanjiaoUserListActivity;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyEvent;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.bean.UpdatePageEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.utils.ViewUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click listener for every clickable view bound in bindEvent, so all taps go through
 * the single switch in onClick.
 */
public class CompanySelfFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rlZeroPart;

    /**
     * These four parts are hidden by initUiState, then made visible case by case in the list
     * response handler.
     */
    private RelativeLayout rlOnePart;
    private RelativeLayout rlTwoPart;
    private RelativeLayout rlThreePart;
    private RelativeLayout rlFourPart;

    /**
     * Check status of the first listed company, starting at 0. It is only overwritten when a
     * non-empty list arrives, so an empty list keeps the previous value, which tuiChuCompany then
     * sends back as its filter.
     */
    int mType = 0;

    /**
     * First element of the last non-empty list response, or null before one arrives. Most click
     * cases test it before use.
     */
    private CompanyQiyeBean companySelfBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_self, null);
    }

    @Override
    protected void initView(View view) {
        rlZeroPart = view.findViewById(R.id.rlZeroPart);
        rlOnePart = view.findViewById(R.id.rlOnePart);
        rlTwoPart = view.findViewById(R.id.rlTwoPart);
        rlThreePart = view.findViewById(R.id.rlThreePart);
        rlFourPart = view.findViewById(R.id.rlFourPart);


        // The company id is read from the cached user info once, when the view is built. The two
        // tabs keep this id even if a later user-info refresh changes it.
        int companyId = AppApplication.getInstance().getUserInfo().getCompany_id();
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter mAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        // Tab order is fixed: joined members first, members under review second. The titles added
        // here are the labels the tab strip shows.
        mAdapter.addFragment(JoinedMemberFragment.create(companyId),"企业员工");
        mAdapter.addFragment(CheckingMemberFragment.create(companyId), "员工审核");
        viewPager.setAdapter(mAdapter);
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabLayout);
        // This must follow setAdapter. SlidingTabLayout builds its tabs from the pager's adapter
        // and rejects a pager without one.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void bindEvent(View view) {
        view.findViewById(R.id.companyCreateTv).setOnClickListener(this);
        view.findViewById(R.id.fabuProductTv).setOnClickListener(this);//发布产品和设备服务
        view.findViewById(R.id.editTv).setOnClickListener(this);//编辑
        view.findViewById(R.id.switchTv).setOnClickListener(this);//点击转交
        view.findViewById(R.id.exitTv).setOnClickListener(this);//点击退出
        view.findViewById(R.id.retryTv).setOnClickListener(this);//重新申请
        view.findViewById(R.id.showDetailTv).setOnClickListener(this);//查看
        view.findViewById(R.id.companyDetailRl).setOnClickListener(this);//点击查看企业详情
        view.findViewById(R.id.yuangongManageRl).setOnClickListener(this);//查看员工申请
        view.findViewById(R.id.ruzhuTv).setOnClickListener(this);//点击入驻
        view.findViewById(R.id.addProductTv).setOnClickListener(this);//添加产品
        view.findViewById(R.id.addElectricPoster).setOnClickListener(this);//添加电子宣传册
        // setOnClickListener replaces rather than adds, so binding companyDetailRl a second time
        // leaves one listener.
        view.findViewById(R.id.companyDetailRl).setOnClickListener(this);

        // Either event restarts the whole refresh, first the user info and then the company list,
        // so the page redraws after changes made elsewhere.
        RxBus.getDefault().register(CompanyEvent.class, new Consumer<CompanyEvent>() {
            @Override
            public void accept(CompanyEvent companyEvent) throws Exception {
                updateUserInfo();
            }
        });

        RxBus.getDefault().register(UpdatePageEvent.class, new Consumer<UpdatePageEvent>() {
            @Override
            public void accept(UpdatePageEvent updatePageEvent) throws Exception {
                updateUserInfo();
            }
        });

    }

    @Override
    protected void initData() {
    }

    /**
     * Resets the views before the request, so the response handler only has to turn on what its
     * case needs. The list is asked for with my_type 1 and check_status 0.
     */
    private void getCompanyDetail() {
        initUiState();
        HashMap<String, Object> map = new HashMap<>();
        map.put("my_type", 1);
        map.put("check_status", 0);
        getSelfCompanyList(map);
    }

    private void getSelfCompanyList(HashMap<String, Object> params) {
        // The TypeToken lets the response be parsed as a BaseResult wrapping a list of
        // CompanyQiyeBean. The params go in through addEncryptMap rather than as plain fields.
        RequestJavaBean requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>>(UrlConstants.GET_CLG_COMPANY_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>() {
                }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                BaseResult<ArrayList<CompanyQiyeBean>> result = response.get();
                // Any status other than 1 leaves the page as initUiState left it, with both
                // contentRl and noCompanyLl hidden.
                if (result.getStatus() == 1) {
                    ArrayList<CompanyQiyeBean> ds = result.getDs();
                    // Glide refuses to start a load for a destroyed activity, so image loads are
                    // skipped in that case. The visibility and text updates still run.
                    boolean isDestroy = ViewUtil.isDestroy(getActivity());
                    if (ds != null && ds.size() > 0) {
                        // Only the first company in the list is shown and stored.
                        companySelfBean = ds.get(0);

                        // The certification image is shown only when its URL is non-empty;
                        // otherwise the view is hidden.
                        if (!TextUtils.isEmpty(companySelfBean.getRenzheng_img())) {
                            mView.findViewById(R.id.imgRuzhuType).setVisibility(View.VISIBLE);
                            if (!isDestroy) {
                                Glide.with(mContext).load(StringUtil.addPrestrIf(companySelfBean.getRenzheng_img())).into((ImageView) mView.findViewById(R.id.imgRuzhuType));
                            }
                        } else {
                            mView.findViewById(R.id.imgRuzhuType).setVisibility(View.GONE);
                        }

                        mView.findViewById(R.id.contentRl).setVisibility(View.VISIBLE);

                        // The status text is set only when the value is 1. initUiState does not
                        // touch this text, so any other value leaves it as it was.
                        if (companySelfBean.getIs_renzheng() == 1) {
                            ((TextView)mView.findViewById(R.id.tvRenzhenStatus)).setText("已认证");
                        }

                        // 1:审核已通过 2:审核不通过 3:审核中
                        mType = companySelfBean.getCheck_status();
                        // Status 1 is the only case that shows the member tabs.
                        if (mType == 1) {//审核已通过
                            mView.findViewById(R.id.tabLayout).setVisibility(View.VISIBLE);
                            mView.findViewById(R.id.viewPager).setVisibility(View.VISIBLE);

                            UserInfo userInfo = AppApplication.getInstance().getUserInfo();
                            // user_id is a string and is parsed with Integer.valueOf; a
                            // non-numeric value throws NumberFormatException here. The Integer is
                            // unboxed, so == compares numbers, not references.
                            if (companySelfBean.getCreate_user_id() == Integer.valueOf(userInfo.getUser_id())) {//我是管理员
                                // The creator gets publish, edit, add-product, brochure and
                                // transfer, but no exit button.
                                mView.findViewById(R.id.fabuProductTv).setVisibility(View.VISIBLE);
                                rlOnePart.setVisibility(View.VISIBLE);

                                mView.findViewById(R.id.editTv).setVisibility(View.VISIBLE);
                                rlThreePart.setVisibility(View.VISIBLE);

                                mView.findViewById(R.id.addProductTv).setVisibility(View.VISIBLE);
                                rlFourPart.setVisibility(View.VISIBLE);
                                mView.findViewById(R.id.addElectricPoster).setVisibility(View.VISIBLE);

                                mView.findViewById(R.id.switchTv).setVisibility(View.VISIBLE);

                                ((TextView) mView.findViewById(R.id.contentTv)).setText("我是该企业管理员 | 已加入" + companySelfBean.getMember_count() + "个员工");
                            } else {//我不是管理员
                                // Other members get publish, exit and brochure. Edit and
                                // add-product are hidden again here, repeating initUiState's
                                // reset.
                                mView.findViewById(R.id.fabuProductTv).setVisibility(View.VISIBLE);
                                mView.findViewById(R.id.exitTv).setVisibility(View.VISIBLE);
                                rlOnePart.setVisibility(View.VISIBLE);

                                ((TextView) mView.findViewById(R.id.contentTv)).setText("已加入" + companySelfBean.getMember_count() + "个员工");

                                rlThreePart.setVisibility(View.GONE);
                                mView.findViewById(R.id.addProductTv).setVisibility(View.GONE);
                                rlFourPart.setVisibility(View.VISIBLE);
                                mView.findViewById(R.id.addElectricPoster).setVisibility(View.VISIBLE);
                            }

                        } else if (mType == 2) {
                            // Rejected: retry and show-reason appear. The detail row is made
                            // unclickable and its arrow hidden, so the company page cannot be
                            // opened from here.
                            rlOnePart.setVisibility(View.VISIBLE);

                            mView.findViewById(R.id.retryTv).setVisibility(View.VISIBLE);
                            rlTwoPart.setVisibility(View.VISIBLE);

                            mView.findViewById(R.id.companyDetailRl).setClickable(false);
                            mView.findViewById(R.id.showDetailTv).setVisibility(View.VISIBLE);
                            mView.findViewById(R.id.arrowIv).setVisibility(View.GONE);
                            ((TextView) mView.findViewById(R.id.contentTv)).setText("审核不通过");
                        } else if (mType == 3) {
                            // Under review: only the joining label is added, and the detail row is
                            // made unclickable as in the rejected case. Any status other than 1, 2
                            // or 3 reaches none of these branches, so contentTv keeps its old
                            // text.
                            rlOnePart.setVisibility(View.VISIBLE);
                            mView.findViewById(R.id.arrowIv).setVisibility(View.GONE);
                            mView.findViewById(R.id.joiningTv).setVisibility(View.VISIBLE);
                            mView.findViewById(R.id.companyDetailRl).setClickable(false);
                            ((TextView) mView.findViewById(R.id.contentTv)).setText("审核中");
                        }

                        // The logo and name are filled for every status once a company exists.
                        if (!isDestroy) {
                            Glide.with(mContext).load(StringUtil.addPrestrIf(companySelfBean.getMain_pic())).into((ImageView) mView.findViewById(R.id.logoIv));
                        }
                        ((TextView) mView.findViewById(R.id.companyNameTv)).setText(companySelfBean.getCompany_name());

                    } else {
                        // A null or empty list shows the no-company block and hides the member
                        // tabs.
                        mView.findViewById(R.id.noCompanyLl).setVisibility(View.VISIBLE);
                        mView.findViewById(R.id.tabLayout).setVisibility(View.GONE);
                        mView.findViewById(R.id.viewPager).setVisibility(View.GONE);
                    }
                }
            }

            // A failed list request leaves the page in the state initUiState reset it to before
            // the request.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {

            }
        }, true, false);
    }

    /**
     * The type is stored in the fragment arguments under "keyType".
     */
    public static CompanySelfFragment create(int type) {
        CompanySelfFragment fragment = new CompanySelfFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge uses the user info cached before the updateUserInfo call below refreshes it.
        // With a count of 3, the badge text is "3".
        if (AppApplication.getInstance().getUserInfo().getJoin_company_apply_count() > 0) {
            mView.findViewById(R.id.tvYuangongApplyCount).setVisibility(View.VISIBLE);
            ((TextView) mView.findViewById(R.id.tvYuangongApplyCount)).setText(""
                    + AppApplication.getInstance().getUserInfo().getJoin_company_apply_count());
        } else {
            mView.findViewById(R.id.tvYuangongApplyCount).setVisibility(View.GONE);
        }

        // Every resume reloads user info and the company, so edits, transfers or applications made
        // in launched activities show up on return.
        updateUserInfo();
    }

    /**
     * Puts every view controlled by the list response back to its initial state, so no state is
     * left over from an earlier status.
     */
    private void initUiState() {
        rlZeroPart.setVisibility(View.GONE);
        rlOnePart.setVisibility(View.GONE);
        rlTwoPart.setVisibility(View.GONE);
        rlThreePart.setVisibility(View.GONE);
        rlFourPart.setVisibility(View.GONE);


        mView.findViewById(R.id.noCompanyLl).setVisibility(View.GONE);//没有企业
        mView.findViewById(R.id.contentRl).setVisibility(View.GONE);
        mView.findViewById(R.id.fabuProductTv).setVisibility(View.GONE);//发布产品和服务
        mView.findViewById(R.id.editTv).setVisibility(View.GONE);//编辑
        mView.findViewById(R.id.exitTv).setVisibility(View.GONE);//退出
        mView.findViewById(R.id.retryTv).setVisibility(View.GONE);//重新申请
        mView.findViewById(R.id.joiningTv).setVisibility(View.GONE);//审核中
        mView.findViewById(R.id.switchTv).setVisibility(View.GONE);//点击转交
        mView.findViewById(R.id.showDetailTv).setVisibility(View.GONE);//查看原因
        mView.findViewById(R.id.yuangongManageRl).setVisibility(View.GONE);//员工管理
        mView.findViewById(R.id.tvYuangongApplyCount).setVisibility(View.GONE);//员工申请提示数字
        mView.findViewById(R.id.ruzhuTv).setVisibility(View.GONE);//入驻
        // Restores the clickability and arrow that the rejected and under-review branches remove.
        mView.findViewById(R.id.companyDetailRl).setClickable(true);
        mView.findViewById(R.id.arrowIv).setVisibility(View.VISIBLE);
    }

    /**
     * If checkLogin returns false, nothing is reset or requested, and the views keep their current
     * state.
     */
    private void updateUserInfo() {
        if (LoginUtils.checkLogin(mContext)) {
            loadUserInfo();
        }
    }

    /**
     * 获取用户信息
     */
    protected void loadUserInfo() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        // The user id and token come from the stored token object, not from the cached user info.
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean requestJavaBean = new RequestJavaBean<BaseResult<UserInfo>>(UrlConstants.USER_API_URL,
                RequestMethod.POST,
                new TypeToken<BaseResult<UserInfo>>() {
                }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                if (result.getStatus() == 1) {
                    // The fresh user info is saved before getCompanyDetail runs. The list
                    // handler's creator check and the show-reason dialog both read this saved
                    // copy.
                    AppApplication.getInstance().saveUserInfo(result.getDs());
                    getCompanyDetail();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
            }
        }, true, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showDetailTv:
                // The rejection reason comes from the cached user info, not from companySelfBean.
                // A null or empty reason shows "未知原因".
                String checkReason = AppApplication.getInstance().getUserInfo().getCheck_reason();
                new MaterialDialog.Builder(mContext)
                        .title("查看原因")
                        .content(TextUtils.isEmpty(checkReason) ? "未知原因" : checkReason)
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.ruzhuTv:
                if (LoginUtils.checkLogin(mContext)) {
                    // Only a title extra is passed to the web view here.
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.page_ruzhu_clg)));
                }
                break;
            case R.id.companyCreateTv:
                // Creating a company and retrying a rejected application both open the company
                // search screen.
                startActivity(new Intent(mContext, SearchCompanyActivity.class));
                break;
            case R.id.exitTv:
                // Exit does nothing until a company has been loaded.
                if (companySelfBean != null) {
                    tuiChuCompany(companySelfBean.getCompany_id());
                }
                break;
            case R.id.retryTv:
                if (companySelfBean != null) {
                    startActivity(new Intent(mContext, SearchCompanyActivity.class));
                }
                break;
            case R.id.editTv:
                if (companySelfBean != null) {
                    // Only keyType 2 is passed; no company id goes with it.
                    startActivity(new Intent(mContext, CreateCompanyActivity.class).putExtra("keyType", 2));
                }
                break;
            case R.id.companyDetailRl:
                if (companySelfBean != null) {
                    // The company id is sent as a String under "KEY_ID". switchTv sends it as an
                    // int under the same key.
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "材料馆企业详情").putExtra(
                            "KEY_ID", "" + companySelfBean.getCompany_id()));
                }
                break;

            case R.id.switchTv:
                if (companySelfBean != null) {
                    startActivity(new Intent(mContext, ZhuanjiaoUserListActivity.class).putExtra("KEY_ID", companySelfBean.getCompany_id()));
                }
                break;

            case R.id.yuangongManageRl:
                startActivity(new Intent(mContext, YuangongManageActivity.class).putExtra("KEY_ID", companySelfBean.getCompany_id()));
                break;

            case R.id.fabuProductTv:
                if (LoginUtils.checkLogin(mContext)) {
                    // Publishing opens EditCMFActivity with keyType 0.
                    startActivity(new Intent(mContext, EditCMFActivity.class).putExtra("keyType", 0));
                }
                break;

            case R.id.addProductTv:
                if (LoginUtils.checkLogin(mContext)) {
                    showAddProductTypeDialog();
                }
                break;

            case R.id.addElectricPoster:
                if (LoginUtils.checkLogin(mContext)) {
                    // Brochures are not uploaded in the app; the tap only shows a toast.
                    ToastUtil.show(mContext, "请到PC端上传电子宣传册", 0);
                }
                break;

        }
    }

    /**
     * Builds a bottom sheet with four options. Each option dismisses the dialog before starting
     * its activity.
     */
    private void showAddProductTypeDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_product, null);

        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tvCailiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(mContext, AddCailiaoActivity.class));
            }
        });

        view.findViewById(R.id.tvShebei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // keyPosition is 0 for tvShebei, 1 for tvFuwu and 2 for tvOther, each opening
                // AddDeviceServiceOtherActivity.
                startActivity(new Intent(mContext, AddDeviceServiceOtherActivity.class).putExtra("keyPosition", 0));
            }
        });

        view.findViewById(R.id.tvFuwu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(mContext, AddDeviceServiceOtherActivity.class).putExtra("keyPosition", 1));
            }
        });

        view.findViewById(R.id.tvOther).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(mContext, AddDeviceServiceOtherActivity.class).putExtra("keyPosition", 2));
            }
        });

        // The window is adjusted after setContentView, placed at the bottom at full screen width
        // and with content height.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // The dialog is shown only while the hosting activity is not destroyed.
        if (!getActivity().isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Quits the company, then reloads the list using the current mType as the check_status filter.
     * exitTv is only shown when mType is 1. Like getCompanyDetail, this reload resets the views
     * first. It runs whenever the request reaches onSucceed, whatever status the server
     * returns.
     */
    private void tuiChuCompany(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", id);
        RequestJavaBean requestJavaBean = new RequestJavaBean<BaseResult>(UrlConstants.QUIT_COMPANY, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                // The reset happens only on success. A failed quit leaves the current page
                // untouched, unlike a failed list request, which leaves the reset state.
                initUiState();
                HashMap<String, Object> data = new HashMap<>();
                data.put("my_type", 1);
                data.put("check_status", mType);
                getSelfCompanyList(data);
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
