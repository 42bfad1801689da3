/*
 * Hosts a single OrderFragment in containerFl. The intent's "keyType", "KEY_ID" and "keyPosition"
 * extras (each 0 when absent) are passed to OrderFragment.create together with true.
 */
package cn.valnenia.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.OrderFragment;

public class OrderListActivity extends BaseActivity {
    @Override
    protected int setContentResId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, false, true);
        int orderType=getIntent().getIntExtra("keyType",0);
        int orderId=getIntent().getIntExtra("KEY_ID",0);
        int keyPosition=getIntent().getIntExtra("keyPosition",0);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.containerFl, OrderFragment.create(true,orderType,orderId,keyPosition))
                .commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
