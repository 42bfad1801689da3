/*
 * Lists tags, each with a clear button, and deletes a tag on the server when its button is tapped.
 * Binding sets the title and attaches the click handler. removeTag posts the item's id as an
 * encrypted parameter to DEL_TAG. Only a reply with status 1 drops the row from the list and
 * animates its removal; a failed or rejected request leaves the list unchanged.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class TagEditAdapter extends RecycleBaseAdapter2<SortItem> {
    public TagEditAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_tag_edit_qy;
    }

    @Override
    public void onBindLayoutItem(ViewHolderRecycleBase holder, SortItem bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
        holder.getView(R.id.clearIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at tap time, but the reply handler does not use it
                // and finds the row by item instead.
                removeTag(holder.getAdapterPosition(), bean);
            }
        });

    }

    private void removeTag(int position, final SortItem bean) {
        final RequestJavaBean<BaseResult> request = new RequestJavaBean(UrlConstants.DEL_TAG, RequestMethod.POST, BaseResult.class);
        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        request.addEncryptMap(params);
        // The request code is 0, and neither callback checks it, so several removals in flight are
        // told apart only by the bean each listener holds.
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
                    // The row is looked up by its item when the reply arrives, as an earlier
                    // removal may have shifted the position read at tap time.
                    int index = getDatas().indexOf(bean);
                    // A negative index means the item is already gone, for example after a second
                    // tap whose reply arrives after the first removal; then nothing is removed or
                    // notified.
                    if (index >= 0) {
                        getDatas().remove(index);
                        notifyItemRemoved(index);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
