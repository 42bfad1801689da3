/*
 * Carries one response that extends BaseResult: two string totals, an int type and a list of
 * CarOrder entries. Each CarOrder nests its own lists of OderGood items, ExpressBean choices and
 * CouponBean entries, along with invoice, remark, coupon and point fields. Almost everything is
 * plain storage; the only logic is in OderGood.getImg_url, which turns a relative image path into
 * a full one the first time it is read. The three nested classes are inner classes, not static
 * ones, so each instance is tied to the ProductCarBean that created it. Building one by hand
 * therefore needs an enclosing instance, as in bean.new CarOrder().
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductCarBean extends BaseResult implements Serializable{

    /**
     * Totals are kept as strings exactly as they arrive, and this class does no arithmetic on
     * them, so callers must parse them before adding or comparing.
     */
    private String totalAmount;
    private String totalBargain;
    /**
     * Nothing in this class reads type or gives any value a meaning; it is only stored and
     * returned.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTotalBargain() {
        return totalBargain;
    }

    public void setTotalBargain(String totalBargain) {
        this.totalBargain = totalBargain;
    }

    /**
     * These overrides read and write the status and msg fields inherited from BaseResult, so
     * BaseResult must keep those fields visible to subclasses.
     */
    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Stays null until it is set. The getter hands back the stored list itself, so any change a
     * caller makes to it is seen by this bean.
     */
    private ArrayList<CarOrder> orderList;

    public ArrayList<CarOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<CarOrder> orderList) {
        this.orderList = orderList;
    }

    /**
     * One order group inside the response, with its goods, delivery options, coupons, invoice and
     * point figures side by side. Because this is an inner class, every CarOrder keeps a hidden
     * reference to its outer ProductCarBean.
     */
    public class CarOrder implements Serializable{

        /**
         * Like the other lists here, this field stays null until it is set, and its getter returns
         * the same list object, not a copy.
         */
        private ArrayList<CouponBean> couponList;
        private String id;

        private FapiaoBean invoiceInfo;
        /**
         * total and origin_total are both kept as strings. This class does no discount math and
         * does not check how one relates to the other.
         */
        private String total;
        /**
         * show_invoice_info and need_invoice are ints, not booleans, so callers compare them
         * against numbers; nothing here decides what any value means.
         */
        private int show_invoice_info;
        private int need_invoice;
        private String email;
        private String express_id;
        private String remark;
        private ArrayList<ExpressBean> expressList;
        private String origin_total;
        private ArrayList<OderGood> goodsList;
        /**
         * These flags are local selection and edit state. Their accessors drop the is prefix
         * (isChecked/setChecked, isEditeMode/setEditeMode), while the field names keep it.
         */
        private boolean isChecked;
        private boolean isEditeMode;
        private int coupon_id;
        /**
         * coupon_price is the only money value held as a double. The others are strings, so
         * combining it with them needs a parse step on the string side.
         */
        private double coupon_price;
        private int usable_coupon_count;//可用优惠券数量
        /**
         * point, use_point, can_use_point and get_point_amount are ints, while point_money is a
         * string. Nothing here links them, so the money value is not derived from the point count.
         */
        private int point;
        private int use_point;
        private String point_money;
        private int can_use_point;
        private String reduction_per_invite;
        private String reduction_by_invite;
        private int get_point_amount;
        private String ticket_code;

        public String getTicket_code() {
            return ticket_code;
        }

        public void setTicket_code(String ticket_code) {
            this.ticket_code = ticket_code;
        }

        public int getGet_point_amount() {
            return get_point_amount;
        }

        public void setGet_point_amount(int get_point_amount) {
            this.get_point_amount = get_point_amount;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getUsable_coupon_count() {
            return usable_coupon_count;
        }

        public void setUsable_coupon_count(int usable_coupon_count) {
            this.usable_coupon_count = usable_coupon_count;
        }

        public String getReduction_per_invite() {
            return reduction_per_invite;
        }

        public void setReduction_per_invite(String reduction_per_invite) {
            this.reduction_per_invite = reduction_per_invite;
        }

        public String getReduction_by_invite() {
            return reduction_by_invite;
        }

        public void setReduction_by_invite(String reduction_by_invite) {
            this.reduction_by_invite = reduction_by_invite;
        }

        public int getUse_point() {
            return use_point;
        }

        public void setUse_point(int use_point) {
            this.use_point = use_point;
        }

        public int getCan_use_point() {
            return can_use_point;
        }

        public void setCan_use_point(int can_use_point) {
            this.can_use_point = can_use_point;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getPoint_money() {
            return point_money;
        }

        public void setPoint_money(String point_money) {
            this.point_money = point_money;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public double getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(double coupon_price) {
            this.coupon_price = coupon_price;
        }

        public ArrayList<CouponBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(ArrayList<CouponBean> couponList) {
            this.couponList = couponList;
        }



        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrigin_total() {
            return origin_total;
        }

        public void setOrigin_total(String origin_total) {
            this.origin_total = origin_total;
        }

        public String getExpress_id() {
            return express_id;
        }

        public void setExpress_id(String express_id) {
            this.express_id = express_id;
        }

        public int getNeed_invoice() {
            return need_invoice;
        }

        public void setNeed_invoice(int need_invoice) {
            this.need_invoice = need_invoice;
        }

        public FapiaoBean getInvoiceInfo() {
            return invoiceInfo;
        }

        public void setInvoiceInfo(FapiaoBean invoiceInfo) {
            this.invoiceInfo = invoiceInfo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isEditeMode() {
            return isEditeMode;
        }

        public void setEditeMode(boolean editeMode) {
            isEditeMode = editeMode;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getShow_invoice_info() {
            return show_invoice_info;
        }

        public void setShow_invoice_info(int show_invoice_info) {
            this.show_invoice_info = show_invoice_info;
        }

        public ArrayList<ExpressBean> getExpressList() {
            return expressList;
        }

        public void setExpressList(ArrayList<ExpressBean> expressList) {
            this.expressList = expressList;
        }

        public ArrayList<OderGood> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(ArrayList<OderGood> goodsList) {
            this.goodsList = goodsList;
        }
    }

    /**
     * A single line item inside CarOrder.goodsList. It is also an inner class, so it is bound to
     * an outer ProductCarBean.
     */
    public class OderGood implements Serializable{
        private String cart_item_id;
        private String id;
        private String title;
        private String title2;
        private String img_url;
        private String price;
        /**
         * amount is a string and quantity is an int. No total is computed from price and quantity
         * here.
         */
        private String amount;
        private String origin_price;
        private int quantity;
        /**
         * Edit and selection flags for this item. They are separate from the same-named flags on
         * CarOrder, and nothing here keeps the two in step.
         */
        private boolean isEditeMode;
        private boolean isChecked;
        private String bargain_id;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getBargain_id() {
            return bargain_id;
        }

        public void setBargain_id(String bargain_id) {
            this.bargain_id = bargain_id;
        }

        public boolean isEditeMode() {
            return isEditeMode;
        }

        public void setEditeMode(boolean editeMode) {
            isEditeMode = editeMode;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getCart_item_id() {
            return cart_item_id;
        }

        public void setCart_item_id(String cart_item_id) {
            this.cart_item_id = cart_item_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            // The server prefix is added only when the path is non-empty and does not start with
            // "http". For example, "/up/a.jpg" becomes getServerPre() + "/up/a.jpg". The result is
            // written back into the field, so once a prefix starting with http has been applied,
            // later calls return the value unchanged.
            if(!StringUtil.isEmpty(img_url)&&!img_url.startsWith("http"))
                img_url = AppApplication.getInstance().getServerPre()+img_url;
            return img_url;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        @Override
        public String toString() {
            // This uses the raw img_url field, so it prints the path with or without the prefix
            // depending on whether getImg_url has already run. It leaves out title2, amount,
            // bargain_id and both flags.
            return "OderGood{" +
                    "cart_item_id='" + cart_item_id + '\'' +
                    ", id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", price='" + price + '\'' +
                    ", origin_price='" + origin_price + '\'' +
                    ", quantity=" + quantity +
                    '}';
        }
    }

    /**
     * One delivery choice offered within CarOrder.expressList. The checked field marks which
     * choice is selected, but nothing here limits it to a single selection per order.
     */
    public class ExpressBean implements Serializable{
        private String id;
        private String title;

        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
