/*
 * Lists editable tags, each with a clear icon that asks the server to delete that tag by id. The
 * row is removed from the adapter's data only after the server replies with status 1. Any other
 * status, or a failed request, leaves the list as it was.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class TagEditAdapter extends BaseAdapter<SortItem> {
    public TagEditAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(SortItem sortItem, int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_tag_edit;
    }

    @Override
    public void onBindHolder(final BaseViewHolder holder, final SortItem bean, final int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
        holder.setOnClickListener(R.id.clearIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTag(holder.getAdapterPosition(), bean);
            }
        });
    }

    /**
     * 移除标签
     *
     * @param position 位置
     * @param bean     数据
     */
    private void removeTag(final int position, final SortItem bean) {
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>("http://m.shop.example/service/newsApi.ashx?action=del_hangye_tag", RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<>();
        // The server identifies the tag to delete only by its id.
        params.put("id", bean.getId());
        requestJavaBean.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // The bean is looked up again when the reply arrives, because other removals
                    // may have shifted the list in the meantime. An index of -1 means the bean is
                    // already gone, so nothing is removed. Removing by index and calling
                    // notifyItemRemoved lets the list animate just that row.
                    int index = getDatas().indexOf(bean);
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
