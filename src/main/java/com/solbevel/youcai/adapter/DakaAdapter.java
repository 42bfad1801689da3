/*
 * Lists group members with avatar, certification badge, name, group title and position with
 * company, and on tap fetches that member's group detail to decide which screen to open. The tap
 * path runs from the row listener to loadGroupDetail, which posts the encrypted group id through
 * HttpServer; onSucceed then chooses an activity from need_join and join_status. A failed request
 * does nothing.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.ContactGroupJionedDetailActivity;
import com.solbevel.youcai.activity.ContactGroupOptionFillActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupDetailBean;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.HashMap;

public class DakaAdapter extends BaseDelegateAdapter<GroupMemberBean> {

    public DakaAdapter(Context context, LayoutHelper layoutHelper) {
        super(context,layoutHelper);
    }

    public DakaAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(GroupMemberBean object, int position) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_daka;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, GroupMemberBean bean, final int position) {
        // Glide loads the avatar path after addPrestrIf, showing icon_default while loading and on
        // error.
        Glide.with(mContext)
                .load(StringUtil.addPrestrIf(bean.getAvatar()))
                .apply(RequestOptions
                        .errorOf(R.drawable.icon_default)
                        .placeholder(R.drawable.icon_default))
                .into(((ImageView) holder.getView(R.id.iv_icon)));
        // Text fields are read from getDatas() at position rather than from the bean argument.
        holder.setImageUrl(mContext,R.id.icon_hot, StringUtil.addPrestrIf(bean.getRenzheng_img()))
                .setText(R.id.tv_title,getDatas().get(position).getName())
                .setText(R.id.tv_meeting,getDatas().get(position).getGroup_title())
                .setText(R.id.tv_meeting,getDatas().get(position).getGroup_title())
                .setText(R.id.tv_content,getDatas().get(position).getZhiwei()+" | "+getDatas().get(position).getCompany());

        // The listener captures the bind-time position and reads the list only when tapped, so it
        // uses whatever item sits at that index at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGroupDetail(String.valueOf(getDatas().get(position).getGroup_id()));
            }
        });
    }
    /**
     * Posts the id to CONTACT_GROUP_DETAIL and parses the reply as BaseResult of
     * ContactGroupDetailBean.
     */
    private void loadGroupDetail(final String id) {
        String requestUrl = UrlConstants.CONTACT_GROUP_DETAIL;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        Type type = new TypeToken<BaseResult<ContactGroupDetailBean>>() {
        }.getType();
        RequestJavaBean requestJavaBean = new RequestJavaBean<>(requestUrl, RequestMethod.POST, type);
        // The id map is attached through addEncryptMap rather than as plain parameters.
        requestJavaBean.addEncryptMap(maps);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ContactGroupDetailBean>>() {
            @Override
            public void onSucceed(int requestCode, Response<BaseResult<ContactGroupDetailBean>> response) {
                BaseResult<ContactGroupDetailBean> result = response.get();
                // Only status 1 leads to navigation; any other status leaves the screen as it is.
                if (result.getStatus() == 1) {
                    final ContactGroupDetailBean bean = result.getObj();
                    // need_join 0 opens the joined-detail screen, with only the id when
                    // join_status is 1 and with KEY_JOIN_TYPE 1 added otherwise; any nonzero
                    // need_join opens the option-fill screen instead.
                    if (bean.getNeed_join() == 0) {
                        if (bean.getJoin_status()==1) {
                            //已经加入了
                            mContext.startActivity(new Intent(mContext, ContactGroupJionedDetailActivity.class).putExtra("KEY_ID", bean.getId()));
                        } else {
                            mContext.startActivity(new Intent(mContext, ContactGroupJionedDetailActivity.class).putExtra("KEY_ID", bean.getId()).putExtra("KEY_JOIN_TYPE", 1));
                        }
                    } else {
                        mContext.startActivity(new Intent(mContext, ContactGroupOptionFillActivity.class).putExtra("KEY_ID", bean.getId()));
                    }
                }
            }

            @Override
            public void onFailed(int requestCode, Response<BaseResult<ContactGroupDetailBean>> response) {

            }
        },true,true);
    }
}
