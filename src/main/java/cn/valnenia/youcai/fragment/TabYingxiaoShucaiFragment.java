/*
 * Shows three tabs of marketing material (articles, posters, e-library) and a help button whose
 * page depends on the visible tab. initView builds the pager and keeps it in a field. bindEvent
 * hooks the back and help buttons. onClickEvent reads the pager's current index to pick which
 * explanation title to pass to CommonWebViewActivity.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.TabDianziWenkuFragment;
import com.solbevel.youcai.activity.TabYingxiaoArticleFragment;
import com.solbevel.youcai.activity.TabYingxiaohaibaoFragment;

public class TabYingxiaoShucaiFragment extends BaseFragment {

	/**
	 * Kept as a field because the help-button handler reads its current page after initView has
	 * returned.
	 */
	private ViewPager viewPager;

	
	@Override
	protected void initView() {
		viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
		adapter.addFragment(new TabYingxiaoArticleFragment(),"营销文章");
		adapter.addFragment(new TabYingxiaohaibaoFragment(),"营销海报");
		adapter.addFragment(new TabDianziWenkuFragment(),"电子文库");
		viewPager.setAdapter(adapter);
		SlidingTabLayout tabLayout=(SlidingTabLayout) mView.findViewById(R.id.tabLayout);
		tabLayout.setViewPager(viewPager);
	}

	@Override
	protected void bindEvent() {
		mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
		mView.findViewById(R.id.rightBtnShuoming).setOnClickListener(this);
		
	}
	
	@Override
	protected void initData() {
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.backBtnCurrent:
			getActivity().finish();
			break;
		case R.id.rightBtnShuoming:
			// Indexes follow the addFragment order in initView: 0 is articles, 1 posters, 2
			// e-library. Any other index opens nothing, so adding or reordering tabs means
			// updating this chain too.
			if(viewPager.getCurrentItem()==0){
				startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title", getString(R.string.huoke_article_shuoming)));
			}else if(viewPager.getCurrentItem()==1){
				startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title", getString(R.string.huoke_poster_shuoming)));
			}else if(viewPager.getCurrentItem()==2){
				startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title", getString(R.string.dianzi_wenku_shuoming)));
			}
			
			break;
		}

	}
	
	@Override
	protected int setContentResId() {
		return R.layout.fragment_yingxiao_shucai;
	}


}
