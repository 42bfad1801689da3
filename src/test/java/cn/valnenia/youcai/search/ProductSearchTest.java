/*
 * Follows a keyword search from the category tab to a product page. The product-list answer is
 * registered first, then the user logs in and the terminal main screen starts. The test switches
 * to the second tab and taps its search box to reach the product list. It searches there and opens
 * the result, checking the keyword that was sent and the product id in the detail page's param.
 */
package cn.valnenia.youcai.search;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.ShangpingListActivity;

import org.junit.Test;

public class ProductSearchTest extends AppTest {
    /** The category tab's search box opens the product list; a keyword search lists products to open. */
    @Test
    public void categorySearchFindsProductAndOpensIt() throws Exception {
        reply("get_yc_product_list", "{\"status\":1,\"total\":1,\"ds\":[{\"id\":61,\"shop_id\":9,\"title\":\"PC阻燃粒子\",\"shop_name\":\"华塑商城\",\"img_url\":\"/img/61.jpg\"}]}");
        login();
        Activity main = launchMain(true);
        Ui.laidOut(main);
        main.findViewById(R.id.tabTwoBtn).performClick();
        Ui.tap(Ui.laidOut(main).findViewById(R.id.searchEt));
        ShangpingListActivity list = startNext(ShangpingListActivity.class);
        EditText input = list.findViewById(R.id.et_search).findViewById(R.id.clearSearchInputEt);
        input.setText("阻燃");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions must hold together: some recorded list call carries keyword 阻燃, and the
        // product row can be found on the list screen.
        waitFor(() -> api.calls("get_yc_product_list").stream().anyMatch(c -> "阻燃".equals(c.params.get("keyword")))
                && Ui.find(list, "PC阻燃粒子") != null);
        Ui.tap(list, "PC阻燃粒子");
        String url = pageOf(CommonWebViewActivity.class);
        assertThat(url, containsString("/app/youcaiapp/yc_product_detail.aspx?param="));
        assertThat(Ui.pageParam(url), containsString("\"id\":61"));
    }
}
