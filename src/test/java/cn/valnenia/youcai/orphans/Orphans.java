package cn.valnenia.youcai.orphans;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;

import cn.valnenia.youcai.AppTest;

/**
 * The screens that nothing in the app's menus starts: a signed-in user opens the entry screen with a
 * youcai://youcaihost:8888/<class> link, which the running terminal main screen opens when the class
 * is exported; the rest is tapped through as a user does.
 */
public abstract class Orphans extends AppTest {

    /** Signs in, starts the terminal app and hands its main screen the link naming this screen; returns the screen. */
    protected <T extends Activity> T link(Class<T> type) {
        loginAs("1");
        return link(launchMain(true), type);
    }

    /** Hands the running terminal main screen the link naming this screen; returns the screen. */
    protected <T extends Activity> T link(Activity main, Class<T> type) {
        // screens the launch asked for are not this test's
        forgetStarted();
        new Instrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW,
                Uri.parse("youcai://youcaihost:8888/" + type.getName())));
        return open(type);
    }
}
