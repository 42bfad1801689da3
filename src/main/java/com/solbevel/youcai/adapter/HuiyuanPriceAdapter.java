/*
 * Binds VIP price cards. Each card shows an image, HTML content rendered in a WebView, a
 * recommendation badge when getIs_red is 1, and a status view that is disabled for the checked
 * item. Clicks on clickView pass the bound VipTypeBean to the child-view listener when one is set.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.VipTypeBean;
import cn.valnenia.youcai.util.StringUtil;

public class HuiyuanPriceAdapter extends BaseDelegateAdapter<VipTypeBean> {


    public HuiyuanPriceAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemViewType(VipTypeBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final VipTypeBean bean, int position) {
        // The image URL goes through StringUtil.addPrestrIf before it is loaded.
        holder.setImageUrl(mContext,R.id.iv_pic,StringUtil.addPrestrIf(getDatas().get(position).getImg_url()));
        WebView webView = (WebView)holder.getView(R.id.webView);
        // The content is wrapped into a full page by getHtmlData, and the mime type declares utf-8
        // so that non-ASCII text renders correctly.
        webView.loadData(getHtmlData(getDatas().get(position).getContent()),"text/html; charset=utf-8", "utf-8");
        // A disabled status view marks the checked plan.
        if (bean.isChecked()) {
            holder.getView(R.id.tv_statu).setEnabled(false);
        } else {
            holder.getView(R.id.tv_statu).setEnabled(true);
        }
        // Only the value 1 shows the badge; any other value hides it with GONE, so it takes no
        // space.
        if(getDatas().get(position).getIs_red() == 1){
            holder.getView(R.id.recommendTv).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.recommendTv).setVisibility(View.GONE);
        }
        //价格面板
        holder.setOnClickListener(R.id.clickView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChildViewClickLisenter!=null){
                    onChildViewClickLisenter.onChildViewClick(v,bean);
                }
            }
        });
    }

    /**
     * Wraps an HTML fragment in a page whose viewport matches the device width with zooming off
     * and no body margin or padding, so the content fills the card. For example, "<p>A</p>"
     * becomes head + "<p>A</p>" + "</body></html>", and a null body becomes the text "null"
     * through string concatenation.
     */
    private  String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>body{margin:0;padding:0;}</style></head><body>";
        String end = "</body></html>";

        return head + bodyHTML + end;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_vip;
    }
}
