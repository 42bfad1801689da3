package cn.valnenia.youcai.classroom;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYunketangActivity;

import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** Opens the cloud classroom the way a signed-in user of the terminal edition does: Home, 云课堂. */
public abstract class ClassroomTest extends AppTest {
    /** The course screen openCourse opened, to take it through its life cycle. */
    protected ActivityController<CailiaoDaxueCourseDetailActivity> courseScreen;

    protected MainYunketangActivity openYunketang() {
        login();
        Ui.tap(launchMain(true), "云课堂");
        return startNext(MainYunketangActivity.class);
    }

    /** Opens course 31 from the classroom home, its detail answered with the given JSON object. */
    protected CailiaoDaxueCourseDetailActivity openCourse(String detail) throws IOException {
        reply("GetYcHomeData", "{\"status\":1,\"ds\":[{\"title\":\"推荐课程\",\"list\":[{\"id\":31,\"title\":\"注塑工艺入门\"}]}]}");
        reply("GetCourseDetail", "{\"status\":1,\"ds\":" + detail + "}");
        MainYunketangActivity yunketang = openYunketang();
        Ui.text(yunketang, "注塑工艺入门");
        Ui.tap(yunketang, "注塑工艺入门");
        courseScreen = Robolectric.buildActivity(CailiaoDaxueCourseDetailActivity.class, started()).setup();
        Ui.text(courseScreen.get(), "注塑工艺入门");
        return courseScreen.get();
    }
}
