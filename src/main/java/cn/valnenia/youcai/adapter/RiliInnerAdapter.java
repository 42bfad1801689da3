package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CommonItem;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

/**
 * Draws one month label per item. The checked month shows its indicator and a disabled title;
 * every other month hides the indicator and keeps its title enabled.
 */
public class RiliInnerAdapter extends BaseVlayoutAdapter<CommonItem> {

	public RiliInnerAdapter(Context context) {
		super(context);
	}

	@Override
	public void onBindLayoutItem(BaseViewHolder holder, CommonItem bean, int position) {
		holder.setText(R.id.titleTv, bean.getTitle());
		if (bean.isChecked()) {
			holder.setEnable(R.id.titleTv, false);
			holder.setVisiable(R.id.indicator, true);
		} else {
			holder.setEnable(R.id.titleTv, true);
			holder.setVisiable(R.id.indicator, false);
		}
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.adapter_rili;
	}
}
