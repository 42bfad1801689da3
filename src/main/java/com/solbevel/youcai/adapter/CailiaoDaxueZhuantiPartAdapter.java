/*
 * Shows a topic card with its second image and title, then asynchronously fills up to three
 * course-title slots by requesting that topic's course list. Each bind records the topic id
 * against the holder in a weak map before the request, and the response callback writes into the
 * holder only if that record still matches, so a recycled holder never gets another topic's
 * titles. Failed requests and unsuccessful or empty results leave the slots as they were.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.util.Log;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse;
import com.solbevel.youcai.bean.CailiaoDaxueZhuantiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * work 专题
 */

public class CailiaoDaxueZhuantiPartAdapter extends BaseDelegateAdapter<CailiaoDaxueZhuantiBean> {

    // The topic id that each holder was last bound to.
    private final Map<BaseViewHolder, Integer> mHolderIds = new WeakHashMap<>();

    public CailiaoDaxueZhuantiPartAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(CailiaoDaxueZhuantiBean data, int position) {
        return 0;
    }

    /**
     * The image and title come straight from the item; the tag slots are filled later by
     * loadTitleData's callback.
     */
    @Override
    public void onBindHolder(final BaseViewHolder holder, final CailiaoDaxueZhuantiBean bean, final int position) {
        holder.setImageUrl(mContext, R.id.iv_img, StringUtil.addPrestrIf(bean.getImg_url2()))
                .setText(R.id.tvTitle, bean.getTitle());
        //加载标题
        loadTitleData(holder, bean.getId());
    }

    /**
     * 加载ta的头
     *
     * @param holder
     * @param id
     */
    private void loadTitleData(final BaseViewHolder holder, final int id) {
        Log.i("TAG", "------------------special_id:" + id);
        // Recorded before sending so that a later bind of the same holder overwrites it and marks
        // this request as outdated.
        mHolderIds.put(holder, id);
        HashMap<String, Object> map = new HashMap<>();
        // Asks for page 1 with three entries, one per title slot, filtered by the topic id with
        // list_type 0.
        map.put("pageindex", 1);
        map.put("pagesize", 3);
        map.put("list_type", 0);
        map.put("special_id", id);
        RequestJavaBean<BaseResult<ArrayList<CailiaoDaxueTuijianCourse>>> request = new RequestJavaBean<>(UrlConstants
                .CALIAODAXUE_COURSE_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CailiaoDaxueTuijianCourse>>>() {
        }.getType());
        // Parameters go through addEncryptMap rather than being added one by one.
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<CailiaoDaxueTuijianCourse>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CailiaoDaxueTuijianCourse>>> response) {
                // Example: a holder bound to topic 5 is rebound to topic 8 before topic 5's reply
                // arrives; the map now holds 8, so 8 != 5 and the reply is dropped. A null entry
                // means the holder was no longer tracked.
                Integer currentId = mHolderIds.get(holder);
                if (currentId == null || currentId != id) {
                    return;
                }
                BaseResult<ArrayList<CailiaoDaxueTuijianCourse>> baseResult = response.get();
                // Only status 1 updates the view; any other status is ignored like a failure.
                if (baseResult.getStatus() == 1) {
                    ArrayList<CailiaoDaxueTuijianCourse> ds = baseResult.getDs();
                    // An empty or null list changes nothing, so slots keep whatever an earlier
                    // bind of this holder set.
                    if (ds != null && ds.size() > 0) {
                        if (ds.get(0) != null) {
                            holder.setVisiable(R.id.tvDot1, true);
                            holder.setText(R.id.tvTag1, ds.get(0).getTitle());
                        } else {
                            holder.setGone(R.id.tvDot1, true);
                        }

                        // Each later slot also checks the list size; with two results, slot
                        // three's dot is hidden.
                        if (ds.size() > 1 && ds.get(1) != null) {
                            holder.setVisiable(R.id.tvDot2, true);
                            holder.setText(R.id.tvTag2, ds.get(1).getTitle());
                        } else {
                            holder.setGone(R.id.tvDot2, true);
                        }

                        if (ds.size() > 2 && ds.get(2) != null) {
                            holder.setVisiable(R.id.tvDot3, true);
                            holder.setText(R.id.tvTag3, ds.get(2).getTitle());
                        } else {
                            holder.setGone(R.id.tvDot3, true);
                        }
                    }
                }
            }

            // Failures are silent, so the card keeps its image and title with unchanged tag slots.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CailiaoDaxueTuijianCourse>>> response) {

            }
        },true,false);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cailiaodaxue_zhuanti_part;
    }
}
