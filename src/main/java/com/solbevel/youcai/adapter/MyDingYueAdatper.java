/*
 * Feeds a list view with subscription entries, each row showing an image, title, time and a
 * review-status line. Callers either replace the whole backing list with changeDataSet or append
 * pages with addData, and clear empties it; each of these notifies the view so getView runs again.
 * The list starts out null, so getCount reports zero until data arrives.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.DingYueHaoBean;

import java.util.ArrayList;

public class MyDingYueAdatper extends BaseAdapter {
    /**
     * Backing list; changeDataSet stores the caller's list reference itself, so a later addData or
     * clear changes that same list object.
     */
    private ArrayList<DingYueHaoBean> list;
    private Context context;
    public MyDingYueAdatper(Context context) {
        this.context = context;
    }

    public void changeDataSet(ArrayList<DingYueHaoBean> list) {
        this.list =list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be attached before any data is set.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 增加新数据
     * @param list
     */
    public void addData(ArrayList<DingYueHaoBean> list) {
        // The list is created even when the new page turns out to be empty, so a later clear or
        // addData has a list to work on.
        if(this.list==null){
            this.list = new ArrayList<>();
        }
        // A null or empty page returns before notifying, so no redraw happens.
        if(list==null||list.isEmpty()){
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除原有数据变成空数据
     */
    public void clear(){
        if(list!=null){
            list.clear();
        }
        // This notifies even when the list was null, unlike the early return in addData.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their child views cached in the tag; a recycled row reuses
        // that holder and only its contents are rebound.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_dingyue, null);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_zhaiyao=(TextView)convertView.findViewById(R.id.tv_zhaiyao);
            holder.tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(list.get(position).getImg_url(), holder.iv_pic);
        holder.tv_title.setText(list.get(position).getTitle());
        // Status 0, 1 and 2 each set a label with its own font colour through Html.fromHtml; only
        // status 2 fills the message line with the remark, and the other two blank it so a
        // recycled row does not keep an earlier remark.
        if (list.get(position).getStatus()==0){
            holder.tv_zhaiyao.setText(Html.fromHtml("<font color='#06BE6A'>"+"已审核通过"+"</font>"));
            holder.tv_msg.setText("");
        }else if (list.get(position).getStatus()==1){
            holder.tv_zhaiyao.setText(Html.fromHtml("<font color='#5B86B1'>"+"正在审核中"+"</font>"));
            holder.tv_msg.setText("");
        }else if (list.get(position).getStatus()==2){
            holder.tv_zhaiyao.setText(Html.fromHtml("<font color='#C30D23'>"+"审核不通过"+"</font>"));
            holder.tv_msg.setText(list.get(position).getRemark());
        }
        holder.tv_time.setText(list.get(position).getAdd_time());
        return convertView;
    }

    class ViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_zhaiyao;
        TextView tv_msg;
        TextView tv_time;
    }
}
