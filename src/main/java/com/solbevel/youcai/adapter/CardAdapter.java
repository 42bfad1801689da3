/*
 * Binds a list of GoodTouPaio entries to recycled card rows, showing source, image, title, vote
 * count, a text field and rank, and picking the vote icon from the entry's vote flag and the
 * adapter's type. The list comes in through changeDataSet and is held by reference, so getCount
 * reports zero until that call. Tapping the vote area runs touPiao, which posts through the
 * HttpServer singleton. When the reply's status is 1, the same entry object is updated in place
 * and the row's icon and count are redrawn. Tapping the other area opens CainvlangDetailActivity
 * with the type and the entry id.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.activity.CainvlangDetailActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CardAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<GoodTouPaio> dataList;
    /**
     * Set once in the constructor; a value of 7 selects the zan_* icons and any other value the
     * img_love/img_unlove pair, and it is also passed to the detail screen as the "type" extra.
     */
    private int mType;
    public CardAdapter(Context context,int type){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.mType=type;
    }
    @Override
    public int getCount() {
        // Null-safe, so the list can be shown before changeDataSet has ever been called.
        return dataList==null?0:dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this does not guard a null list, so callers must only ask for positions
        // below getCount.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled: a new row is inflated and its child views are looked up once, then
        // the holder is stored as the row's tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the layout params of the XML root, which is why
            // params are added further down when none are present.
            convertView = inflater.inflate(R.layout.item_card,null);
            holder.tv_range=convertView.findViewById(R.id.tv_range);
            holder.tv_title= convertView.findViewById(R.id.tv_title);
            holder.iv_pic = convertView.findViewById(R.id.iv_pic);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_renqi = convertView.findViewById(R.id.tv_renqi);
            holder.tv_xuanyan = convertView.findViewById(R.id.tv_xuanyan);
            holder.rl_yingxiang = convertView.findViewById(R.id.rl_yingxiang);
            holder.rl_xihuan = convertView.findViewById(R.id.rl_xihuan);
            holder.iv_xihuan=convertView.findViewById(R.id.iv_xihuan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(dataList.get(position).getSource());
        ImageLoader.getInstance().displayImage(dataList.get(position).getImg_url(),holder.iv_pic);
        holder.tv_name.setText(dataList.get(position).getTitle());
        holder.tv_renqi.setText("人气值  "+dataList.get(position).getVoteNum());
        holder.tv_xuanyan.setText(dataList.get(position).getXuanyan());
        holder.tv_range.setText("( 当前排名 "+dataList.get(position).getRank()+" )");
        // Every branch sets an icon, so a recycled row never keeps the previous entry's vote
        // state.
        if (dataList.get(position).getHasVote()==1){
            if (mType==7){
                holder.iv_xihuan.setImageResource(R.drawable.zan_selected);
            }else {
                holder.iv_xihuan.setImageResource(R.drawable.img_love);
            }

        }else {
            if (mType==7){
                holder.iv_xihuan.setImageResource(R.drawable.zan_nor);
            }else {
                holder.iv_xihuan.setImageResource(R.drawable.img_unlove);
            }
            // The vote area carries the holder as its tag, and the click listener reads it back to
            // update this row once a vote succeeds; only rows whose flag is not 1 attach it here.
            holder.rl_xihuan.setTag(holder);
        }

        // A new listener is attached on each bind so it captures the current position rather than
        // the one the recycled row was first built for.
        holder.rl_xihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder tagHolder= (ViewHolder) v.getTag();
                touPiao(dataList.get(position), tagHolder);
            }
        });
        holder.rl_yingxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,CainvlangDetailActivity.class);
                intent.putExtra("type",mType);
                intent.putExtra("id",dataList.get(position).getId());
                context.startActivity(intent);
            }
        });
        // Only set when absent, so a row reused from an earlier call keeps the params it already
        // has.
        if (convertView.getLayoutParams() == null) {
            convertView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return convertView;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear only
     * after another notify call.
     */
    public void changeDataSet(ArrayList<GoodTouPaio> list){
        this.dataList=list;
        notifyDataSetChanged();
    }

    /**
     * Builds a map with the user id and token from the application's stored login plus the entry
     * id, hands it to the request through addEncryptMap, and posts it to the TOUPIAO endpoint.
     */
    private void touPiao(final GoodTouPaio data, final ViewHolder holder) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        map.put("token", AppApplication.getInstance().getUserToken().getToken());
        map.put("id", data.getId());

        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.TOUPIAO,
                RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(context, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // Only status 1 counts as success; any other status leaves the entry and row
                // unchanged, and onFailed does nothing.
                if (baseResult.getStatus() == 1) {
                    if (mType==7){
                        holder.iv_xihuan.setImageResource(R.drawable.zan_selected);
                    }else {
                        holder.iv_xihuan.setImageResource(R.drawable.img_love);
                    }

                    // The bean is updated as well as the views so the change survives a rebind
                    // after scrolling; for example, an entry with 12 votes becomes 13 with its
                    // vote flag set to 1, so the next bind draws the selected icon.
                    data.setVoteNum(data.getVoteNum() + 1);
                    data.setHasVote(1);
                    holder.tv_renqi.setText("人气值  "+data.getVoteNum());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);

    }


    /**
     * Caches one inflated row's child views; each row has its own instance, reached through the
     * row's tag.
     */
    class ViewHolder {
        TextView tv_title;
        ImageView iv_pic;
        TextView tv_name;
        TextView tv_renqi;
        TextView tv_xuanyan;
        TextView tv_range;
        RelativeLayout rl_yingxiang;
        RelativeLayout rl_xihuan;
        ImageView iv_xihuan;
    }
}
