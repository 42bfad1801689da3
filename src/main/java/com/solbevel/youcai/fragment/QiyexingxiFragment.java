/*
 * Loads one company's profile by the id passed to create and either fills the layout or replaces
 * it with an empty view. initView wraps the container in a StateLayout. initData works out whether
 * the logged-in user is viewing their own company and then calls loadQiyeMessage. The self flag is
 * set before the request and read later by the response callback and bindMessage. A missing
 * profile or a company_id of 0 shows an empty view, which offers company creation when the user is
 * viewing their own company. Otherwise bindMessage fills text and images and wires the detail and
 * protocol links.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.EnterpriseDetailActivityForClg;
import com.solbevel.youcai.activity.SearchCompanyActivity;
import com.solbevel.youcai.base.BaseNewFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.QiyeMessage;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.StateLayout;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

public class QiyexingxiFragment extends BaseNewFragment {
    private StateLayout stateLayout;
    /**
     * Stays false unless a logged-in user's id equals the company id from the arguments.
     */
    private boolean self;
    @Override
    protected void initView() {
        stateLayout = new StateLayout(mContext);
        // Binding over the container lets showReplaceView swap that area for an empty view.
        stateLayout.bindView(mView.findViewById(R.id.container));
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * The company id is stored under "KEY_ID", which initData reads back.
     */
    public static Fragment create(String companyId) {
        QiyexingxiFragment qiyexingxiFragment = new QiyexingxiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", companyId);
        qiyexingxiFragment.setArguments(bundle);
        return qiyexingxiFragment;
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_qiye_xingxi;
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if(arguments != null) {
            String companyId = arguments.getString("KEY_ID");
            boolean login = AppApplication.getInstance().isLogin();
            if(login) {
                String user_id = AppApplication.getInstance().getUserInfo().getUser_id();
                // This is a string comparison, so a null companyId leaves self false.
                if(user_id.equals(companyId)) {
                    self = true;
                }
            }
            loadQiyeMessage(companyId);
        }
    }

    private void loadQiyeMessage(String companyId) {
        RequestJavaBean<BaseResult<QiyeMessage>> request = new RequestJavaBean<>(UrlConstants.GET_QIYE_MESSAGE, RequestMethod.POST, new TypeToken<BaseResult<QiyeMessage>>(){}.getType());
        // The company id is sent as the "id" parameter of the request.
        request.addEncryptMap("id", companyId).commitEncryptMap();
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<QiyeMessage>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<QiyeMessage>> response) {
                BaseResult<QiyeMessage> result = response.get();
                // A status other than 1, like a failed request, leaves the layout untouched.
                if(result.getStatus() == 1) {
                    QiyeMessage qiyeMessage = result.getDs();
                    // A company_id of 0 counts as no company, the same as a null result.
                    if(qiyeMessage == null || qiyeMessage.getCompany_id() == 0) {
                        if(self) {
                            View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_kong_gongsi_create, null);
                            inflate.findViewById(R.id.btnCreate).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, SearchCompanyActivity.class));
                                }
                            });
                            stateLayout.showReplaceView(inflate);
                        } else {
                            View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_kong, null);
                            stateLayout.showReplaceView(inflate);
                        }

                    } else {
                        bindMessage(qiyeMessage);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<QiyeMessage>> response) {

            }
        }, true, false);
    }
    private void bindMessage(QiyeMessage messgae) {
        Glide.with(mContext).load(StringUtil.addPrestrIf(messgae.getMain_pic())).into((ImageView) mView.findViewById(R.id.headerIv));
        Glide.with(mContext).load(StringUtil.addPrestrIf(messgae.getTpl_type_img())).into((ImageView) mView.findViewById(R.id.typeIv));
        ((TextView)mView.findViewById(R.id.titleTv)).setText(messgae.getCompany_name());
        ((TextView)mView.findViewById(R.id.tagTv)).setText(messgae.getCompany_type());
        ((TextView)mView.findViewById(R.id.telTv)).setText(messgae.getTel());
        ((TextView)mView.findViewById(R.id.addressTv)).setText(messgae.getAddress());
        // The description is set only when non-empty, and it is rendered from HTML rather than
        // shown as plain text.
        if(!StringUtil.isEmpty(messgae.getDec())) {
            ((TextView)mView.findViewById(R.id.descTv)).setText(Html.fromHtml(messgae.getDec()));
        }
        mView.findViewById(R.id.lookMoreTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the numeric company_id from the response, not the string
                // argument.
                startActivity(new Intent(mContext, EnterpriseDetailActivityForClg.class).putExtra("KEY_ID",messgae.getCompany_id()));
            }
        });
        if(self) {
            // The protocol entry is shown only for the user's own company when tpl_type is 0.
            // Otherwise it keeps the visibility it has in the layout.
            if(messgae.getTpl_type() == 0) {
                mView.findViewById(R.id.showPotocal).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.showPotocal).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This opens the web view on a relative link_url with KEY_ID 0, started
                        // with FLAG_ACTIVITY_NEW_TASK.
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "link_url页面").putExtra("link_url", "/app/clg/ruzhu.aspx").putExtra("KEY_ID", 0).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            }
        }
    }

}
