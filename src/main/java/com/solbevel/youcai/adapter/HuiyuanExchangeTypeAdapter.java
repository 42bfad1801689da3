/*
 * Shows VIP types for exchange as a single-choice list in which each row displays an image, a
 * title and a price. Tapping a row records its position and redraws the list, so the selected
 * row's status view is disabled as a marker. Rows whose getCanGet is 0 get a grey background and
 * are made non-clickable. Callers supply data through changeDataSet and read the chosen type with
 * getVipType.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.VipTypeBean;

import java.util.ArrayList;

public class HuiyuanExchangeTypeAdapter extends BaseAdapter {
    private ArrayList<VipTypeBean> mVipTypeBeen;
    private LayoutInflater inflater;
    /**
     * Selected row position, -1 when nothing is selected; written by row clicks and read by
     * getView and getVipType.
     */
    private int mPosition = -1;

    public HuiyuanExchangeTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list, as before changeDataSet is first called, counts as zero rows.
        return mVipTypeBeen == null ? 0 : mVipTypeBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mVipTypeBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no state carries
        // over from recycled rows.
        View view = inflater.inflate(R.layout.item_vip_exchange, null);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_statu = (TextView) view.findViewById(R.id.tv_statu);

        ImageLoader.getInstance().displayImage(mVipTypeBeen.get(position).getImg_url(), iv_pic);
        tv_title.setText(mVipTypeBeen.get(position).getTitle());
        tv_price.setText(mVipTypeBeen.get(position).getPrice());

        // For example, after row 2 is tapped mPosition is 2, and on the redraw only row 2's status
        // view is disabled.
        if (mPosition == position) {
            tv_statu.setEnabled(false);
        } else {
            tv_statu.setEnabled(true);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = position;
                notifyDataSetChanged();
            }
        });

        // setClickable runs after setOnClickListener because setting a listener makes a view
        // clickable again; in the reverse order, rows with getCanGet 0 could still be selected.
        if (mVipTypeBeen.get(position).getCanGet() == 0) {
            view.setBackgroundColor(Color.parseColor("#eeeeee"));
            view.setClickable(false);
        } else {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            view.setClickable(true);
        }

        return view;
    }

    /**
     * Only the list reference is replaced and mPosition is kept, so a previous selection index
     * applies to the new data.
     */
    public void changeDataSet(ArrayList<VipTypeBean> listDatas){
        mVipTypeBeen = listDatas;
        notifyDataSetChanged();
    }

    /**
     * Returns the vip type of the selected item, or -1 when no row has been chosen.
     */
    public int getVipType(){
        if(mPosition != -1){
            return mVipTypeBeen.get(mPosition).getVip_type();
        }
        return mPosition;
    }
}
