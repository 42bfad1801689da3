/*
 * Lists professors in a RecyclerView, in one of two modes chosen from the fragment arguments. When
 * the type argument equals TYPE_INVITE_TALK, a one-off request is sent to the professor-list
 * endpoint with the meeting id from the arguments and list_type 1, and its results are appended.
 * Otherwise a shared parameter map is built with page 1 and 40 per page, and the user's saved
 * professors are loaded, clearing the adapter on page 1. removeFocuse posts an id to the
 * favourite-delete endpoint and, on status 1, resets to page 1 and reloads the saved list through
 * the same shared map.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ProfessorRcAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Professor;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFocuseProfessorFragment extends BaseFragment {
    /**
     * Value of the type argument that switches initData into invite mode; any other value, or no
     * arguments, selects the saved-list mode.
     */
    public static final int TYPE_INVITE_TALK = 7;//邀请讲话
    /**
     * Page index for the saved-list mode; 1 makes the load callback clear the adapter before
     * adding.
     */
    private int mCurrentPageIndex = 1; //第一页
    private ProfessorRcAdapter mAdapter;
    /**
     * Parameter map for the saved-list mode, built in the else branch of initData and updated by
     * removeFocuse before its reload.
     */
    private HashMap<String, Object> mParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myfocuse_professor, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        RecyclerView rcView = view.findViewById(R.id.professor_listview);
        // RecyclerView lays out nothing without a layout manager; this one stacks rows vertically.
        rcView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created once here; both load paths add their results to this adapter.
        mAdapter = new ProfessorRcAdapter(getActivity());
        rcView.setAdapter(mAdapter);

    }

    @Override
    protected void bindEvent(View view) {


    }

    @Override
    protected void initData() {
        UserToken userToken = AppApplication.getInstance().getUserToken();
        Bundle bundle = getArguments();
        // The null check lets a fragment created without arguments fall into the saved-list mode.
        // Bundle.getInt returns 0 for a missing key, which also selects that mode.
        if (bundle != null && bundle.getInt("type") == TYPE_INVITE_TALK) { // 邀请讲话
            HashMap<String, Object> params = new HashMap<>();
            params.put("user_id", userToken.getUser_id());
            params.put("token", userToken.getToken());
            // The meeting id is read as a string from the same arguments that chose the mode.
            params.put("activity_id", bundle.getString("meetingId"));
            params.put("list_type", 1);
            // The TypeToken subclass keeps the generic list type so Gson can build Professor
            // objects from ds.
            RequestJavaBean request = new RequestJavaBean<>(UrlConstants.PROFESSOR_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<Professor>>>() {
            }.getType());
            request.addEncryptMap(params);
            HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<Professor>>>() {
                @Override
                public void onSucceed(int what, Response<BaseResult<ArrayList<Professor>>> response) {
                    BaseResult<ArrayList<Professor>> resultBean = response.get();
                    int status = resultBean.getStatus();
                    // Only status 1 is handled; other statuses leave the list as it is.
                    if (status == 1) {
                        ArrayList<Professor> data = resultBean.getDs();
                        // Invite mode adds without clearing, since it issues just one request.
                        mAdapter.addData(data);
                    }
                }

                @Override
                public void onFailed(int what, Response<BaseResult<ArrayList<Professor>>> response) {

                }
            }, true, false);

        } else { //我关注的专家
            mParams = new HashMap<>();
            mParams.put("user_id", userToken.getUser_id());
            mParams.put("token", userToken.getToken());
            // Page and size go in as integers here: pageindex 1 and pagesize 40.
            mParams.put("pageindex", mCurrentPageIndex);
            mParams.put("pagesize", 40);
            loadFocuseProfessor();
        }
    }

    private void loadFocuseProfessor() {

        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.GET_FOCUSE_ZHUANJIA_FAVOR,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<Professor>>>() {
        }.getType());
        // The shared map is posted as it stands, so its current pageindex decides which page comes
        // back.
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<Professor>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<Professor>>> response) {
                BaseResult<ArrayList<Professor>> resultBean = response.get();
                int status = resultBean.getStatus();
                if (status == 1) {
                    ArrayList<Professor> data = resultBean.getDs();
                    // Later pages are appended after the existing rows.
                    if (mCurrentPageIndex == 1) { //首次加载
                        mAdapter.clear();
                    }
                    mAdapter.addData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<Professor>>> response) {

            }
        }, true, false);

    }

    private void removeFocuse(int prefessorId) {
        // A separate map carries the id with freshly read user id and token, leaving the paging
        // map untouched.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        params.put("id", prefessorId);
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.FAVOUR_DEL, RequestMethod
                .POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult bean = response.get();
                int status = bean.getStatus();
                // Nothing changes unless the server returns status 1.
                if (status == 1) {
                    showToast(bean.getMsg());
                    // Going back to page 1 makes the reload replace the list instead of appending
                    // to it.
                    mCurrentPageIndex = 1;//从第一页重新加载
                    // Written into the shared map so loadFocuseProfessor sends the reset page.
                    mParams.put("pageindex", mCurrentPageIndex);
                    loadFocuseProfessor();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);

    }
}
