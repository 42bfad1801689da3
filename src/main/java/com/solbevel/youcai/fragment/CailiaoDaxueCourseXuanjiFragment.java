/*
 * Shows the episode list of a course: a title row followed by one row per video, joined in a
 * vlayout DelegateAdapter. The course data and the view can arrive in either order, and showXuanji
 * fills the list only once both exist. Tapping a video marks it selected and posts it to RxBus. A
 * PlayCourseVideoEvent from RxBus marks its video as selected, so the highlight follows whichever
 * video is playing.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solbevel.youcai.adapter.CailiaoDaxueCourseXuanjiAdapter;
import com.solbevel.youcai.adapter.CailiaoDaxueCourselXuanjiTitleAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.CailiaoDaxueCourseDetailBean;
import com.solbevel.youcai.bean.PlayCourseVideoEvent;
import com.solbevel.youcai.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 课程选集. 点击某一集时把该集发到 RxBus, 由课程详情页播放; 正在播放的一集由 PlayCourseVideoEvent 标出.
 */
public class CailiaoDaxueCourseXuanjiFragment extends BaseFragment {
    /**
     * View-type ids passed to the two delegate adapters, so the title row and the video rows do
     * not share a type.
     */
    private static final int ITEM_TITLE = 1;
    private static final int ITEM_XUANJI = 2;
    private CailiaoDaxueCourselXuanjiTitleAdapter titleAdapter;
    private CailiaoDaxueCourseXuanjiAdapter mAdapter;
    private CailiaoDaxueCourseDetailBean courseDetailBean;
    private int courseId;

    public static CailiaoDaxueCourseXuanjiFragment create(int courseId) {
        CailiaoDaxueCourseXuanjiFragment fragment = new CailiaoDaxueCourseXuanjiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * This may run before initView; showXuanji then returns early, and initView calls it again
     * once the adapters exist.
     */
    public void setCourseDetailBean(CailiaoDaxueCourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
        showXuanji();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cailiao_daxue_course_xuanji, container, false);
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        titleAdapter = new CailiaoDaxueCourselXuanjiTitleAdapter(mContext, ITEM_TITLE);
        delegateAdapter.addAdapter(titleAdapter);
        mAdapter = new CailiaoDaxueCourseXuanjiAdapter(mContext, ITEM_XUANJI, new LinearLayoutHelper());
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo>() {
            @Override
            public void onItemClick(View view, CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo video) {
                // The highlight is updated here first, then the video is posted so that another
                // page can act on it.
                selectVideo(video.getId());
                RxBus.getDefault().post(video);
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
        showXuanji();
    }

    @Override
    protected void bindEvent(View view) {
        // The event is delivered on the main thread, because selectVideo redraws the adapter.
        add(RxBus.getDefault().register(PlayCourseVideoEvent.class, new Consumer<PlayCourseVideoEvent>() {
            @Override
            public void accept(PlayCourseVideoEvent event) throws Exception {
                selectVideo(event.getId());
            }
        }, AndroidSchedulers.mainThread()));
    }

    @Override
    protected void initData() {

    }

    /**
     * Fills the list once both the view and the course are there.
     */
    private void showXuanji() {
        // Any one of these being null stops the fill. This covers a course set before the view, a
        // view built before the course, and a course with no video list.
        if (mAdapter == null || courseDetailBean == null || courseDetailBean.getCourse_video_list() == null) {
            return;
        }
        mAdapter.setHasBuy(courseDetailBean.getHasBuy());
        mAdapter.changeData(courseDetailBean.getCourse_video_list());
        // The title row is added only while the title adapter is empty, so calling this again, for
        // example after the course is set a second time, keeps a single header.
        if (titleAdapter.getDatas().size() == 0) {
            titleAdapter.addData(new Object());
        }
    }

    private void selectVideo(int videoId) {
        if (mAdapter == null) {
            return;
        }
        // Exactly the videos whose id matches are marked selected and every other one is cleared;
        // an id not in the list leaves nothing selected.
        for (CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo video : mAdapter.getDatas()) {
            video.setSelected(video.getId() == videoId);
        }
        mAdapter.notifyDataSetChanged();
    }
}
