package cn.valnenia.youcai.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.OrderListActivity;
import cn.valnenia.youcai.classroom.JobTest;
import cn.valnenia.youcai.classroom.Views;

import org.junit.Test;

public class OrderTest extends JobTest {
    /** Opens 我的 → 我的订单 in the terminal edition. */
    private OrderListActivity openOrders() {
        login();
        Activity main = launchMain(true);
        View root = main.getWindow().getDecorView();
        Views.layout(root);
        Views.tap(root, "我的");
        waitForText(main, "我的订单");
        Views.tap(root, "我的订单");
        return startNext(OrderListActivity.class);
    }

    /** K6: 已完成 shows a paid order with its goods and whether its rights have arrived. */
    @Test
    public void completedOrders() throws Exception {
        reply("GetOrderList", "{\"status\":1,\"orderList\":[{\"id\":3,\"add_time_str\":\"2024-03-01\",\"is_group_buy\":0,\"need_renzheng\":1,"
                + "\"goodsList\":[{\"title\":\"有材VIP年卡\",\"quantity\":1,\"price\":\"365\"}]}]}");
        OrderListActivity orders = openOrders();
        waitForText(orders, "有材VIP年卡");
        assertTrue(api.calls("GetOrderList").stream().anyMatch(call -> Long.valueOf(1).equals(call.params.get("order_status"))));
        assertTrue(Views.withText(orders.getWindow().getDecorView(), "已支付权益未到账，认证企业后自动到账").isShown());
    }

    /** K6: under 未完成, an unformed group buy shows 已支付未成团 with its countdown; 邀请好友 shares it. */
    @Test
    public void groupBuyCountsDownAndShares() throws Exception {
        int shown = OnekeyShare.getShownShares().size();
        long end = System.currentTimeMillis() / 1000 + 2 * 3600 + 5;
        reply("GetOrderList", "{\"status\":1,\"orderList\":[{\"id\":4,\"is_group_buy\":1,\"group_buy_status\":1,\"end_time\":" + end + ","
                + "\"goodsList\":[{\"title\":\"拼团VIP\",\"quantity\":1,\"price\":\"199\"}]}]}");
        reply("get_yc_share_info", "{\"status\":1,\"ds\":{\"title\":\"一起拼团\",\"link_url\":\"https://m.portal.example/g/4\"}}");
        OrderListActivity orders = openOrders();
        Views.tap(orders.getWindow().getDecorView(), "未完成");
        waitForText(orders, "已支付未成团");
        assertTrue(api.calls("GetOrderList").stream().anyMatch(call -> Long.valueOf(2).equals(call.params.get("order_status"))));
        View root = orders.getWindow().getDecorView();
        waitFor(() -> {
            Views.layout(root);
            return Views.onScreen(root, R.id.lestTimeTv) != null;
        });
        TextView left = (TextView) Views.onScreen(root, R.id.lestTimeTv);
        assertTrue(left.getText().toString(), left.getText().toString().matches("剩余：0[12]:\\d\\d:\\d\\d"));
        Views.tap(orders.getWindow().getDecorView(), "邀请好友");
        Views.tap(Views.topWindow(), "微信好友");
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        assertEquals(9L, api.lastCall("get_yc_share_info").params.get("type"));
        assertEquals(4L, api.lastCall("get_yc_share_info").params.get("id"));
    }
}
