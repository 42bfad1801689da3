/*
 * Feeds a ListView-style widget a ranking that repeats endlessly: getCount reports
 * Integer.MAX_VALUE once data is present, and getView maps every position back into the list with
 * modulo. addData replaces the list and refreshes the view; until it gets a non-empty list, no
 * rows are produced. Each row shows a name, points, an avatar loaded through Universal Image
 * Loader, a zero-padded rank number colored by rank, and an alternating background.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.ShareHighSchool;
import com.solbevel.youcai.view.RoundedImageView;

import java.util.ArrayList;

public class HighSchollSortAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ShareHighSchool.RankBean> rankList;

    public HighSchollSortAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    // Endless list: positions wrap around the ranking
    @Override
    public int getCount() {
        // A null or empty list gives 0, so getView never takes a modulo with a zero divisor.
        return rankList == null || rankList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_highschool, null);
            holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_point = (TextView) convertView.findViewById(R.id.tv_point);
            holder.iv_header = (RoundedImageView) convertView.findViewById(R.id.iv_header);
            convertView.setTag(holder);
        }
        // Both fresh and recycled rows are bound through the tag, so every field below is set on
        // each call to overwrite stale values.
        ViewHolder reder = (ViewHolder) convertView.getTag();
        reder.tv_name.setText(rankList.get(position % (rankList.size())).getUser_name());
        reder.tv_point.setText("积分：" + rankList.get(position % (rankList.size())).getPoint());
        ImageLoader.getInstance().displayImage(rankList.get(position % (rankList.size())).getAvatar(), reder.iv_header);
        // The top three indexes (0, 1 and 2) each get their own color; with 10 entries, position
        // 12 maps to index 2 and gets the third color.
        if(position%rankList.size()==0){
            reder.tv_no.setTextColor(Color.parseColor("#D84949"));
        }else if(position%rankList.size()==1){
            reder.tv_no.setTextColor(Color.parseColor("#FF9054"));
        }else if(position%rankList.size()==2){
            reder.tv_no.setTextColor(Color.parseColor("#F5C27F"));
        }else{
            reder.tv_no.setTextColor(Color.parseColor("#BECEDC"));
        }

        // Indexes below 9 show ranks 1 to 9 with a leading zero, so index 4 shows "05", while
        // index 9 shows "10".
        if((position%rankList.size())<9){
            reder.tv_no.setText("0"+((position%rankList.size())+1));
        }else{
            reder.tv_no.setText(""+((position%rankList.size())+1));
        }

        // Parity comes from the wrapped index, so with an odd list length the shading restarts at
        // each wrap: with size 3, index 2 is followed by index 0, and both rows are white.
        if((position%rankList.size())%2==0){
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else{
            convertView.setBackgroundColor(Color.parseColor("#FCFCFC"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_no;
        TextView tv_name;
        TextView tv_point;
        RoundedImageView iv_header;
    }

    /**
     * Stores the given list itself, so later changes to it show up on the next refresh.
     */
    public void addData(ArrayList<ShareHighSchool.RankBean> rankList) {
        this.rankList = rankList;
        notifyDataSetChanged();
    }
}
