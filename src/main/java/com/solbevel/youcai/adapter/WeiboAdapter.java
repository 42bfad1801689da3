/*
 * Renders a feed: each row shows the author, time, formatted content, like count and favourite
 * state, and nests a three-column grid of the post's images. Like and favourite taps first pass a
 * login check, then setStatus posts the toggled value; the bean is updated and the list redrawn
 * only when the server answers with status 1. The delete button is shown only on rows whose author
 * id matches the signed-in user. After a confirm in an action sheet, delete posts the id and, on
 * success, removes the bean from the live list. A failed request changes nothing locally.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.WeiboBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.emojitextview.WeiBoContentTextUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 微博列表：作者、时间、内容和图片（WeiboImageAdapter），点赞、收藏，自己的微博可删除
 */
public class WeiboAdapter extends RecycleBaseAdapter2<WeiboBean> {
    public WeiboAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_weibo;
    }

    @Override
    public void onBindLayoutItem(ViewHolderRecycleBase holder, final WeiboBean bean, int position) {
        // getUser() must be non-null for every bean, since it is read here and again by the click
        // handlers. The content is run through WeiBoContentTextUtil together with its target
        // TextView before it is set.
        holder.setImage(R.id.headerIv, bean.getUser().getAvatar())
                .setText(R.id.nameTv, bean.getUser().getName())
                .setText(R.id.timeTv, bean.getAdd_time_show())
                .setText(R.id.contentTv, WeiBoContentTextUtil.getWeiBoContent(bean.getContent(), mContext, (TextView) holder.getView(R.id.contentTv)))
                .setText(R.id.thumbupTv, (bean.getThumbup_status() == 1 ? "已赞 " : "赞 ") + bean.getThumbup_count())
                .setText(R.id.favouriteTv, bean.getFavourite_status() == 1 ? "已收藏" : "收藏");
        // A new GridLayoutManager and WeiboImageAdapter are built on every bind, so a recycled row
        // never keeps the previous post's images.
        RecyclerView imgRc = holder.getView(R.id.imgRc);
        imgRc.setLayoutManager(new GridLayoutManager(mContext, 3));
        WeiboImageAdapter imageAdapter = new WeiboImageAdapter(mContext);
        imageAdapter.addData(bean.getAlbums());
        imgRc.setAdapter(imageAdapter);
        holder.getView(R.id.nameTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the author's id and a from-type of 6 as extras to the profile screen.
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                        .putExtra("KEY_ID", bean.getUser().getId())
                        .putExtra("KEY_FROM_TYPE", 6));
            }
        });
        holder.getView(R.id.thumbupTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users send nothing. The request carries the opposite of the current
                // status: 1 becomes 0, and any other value becomes 1.
                if (LoginUtils.checkLogin(mContext)) {
                    setStatus(UrlConstants.WEIBO_THUMUP, bean, bean.getThumbup_status() == 1 ? 0 : 1);
                }
            }
        });
        holder.getView(R.id.favouriteTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.checkLogin(mContext)) {
                    setStatus(UrlConstants.WEIBO_FAVOURITE, bean, bean.getFavourite_status() == 1 ? 0 : 1);
                }
            }
        });
        // 只有自己的微博可以删除
        boolean mine = AppApplication.getInstance().getUserInfo() != null
                && bean.getUser().getId().equals(AppApplication.getInstance().getUserInfo().getUser_id());
        // mine is false when no user is signed in, so the button is hidden. The equals call needs
        // the author's id to be non-null.
        holder.setGone(R.id.deleteTv, !mine);
        holder.getView(R.id.deleteTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog itself sends nothing; deletion happens only when the red sheet item
                // is tapped.
                new ActionSheetDialog(mContext).builder().addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        delete(bean);
                    }
                }).create().show();
            }
        });
    }

    /**
     * 点赞 / 收藏：status 1 为设置，0 为取消
     */
    private void setStatus(final String url, final WeiboBean bean, final int status) {
        HashMap<String, Object> map = new HashMap<>();
        // The id and the requested status are sent through addEncryptMap, the same way delete
        // sends its id.
        map.put("id", bean.getId());
        map.put("status", status);
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(url, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                // Only server status 1 changes the bean; any other status, like onFailed, leaves
                // the row as it was.
                if (response.get().getStatus() == 1) {
                    // The url picks which field to update, and any url other than WEIBO_THUMUP is
                    // treated as the favourite request.
                    if (url.equals(UrlConstants.WEIBO_THUMUP)) {
                        bean.setThumbup_status(status);
                        // The count moves one step in the direction of status. Example: count 5
                        // becomes 6 on a like and 4 on an unlike.
                        bean.setThumbup_count(bean.getThumbup_count() + (status == 1 ? 1 : -1));
                    } else {
                        bean.setFavourite_status(status);
                    }
                    // notifyDataSetChanged rebinds every row, so the new text shows and the image
                    // grids are rebuilt.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }

    private void delete(final WeiboBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.WEIBO_DELETE, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
                    // Edits the adapter's live list in place; the notify that follows removes the
                    // row from view.
                    getDatas().remove(bean);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }
}
