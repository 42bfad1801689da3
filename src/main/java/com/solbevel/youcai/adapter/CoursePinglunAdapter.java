/*
 * Binds course comment beans in a vlayout list: avatar, name, time, emoji-processed content, like
 * count and icon, star rating, and a nested list of replies. Each bind builds a fresh child
 * adapter through initRecycleView and hands it the courseId stored by setCourseId, so that id must
 * be set before rows are bound for the children to receive it. Only the first reply of each
 * comment is shown.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.CailiaoDaxueCoursePinglunBean;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.emojitextview.WeiBoContentTextUtil;
import cn.valnenia.youcai.wiget.RecycleViewDivider;

public class CoursePinglunAdapter extends BaseVlayoutAdapter<CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun> {

    /**
     * Stores the id that initRecycleView reads; rows already bound keep the earlier value until
     * they are bound again.
     */
    public void setCourseId(int id) {
        this.courseId = id;
    }

    private int courseId;

    public CoursePinglunAdapter(Context context, LayoutHelper layoutHelper) {
        super(context,layoutHelper);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_cailiao_daxue_course_comment;
    }

    @Override
    public void onBindLayoutItem(final BaseViewHolder holder, CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun bean, final int position) {
        // The avatar path goes through StringUtil.addPrestrIf, and the content text is built by
        // WeiBoContentTextUtil from the raw content and the target TextView.
        holder.setImageUrl(mContext,R.id.iv_header, StringUtil.addPrestrIf(bean.getUser().getAvatar()))
                .setText(R.id.tv_userName,bean.getUser().getName())
                .setText(R.id.tv_time,bean.getAdd_time())
                .setText(R.id.tv_content, WeiBoContentTextUtil.getWeiBoContent(bean.getContent(),mContext,(TextView) holder.getView(R.id.tv_content)))
                .setText(R.id.tv_zanCount,bean.getLike_count()+"");
        // A like count of zero shows the plain icon; any other count shows the selected icon.
        if(bean.getLike_count()==0){
            ((ImageView)holder.getView(R.id.iv_dianzan)).setImageResource(R.drawable.video_icon_zan);
        }else {
            ((ImageView)holder.getView(R.id.iv_dianzan)).setImageResource(R.drawable.video_icon_zan_sel);
        }
        CailiaoDaxueCourseTopicCommentChildAdapter childAdapter=initRecycleView(holder);
        childAdapter.clear();
        // With a null or empty reply list the nested list stays empty. Otherwise the parent bean
        // is set on the child adapter and only the first reply is added, even when there are more.
        if(bean.getChild_comment_list()!=null&&bean.getChild_comment_list().size()>0){
            childAdapter.setComment(bean);
            childAdapter.addData(bean.getChild_comment_list().get(0));
        }

        ((RatingBar) holder.getView(R.id.ratingBar)).setRating(bean.getScore());
    }

    /**
     * Makes a new child adapter on every call and attaches it with a vertical linear layout
     * manager, replacing the adapter left by an earlier bind of this recycled view.
     */
    private CailiaoDaxueCourseTopicCommentChildAdapter initRecycleView(BaseViewHolder holder) {
        RecyclerView recyclerView=holder.getView(R.id.recyclerView);
        CailiaoDaxueCourseTopicCommentChildAdapter adapter=new CailiaoDaxueCourseTopicCommentChildAdapter(mContext);
        adapter.setCourseId(courseId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // the view is recycled, so add the divider only once
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 0, R.drawable.divider_gray_10));
        }
        recyclerView.setAdapter(adapter);
       return adapter;
    }
}
