/*
 * Shows the logged-in user's own card. The card detail is refetched on every resume, and on
 * success bindView fills in the avatar, name, title, phone, address, verification label, badges
 * and a three-tab pager. A visitor-count badge is bound from cached user info. Once the visitors
 * screen has been opened, later resumes also refetch user info and rebind that badge. Clicks lead
 * to verification, membership, visitors or the avatar preview, depending on login state,
 * verification status and VIP type.
 */
package com.solbevel.youcai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.HuiyuanBuyActivity;
import com.solbevel.youcai.activity.MingpianRenzhengStatusActivity;
import com.solbevel.youcai.activity.SeemeActivity;
import com.solbevel.youcai.activity.SeemeJiaActivity;
import com.solbevel.youcai.activity.ZhichangRenzhengActivity;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseNewFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactMemberDetailBean;
import com.solbevel.youcai.bean.WeiboBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.RoundedImageView;
import com.solbevel.youcai.view.imgpreview.ImageDetailsActivity;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class RelationShipMineCardFragment extends BaseNewFragment {
    private ContactMemberDetailBean contactMemberDetailBean;
    /**
     * Set when the visitors screen is opened. It is never cleared, so from then on every onResume
     * also calls loadUserInfo.
     */
    private boolean canLoadUserInfo;
    private TextView goToRenzhengTv;
    private TextView renzhengStateTv;
    private ImageView iv_vip_logo;
    private ImageView iv_renzhen_logo;
    @Override
    protected void initView() {
        iv_vip_logo = (ImageView) mView.findViewById(R.id.iv_vip_logo);
        iv_renzhen_logo = (ImageView) mView.findViewById(R.id.iv_renzhen_logo);
        renzhengStateTv = (TextView) mView.findViewById(R.id.renzhengStateTv);
        goToRenzhengTv = (TextView) mView.findViewById(R.id.goToRenzhengTv);
        // Checked only when logged in. Status 0 and 3, which bindView labels as not verified and
        // verification failed, show the button; any other value hides it. When the user is not
        // logged in, the layout's own visibility is kept.
        if (LoginUtils.checkLogin(mContext)){
            int card_renzheng_status = AppApplication.getInstance().getUserInfo().getCard_renzheng_status();
            if (card_renzheng_status == 0 || card_renzheng_status == 3){//显示
                goToRenzhengTv.setVisibility(View.VISIBLE);
                goToRenzhengTv.setText("去认证");
            }else {
                goToRenzhengTv.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.iv_back).setOnClickListener(this);
        mView.findViewById(R.id.imageLeftIv).setOnClickListener(this);
        mView.findViewById(R.id.imageRightIv).setOnClickListener(this);
        mView.findViewById(R.id.iv_header).setOnClickListener(this);
        mView.findViewById(R.id.goToRenzhengTv).setOnClickListener(this);
        mView.findViewById(R.id.kaitongBtnTv).setOnClickListener(this);
        iv_vip_logo.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.goToRenzhengTv://去认证
                if (!LoginUtils.checkLogin(mContext))return;
                int card_renzheng_status = AppApplication.getInstance().getUserInfo().getCard_renzheng_status();
                // Status 0 opens the job verification flow, status 3 opens the status screen for
                // the user's own id, and any other value does nothing.
                if (card_renzheng_status == 0 ){//显示
                    startActivity(new Intent(mContext, ZhichangRenzhengActivity.class));
                }else if (card_renzheng_status == 3){
                    startActivity(new Intent(mContext, MingpianRenzhengStatusActivity.class).putExtra("KEY_ID", AppApplication.getInstance().getUserInfo().getUser_id()));
                }
                break;
            // Both views share one action: after a login check, they open the web page for
            // card-wall membership.
            case R.id.imageLeftIv:
            case R.id.kaitongBtnTv:
                if (!LoginUtils.checkLogin(mContext))return;
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "开通名片墙会员"));
                break;
            case R.id.imageRightIv://被谁看过
                // There is no login check here; mpq_vip_type is read from cached user info. A
                // positive value opens the visitors list and sets canLoadUserInfo so the badge is
                // refreshed on return. Otherwise the page for opening membership is shown.
                if(AppApplication.getInstance().getUserInfo().getMpq_vip_type()>0){
                    startActivity(new Intent(mContext, SeemeActivity.class));
                    canLoadUserInfo = true;
                }else { //没有开通vip,跳转到开通页面
                    startActivity(new Intent(mContext, SeemeJiaActivity.class));
                }
                break;
            case R.id.iv_back:
                if(backListener != null){
                    backListener.back();
                }
                break;
            case R.id.iv_header:
                // The avatar preview needs the detail from loadMemberDetail, and taps before it
                // arrives are ignored. The avatar becomes a one-image album with the same URL as
                // thumbnail and original, shown at position 0.
                if(contactMemberDetailBean == null)return;
                ArrayList<WeiboBean.WeiboAlbum> list = new ArrayList<>();
                WeiboBean.WeiboAlbum album = new WeiboBean().new WeiboAlbum();
                album.setThumb_path(contactMemberDetailBean.getAvatar());
                album.setOriginal_path(contactMemberDetailBean.getAvatar());
                list.add(album);

                Intent Intent = new Intent(mContext, ImageDetailsActivity.class);
                Intent.putExtra("keyImgList", list);
                Intent.putExtra("keyPosition", 0);
                mContext.startActivity(Intent);
                ((Activity)mContext).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.iv_vip_logo:
                // The user's VIP image URL is prefixed by addPrestrIf and compared with one fixed
                // image address in its https and http forms. A match opens a web page with no
                // login check; anything else goes to the membership purchase screen after a login
                // check.
                String userVipImg = StringUtil.addPrestrIf(AppApplication.getInstance().getUserInfo().getUser_vip_img());
                if(userVipImg.equals("https://m.vendor.example/images/viplogo/8.png")||userVipImg.equals("http://m.vendor.example/images/viplogo/8.png")){//黑钻VIP
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "黑钻VIP"));
                    return;
                }
                if (!LoginUtils.checkLogin(mContext))return;
                startActivity(new Intent(mContext, HuiyuanBuyActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {
        // Only the visitor badge is bound here. Card data comes later, from loadMemberDetail in
        // onResume.
        bindMessageCount();
    }

    private void bindMessageCount(){
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        // A count above 0 is shown as text in the badge; 0 or less hides the badge.
        if(userInfo.getVisitors_count() > 0){
            mView.findViewById(R.id.messageTv).setVisibility(View.VISIBLE);
            ((TextView)mView.findViewById(R.id.messageTv)).setText(userInfo.getVisitors_count()+"");
        }else {
            mView.findViewById(R.id.messageTv).setVisibility(View.GONE);
        }
        // The listener gets the count even when it is 0, so the host can clear its own display
        // too.
        if(onUpdateListener != null){
            onUpdateListener.update(userInfo.getVisitors_count());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume; bindView runs when the request succeeds.
        loadMemberDetail();
        if(canLoadUserInfo){
            loadUserInfo();
        }
    }

    private void bindView(){
        ImageLoader.getInstance().displayImage(contactMemberDetailBean.getAvatar(), (RoundedImageView) mView.findViewById(R.id.iv_header));
        ((TextView)mView.findViewById(R.id.tv_name)).setText(contactMemberDetailBean.getNick_name());
        ((TextView)mView.findViewById(R.id.tv_weibo)).setText(contactMemberDetailBean.getZhiwei() + "  " + contactMemberDetailBean.getCompany_name());
        ((TextView)mView.findViewById(R.id.mobileTv1)).setText(contactMemberDetailBean.getMobile());


        // Each status from 0 to 3 has its own label, and the verified state uses a different
        // colour from the other three. Any other value leaves the label as it was.
        switch (contactMemberDetailBean.getCard_renzheng_status()) {
            case 0://未认证
                renzhengStateTv.setText("该名片未认证");
                renzhengStateTv.setTextColor(Color.parseColor("#FD7A27"));
                break;
            case 1://待审核
                renzhengStateTv.setText("该名片待审核");
                renzhengStateTv.setTextColor(Color.parseColor("#FD7A27"));
                break;
            case 2://已认证
                renzhengStateTv.setText("该名片已认证");
                renzhengStateTv.setTextColor(Color.parseColor("#2773F1"));
                break;
            case 3://认证不通过
                renzhengStateTv.setText("该名片认证不通过");
                renzhengStateTv.setTextColor(Color.parseColor("#FD7A27"));
                break;
        }

        // Each badge is shown only when its image URL is not empty, and the URL is passed through
        // addPrestrIf before loading. Without cached user info, both badges are left as they are.
        if (AppApplication.getInstance().getUserInfo() != null) {
            if (!StringUtil.isEmpty(contactMemberDetailBean.getMingpian_vip_img())) {
                iv_vip_logo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(StringUtil.addPrestrIf(contactMemberDetailBean.getMingpian_vip_img()), iv_vip_logo);
            } else {
                iv_vip_logo.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(contactMemberDetailBean.getRenzheng_img())) {
                iv_renzhen_logo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(StringUtil.addPrestrIf(contactMemberDetailBean.getRenzheng_img()), iv_renzhen_logo);
            } else {
                iv_renzhen_logo.setVisibility(View.GONE);
            }
        }

        // These three checks run in order, so the last one that applies sets the text: province
        // alone, city alone, or both joined by a dot. For example, province A and city B give "A •
        // B". With both empty, the address text is not changed.
        if(!StringUtil.isEmpty(contactMemberDetailBean.getProvince())){
            ((TextView)mView.findViewById(R.id.tv_address)).setText(contactMemberDetailBean.getProvince());
        }
        if(!StringUtil.isEmpty(contactMemberDetailBean.getCity())){
            ((TextView)mView.findViewById(R.id.tv_address)).setText(contactMemberDetailBean.getCity());
        }
        if(!StringUtil.isEmpty(contactMemberDetailBean.getProvince()) && !StringUtil.isEmpty(contactMemberDetailBean.getCity())){
            ((TextView)mView.findViewById(R.id.tv_address)).setText(contactMemberDetailBean.getProvince() + " • " + contactMemberDetailBean.getCity());
        }

        // 设置Tablayout
        TabLayout tabLayout = (TabLayout) mView.findViewById(R.id.tabLayout);
        // The tab titles match the page titles added below, in the same order. setupWithViewPager
        // then links each tab to its page.
        tabLayout.addTab(tabLayout.newTab().setText("公司"));
        tabLayout.addTab(tabLayout.newTab().setText("发布的供应"));
        tabLayout.addTab(tabLayout.newTab().setText("发布的需求"));

        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        CommonViewPagerFragmentAdapter viewPagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        viewPagerFragmentAdapter.addFragment(QiyexingxiFragment.create(contactMemberDetailBean.getId()) , "公司");
        GongyingSimpleFragment gongyingProductFragment = new GongyingSimpleFragment();
        DemandSimpleFragment publishDemandFragment = new DemandSimpleFragment();

        Bundle bundle = new Bundle();
        // The card id is a string; parseInt turns it into the by_user_id that both list fragments
        // read. The same Bundle instance is set on both fragments.
        bundle.putInt("by_user_id", Integer.parseInt(contactMemberDetailBean.getId()));
        gongyingProductFragment.setArguments(bundle);
        publishDemandFragment.setArguments(bundle);
        viewPagerFragmentAdapter.addFragment(gongyingProductFragment, "发布的供应");
        viewPagerFragmentAdapter.addFragment(publishDemandFragment , "发布的需求");
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Fetches the current user's profile using the stored user id and token. When status is 1, it
     * saves the profile in the application and rebinds the visitor badge. Failures are ignored, so
     * the cached info stays.
     */
    protected void loadUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    AppApplication.getInstance().saveUserInfo(baseResult.getDs());
                    bindMessageCount();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, false);
    }

    /**
     * Requests the detail for the logged-in user's own id. Only status 1 replaces
     * contactMemberDetailBean and rebinds the view; failures keep the previous detail and what is
     * already shown.
     */
    private void loadMemberDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", AppApplication.getInstance().getUserInfo().getUser_id());
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.GET_USER_DETAIL,
                RequestMethod.POST,
                new TypeToken<BaseResult<ContactMemberDetailBean>>() {
                }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ContactMemberDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ContactMemberDetailBean>> response) {
                BaseResult<ContactMemberDetailBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    contactMemberDetailBean = baseResult.getDs();
                    bindView();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ContactMemberDetailBean>> response) {

            }
        }, true,false);
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_relationship_card_mine;
    }

}
