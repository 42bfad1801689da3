/*
 * Binds ContactGroupBean rows for one list mode fixed at construction (created, joined,
 * recommended, search results, or joined-or-created) and for one of two categories, contact
 * directories or enterprise directories. getItemViewType returns the no-data type for an empty
 * list and otherwise the fixed list mode for every row; getLayoutId turns that type into a row
 * layout, and onBindHolder fills it. Tapping a data row checks login, then either shows a dialog
 * asking the user to complete their info or posts the row id to a detail endpoint chosen by
 * category. The reply then decides which screen opens. mCategory is read by binding, by the
 * request URL choice and by the screen choice.
 */
package com.solbevel.youcai.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.UserInfoActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.ContactGroupJionedDetailActivity;
import com.solbevel.youcai.activity.ContactGroupOptionFillActivity;
import com.solbevel.youcai.activity.EnterpriseGroupJionedDetailActivity;
import com.solbevel.youcai.activity.JoinQiyeMingluActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.bean.ContactGroupDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.HighlightTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 通讯录列表页
 */

public class ContactGroupAdapter extends BaseDelegateAdapter<ContactGroupBean> {

    /**
     * These values serve both as the list mode passed to the constructors and as the row view
     * types returned by getItemViewType and switched on in onBindHolder and getLayoutId.
     */
    public static final int LAYOUT_NODATA = 0;
    public static final int LAYOUT_CREATE = 1;
    public static final int LAYOUT_JOIN = 2;
    public static final int LAYOUT_RECOMMEND = 3;
    public static final int LAYOUT_SEARCH_LIST = 4;
    public static final int LAYOUT_JOIN_OR_CREATE = 5;
    /**
     * Set once by each constructor; when the list has data, every row reports this value as its
     * view type, so one adapter never mixes row layouts apart from the empty case.
     */
    private int currentListType;

    /**
     * Defaults to the contact category; only the three-argument constructor with an int category
     * changes it. It selects the empty-state wording, the detail URL and which activity opens.
     */
    private int mCategory = category_contact;

    /**
     * Compared with == against mCategory; any value other than category_contact takes the
     * enterprise branches, not only category_enterprise.
     */
    public static final int category_contact = 10;
    public static final int category_enterprise = 11;

    /**
     * Leaves mCategory at category_contact.
     */
    public ContactGroupAdapter(Context context, int listType) {
        super(context);
        this.currentListType = listType;
    }

    /**
     * The only constructor that sets the category; it passes 0 as the second argument to the base
     * constructor.
     */
    public ContactGroupAdapter(Context context, int listType,int category) {
        super(context,0);
        this.currentListType = listType;
        this.mCategory = category;
    }

    /**
     * Leaves mCategory at category_contact and hands the given LayoutHelper to the base class.
     */
    public ContactGroupAdapter(Context context, int listType, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        this.currentListType = listType;
    }


    /**
     * Returns LAYOUT_NODATA only when the data list exists and is empty; a null list, or any
     * non-empty one, yields currentListType. For example, a LAYOUT_JOIN adapter with three items
     * gives type 2 for every row.
     */
    @Override
    public int getItemViewType(ContactGroupBean data, int position) {
        if (getDatas() != null && getDatas().size() == 0)
            return LAYOUT_NODATA;
        else
            return currentListType;
    }

