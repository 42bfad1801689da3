package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertNotNull;

import com.solbevel.youcai.activity.MainActivity;
import com.solbevel.youcai.activity.WelcomeActivity;

import org.junit.Test;

public class OldStartTest extends Orphans {

    /** The old company-edition start screen, opened by link once consent is given, goes straight on to the company main screen. */
    @Test
    public void oldStartScreenOpensCompanyMain() {
        link(WelcomeActivity.class);
        assertNotNull(started(MainActivity.class));
    }
}
