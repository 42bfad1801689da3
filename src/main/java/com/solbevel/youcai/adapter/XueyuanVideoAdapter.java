/*
 * Binds one course-detail row that shows the same list of course videos twice: as a horizontal
 * strip of numbers and as a vertical list of titles. Each bind numbers the videos, builds fresh
 * adapters for both nested lists and wires their clicks the same way. A click in either list marks
 * the tapped video as the only checked one, redraws both lists and passes the video to the
 * registered VideoChangeListener, which may be null.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.CourseVideo;
import com.solbevel.youcai.bean.XueyuanDetailBean;

public class XueyuanVideoAdapter extends BaseDelegateAdapter<XueyuanDetailBean> {

    /**
     * Set through setVideoChangeListener; each click handler reads it when the click happens, so a
     * listener set after binding still receives later clicks.
     */
    private VideoChangeListener videoChangeListener;

    public XueyuanVideoAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType,layoutHelper);

    }

    @Override
    public int getItemViewType(XueyuanDetailBean xueyuanDetailBean, int position) {

        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, XueyuanDetailBean newBean, int position) {
        // Every video's index is rewritten to its list position on every bind before the nested
        // adapters get the list, so three videos always carry indices 0, 1 and 2.
        for (int i = 0; i < newBean.getCourse_videos().size(); i++) {
            newBean.getCourse_videos().get(i).setIndex(i);
        }

        RecyclerView recyclerNum=(RecyclerView)holder.getView(R.id.recyclerNum);
        RecyclerView recyclerTitle=(RecyclerView)holder.getView(R.id.recyclerTitle);

        // The nested adapters are created inside each bind, so no selection or adapter state
        // carries over from an earlier bind of this holder.
        recyclerNum.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        recyclerTitle.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));

        XueyuanNumAdapter xueyuanNumAdapter=new XueyuanNumAdapter(mContext);
        XueyuanTitleAdapter xueyuanTitleAdapter=new XueyuanTitleAdapter(mContext);

        // Unchecks every item this adapter holds, then checks the tapped one, so only one item is
        // checked here; both adapters are notified so both redraw from the videos' checked flags.
        xueyuanNumAdapter.setOnItemClickListener(new OnItemClickListener<CourseVideo>() {
            @Override
            public void onItemClick(View view, CourseVideo data) {
                //切换选中状态
                for (CourseVideo item : xueyuanNumAdapter.getDatas()) {
                    item.setChecked(false);
                }
                data.setChecked(true);
                xueyuanNumAdapter.notifyDataSetChanged();
                xueyuanTitleAdapter.notifyDataSetChanged();
                //切换播放地址
                if(videoChangeListener != null) {
                    videoChangeListener.onVideoChange(data);
                }

            }
        });
        // Items are added after the click listener is set and before the adapter is attached to
        // its RecyclerView.
        xueyuanNumAdapter.addData(newBean.getCourse_videos());
        recyclerNum.setAdapter(xueyuanNumAdapter);


        // Same handling as the number list, except that the unchecking loop walks the title
        // adapter's items.
        xueyuanTitleAdapter.setOnItemClickListener(new OnItemClickListener<CourseVideo>() {
            @Override
            public void onItemClick(View view, CourseVideo data) {
                //切换选中状态
                for (CourseVideo item : xueyuanTitleAdapter.getDatas()) {
                    item.setChecked(false);
                }
                data.setChecked(true);
                xueyuanNumAdapter.notifyDataSetChanged();
                xueyuanTitleAdapter.notifyDataSetChanged();
                //切换播放地址
                if(videoChangeListener != null) {
                    videoChangeListener.onVideoChange(data);
                }

            }
        });
        xueyuanTitleAdapter.addData(newBean.getCourse_videos());
        recyclerTitle.setAdapter(xueyuanTitleAdapter);


    }

    /**
     * Optional; with no listener, clicks still change the checked state and redraw both lists.
     */
    public void setVideoChangeListener(VideoChangeListener videoChangeListener) {
        this.videoChangeListener = videoChangeListener;
    }

    @Override
    public int getLayoutId(int viewType) {

        return R.layout.item_xueyuan_vido;
    }


    //视频切换监听
    public interface VideoChangeListener{
        /**
         * Receives the video that was just clicked in either nested list.
         */
        void onVideoChange(CourseVideo courseVideo);
    }

}