    /**
     * Fills the row according to the type from getItemViewType, then attaches a tap handler to
     * every row except the empty-state one.
     */
    @Override
    public void onBindHolder(BaseViewHolder holder, final ContactGroupBean data, int position) {
        switch (getItemViewType(data, position)) {
            // The empty-state text is picked from the list mode and the category.
            // LAYOUT_JOIN_OR_CREATE has no branch here, so its empty row keeps whatever text the
            // layout already holds.
            case LAYOUT_NODATA:
                if (currentListType == LAYOUT_CREATE) {
                    if (mCategory == category_contact)
                        holder.setText(R.id.tv_content, "您还没有创建任何通讯录哦！");
                    else
                        holder.setText(R.id.tv_content, "您还没有创建任何企业名录哦！");

                } else if (currentListType == LAYOUT_JOIN) {
                    if (mCategory == category_contact)
                        holder.setText(R.id.tv_content, "您还没有加入任何通讯录哦！");
                    else
                        holder.setText(R.id.tv_content, "您还没有加入任何企业名录哦！");
                } else if (currentListType == LAYOUT_RECOMMEND) {
                    if (mCategory == category_contact)
                        holder.setText(R.id.tv_content, "没有可推荐的通讯录哦！");
                    else
                        holder.setText(R.id.tv_content, "没有可推荐的企业名录哦！");
                } else if (currentListType == LAYOUT_SEARCH_LIST) {
                    if (mCategory == category_contact)
                        holder.setText(R.id.tv_content, "没有找到相关通讯录！");
                    else
                        holder.setText(R.id.tv_content, "没有找到相关企业名录！");
                }
                break;
            // Each visibility below is set in both branches, so a reused row view never keeps the
            // hot or VIP badge or the status icon from an earlier item.
            case LAYOUT_CREATE:
                Glide.with(mContext).load(getDatas().get(position).getImg_url())
                        .apply(RequestOptions.errorOf(R.drawable.icon_contact_green))
                        .into((ImageView) holder.getView(R.id.iv_icon));
                holder.setText(R.id.tv_title, getDatas().get(position).getTitle())
                        .setText(R.id.publishUser,getDatas().get(position).getTips_user_name())
                        .setText(R.id.tipTv,getDatas().get(position).getTips_content())
                        .setText(R.id.publish_time,getDatas().get(position).getTips_time());
                // The created list never shows the status icon.
                holder.getView(R.id.iv_status).setVisibility(View.GONE);
                if(getDatas().get(position).getIs_hot()==1){
                    holder.getView(R.id.icon_hot).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.icon_hot).setVisibility(View.GONE);
                }
                if(getDatas().get(position).getNeedVip() == 1) {
                    holder.getView(R.id.icon_vip).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.icon_vip).setVisibility(View.GONE);
                }
                break;

