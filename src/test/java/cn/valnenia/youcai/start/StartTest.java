package cn.valnenia.youcai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.ChooseAppTypeActivity;
import cn.valnenia.youcai.activity.SplashActivity;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTest {
    /** A1: the first start asks for consent; agreeing leads to the edition choice. */
    @Test
    public void consentOnFirstStartLeadsToEditionChoice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertTrue(SharedPreferencedUtils.getBoolean(splash, KeyConstants.KEY_HAS_ALLOW_XIEYI_POLICY, false));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseAppTypeActivity.class.getName(), next.getComponent().getClassName());
    }
}
