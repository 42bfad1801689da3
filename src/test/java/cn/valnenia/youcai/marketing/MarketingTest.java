package cn.valnenia.youcai.marketing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Opens the marketing assistant the way a user of a certified company does. */
public abstract class MarketingTest extends AppTest {
    /** A certified company (company_status 1) whose user may use the card (card_permission). */
    protected static final String CERTIFIED = "{\"status\":1,\"ds\":{\"company_status\":1,\"card_permission\":true}}";

    /** Home 营销助手 of the terminal edition, once the permission reply has been read. */
    protected Activity tapMarketing(String permission) throws Exception {
        login();
        reply("get_yccom_user_permission", permission);
        reply("get_yctml_user_permission", permission);
        Activity main = launchMain(true);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> api.lastCall("get_yccom_user_permission") != null);
        // the tap does nothing until the permission reply has been read
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            Ui.tap(main, "营销助手");
            return app.peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != before;
        });
        return main;
    }

    /** Taps the text until a new dialog shows: the screen acts on taps only once its permission reply is read. */
    protected void tapUntilDialog(Activity activity, String text) {
        int before = ShadowDialog.getShownDialogs().size();
        waitFor(() -> {
            Ui.tap(activity, text);
            // a request's loading dialog may come and go beside it
            return ShadowDialog.getShownDialogs().stream().skip(before)
                    .anyMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.loaddingIv) == null);
        });
    }

    protected MainYingxiaozhushouActivity openMarketing() throws Exception {
        tapMarketing(CERTIFIED);
        return startNext(MainYingxiaozhushouActivity.class);
    }
}
