/*
 * Holds a header row's left title, left tip, right title and more flag, all set in the
 * constructor. An id, a drawable resource id and an attached object of type T are added later
 * through chained setters.
 */
package cn.valnenia.youcai.bean;

public class TitleBean<T> {

    private String leftTitle;
    private String leftTip;
    private String rightTitle;
    private boolean more;
    private int drawableResId;
    private int id;
    private T obj;

    public TitleBean(String title,String mLeftTip,String mRightTitle,boolean isMore){
        this.leftTitle = title;
        this.leftTip = mLeftTip;
        this.rightTitle = mRightTitle;
        this.more = isMore;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the raw TitleBean rather than TitleBean<T>, so later calls in the same chain lose
     * the type argument.
     */
    public TitleBean setId(int id) {
        this.id = id;
        return this;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public TitleBean setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
        return this;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getLeftTip() {
        return leftTip;
    }

    public void setLeftTip(String leftTip) {
        this.leftTip = leftTip;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public TitleBean<T> setObj(T obj) {
        this.obj = obj;
        return this;
    }

    /**
     * Null until setObj is called.
     */
    public T getObj() {
        return obj;
    }
}
