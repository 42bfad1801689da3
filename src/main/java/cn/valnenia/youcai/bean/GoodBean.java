/*
 * Read-only item with a title, a price kept as text rather than a number, and an int quantity.
 */
package cn.valnenia.youcai.bean;

public class GoodBean {
    private String title;
    private String price;
    private int quantity;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }
}
