/*
 * Collects one big-V type and one big-V logo and submits them as a certification request. initData
 * starts two independent requests that fill categorys and logos. Tapping the type or logo field
 * opens an action sheet over the matching list, stores the pick in category or logo, and writes
 * its title into the tapped TextView. submit needs both picks before it sends their ids to
 * WEIBO_BIGV_RENZHENG through the base submit.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 大V认证：从大V类型（WEIBO_BIGV_CATEGORY）和大V标识（WEIBO_BIGV_LOGO_CATEGORY）中各选一项，提交申请
 */
public class WeiboBigVRenzhengoneActivity extends BaseActivity {
    /**
     * Server lists for the two action sheets. Each stays null until its request returns status 1,
     * and choose ignores taps while it is null.
     */
    private ArrayList<SortItem> categorys;
    private ArrayList<SortItem> logos;
    /**
     * The current picks. Each is null until chosen, and submit checks both before sending.
     */
    private SortItem category;
    private SortItem logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_bigv_renzheng);
    }

    @Override
    protected void initView() {
        setTitleText("大V认证");
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.categoryTv).setOnClickListener(this);
        findViewById(R.id.logoTv).setOnClickListener(this);
        findViewById(R.id.submitTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both requests go out at once and may finish in either order. The boolean decides which
        // field each result lands in.
        loadList(UrlConstants.WEIBO_BIGV_CATEGORY, true);
        loadList(UrlConstants.WEIBO_BIGV_LOGO_CATEGORY, false);
    }

    private void loadList(String url, final boolean isCategory) {
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<>(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                // A status other than 1, or a failed request, leaves the list null, so tapping its
                // field then does nothing.
                if (response.get().getStatus() == 1) {
                    if (isCategory) {
                        categorys = response.get().getDs();
                    } else {
                        logos = response.get().getDs();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
            }
        }, true, false);
    }

    /**
     * 列表未加载到时不弹出
     */
    private void choose(final ArrayList<SortItem> items, final boolean isCategory, final TextView textView) {
        if (items == null) {
            return;
        }
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext).builder();
        for (SortItem item : items) {
            actionSheetDialog.addSheetItem(item.getTitle(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The sheet index is treated as 1-based. Tapping the first title gives which =
                    // 1, which maps to items.get(0).
                    SortItem sortItem = items.get(which - 1);
                    if (isCategory) {
                        category = sortItem;
                    } else {
                        logo = sortItem;
                    }
                    // The captured textView is the field that was tapped, so the chosen title
                    // replaces its text.
                    textView.setText(sortItem.getTitle());
                }
            });
        }
        actionSheetDialog.create().show();
    }

    private void submit() {
        // The type is checked before the logo, so with neither chosen only the type prompt
        // appears.
        if (category == null) {
            showToast("请选择认证类型");
            return;
        }
        if (logo == null) {
            showToast("请选择认证标识");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The server receives only the ids of the two picks, as weiboV and weiboV_logo.
        params.put("weiboV", category.getId());
        params.put("weiboV_logo", logo.getId());
        submit(UrlConstants.WEIBO_BIGV_RENZHENG, params);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.categoryTv:
                // The clicked view itself is the TextView that will show the chosen title.
                choose(categorys, true, (TextView) v);
                break;
            case R.id.logoTv:
                choose(logos, false, (TextView) v);
                break;
            case R.id.submitTv:
                submit();
                break;
        }
    }
}
