/*
 * Lists the members of one contact group, whose group id is a String in the arguments. The server
 * wraps the list one level deeper than other list endpoints, in a GroupMemberContainer, so
 * loadList is overridden to reach it and hand it to showList. Tapping a member opens
 * GroupMemberDetailActivity. A page-update event tagged with this class name makes the list
 * reload.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.adapter.ContactMemberAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.bean.GroupMemberContainer;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 通讯录成员. 成员列表在 ds 的 ds 中 (GroupMemberContainer).
 */
public class ContactMemberFragment extends BaseRefreshListFragment<GroupMemberBean> {

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactMemberAdapter(mContext);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<GroupMemberBean>() {
            @Override
            public void onItemClick(View view, GroupMemberBean bean) {
                // The detail page gets the user id, the member id, a from-type of 0 and the group
                // id, under keygroupid.
                startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                        .putExtra("KEY_ID", bean.getUser_id())
                        .putExtra("KEY_MEMBER_ID", bean.getId())
                        .putExtra("KEY_FROM_TYPE", 0)
                        .putExtra("keygroupid", getArguments().getString("KEY_ID")));
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent(View view) {
        // 分享后由详情页通知刷新成员列表
        refreshOnUpDataPageEvent(ContactMemberFragment.class.getSimpleName());
    }

    @Override
    protected int getPageSize() {
        // The page size defaults to 40 when the arguments give no KEY_PAGESIZE.
        return getArguments().getInt("KEY_PAGESIZE", 40);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        params.put("group_id", getArguments().getString("KEY_ID"));
        // Members are always requested with is_admin 0.
        params.put("is_admin", 0);
    }

    @Override
    protected String getUrl() {
        return UrlConstants.CONTACT_GROUP_MEMBER;
    }

    @Override
    protected Type getType() {
        // The type is the container rather than a list, so the default loading cannot be used and
        // loadList reads the inner list itself.
        return new TypeToken<BaseResult<GroupMemberContainer>>() {
        }.getType();
    }

    @Override
    protected void loadList() {
        RequestJavaBean<BaseResult<GroupMemberContainer>> request = new RequestJavaBean<>(getUrl(),
                RequestMethod.POST, getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<GroupMemberContainer>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<GroupMemberContainer>> response) {
                BaseResult<GroupMemberContainer> result = response.get();
                // With status 1, the member list is the ds field inside the outer ds; any other
                // status shows the failed-load state.
                if (result.getStatus() == 1) {
                    showList(result.getDs().getDs());
                } else {
                    showLoadFailed();
                }
                // Both indicators are stopped, because the same callback serves a pull-to-refresh
                // and a load-more request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<GroupMemberContainer>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                showLoadFailed();
            }
        }, true, false);
    }

    @Override
    public boolean setLazyMode() {
        // Returns false, opting this page out of the base class's lazy mode.
        return false;
    }
}
