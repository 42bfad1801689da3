/*
 * Checks the order list's two tabs against canned GetOrderList answers. Both tests reach the list
 * through openOrders, then assert what the rows show and which order_status each tab requested.
 * The group-buy test also follows 邀请好友 into a share and checks the share-info request it makes.
 */
package cn.valnenia.youcai.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.OrderListActivity;

import org.junit.Test;

public class OrderTest extends AppTest {
    /** Opens 我的 → 我的订单 in the terminal edition. */
    private OrderListActivity openOrders() {
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "我的");
        Ui.tap(main, "我的订单");
        return startNext(OrderListActivity.class);
    }

    /** 已完成 shows a paid order with its goods and whether its rights have arrived. */
    @Test
    public void completedOrders() throws Exception {
        reply("GetOrderList", "{\"status\":1,\"orderList\":[{\"id\":3,\"add_time_str\":\"2024-03-01\",\"is_group_buy\":0,\"need_renzheng\":1,"
                + "\"goodsList\":[{\"title\":\"有材VIP年卡\",\"quantity\":1,\"price\":\"365\"}]}]}");
        OrderListActivity orders = openOrders();
        Ui.text(orders, "有材VIP年卡");
        // The parameter is compared as a Long; Integer.equals never matches a Long, so a plain 1
        // would not do.
        assertTrue(api.calls("GetOrderList").stream().anyMatch(call -> Long.valueOf(1).equals(call.params.get("order_status"))));
        // The answer sets need_renzheng to 1; isShown requires the note to be visible, not just
        // present in the layout.
        assertTrue(Ui.find(orders.getWindow().getDecorView(), "已支付权益未到账，认证企业后自动到账").isShown());
    }

    /** Under 未完成, an unformed group buy shows 已支付未成团 with its countdown; 邀请好友 shares it. */
    @Test
    public void groupBuyCountsDownAndShares() throws Exception {
        // Counted before anything happens, so the wait below looks only for a share this test
        // causes.
        int shown = OnekeyShare.getShownShares().size();
        // The end time is in epoch seconds, 7205 s ahead. The countdown reads 02:00:0x at first,
        // or 01:59:xx once time passes, which is why the pattern allows hour 01 or 02.
        long end = System.currentTimeMillis() / 1000 + 2 * 3600 + 5;
        reply("GetOrderList", "{\"status\":1,\"orderList\":[{\"id\":4,\"is_group_buy\":1,\"group_buy_status\":1,\"end_time\":" + end + ","
                + "\"goodsList\":[{\"title\":\"拼团VIP\",\"quantity\":1,\"price\":\"199\"}]}]}");
        reply("get_yc_share_info", "{\"status\":1,\"ds\":{\"title\":\"一起拼团\",\"link_url\":\"https://m.portal.example/g/4\"}}");
        OrderListActivity orders = openOrders();
        Ui.tap(orders, "未完成");
        Ui.text(orders, "已支付未成团");
        assertTrue(api.calls("GetOrderList").stream().anyMatch(call -> Long.valueOf(2).equals(call.params.get("order_status"))));
        TextView left = (TextView) Ui.shown(orders, R.id.lestTimeTv);
        assertTrue(left.getText().toString(), left.getText().toString().matches("剩余：0[12]:\\d\\d:\\d\\d"));
        Ui.tap(orders, "邀请好友");
        Ui.tap(orders, "微信好友");
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        // The share type 9 and the order's id 4 are both recorded as Long values, hence 9L and 4L.
        assertEquals(9L, api.lastCall("get_yc_share_info").params.get("type"));
        assertEquals(4L, api.lastCall("get_yc_share_info").params.get("id"));
    }
}
