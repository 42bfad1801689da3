package cn.valnenia.youcai.orphans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.start.AccountTest;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that nothing in the app's menus starts: a signed-in user opens the entry screen with a
 * youcai://youcaihost:8888/<class> link, which the running terminal main screen opens when the class
 * is exported; the rest is tapped through as a user does.
 */
public abstract class Orphans extends AccountTest {

    /** Signs in, starts the terminal app and hands its main screen the link naming this screen; returns the screen. */
    protected <T extends Activity> T link(Class<T> type) {
        signIn();
        return link(launchMain(true), type);
    }

    /** Hands the running terminal main screen the link naming this screen; returns the screen. */
    protected static <T extends Activity> T link(Activity main, Class<T> type) {
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // screens the launch asked for are not this job's
        }
        new Instrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW,
                Uri.parse("youcai://youcaihost:8888/" + type.getName())));
        return open(type);
    }

    /** Signs in as user 1, as the login screens leave a user (with the id the server gave). */
    protected static void signIn() {
        login();
        AppApplication.getInstance().saveUserInfo(new Gson().fromJson("{\"user_id\":\"1\",\"nickname\":\"用户1\"}", UserInfo.class));
    }

    /** Lays the activity out on a tall screen so lists bind their items; returns its root. */
    protected static View laidOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
        return root;
    }

    /** The texts the activity shows once laid out. */
    protected static List<String> shown(Activity activity) {
        List<String> result = new ArrayList<>();
        collect(laidOut(activity), result);
        return result;
    }

    /** Taps the shown view with this text as a finger does: its nearest clickable ancestor gets the click. */
    protected static void tap(Activity activity, String text) {
        tapIn(laidOut(activity), text);
    }

    /** Taps the view with this text under root (e.g. a dialog's window). */
    protected static void tapIn(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            throw new AssertionError("no view shows \"" + text + "\"; shown: " + texts);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // a row of a ListView or GridView: the list reports the item click
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fragment of this type in the activity, at any depth, or null. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
