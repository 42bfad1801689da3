package cn.valnenia.youcai.classroom;

import android.app.Activity;
import android.view.View;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.activity.MainYunketangActivity;

/** Opens the cloud classroom the way a signed-in user of the terminal edition does: Home, 云课堂. */
public abstract class ClassroomTest extends AppTest {

    protected MainYunketangActivity openYunketang() {
        login();
        Activity main = launchMain(true);
        View home = main.getWindow().getDecorView();
        Views.layout(home);
        Views.tap(home, "云课堂");
        return startNext(MainYunketangActivity.class);
    }

    /** Runs the looper until the screen shows the text. */
    protected void waitForText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> {
            Views.layout(root);
            return Views.withText(root, text) != null;
        });
    }
}
