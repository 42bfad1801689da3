/*
 * Renders a recommended-contacts list in which each row shows a person and an add-friend button,
 * plus a single placeholder row when there is no data. getItemViewType picks the placeholder or
 * normal type, getLayoutId maps that type to a layout, and onBindHolder fills the row according to
 * listType, type and the item's switch_status. Tapping the add button posts a request through
 * addFriend. Depending on the reply, the row is marked pending and the list is refreshed, or one
 * of two share/upgrade dialogs is shown. setListType should be called before binding, because
 * listType drives both the row content and the from_type sent to the server.
 */
package com.solbevel.youcai.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.HuiyuanBuyActivity;
import com.solbevel.youcai.activity.WeiboMainActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.AddStatusBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class ContactAddFriendAdapter extends BaseDelegateAdapter<GroupMemberBean> {

    /**
     * Set through setType; the value 1 switches rows to a product-style display that hides the add
     * button.
     */
    private int type;
    /**
     * Internal list kind: 1, 2 or 3, where 2 is the default. It is set only through setListType's
     * mapping and is also sent as from_type in addFriend.
     */
    private int listType = 2;

    public void setType(int type) {
        this.type = type;
    }

    public ContactAddFriendAdapter(Context context) {
        super(context);
    }

    public ContactAddFriendAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /**
     * The two placeholder view types inflate the same layout and bind the same click. They differ
     * only in the number that is chosen from listType.
     */
    private int LAYOUT_FRIEND_MAYBE = 10;
    private int LAYOUT_FRIEND_OTHER = 11;

    @Override
    public int getItemViewType(GroupMemberBean groupBean, int position) {
        // placeholder item shown when the list has no data
        if (groupBean.getId() == "没有数据") {
            if (listType == 2) {
                return LAYOUT_FRIEND_MAYBE;
            } else {
                return LAYOUT_FRIEND_OTHER;
            }
        }
        return mViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == LAYOUT_FRIEND_MAYBE) {
            return R.layout.item_emp_friend;
        } else if (viewType == LAYOUT_FRIEND_OTHER) {
            return R.layout.item_emp_friend;
        } else {
            return R.layout.item_add_friend;
        }
    }

    @Override
    public void onBindHolder(final BaseViewHolder mHolder, GroupMemberBean bean, int i) {
        if (mHolder.getItemViewType() == LAYOUT_FRIEND_MAYBE) {
            mHolder.getView(R.id.addFriendTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, WeiboMainActivity.class).putExtra("keyPosition", 1));
                }
            });
            return;
        } else if (mHolder.getItemViewType() == LAYOUT_FRIEND_OTHER) {
            mHolder.getView(R.id.addFriendTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, WeiboMainActivity.class).putExtra("keyPosition", 1));
                }
            });
            return;
        }
        mHolder.setImageUrl(mContext, R.id.iv_header, getDatas().get(i).getImg_url())
                .setText(R.id.tv_name, getDatas().get(i).getName());

        if (!StringUtil.isEmpty(getDatas().get(i).getUser_vip_img())) {
            mHolder.getView(R.id.huangguanIv).setVisibility(View.VISIBLE);
            mHolder.setImageUrl(mContext, R.id.huangguanIv, StringUtil.addPrestrIf(getDatas().get(i).getUser_vip_img()));
        } else {
            mHolder.getView(R.id.huangguanIv).setVisibility(View.GONE);
        }
        // These three views are hidden first so that a recycled row never keeps text from another
        // list type.
        mHolder.getView(R.id.tv_hangye).setVisibility(View.GONE);
        mHolder.getView(R.id.tv_common_friend).setVisibility(View.GONE);
        mHolder.getView(R.id.tv_zhiwei).setVisibility(View.GONE);
        // listType 1 shows no extra line, 3 shows the industry, and 2 shows the common-friend
        // count and a job/company line.
        if (listType == 1) {
        } else if (listType == 3) {
            if (!StringUtil.isEmpty(getDatas().get(i).getHangye())) {
                mHolder.getView(R.id.tv_hangye).setVisibility(View.VISIBLE);
                mHolder.setText(R.id.tv_hangye, "行业：" + getDatas().get(i).getHangye());
            }
        } else if (listType == 2) {
            if (getDatas().get(i).getCommon_friends_count() > 0) {
                mHolder.getView(R.id.tv_common_friend).setVisibility(View.VISIBLE);
                mHolder.setText(R.id.tv_common_friend, "有" + getDatas().get(i).getCommon_friends_count() + "位共同好友");
            }
            // The job/company line uses whichever of the two fields is non-empty, or joins both;
            // for example, "sales" and "shop" give "sales | shop". If both are empty, the line is
            // hidden.
            if (StringUtil.isEmpty(getDatas().get(i).getZhiwei()) && !StringUtil.isEmpty(getDatas().get(i).getCompany_name())) {
                mHolder.getView(R.id.tv_zhiwei).setVisibility(View.VISIBLE);
                mHolder.setText(R.id.tv_zhiwei, getDatas().get(i).getCompany_name());
            } else if (!StringUtil.isEmpty(getDatas().get(i).getZhiwei()) && StringUtil.isEmpty(getDatas().get(i).getCompany_name())) {
                mHolder.getView(R.id.tv_zhiwei).setVisibility(View.VISIBLE);
                mHolder.setText(R.id.tv_zhiwei, getDatas().get(i).getZhiwei());
            } else if (!StringUtil.isEmpty(getDatas().get(i).getZhiwei()) && !StringUtil.isEmpty(getDatas().get(i).getCompany_name())) {
                mHolder.getView(R.id.tv_zhiwei).setVisibility(View.VISIBLE);
                mHolder.setText(R.id.tv_zhiwei, getDatas().get(i).getZhiwei() + " | " + getDatas().get(i).getCompany_name());
            } else {
                mHolder.getView(R.id.tv_zhiwei).setVisibility(View.GONE);
            }
        }

        // This runs after the listType block, so for type 1 it overrides those results. The header
        // image is replaced with the avatar, the add button is hidden, and tv_hangye is forced
        // visible with the product text.
        if (type == 1) {
            mHolder.setVisiable(R.id.tv_add, false);
            mHolder.setVisiable(R.id.tv_hangye, true);
            mHolder.setImageUrl(mContext, R.id.iv_header, getDatas().get(i).getAvatar());
            mHolder.setText(R.id.tv_hangye, "主营产品：" + getDatas().get(i).getProduct());
        }

        // Old listeners are cleared so that a recycled row whose status is not 0 cannot still
        // trigger addFriend from an earlier binding.
        mHolder.itemView.setOnClickListener(null);
        mHolder.getView(R.id.tv_add).setOnClickListener(null);
        // switch_status drives the button: 0 is addable, 1 is under review, 2 is approved and 3 is
        // rejected. Case 3 shows the remark instead of the content, and any other value leaves the
        // text and button as they were.
        switch (getDatas().get(i).getSwitch_status()) {
            case 0:
                mHolder.setText(R.id.tv_content, getDatas().get(i).getContent());
                mHolder.setText(R.id.tv_add, "+ 好友");
                mHolder.setEnable(R.id.tv_add, true);
                mHolder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFriend(mHolder);
                    }
                });
                break;
            case 1:
                mHolder.setText(R.id.tv_content, getDatas().get(i).getContent());
                mHolder.setText(R.id.tv_add, "审核中");
                mHolder.setEnable(R.id.tv_add, false);
                break;
            case 2:
                mHolder.setText(R.id.tv_content, getDatas().get(i).getContent());
                mHolder.setText(R.id.tv_add, "已通过");
                mHolder.setEnable(R.id.tv_add, false);
                break;
            case 3:
                mHolder.setText(R.id.tv_content, getDatas().get(i).getRemark());
                mHolder.setText(R.id.tv_add, "不通过");
                mHolder.setEnable(R.id.tv_add, false);
                break;
        }
        // Visibility of tv_content is decided from the content field alone, whatever the
        // switch_status.
        if (!StringUtil.isEmpty(getDatas().get(i).getContent())) {
            mHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        } else {
            mHolder.getView(R.id.tv_content).setVisibility(View.GONE);
        }
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row click is gated by a permission check under the key "recuserlist".
                // needFeipei does nothing, needVip opens the member web page only when the user is
                // logged in, and next opens the card detail page with the item's id.
                PermissionCheckUtil.checkPermission("recuserlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title", "营销助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "名片详情页")
                                .putExtra("KEY_ID", bean.getId()));
                    }
                });
            }
        });

    }

    /**
     * The item is looked up by the holder's current adapter position at click time rather than by
     * the bind-time index, so it matches the row as it is now. The request is a POST of id and
     * from_type, passed through addEncryptMap, and the reply is parsed as
     * BaseResult<AddStatusBean>.
     */
    private void addFriend(final BaseViewHolder mHolder) {
        HashMap<String, Object> map = new HashMap<>();
        final GroupMemberBean item = getDatas().get(mHolder.getAdapterPosition());
        map.put("id", item.getId());
        map.put("from_type", listType);
        RequestJavaBean<BaseResult<AddStatusBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_ADD_FRIEND, RequestMethod.POST, new TypeToken<BaseResult<AddStatusBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<AddStatusBean>>() {

            @Override
            public void onSucceed(int responseCode, Response<BaseResult<AddStatusBean>> response) {
                BaseResult<AddStatusBean> result = response.get();
                // A non-1 status shows the server message as a toast and leaves the row unchanged.
                if (result.getStatus() == 1) {
                    AddStatusBean
                            ad = result.getDs();
                    // success 0 means the add was not done; is_vip 1 picks the VIP dialog, which
                    // has no upgrade button. A null payload or any other success value is treated
                    // as sent: the item moves to status 1 ("审核中"), and the whole list is redrawn
                    // so the button is disabled.
                    if (ad != null && ad.getSuccess() == 0) {
                        if (ad.getIs_vip() == 1) {
                            showVipDialog();
                        } else {
                            showDialog();
                        }
                    } else {
                        item.setSwitch_status(1);
                        notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showShort(mContext, result.getMsg());
                }
            }

            @Override
            public void onFailed(int responseCode, Response<BaseResult<AddStatusBean>> response) {

            }
        }, true, true);
    }

    /**
     * Shown to non-VIP users. One button closes the dialog and opens HuiyuanBuyActivity, and the
     * underlined link closes it and requests a share URL with channel "invite". Tapping outside or
     * the close icon dismisses it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_friend, null);
        ((TextView) view.findViewById(R.id.yaoqingTv)).setText(Html.fromHtml("<u>分享可继续查看/添加</u>"));
        view.findViewById(R.id.kaitongTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext, HuiyuanBuyActivity.class));
            }
        });
        view.findViewById(R.id.yaoqingTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("channel", "invite");
                ShareUtils.getInstance(mContext).getShareUrl("WechatMoments", UrlConstants.SHARE_LIST_LINK, map);
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Same as showDialog but inflates the VIP layout and wires no purchase button, leaving only
     * the share link and the close icon.
     */
    private void showVipDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_friend_vip, null);
        ((TextView) view.findViewById(R.id.yaoqingTv)).setText(Html.fromHtml("<u>分享可继续查看/添加</u>"));
        view.findViewById(R.id.yaoqingTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("channel", "invite");
                ShareUtils.getInstance(mContext).getShareUrl("WechatMoments", UrlConstants.SHARE_LIST_LINK, map);
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Maps the caller's tab index to the internal listType: 0 becomes 1, 1 becomes 3 and 2 stays
     * 2. Any other value leaves the current listType unchanged.
     */
    public void setListType(int listType) {
        if (listType == 0) {
            this.listType = 1;
        } else if (listType == 1) {
            this.listType = 3;
        } else if (listType == 2) {
            this.listType = 2;
        }
    }
}
