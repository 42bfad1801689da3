/*
 * Tests the poster tab of the marketing assistant, reached through tabFourBtn after openMarketing.
 * They cover listing, opening a poster's detail, deleting one of my posters, a failed next page,
 * sharing a composed poster and making a new one. Each test queues PosterList_ByPage and the other
 * replies first, then checks intents, toasts, share parameters and the recorded API calls. The
 * list tests read the fabu_type parameter of each recorded call to tell the two poster lists'
 * requests apart.
 */
package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;

import com.solbevel.youcai.activity.PosterMakerActivity;
import com.solbevel.youcai.activity.PosterYoucaiDetailActivity;
import com.solbevel.youcai.fragment.PosterYoucaiFragment;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

public class PosterTest extends MarketingTest {
    /**
     * A single poster with id "93". Both the detail tests and the deletion test expect that id.
     */
    static final String POSTERS = "{\"status\":1,\"ds\":[{\"id\":\"93\",\"title\":\"新品海报\",\"visit_count\":\"7\"}]}";

    /** 营销海报 lists posters, one opens its detail; 我的海报 deletes one (是). */
    @Test
    public void postersAndMyPosters() throws Exception {
        reply("PosterList_ByPage", POSTERS);
        reply("user_del_poster", "{\"status\":1}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabFourBtn));
        Ui.tap(yingxiao, "营销海报");
        Ui.tap(yingxiao, "新品海报");
        // The detail screen receives the poster id as a string in the KEY_ID extra.
        assertEquals("93", startNext(PosterYoucaiDetailActivity.class).getIntent().getStringExtra("KEY_ID"));

        Ui.tap(yingxiao, "我的海报");
        Ui.text(yingxiao, "新品海报");
        // my posters load twice (bindEvent and the base class both run initData): let both replies land first
        waitFor(() -> api.calls("PosterList_ByPage").stream().filter(c -> Long.valueOf(1).equals(c.params.get("fabu_type"))).count() == 2);
        // Waits a further 300 ms of wall time, so the later of the two replies has redrawn the
        // list before a delete icon is picked from it.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        // Takes the last deleteIv in the view tree, which belongs to the list now on screen.
        View delete = Ui.lastWithId(yingxiao, R.id.deleteIv);
        Ui.tap(delete);
        // The deletion is carried out only after 是 is tapped in the confirmation dialog.
        Ui.tapInDialog("是");
        waitFor(() -> Ui.find(yingxiao, "新品海报") == null);
        assertEquals("93", api.lastCall("user_del_poster").params.get("id"));
    }

    /** A next page of 营销海报 that fails to load leaves the posters shown and is asked for again. */
    @Test
    public void failedNextPageOfPosters() throws Exception {
        // Forty identical posters fill the first page, enough for the list to ask for more when
        // pulled past its end.
        reply("PosterList_ByPage", "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(40, "{\"id\":\"93\",\"title\":\"新品海报\",\"visit_count\":\"7\"}")) + "]}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabFourBtn));
        Ui.tap(yingxiao, "营销海报");
        Ui.text(yingxiao, "新品海报");
        // From here on the list reply is unparseable, so the next page fails.
        reply("PosterList_ByPage", "not json");
        View list = Ui.fragment(yingxiao, PosterYoucaiFragment.class).getView().findViewById(R.id.smartRefresh);
        // Scrolls to the end, then a drag from y 900 up to 300 pulls for the next page.
        Ui.scrollToEnd(list);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        // The failed request asks for pageindex 2.
        waitFor(() -> Ui.sent(api, "PosterList_ByPage", "pageindex", 2L));
        Ui.settle();
        // After the failure no error page replaces the list, and the posters already loaded stay
        // shown.
        assertNull(Ui.find(yingxiao, "网络连接失败，请检查网络"));
        assertNotNull(Ui.find(yingxiao, "新品海报"));
        // 我的海报 asks with fabu_type 1; 营销海报 without it
        long sent = api.calls("PosterList_ByPage").stream().filter(c -> c.params.get("fabu_type") == null).count();
        // A second drag, later in event time, pulls for more again.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 100, 300, 0));
        waitFor(() -> api.calls("PosterList_ByPage").stream().filter(c -> c.params.get("fabu_type") == null).count() > sent);
        // The newest 营销海报 request still asks for page 2, so the failed page was not counted as
        // loaded.
        assertEquals(2L, api.calls("PosterList_ByPage").stream().filter(c -> c.params.get("fabu_type") == null)
                .reduce((a, b) -> b).get().params.get("pageindex"));
    }

    /** A poster's detail shows the poster made for it; 分享海报 shares that picture. */
    @Test
    public void posterDetail() throws Exception {
        reply("PosterList_ByPage", POSTERS);
        // The combined poster reply carries the picture URL in img. The share must reuse it.
        reply("get_yc_combine_poster", "{\"status\":1,\"img\":\"http://m.site.example/upload/poster/93.jpg\"}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabFourBtn));
        Ui.tap(yingxiao, "营销海报");
        Ui.tap(yingxiao, "新品海报");
        PosterYoucaiDetailActivity detail = startNext(PosterYoucaiDetailActivity.class);
        // The detail asks for the combined poster with the poster id as the string "93".
        waitFor(() -> Ui.sent(api, "get_yc_combine_poster", "id", "93"));
        tapUntilDialog(detail, "分享海报");
        OnekeyShare share = Ui.shareTo("微信好友");
        // The shared image is the img value from the get_yc_combine_poster reply.
        assertEquals("http://m.site.example/upload/poster/93.jpg", share.getShareParams().get("imageUrl"));
    }

    /** 制作海报 asks for a title, then uploads the picture chosen with it and closes. */
    @Test
    public void makePoster() throws Exception {
        reply("PosterList_ByPage", POSTERS);
        reply("upload_poster", "{\"status\":1,\"msg\":\"上传成功\"}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabFourBtn));
        Ui.tap(yingxiao, "营销海报");
        Ui.tap(yingxiao, "我的海报");
        Ui.tap(yingxiao, "制作海报");
        PosterMakerActivity maker = startNext(PosterMakerActivity.class);
        Ui.tap(maker, "上传海报");
        // Uploading without a title is refused with a toast, before any picture is chosen.
        waitFor(() -> ShadowToast.showedToast("请输入海报标题"));
        Ui.tap(maker.findViewById(R.id.posterIv));
        // Tapping the picture area starts the album picker.
        assertEquals(AlbumActivity.class.getName(), startedClass());
        AlbumFile picked = new AlbumFile();
        picked.setPath(tmp.newFile("poster.png").getPath());
        ArrayList<AlbumFile> chosen = new ArrayList<>();
        chosen.add(picked);
        // Delivers the picker's result straight through AlbumActivity.sResult, with one empty file
        // from the temporary folder.
        AlbumActivity.sResult.onAction(chosen);
        ((EditText) maker.findViewById(R.id.titleEt)).setText("秋季新品");
        Ui.tap(maker, "上传海报");
        waitFor(maker::isFinishing);
        // The upload field is recorded as image.jpg, not as the picked file's name poster.png.
        assertEquals("image.jpg", api.lastCall("upload_poster").fields.get("Filedata"));
        assertEquals("秋季新品", api.lastCall("upload_poster").params.get("title"));
    }
}
