package cn.valnenia.youcai.bean;

/**
 * Reordering constants changes ordinal() and compareTo results.
 */
public enum SelectMode {
    //左侧单选，右侧单选
    SINGLE_SINGLE,
    //左侧单选，右侧多选
    SINGLE_MULTI,
    //左侧双选，右侧单选
    DOUBLE_SINGLE,
    //左侧双选,右侧多选
    DOUBLE_MULTI,
    //左侧双选,右侧单选，但是左侧选择一个后，右侧需要拿出左侧选择的具体项进行获取
    DOUBLE_SINGLE_ONLY
}
