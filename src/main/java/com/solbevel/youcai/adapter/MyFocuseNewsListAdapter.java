/*
 * Backs a list view of news items, each row showing an optional picture, title, source, click
 * count, update time and a row of tag views built from a comma-separated category string. Data
 * arrives in pages through addData and is emptied with clear, and getCount treats a list that was
 * never filled as empty. Rows are recycled through a view holder, so every field, including the
 * tag row, is rewritten on each bind.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.NewsItem;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;

public class MyFocuseNewsListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<NewsItem> mNewsList;
    /**
     * Created once in the constructor and reused for every row inflation.
     */
    private LayoutInflater mInflater;

    public MyFocuseNewsListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mNewsList==null?0:mNewsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNewsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_news_normal, null);
            holder = new ViewHolder();
            holder.newsIv = convertView.findViewById(R.id.right_image);
            holder.titleTv = convertView.findViewById(R.id.item_title);
            holder.sourceTv = convertView.findViewById(R.id.item_source);
            holder.tagContentLl = convertView.findViewById(R.id.tagContentLl);
            holder.timeTv = convertView.findViewById(R.id.publish_time);
            holder.clickTv = convertView.findViewById(R.id.clickTv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        NewsItem newsItem = mNewsList.get(position);
        // Only a null URL hides the image; an empty string still leaves it visible and passes it
        // to the image loader.
        if(newsItem.getImg_url() != null) {
            holder.newsIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(newsItem.getImg_url(), holder.newsIv);
        }else{
            holder.newsIv.setVisibility(View.GONE);
        }
        holder.titleTv.setText(newsItem.getTitle());
        holder.sourceTv.setText(newsItem.getSource());
        holder.clickTv.setText(newsItem.getClick());
        String category_name=newsItem.getCategory_name();
        // A recycled row still holds the previous item's tags, so they are removed before the new
        // ones are added.
        holder.tagContentLl.removeAllViews();
        if (!StringUtil.isEmpty(category_name)){
            LayoutInflater inflater= LayoutInflater.from(mContext);
            // Example: "A,B" gives two tag views, "A" and "B"; split drops trailing empty parts,
            // so "A," gives just one.
            String[] tagList=category_name.split(",");
            for (String tag:tagList){
                // Inflated without a parent, so the tag view's own root layout attributes are not
                // applied and the container supplies default ones in addView.
                View vi=inflater.inflate(R.layout.item_tag_member,null,false);
                TextView tagTv= vi.findViewById(R.id.tv_tag);
                tagTv.setText(tag);
                holder.tagContentLl.addView(vi);
            }
        }
        holder.timeTv.setText(newsItem.getUpdate_time());
        return convertView;
    }

    /**
     * 增加新数据
     * @param list
     */
    public void addData(ArrayList<NewsItem> list) {
        // The list is created before the emptiness check, so even an empty first page leaves a
        // non-null list behind.
        if(this.mNewsList==null){
            this.mNewsList = new ArrayList<>();
        }
        if(list==null||list.isEmpty()){
            return;
        }
        this.mNewsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除原有数据变成空数据
     */
    public void clear(){
        // Notification happens only when a list exists, so clearing before any data was added does
        // not redraw.
        if(mNewsList!=null){
            mNewsList.clear();
            notifyDataSetChanged();
        }
    }

    private static class ViewHolder{
        ImageView newsIv;
        TextView titleTv;
        TextView sourceTv;
        TextView timeTv;
        TextView clickTv;
        LinearLayout tagContentLl;

    }
}