            case LAYOUT_JOIN:
                Glide.with(mContext).load(getDatas().get(position).getImg_url())
                        .apply(RequestOptions.errorOf(R.drawable.icon_contact_green))
                        .into((ImageView) holder.getView(R.id.iv_icon));
                holder.setText(R.id.tv_title, getDatas().get(position).getTitle())
                        .setText(R.id.publishUser,getDatas().get(position).getTips_user_name())
                        .setText(R.id.tipTv,getDatas().get(position).getTips_content())
                        .setText(R.id.publish_time,getDatas().get(position).getTips_time());
                if(getDatas().get(position).getIs_hot()==1){
                    holder.getView(R.id.icon_hot).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.icon_hot).setVisibility(View.GONE);
                }
                if(getDatas().get(position).getNeedVip() == 1) {
                    holder.getView(R.id.icon_vip).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.icon_vip).setVisibility(View.GONE);
                }
                // Only join_status 2 shows the status view in the joined list; any other value
                // hides it.
                if(getDatas().get(position).getJoin_status()==2){
                    holder.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.iv_status).setVisibility(View.GONE);
                }
                break;

            // Recommended and search rows share one layout and one binding path.
            case LAYOUT_RECOMMEND:
            case LAYOUT_SEARCH_LIST:
                // Highlighting is applied only for a non-empty highLightText; when it is empty,
                // the title and content views are left as they are.
                if (!TextUtils.isEmpty(highLightText)) {
                    ((HighlightTextView)holder.getView(R.id.tv_title)).setHighlightText(highLightText);
                    ((HighlightTextView)holder.getView(R.id.tv_content)).setHighlightText(highLightText);
                }
                // Unlike the other modes, the same default icon serves as both placeholder and
                // error image here.
                Glide.with(mContext).load(getDatas().get(position).getImg_url())
                        .apply(RequestOptions.errorOf(R.drawable.icon_contact_green).placeholder(R.drawable.icon_contact_green)).into((ImageView) holder.getView(R.id.iv_icon));
                holder.setText(R.id.tv_title, getDatas().get(position).getTitle())
                        .setText(R.id.tv_content, getDatas().get(position).getRemark());
                // The click and member counts are joined with an empty string to turn the numbers
                // into text, e.g. a member count of 12 shows "12"; the creator's name gets the
                // suffix "发起".
                holder.setText(R.id.tv_qunzhu, getDatas().get(position).getUser_name() + "发起")
                        .setText(R.id.tv_click, getDatas().get(position).getClick() + "")
                        .setText(R.id.tv_member, getDatas().get(position).getMember_count() + "");
                holder.getView(R.id.iv_status).setVisibility(View.GONE);
                // An empty industry value writes an empty tag instead of skipping the call, so a
                // reused row does not show the previous item's tag.
                if (!StringUtil.isEmpty(getDatas().get(position).getHangye())) {
                    holder.setText(R.id.tv_tag, getDatas().get(position).getHangye());
                } else {
                    holder.setText(R.id.tv_tag, "");
                }
                if(getDatas().get(position).getIs_hot()==1){
                    holder.getView(R.id.icon_hot).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.icon_hot).setVisibility(View.GONE);
                }
                if(getDatas().get(position).getNeedVip() == 1) {
                    holder.getView(R.id.icon_vip).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.icon_vip).setVisibility(View.GONE);
                }
                break;

            // Same binding as the created list, plus a status icon chosen by join status and the
            // current user, and an optional share message.
            case LAYOUT_JOIN_OR_CREATE:
                Glide.with(mContext).load(getDatas().get(position).getImg_url())
                        .apply(RequestOptions.errorOf(R.drawable.icon_contact_green))
                        .into((ImageView) holder.getView(R.id.iv_icon));
                holder.setText(R.id.tv_title, getDatas().get(position).getTitle())
                        .setText(R.id.publishUser,getDatas().get(position).getTips_user_name())
                        .setText(R.id.tipTv,getDatas().get(position).getTips_content())
                        .setText(R.id.publish_time,getDatas().get(position).getTips_time());
                // The status icon is hidden first; only join_status 1 or 2 below make it visible
                // again, so any other value leaves it hidden.
                holder.getView(R.id.iv_status).setVisibility(View.GONE);
                if(getDatas().get(position).getIs_hot()==1){
                    holder.getView(R.id.icon_hot).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.icon_hot).setVisibility(View.GONE);
                }
                if(getDatas().get(position).getNeedVip() == 1) {
                    holder.getView(R.id.icon_vip).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.icon_vip).setVisibility(View.GONE);
                }
                Log.i("TAG","-------------加入--------------"+getDatas().get(position).getJoin_status());
                if(getDatas().get(position).getJoin_status()==1){
                    // For join_status 1, a row whose user_id equals the logged-in user's id gets
                    // the "created" icon and any other row gets the "joined" icon. For example,
                    // user "42" viewing a group whose user_id is "42" sees the created icon. This
                    // needs a current user with a non-null id, or the equals call cannot run.
                    if(AppApplication.getInstance().getUserInfo().getUser_id().equals(getDatas().get(position).getUser_id())){
                        holder.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                        ((ImageView) holder.getView(R.id.iv_status)).setImageResource(R.drawable.icon_txl_create);
                    }else{
                        holder.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                        ((ImageView) holder.getView(R.id.iv_status)).setImageResource(R.drawable.icon_txl_join);
                    }
                }else if(getDatas().get(position).getJoin_status()==2){
                    holder.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) holder.getView(R.id.iv_status)).setImageResource(R.drawable.icon_group_status);
                }

                // The message view is shown and filled only when share_tips is not empty, and
                // hidden otherwise.
                if (!StringUtil.isEmpty(getDatas().get(position).getShare_tips())) {
                    holder.setGone(R.id.messageTv, false);
                    holder.setText(R.id.messageTv, getDatas().get(position).getShare_tips());
                } else {
                    holder.setGone(R.id.messageTv, true);
                }
                break;
        }
        // Uses the holder's own view type rather than the one computed above; the empty-state row
        // gets no tap handler.
        if (holder.getItemViewType() != LAYOUT_NODATA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens on tap unless LoginUtils.checkLogin returns true.
                    if (LoginUtils.checkLogin(mContext)) {
                        // need_improve_info 1 blocks opening the group and shows the
                        // server-supplied reason in a dialog; any other value goes straight to the
                        // detail request with the row's id.
                        if (data.getNeed_improve_info() == 1) {
                            //需填写信息，弹窗
                            showWansanMessage(data.getNeed_improve_info_str());
                        } else {
                            loadGroupDetail(data.getId());
                        }
                    }
                }
            });
        }
    }

    //完善信息的弹窗
    private void showWansanMessage(String message) {
        // Builds and shows a dialog with the given message that cannot be closed by tapping
        // outside it. Cancel only dismisses it; confirm dismisses it, checks login again and opens
        // UserInfoActivity for a result with keyType 1 and request code 999. That call casts
        // mContext to Activity, so this dialog needs the adapter to have been built with an
        // Activity context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_wansan, null);
        TextView cancleTv = (TextView) view.findViewById(R.id.cancleTv);
        TextView confirmTv = (TextView) view.findViewById(R.id.confirmTv);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        contentTv.setText(message);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (LoginUtils.checkLogin(mContext)) {
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, UserInfoActivity.class).putExtra("keyType", 1), 999);
                }
            }
        });
        dialog.show();
    }


    //支付完成的弹窗
    private Dialog createSuccessDialog() {
        // Builds a centred dialog stretched to the full window width and sized to its content in
        // height, and returns it without showing it, so the caller must call show(). The close
        // icon only dismisses it; tapping the image dismisses it and, if the user is logged in,
        // opens CommonWebViewActivity with a title extra.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_success, null);
        ImageView closeIv = (ImageView) view.findViewById(R.id.closeIv);
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("title", "邀请好友送会员");
                    mContext.startActivity(intent);
                }
            }
        });
        return dialog;
    }

    /**
     * Posts the group id to the contact or enterprise detail URL, chosen by mCategory, and passes
     * the id through addEncryptMap. On success, and only when status is 1, the reply's need_join
     * and join_status pick the next screen. A failed request does nothing.
     */
    private void loadGroupDetail(String id) {
        String url = mCategory == category_contact ? UrlConstants.CONTACT_GROUP_DETAIL : UrlConstants.CONTACT_COMPANY_DETAIL;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        RequestJavaBean<BaseResult<ContactGroupDetailBean>> requestJavaBean = new RequestJavaBean<BaseResult<ContactGroupDetailBean>>(url, RequestMethod.POST, new TypeToken<BaseResult<ContactGroupDetailBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ContactGroupDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ContactGroupDetailBean>> response) {
                BaseResult<ContactGroupDetailBean> result = response.get();
                // Any status other than 1 ends here without feedback.
                if (result.getStatus() == 1) {
                    ContactGroupDetailBean bean = result.getObj();
                    // need_join 0 opens the detail screen directly. For contacts, join_status 1
                    // opens it with only KEY_ID, and any other status adds KEY_JOIN_TYPE 1. For
                    // enterprises, both branches pass keyType equal to join_status; for example,
                    // join_status 2 opens EnterpriseGroupJionedDetailActivity with keyType 2.
                    if (bean.getNeed_join() == 0) {
                        if (bean.getJoin_status() == 1) {
                            if (mCategory == category_contact)
                                mContext.startActivity(new Intent(mContext, ContactGroupJionedDetailActivity.class).putExtra("KEY_ID", bean.getId()));
                            else
                                mContext.startActivity(new Intent(mContext, EnterpriseGroupJionedDetailActivity.class).putExtra("KEY_ID", bean.getId()).putExtra("keyType", bean.getJoin_status()));
                        } else {
                            if (mCategory == category_contact)
                                mContext.startActivity(new Intent(mContext, ContactGroupJionedDetailActivity.class).putExtra("KEY_ID", bean.getId()).putExtra("KEY_JOIN_TYPE", 1));
                            else
                                mContext.startActivity(new Intent(mContext, EnterpriseGroupJionedDetailActivity.class).putExtra("KEY_ID", bean.getId()).putExtra("keyType", bean.getJoin_status()));
                        }
                    } else {
                        // A non-zero need_join sends contacts to the option-fill screen and
                        // enterprises to the join screen, each given only KEY_ID.
                        if(mCategory==category_contact){
                            mContext.startActivity(new Intent(mContext, ContactGroupOptionFillActivity.class).putExtra("KEY_ID", bean.getId()));
                        }else{
                            mContext.startActivity(new Intent(mContext, JoinQiyeMingluActivity.class).putExtra("KEY_ID", bean.getId()));
                        }

                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ContactGroupDetailBean>> response) {

            }
        }, true, true);
    }


    /**
     * Maps each view type to a row layout. Created, joined and joined-or-created rows share one
     * layout, recommended and search rows share another, and the empty type or any unknown type
     * falls back to the no-data layout.
     */
    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case LAYOUT_RECOMMEND:
            case LAYOUT_SEARCH_LIST:
                return R.layout.item_contact_group;
            case LAYOUT_NODATA:
                return R.layout.item_contact_nodata;
            case LAYOUT_CREATE:
            case LAYOUT_JOIN:
                return R.layout.item_contact_group_noin;
            case LAYOUT_JOIN_OR_CREATE:
                return R.layout.item_contact_group_noin;
            default:
                return R.layout.item_contact_nodata;
        }
    }
}
