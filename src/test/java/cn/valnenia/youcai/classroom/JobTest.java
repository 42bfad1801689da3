package cn.valnenia.youcai.classroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import cn.valnenia.youcai.AppTest;

import com.solbevel.youcai.utils.AESUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** What the classroom, shop and vip job tests share. */
public abstract class JobTest extends AppTest {
    /** The web screen pageOpened created, to resume and use it further. */
    protected ActivityController<? extends Activity> page;
    private boolean pageResumed;

    /** Runs the looper until the screen shows the text. */
    protected void waitForText(Activity activity, String text) {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Runs the looper until the window shows the text. */
    protected void waitForText(View root, String text) {
        waitFor(() -> {
            Views.layout(root);
            return Views.withText(root, text) != null;
        });
    }

    /**
     * Creates the web screen the app asked to start and returns the page URL its WebView loads
     * first: on creation for screens that load there (read before onResume, which then loads the
     * page's javascript callbacks), else once it is resumed and its fragment is in place.
     */
    protected String pageOpened(Class<? extends Activity> type) {
        page = Robolectric.buildActivity(type,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().start().postCreate(null);
        pageResumed = false;
        WebView web = Views.find(page.get().getWindow().getDecorView(), WebView.class);
        if (web == null || shadowOf(web).getLastLoadedUrl() == null) {
            pageShown();
            web = Views.find(page.get().getWindow().getDecorView(), WebView.class);
        }
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The web screen of pageOpened, resumed and laid out for the user to use. */
    protected Activity pageShown() {
        if (!pageResumed) {
            pageResumed = true;
            page.resume().visible();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Views.layout(page.get().getWindow().getDecorView());
        return page.get();
    }

    /** The fields a page URL carries in its encrypted "param" query value, as JSON. */
    protected static String pageParams(String url) throws Exception {
        String param = URLDecoder.decode(Uri.parse(url).getEncodedQuery().substring("param=".length()), "UTF-8");
        Cipher cipher = Cipher.getInstance(AESUtil.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AESUtil.IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.decode(param, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
