/*
 * Holds seven tag views that switch the child fragment shown in containerFl for one channel id.
 * create puts the id and a tag string into the arguments. initData reads them and calls onRefresh,
 * which clicks the first tag in code. One TagClick instance handles all seven views. It keeps the
 * selected view and child fragment, and builds a new child with channel set to zhilianId on every
 * click.
 */
package cn.valnenia.youcai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.valnenia.youcai.R;

public class ZhilianRightFragment extends BaseFragment {
    /**
     * Channel id given to each child fragment that is created; onRefresh replaces it.
     */
    private int zhilianId;
    private String zhilianTag;
    private TagClick tagClick;
    private ChanyelianFragment chanyelianFragment;
    private GongyinglianFragment gongyinglianFragment;
    private ZhibenlianFragment zhibenlianFragment;
    private ZhengcelianFragment zhengcelianFragment;
    private ZhengcelianFragment chuangxinlianFragment;
    private YuanquDituFragment yuanquDituFragment;
    private ZhaoshangTuijieFragment zhaoshangTuijieFragment;

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {
        // A single shared listener, so its selection state covers all seven tags and re-enabling
        // the previous view works across them.
        tagClick = new TagClick();
        mView.findViewById(R.id.tag_chanyelian).setOnClickListener(tagClick);
        mView.findViewById(R.id.tag_gongyinlian).setOnClickListener(tagClick);
        mView.findViewById(R.id.tag_zhibenlian).setOnClickListener(tagClick);
        mView.findViewById(R.id.tag_zhengcelian).setOnClickListener(tagClick);
        mView.findViewById(R.id.tag_chuangxinlian).setOnClickListener(tagClick);
        mView.findViewById(R.id.tag_yuanquditu).setOnClickListener(tagClick);
        mView.findViewById(R.id.tag_zhaoshangtuijie).setOnClickListener(tagClick);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_zhilian;
    }

    @Override
    protected void initData() {
        // Without arguments nothing is selected and the container stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            zhilianId = bundle.getInt("KEY_ID");
            zhilianTag = bundle.getString("KEY_TAG");
            onRefresh(zhilianId);
        }
    }

    public static ZhilianRightFragment create(int id, String tag) {
        ZhilianRightFragment zhilianRightFragment = new ZhilianRightFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", id);
        bundle.putString("KEY_TAG", tag);
        zhilianRightFragment.setArguments(bundle);
        return zhilianRightFragment;
    }

    @Override
    public void onRefresh(int zhianId) {
        // Stores the new id before clicking, so the rebuilt first child receives it; mView must
        // already be inflated.
        this.zhilianId = zhianId;
        mView.findViewById(R.id.tag_chanyelian).performClick();
    }

    /**
     * Each tag view's tag must be a String of digits; 1 to 7 each pick a child. Any other number
     * matches no case, which disables the view but keeps the old child. A tag that is not numeric,
     * or not a String, throws.
     */
    class TagClick implements View.OnClickListener {

        /**
         * Passes a new channel to the shown child, or selects the first tag if no child has been
         * shown.
         */
        public void onRefrsh(int channel_id) {
            if (currentSelectedFragment != null) {
                currentSelectedFragment.onRefresh(channel_id);
            } else {
                mView.findViewById(R.id.tag_chanyelian).performClick();
            }
        }

        private View currentSelectedView;
        private BaseFragment currentSelectedFragment;
        private FragmentTransaction fragmentTransaction;

        @Override
        public void onClick(View v) {
            // The disabled view marks the selection and blocks repeat clicks on it; the previous
            // one is enabled again so it can be picked later.
            if (currentSelectedView != null) {
                currentSelectedView.setEnabled(true);
            }
            v.setEnabled(false);
            currentSelectedView = v;
            // A new transaction is started for every click and committed once inside the chosen
            // case.
            fragmentTransaction = getChildFragmentManager().beginTransaction();
            switch (Integer.parseInt((String) v.getTag())) {
                case 1:
                    // A new instance is made on each selection, so a child's state is lost when
                    // the user switches away and back.
                    chanyelianFragment = new ChanyelianFragment();
                    chanyelianFragment.setParams("channel", zhilianId);
                    fragmentTransaction.replace(R.id.containerFl, chanyelianFragment)
                            .show(chanyelianFragment)
                            .commit();
                    currentSelectedFragment = chanyelianFragment;
                    break;
                case 2:
                    gongyinglianFragment = new GongyinglianFragment();
                    gongyinglianFragment.setParams("channel", zhilianId);
                    fragmentTransaction.replace(R.id.containerFl, gongyinglianFragment)
                            .show(gongyinglianFragment)
                            .commit();
                    currentSelectedFragment = gongyinglianFragment;
                    break;
                case 3:
                    zhibenlianFragment = new ZhibenlianFragment();
                    zhibenlianFragment.setParams("channel", zhilianId);
                    fragmentTransaction.replace(R.id.containerFl, zhibenlianFragment)
                            .show(zhibenlianFragment)
                            .commit();
                    currentSelectedFragment = zhibenlianFragment;
                    break;
                case 4:
                    zhengcelianFragment = new ZhengcelianFragment();
                    zhengcelianFragment.setParams("channel", zhilianId);
                    // Cases 4 and 5 both use ZhengcelianFragment and differ only in keyType, 4
                    // versus 9.
                    zhengcelianFragment.setParams("keyType", 4);
                    fragmentTransaction.replace(R.id.containerFl, zhengcelianFragment)
                            .show(zhengcelianFragment)
                            .commit();
                    currentSelectedFragment = zhengcelianFragment;
                    break;
                case 5:
                    chuangxinlianFragment = new ZhengcelianFragment();
                    chuangxinlianFragment.setParams("channel", zhilianId);
                    chuangxinlianFragment.setParams("keyType", 9);
                    fragmentTransaction.replace(R.id.containerFl, chuangxinlianFragment)
                            .show(chuangxinlianFragment)
                            .commit();
                    currentSelectedFragment = chuangxinlianFragment;
                    break;
                case 6:
                    yuanquDituFragment = new YuanquDituFragment();
                    yuanquDituFragment.setParams("channel", zhilianId);
                    fragmentTransaction.replace(R.id.containerFl, yuanquDituFragment)
                            .show(yuanquDituFragment)
                            .commit();
                    currentSelectedFragment = yuanquDituFragment;
                    break;
                case 7:
                    zhaoshangTuijieFragment = new ZhaoshangTuijieFragment();
                    zhaoshangTuijieFragment.setParams("channel", zhilianId);
                    // Only case 7 also receives the tag string that create stored.
                    zhaoshangTuijieFragment.setParams("KEY_TAG", zhilianTag);
                    fragmentTransaction.replace(R.id.containerFl, zhaoshangTuijieFragment)
                            .show(zhaoshangTuijieFragment)
                            .commit();
                    currentSelectedFragment = zhaoshangTuijieFragment;
                    break;
            }
        }
    }
}
