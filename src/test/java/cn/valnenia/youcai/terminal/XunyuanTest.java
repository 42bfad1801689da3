/*
 * Robolectric tests for the terminal main screen's third tab, a CommonWebViewFragment that hosts a
 * WebView. openXunyuanTab signs in, launches the terminal main screen, clicks the tab and keeps
 * the activity and the fragment's WebView in fields for the test to drive. One test reads the
 * shadow's last loaded URL and calls the page's JavaScript bridge by reflection. The other sets
 * the shadow's back history and presses back on the activity.
 */
package cn.valnenia.youcai.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.fragment.CommonWebViewFragment;

import com.solbevel.youcai.activity.CommonLinkUrlWebViewActivity;
import com.solbevel.youcai.bean.HomeBanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

public class XunyuanTest extends AppTest {
    private Activity main;
    private WebView webView;

    /**
     * Each test must call this first, because it fills both fields.
     */
    private void openXunyuanTab() {
        login();
        main = launchMain(true);
        main.findViewById(R.id.tabThreeBtn).performClick();
        // Ui.fragment needs a FragmentActivity, but launchMain hands back a plain Activity.
        webView = Ui.fragment((FragmentActivity) main, CommonWebViewFragment.class).getWebView();
        // Called last, so the starts caused by launching and switching tabs come before the later
        // started() check.
        forgetStarted();
    }

    /** The 寻源 tab loads the sourcing page for the signed-in user; a page link opens through the app's router. */
    @Test
    public void sourcingTabLoadsPageAndFollowsPageLinks() throws Exception {
        openXunyuanTab();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://m.site.example/app/youcaiapp/xunyuan.aspx?param="));
        // The "1" is the id the signed-in user carries in these tests, the same user_id the other
        // tests send.
        assertTrue(Ui.pageParam(url).contains("\"user_id\":\"1\""));

        Object bridge = shadowOf(webView).getJavascriptInterface("MyBrowserAPI");
        // getMethod sees only public methods. setAccessible is still needed because invoking them
        // through a class that is not itself public would throw IllegalAccessException.
        Method handleClick = bridge.getClass().getMethod("handleClick", String.class);
        handleClick.setAccessible(true);
        // The test checks only that the link_url in this payload reaches the screen it opens.
        handleClick.invoke(bridge, "{\"type\":19,\"link_url\":\"http://m.site.example/app/youcaiapp/xunjia.aspx\"}");
        Intent next = started();
        assertEquals(CommonLinkUrlWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.site.example/app/youcaiapp/xunjia.aspx",
                ((HomeBanner) next.getSerializableExtra("banner")).getLink_url());
    }

    /** The back key steps back in the page's history while it has one, and only then leaves the tab. */
    @Test
    public void backKeyStepsBackInPageHistory() {
        openXunyuanTab();
        ShadowWebView page = shadowOf(webView);
        // With history set, back should go to the WebView instead of the activity.
        page.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        // The same WebView instance shows the tab was not rebuilt or left.
        assertSame(webView, Ui.fragment((FragmentActivity) main, CommonWebViewFragment.class).getWebView());

        page.setCanGoBack(false);
        main.onBackPressed();
        // The count stays 1, so a second back with no history made no goBack call.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(main.isFinishing());
    }
}
