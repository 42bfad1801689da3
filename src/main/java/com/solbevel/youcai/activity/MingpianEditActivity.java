/*
 * Edits the user's business card. It stacks a header adapter holding the user's fields and avatar
 * above a two-column grid of recommended products, loaded by getChanping. The header's avatar view
 * is tied to URL slot 0 of the inherited image map. Save reads that slot twice: upDateImg posts it
 * alone, and submitUserInfo posts it with the header fields. After a successful submit,
 * loadUserInfo fetches the profile again, caches it, and closes the screen with RESULT_OK.
 * Returning from the recommendation picker with RESULT_OK reloads the product grid.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.MingpianEditHeaderAdapter;
import com.solbevel.youcai.adapter.TuijianChanpinAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TuijianChanpinBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *  名片编辑
 */
public class MingpianEditActivity extends PickImgActivity {
    /**
     * Holds the editable user fields and the avatar view. Save reads both back from it.
     */
    private MingpianEditHeaderAdapter headerAdapter;
    /**
     * Snapshot of the cached user info taken in initView. It supplies the user id for product
     * requests and the starting avatar URL.
     */
    private UserInfo userInfo;
    private TuijianChanpinAdapter tuijianChanpinAdapter;
    /**
     * Set once slot 0 of the URL map has been seeded. Later product reloads then leave whatever
     * the slot holds untouched.
     */
    private boolean avatarUrlInited;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingpian_edit);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("名片编辑");
        userInfo= AppApplication.getInstance().getUserInfo();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        //头部模块
        headerAdapter = new MingpianEditHeaderAdapter(mContext,10);
        // Only a click on the set-recommendation row reacts. It opens the picker with the current
        // product list and waits for its result under PERSION_PRODUCT.
        headerAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object product) {
                if (childView.getId() == R.id.setTuijianLl){
                    // The cast to ArrayList makes putExtra take the list as a Serializable extra.
                    // It holds only if the adapter's data really is an ArrayList.
                    startActivityForResult(new Intent(mContext,SetTuijianChanpingActivity.class)
                            .putExtra("keyContent", (ArrayList<TuijianChanpinBean>) tuijianChanpinAdapter.getDatas()),PERSION_PRODUCT);
                }
            }
        });
        headerAdapter.addData(userInfo);
        delegateAdapter.addAdapter(headerAdapter);
        //推荐产品
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // 设置外边距
        int margin = ScreenUtils.dpToPxInt(mContext,15);
        gridLayoutHelper.setMargin(margin, margin, margin, margin);
        //设置子元素之间的间隔
        gridLayoutHelper.setGap(ScreenUtils.dpToPxInt(mContext,10));
        // With auto-expand off, a lone item in the last row keeps single-column width instead of
        // stretching across both columns.
        gridLayoutHelper.setAutoExpand(false);
        tuijianChanpinAdapter = new TuijianChanpinAdapter(mContext, 20, gridLayoutHelper);
        delegateAdapter.addAdapter(tuijianChanpinAdapter);

        // Views are laid out in the order the adapters were added, so the header always sits above
        // the product grid.
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tvSave).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getChanping();
    }

    /**
     * Posts the user id to fetch the recommended products. It runs from initData and again after
     * the picker returns. Both callbacks bind the avatar view, so the avatar is wired even when
     * the product request fails.
     */
    private void getChanping(){
        RequestJavaBean<BaseResult<ArrayList<TuijianChanpinBean>>> javaBean =
                new RequestJavaBean<>(UrlConstants.GET_REC_PRODUCT, RequestMethod.POST,
                        new TypeToken<BaseResult<ArrayList<TuijianChanpinBean>>>(){}.getType());

        HashMap<String,Object> params = new HashMap<>();
        params.put("id",userInfo.getUser_id());
        params.put("type",0);

        javaBean.addEncryptMap(params);

        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<TuijianChanpinBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TuijianChanpinBean>>> response) {
                //图片
                Map imageViewHashMap = new HashMap<>();
                // Key 0 pairs the header's avatar view with URL slot 0. submitUserInfo and
                // upDateImg both read that slot.
                imageViewHashMap.put(0, headerAdapter.getAvatarView());
                setImageViews(imageViewHashMap);
                // On the first run only, the slot is seeded with the user's current avatar.
                // Without a new pick, save then resends the existing avatar.
                if (!avatarUrlInited) {
                    getUrlMap().put(0, userInfo.getRelateAvatar());
                    avatarUrlInited = true;
                }
                BaseResult<ArrayList<TuijianChanpinBean>> baseResult=response.get();
                // Only status 1 replaces the grid's data. Any other status keeps the previous
                // list.
                if(baseResult.getStatus()==1){
                    ArrayList<TuijianChanpinBean> ds= baseResult.getDs();
                    tuijianChanpinAdapter.changeData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TuijianChanpinBean>>> response) {
                //图片
                Map imageViewHashMap = new HashMap<>();
                imageViewHashMap.put(0, headerAdapter.getAvatarView());
                setImageViews(imageViewHashMap);
                if (!avatarUrlInited) {
                    getUrlMap().put(0, userInfo.getRelateAvatar());
                    avatarUrlInited = true;
                }
            }
        },false,true);
    }

    @Override
    protected void onClickEvent(View v) {
        // upDateImg is started first, but nothing waits for its result before submitUserInfo sends
        // its own request.
        if(v.getId()==R.id.tvSave){
            upDateImg();
            submitUserInfo();
        }
    }

    /**
     * The progress dialog opened here stays up through loadUserInfo when the update succeeds.
     * Every other outcome closes it here.
     */
    private void submitUserInfo(){
        showProgressDialog();
        // This local shadows the userInfo field. It is built fresh from what the header currently
        // holds.
        UserInfo userInfo = headerAdapter.getParams();
        // The avatar is whatever slot 0 holds at save time, and may be null if the slot was never
        // seeded.
        userInfo.setAvatar(getUrlMap().get(0));

        RequestJavaBean<BaseResult<UserInfo>> javaBean =
                new RequestJavaBean<>(UrlConstants.UPDATE_USER_INFO,
                        RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>(){}.getType());
        javaBean.addEncryptMap(userInfo);
        HttpServer.getInstance().addRequest(MingpianEditActivity.this, 0, javaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                if(result.getStatus()==1){
                    loadUserInfo();
                }else{
                    dissmissProgressDialog();
                }
            }
            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
                dissmissProgressDialog();
            }
        },true, false);
    }

    /**
     * Fetches the full profile with the stored id and token. On status 1 it saves the profile to
     * the application, shows a toast, and finishes with RESULT_OK so the caller can refresh. On
     * any other status it only closes the dialog and the screen stays open.
     */
    protected void loadUserInfo(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        params.put("user_id",  AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token",  AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> javaBean =
                new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST,
                        new TypeToken<BaseResult<UserInfo>>(){}.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                dissmissProgressDialog();
                BaseResult<UserInfo> result = response.get();
                if(result.getStatus()==1){
                    AppApplication.getInstance().saveUserInfo(result.getDs());
                    showToast("信息更新成功!");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
                dissmissProgressDialog();
            }
        },true, false);
    }

    /**
     * 上传图片
     */
    protected void upDateImg() {
        // The avatar field is sent only when slot 0 is non-empty. The request goes out either way,
        // and both callbacks ignore the response.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id",  AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token",  AppApplication.getInstance().getUserToken().getToken());
        if (!StringUtil.isEmpty(getUrlMap().get(0))) {
            //头像
            params.put("avatar", getUrlMap().get(0));
        }
        RequestJavaBean<BaseResult> javaBean =
                new RequestJavaBean<>(UrlConstants.UPDATE_IMG, RequestMethod.POST,BaseResult.class);
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(MingpianEditActivity.this, 0, javaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {

            }
            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Request code matching the picker launched from the header click.
     */
    private final int PERSION_PRODUCT=11;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the grid as it was. Every result is still passed to the
        // superclass afterwards, including this one.
        if (resultCode == RESULT_OK) {
            if(requestCode==PERSION_PRODUCT ){
                getChanping();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
