/*
 * Shows a paged list of customers and lets the user write to it in three ways. Tapping a row opens
 * an action sheet: the follow-up dialog, the edit dialog, or an immediate delete request. The add
 * button opens the same edit dialog with a null bean. Add, edit and delete all go through post.
 * post toasts the server message and, on status 1, closes the dialog if there is one and calls
 * refreshList. The follow-up dialog loads its records when shown and reloads them after each
 * successful save.
 */
package com.solbevel.youcai.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.XundanJiluAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.QiyeVisitRecordDetailInfoBean;
import com.solbevel.youcai.bean.XundanJiluBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户数据 (营销助手的战术页)：我的客户列表 (get_yccom_customer_list)，可添加、编辑、删除客户，
 * 查看和添加客户的跟进记录。客户即标记为客户的获客记录，字段同获客记录
 */
public class KehuDataFragment extends BaseRefreshListFragment<QiyeVisitRecordDetailInfoBean> {

    /**
     * A dedicated layout is used because bindEvent looks up addKehuBtn in it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kehu_data, container, false);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // An anonymous adapter that reuses the visit-record item layout. There is one layout for
        // every row, and the follow-status and mobile views of that shared layout are hidden.
        mAdapter = new BaseDelegateAdapter<QiyeVisitRecordDetailInfoBean>(mContext) {
            @Override
            public int getItemViewType(QiyeVisitRecordDetailInfoBean bean, int position) {
                // Every bean gets the same value, so all rows share a single view type and
                // getLayoutId ignores its argument.
                return mViewType;
            }

            @Override
            public void onBindHolder(BaseViewHolder holder, QiyeVisitRecordDetailInfoBean bean, int position) {
                holder.setImageUrl(mContext, R.id.iv_avatar, bean.getAvatar())
                        .setText(R.id.tvVisitorName, bean.getName())
                        .setText(R.id.tvZhiwei, bean.getZhiwei() + " | " + bean.getCompany_name())
                        .setText(R.id.tvTime, bean.getAdd_time_str())
                        .setGone(R.id.tvFollowStatus, true)
                        .setGone(R.id.tvVisitorMobile, true);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_qiye_visit_record_info;
            }
        };
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<QiyeVisitRecordDetailInfoBean>() {
            @Override
            public void onItemClick(View view, final QiyeVisitRecordDetailInfoBean bean) {
                new ActionSheetDialog(mContext).builder()
                        .addSheetItem("跟进记录", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showGenjinDialog(bean);
                            }
                        })
                        .addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showKehuDialog(bean);
                            }
                        })
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Delete sends only the id and passes no dialog. After success,
                                // post only toasts and refreshes.
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("id", bean.getId());
                                post(UrlConstants.DELETE_KEHU_INFO, params, null);
                            }
                        }).create().show();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent(View view) {
        view.findViewById(R.id.addKehuBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean opens the dialog with blank fields and makes the submit omit id.
                showKehuDialog(null);
            }
        });
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_KEHU_INFO_LIST;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<QiyeVisitRecordDetailInfoBean>>>() {
        }.getType();
    }

    /**
     * 添加 (bean 为 null) 或编辑客户
     */
    private void showKehuDialog(final QiyeVisitRecordDetailInfoBean bean) {
        // A new dialog is built on every call, so no input carries over between opens.
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_kehu_info);
        setDialogWidth(dialog);
        final EditText nameEt = dialog.findViewById(R.id.nameEt);
        final EditText zhiweiEt = dialog.findViewById(R.id.zhiweiEt);
        final EditText companyEt = dialog.findViewById(R.id.companyEt);
        // For edit, the three fields start with the customer's current values. For add, they start
        // empty.
        if (bean != null) {
            nameEt.setText(bean.getName());
            zhiweiEt.setText(bean.getZhiwei());
            companyEt.setText(bean.getCompany_name());
        }
        dialog.findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString().trim();
                // The name is the only required field. Job title and company may be sent as empty
                // strings.
                if (StringUtil.isEmpty(name)) {
                    showToast("请输入客户姓名");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                // The presence of id is the only difference between the edit request and the add
                // request. Both go to the same URL.
                if (bean != null) {
                    params.put("id", bean.getId());
                }
                params.put("name", name);
                params.put("zhiwei", zhiweiEt.getText().toString().trim());
                params.put("company_name", companyEt.getText().toString().trim());
                // The dialog is handed to post so it closes only on status 1. On failure it stays
                // open with the typed values.
                post(UrlConstants.ADD_OR_UPDATE_KEHU_INFO, params, dialog);
            }
        });
        dialog.show();
    }

    /**
     * 对话框宽为屏宽的 80%，同询单的跟进记录对话框
     */
    private void setDialogWidth(Dialog dialog) {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 80% of the screen width, truncated to an int. For example, 1080 px gives 864.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8f);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 客户的跟进记录，可添加一条
     */
    private void showGenjinDialog(final QiyeVisitRecordDetailInfoBean bean) {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_kehu_genjin);
        setDialogWidth(dialog);
        // The records list lives inside the dialog and has its own adapter, separate from the
        // fragment's mAdapter.
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final XundanJiluAdapter jiluAdapter = new XundanJiluAdapter(mContext, 0);
        recyclerView.setAdapter(jiluAdapter);
        final EditText contentEt = dialog.findViewById(R.id.contentEt);
        dialog.findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEt.getText().toString().trim();
                // An empty or whitespace-only entry is rejected before any request is sent.
                if (StringUtil.isEmpty(content)) {
                    showToast("请输入跟进记录");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("customer_id", bean.getId());
                params.put("content", content);
                // Parsed as a raw BaseResult because only status and msg are read.
                RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.SAVE_OR_UPDATE_KEHU_RECORD_INFO, RequestMethod.POST, BaseResult.class);
                request.addEncryptMap(params);
                HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult> response) {
                        // On status 1, the input is cleared and the whole record list is fetched
                        // again, rather than the new entry being inserted locally. Any other
                        // status shows the server message and keeps the text.
                        if (response.get().getStatus() == 1) {
                            contentEt.setText("");
                            loadGenjin(bean, jiluAdapter);
                        } else {
                            showToast(response.get().getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult> response) {

                    }
                }, true, true);
            }
        });
        dialog.show();
        // Called after show(), so the dialog opens empty and fills when the response arrives. It
        // stays empty if the request fails or the status is not 1.
        loadGenjin(bean, jiluAdapter);
    }

    private void loadGenjin(QiyeVisitRecordDetailInfoBean bean, final XundanJiluAdapter jiluAdapter) {
        HashMap<String, Object> params = new HashMap<>();
        // Records are fetched by the customer's id, the same value the save request sends as
        // customer_id.
        params.put("customer_id", bean.getId());
        RequestJavaBean<BaseResult<ArrayList<XundanJiluBean>>> request = new RequestJavaBean<>(UrlConstants.GET_KEHU_FOLLOW_RECORD_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<XundanJiluBean>>>() {
                }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<XundanJiluBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<XundanJiluBean>>> response) {
                BaseResult<ArrayList<XundanJiluBean>> result = response.get();
                // Only status 1 updates the adapter. Other statuses and failures leave the current
                // records in place.
                if (result.getStatus() == 1) {
                    jiluAdapter.changeData(result.getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<XundanJiluBean>>> response) {

            }
        }, true, false);
    }

    /**
     * 添加、编辑、删除客户：成功后关掉对话框并回到第一页
     */
    private void post(String url, HashMap<String, Object> params, final Dialog dialog) {
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(url, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // The server message is toasted for every parsed response, whether or not the
                // action succeeded.
                showToast(result.getMsg());
                // Only status 1 closes the dialog and refreshes the list. Otherwise the dialog
                // stays open for another try.
                if (result.getStatus() == 1) {
                    // The dialog is null for delete, which has nothing to close.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    refreshList();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
