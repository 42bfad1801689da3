/*
 * Edits the extra fields of a contact card. Each row shows a field title and an EditText holding
 * the field value. When the adapter is built as editable, typing writes straight back into the
 * bound SortItem, so the caller collects results from the items' values and not from the views.
 * The watcher for the current item is kept in the EditText's tag so that the next bind of a
 * recycled row can detach it first.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.SortItem;

/**
 * 名片的扩展字段，可编辑时输入内容写回字段的值
 */
public class ContactCardItemAdapter extends BaseDelegateAdapter<SortItem> {
    /**
     * Fixed at construction; when false, every input box is disabled.
     */
    private boolean editable;

    public ContactCardItemAdapter(Context context, boolean editable) {
        super(context);
        this.editable = editable;
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final SortItem bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
        EditText contentEt = holder.getView(R.id.contentEt);
        // 复用的输入框先去掉上一次绑定的监听
        if (contentEt.getTag() instanceof TextWatcher) {
            // Without this step the old watcher would keep writing into the previous item's bean,
            // including during the setText call below.
            contentEt.removeTextChangedListener((TextWatcher) contentEt.getTag());
        }
        // The old watcher has already been removed and the new one is added only afterwards, so
        // this setText writes into no bean.
        contentEt.setText(bean.getValue());
        contentEt.setEnabled(editable);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setValue(s.toString());
            }
        };
        contentEt.addTextChangedListener(watcher);
        // The removal step reads this tag on the next bind; anything else stored in this view's
        // tag is replaced.
        contentEt.setTag(watcher);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contact_card_item;
    }
}
