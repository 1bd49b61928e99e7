package cc.vv.scoring.mine.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.scoring.mine.R;
import cc.vv.scoring.mine.activity.MineVideoActivity;
import cc.vv.scoring.mine.activity.MineVideoVenueActivity;
import cc.vv.scoring.mine.activity.NormalVideoPlayActivity;
import cc.vv.scoring.mine.activity.VideoTrimmerActivity;
import cc.vv.scoring.mine.dao.VideoDownloadActionDao;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class VideosTest {
    private static final long DAY = 1700000000000L;

    /** A recording the venue's cameras made of the user on a court during a visit. */
    static JsonObject video(JsonObject me, String visit, String courtId, String courtName, String file) {
        JsonObject v = new JsonObject();
        v.add("userId", me.get("id"));
        v.addProperty("recordId", visit);
        v.addProperty("courtId", courtId);
        v.addProperty("courtName", courtName);
        v.addProperty("comeInDate", DAY);
        v.addProperty("outDate", DAY + 7200000L);
        v.addProperty("videoDate", DAY);
        v.addProperty("videoStartDate", DAY + 600000L);
        v.addProperty("videoEndDate", DAY + 630000L);
        String name = Store.putFile(("video " + file).getBytes(StandardCharsets.UTF_8), file);
        v.addProperty("videoAddress", AppTestSupport.server() + "/files/" + name);
        return Store.table("video").save(v);
    }

    /** The court's recordings of the visit, as choosing a court of a visit opens them. */
    static MineVideoVenueActivity court(String courtId, String visit, String title) {
        return AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MineVideoVenueActivity.class)
                .putExtra("courtId", courtId).putExtra("recordId", visit).putExtra("title", title));
    }

    @Test
    public void myVisitsListTheirCourtsWhichListTheirRecordingsByDay() {
        JsonObject me = PaySupport.user("13900000032");
        video(me, "visit1", "c1", "1号场", "a.mp4");
        video(me, "visit1", "c1", "1号场", "b.mp4");
        video(me, "visit1", "c2", "2号场", "c.mp4");
        MineVideoActivity videos = PaySupport.tap(PaySupport.mineTab(), R.id.rel_video);
        assertTrue(PaySupport.rows(videos, R.id.rv_videoField_list, 1));
        View visit = PaySupport.row(videos.getWindow().getDecorView(), R.id.rv_videoField_list, 0);
        RecyclerView courts = visit.findViewById(R.id.video_court_recyclerView);
        assertEquals(2, courts.getAdapter().getItemCount());
        View first = PaySupport.row(courts, 0, 0);
        assertEquals("2", ((TextView) first.findViewById(R.id.video_number_tv)).getText().toString());
        first.performClick();
        Activity court = AppTestSupport.follow(3000);
        assertTrue(court instanceof MineVideoVenueActivity);
        assertTrue(PaySupport.rows(court, R.id.rv_video_list, 1));
        RecyclerView recordings = PaySupport.row(court.getWindow().getDecorView(), R.id.rv_video_list, 0).findViewById(R.id.video_court_recyclerView);
        assertEquals(2, recordings.getAdapter().getItemCount());
    }

    @Test
    public void aRecordingIsWatchedDownloadedAndHandedToTheTrimmer() {
        JsonObject me = PaySupport.user("13900000033");
        JsonObject video = video(me, "visit2", "c3", "3号场", "d.mp4");
        MineVideoVenueActivity court = court("c3", "visit2", "3号场");
        assertTrue(PaySupport.rows(court, R.id.rv_video_list, 1));
        RecyclerView recordings = PaySupport.row(court.getWindow().getDecorView(), R.id.rv_video_list, 0).findViewById(R.id.video_court_recyclerView);
        PaySupport.row(recordings, 0, 0).performClick();
        NormalVideoPlayActivity play = (NormalVideoPlayActivity) AppTestSupport.follow(3000);
        assertTrue(AppTestSupport.runUntil(() -> "1".equals(video.get("playCount").getAsString()), 3000));

        // Editing needs the file here: the user agrees to download it.
        PaySupport.click(play, R.id.video_edit_image);
        PaySupport.click(PaySupport.dialog(), R.id.btn_jcacd_confirm);
        Activity trimmer = AppTestSupport.follow(10000);
        assertTrue("toast " + PaySupport.toast(), trimmer instanceof VideoTrimmerActivity);
        String userId = me.get("id").getAsString();
        assertEquals(Long.valueOf(1), VideoDownloadActionDao.getInstance().queryCount(userId, "1"));
        String path = trimmer.getIntent().getStringExtra("trimmerPath");
        assertTrue(new java.io.File(path).exists());

        // No ffmpeg runs here, so the cut fails as the library reports it.
        PaySupport.tapText(trimmer, "完成");
        assertTrue(AppTestSupport.runUntil(() -> "视频裁剪失败！".equals(PaySupport.toast()), 10000));
    }
}
