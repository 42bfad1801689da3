/*
 * Lists the user's own questions (sent as "my_type" 1) in a ListView, fetched 40 per page from the
 * list endpoint. A tap opens the question detail screen. If the item is flagged new, the tap first
 * clears the flag and lowers one of three unread counters on the stored user info, chosen by the
 * "type" argument. A long press shows an edit/delete action sheet. A successful delete clears the
 * adapter and reloads the list with the same parameters. currentPageIndex is never changed here,
 * so every load asks for the same page.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.PublishQuestionActivity;
import com.solbevel.youcai.activity.QuestionDetailActivity;
import com.solbevel.youcai.adapter.QuestionMineAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.WendaBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionMineListFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Stays 1 for the fragment's lifetime; it is only copied into params once.
     */
    private int currentPageIndex = 1;
    private QuestionMineAdapter adapter;
    private HashMap<String, Object> params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_queston_park, null);
    }

    @Override
    protected void initView(View view) {
        adapter = new QuestionMineAdapter(mContext);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // The fragment itself handles both taps and long presses on the list.
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    private void initHeader() {
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        params = new HashMap<String, Object>();
        params.put("pagesize", 40);
        params.put("pageindex", currentPageIndex);
        // Selects the current user's questions rather than the general list.
        params.put("my_type", 1);
        loadList();
    }

    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<WendaBean>>> request = new RequestJavaBean<>(UrlConstants.GET_WENDA_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<WendaBean>>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<WendaBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<WendaBean>>> response) {
                BaseResult<ArrayList<WendaBean>> result = response.get();
                // Results are only appended, never cleared here. A caller that reloads must clear
                // the adapter first, as deleteQuestion does.
                if (result.getStatus() == 1) {
                    adapter.addData(result.getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<WendaBean>>> response) {
            }
        }, true, true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the list's adapter; the null check skips positions that have no
        // bean.
        WendaBean bean = (WendaBean) adapterView.getAdapter().getItem(position);
        if (bean != null) {
            // An is_new of 1 marks an unread item. It is reset locally and the list redrawn before
            // the detail screen opens, so the badge disappears at once.
            if (bean.getIs_new() == 1) {
                bean.setIs_new(0);
                adapter.notifyDataSetChanged();
                Bundle extras = getArguments();
                UserInfo userInfo = AppApplication.getInstance().getUserInfo();
                if (extras != null && userInfo != null) {
                    // The "type" argument picks the counter: 0 for published, 1 for answered, 2
                    // for accepted. Any other value lowers nothing, but the user info is still
                    // saved.
                    int type = extras.getInt("type");
                    if (type == 0) {
                        // The decrement is clamped at zero: a counter of 3 becomes 2, and 0 stays
                        // 0.
                        userInfo.setNew_my_question_fabu(userInfo.getNew_my_question_fabu() - 1 >= 0 ? userInfo.getNew_my_question_fabu() - 1 : 0);
                    } else if (type == 1) {
                        userInfo.setNew_my_question_answer(userInfo.getNew_my_question_answer() - 1 >= 0 ? userInfo.getNew_my_question_answer() - 1 : 0);
                    } else if (type == 2) {
                        userInfo.setNew_my_question_accepted(userInfo.getNew_my_question_accepted() - 1 >= 0 ? userInfo.getNew_my_question_accepted() - 1 : 0);
                    }
                    // The changed counters are persisted through the application object, not just
                    // held in memory.
                    AppApplication.getInstance().saveUserInfo(userInfo);
                }
            }
            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            // The id is sent as a string extra under "KEY_ID".
            intent.putExtra("KEY_ID", bean.getId() + "");
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Declared final so the anonymous sheet listeners below can capture it.
        final WendaBean wendaBean = (WendaBean) adapterView.getAdapter().getItem(position);
        if (wendaBean != null) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity()).builder();
            // getCanEndit decides only the colour and action of the "编辑" entry. Both branches add
            // it, so the sheet always lists edit before delete. A gray entry only shows a toast.
            if (wendaBean.getCanEndit() == 1) {
                actionSheetDialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(getActivity(), PublishQuestionActivity.class);
                                // The whole bean and its type are passed so the publish screen can
                                // open pre-filled for editing.
                                intent.putExtra("keyBean", wendaBean);
                                intent.putExtra("keyType", wendaBean.getType());
                                startActivity(intent);
                            }
                        });
            } else {
                actionSheetDialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showToast("不可编辑");
                            }
                        });
            }
            // Delete follows the same pattern: red and active when getCanDel is 1, otherwise gray
            // with a toast.
            if (wendaBean.getCanDel() == 1) {
                actionSheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                deleteQuestion(wendaBean.getId());
                            }
                        });
            } else {
                actionSheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showToast("不可删除");
                            }
                        });
            }
            actionSheetDialog.setTitle("请选择操作");
            actionSheetDialog.create().show();
        }
        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        return true;
    }

    private void deleteQuestion(int id) {
        // A separate map per deletion, so the list's paging params are not touched.
        HashMap<String, Object> prams = new HashMap<>();
        prams.put("id", id);
        // Parsed as a raw BaseResult, because only the status is read.
        final RequestJavaBean<BaseResult> delRequest = new RequestJavaBean<>(UrlConstants.QUESTION_DEL_question
                , RequestMethod.POST, BaseResult.class);
        delRequest.addEncryptMap(prams);
        HttpServer.getInstance().addRequest(mContext, 0, delRequest, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    // The adapter is cleared first because loadList only appends; without this,
                    // the reload would duplicate every remaining item.
                    adapter.clear();
                    loadList();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }
}
