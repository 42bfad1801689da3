/*
 * Single-method callback receiving the chosen SortItem; a lambda can implement it.
 */
package cn.valnenia.youcai.inter;

import cn.valnenia.youcai.bean.SortItem;

/**
 * 弹窗选择结果回调
 */
public interface PopResult {
    void popResult(SortItem sortItem);
}
