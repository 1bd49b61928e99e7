/*
 * Drives the personal video screens end to end against the test backend: recordings saved with
 * `video` show up grouped by visit, court and day. A recording can be played, downloaded and
 * handed to the trimmer. A downloaded file can be cut into a clip, shared, listed and deleted, and
 * the downloads list pages. Each test signs in its own user, so rows saved by one test never show
 * in another's lists. The local download records carry a type of "1" for downloaded videos and "2"
 * for clips, and `queryCount` counts them per user.
 */
package cc.vv.scoring.mine.pay;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.scoring.mine.R;
import cc.vv.baselibrary.global.BCFileBasePath;
import cc.vv.scoring.mine.activity.MineTrimmerCompleteActivity;
import cc.vv.scoring.mine.activity.MineVideoActivity;
import cc.vv.scoring.mine.activity.MineVideoVenueActivity;
import cc.vv.scoring.mine.activity.NormalVideoPlayActivity;
import cc.vv.scoring.mine.activity.VideoTrimmerActivity;
import cc.vv.scoring.mine.dao.VideoDownloadActionDao;
import cc.vv.scoring.mine.module.bean.MineVideoTrimmerTabBean;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs each test against the phone-sized configuration shared by the other screen
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class VideosTest {
    /**
     * Base timestamp in milliseconds for every recording. The offsets in `video` put the visit at
     * two hours (7200000) and the recording from ten minutes (600000) to ten and a half minutes
     * (630000) after it, a 30-second span.
     */
    private static final long DAY = 1700000000000L;

    /** A recording the venue's cameras made of the user on a court during a visit. */
    static JsonObject video(JsonObject me, String visit, String courtId, String courtName, String file) {
        // Builds the backend row field by field, taking the user's id from the signed-up user
        // object so that user's lists include it.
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
        // The file body is the text "video " plus the file name, so each recording's file is
        // small, non-empty and distinct. The name the store returns is what the download URL is
        // built from.
        String name = Store.putFile(("video " + file).getBytes(StandardCharsets.UTF_8), file);
        v.addProperty("videoAddress", AppTestSupport.server() + "/files/" + name);
        // The second test later polls the returned object for its `playCount`, so it relies on
        // this object following the stored row's later updates.
        return Store.table("video").save(v);
    }

    /** The court's recordings of the visit, as choosing a court of a visit opens them. */
    static MineVideoVenueActivity court(String courtId, String visit, String title) {
        // Opens the court screen directly with the same three extras the visit list passes,
        // skipping the visit and court lists.
        return AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MineVideoVenueActivity.class)
                .putExtra("courtId", courtId).putExtra("recordId", visit).putExtra("title", title));
    }

    @Test
    public void myVisitsListTheirCourtsWhichListTheirRecordingsByDay() {
        // Three recordings, all from one visit: two on court c1 and one on c2. This should give
        // one visit row holding two court rows.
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
        // The first court row is c1, and its number shows how many recordings it has (a.mp4 and
        // b.mp4).
        assertEquals("2", ((TextView) first.findViewById(R.id.video_number_tv)).getText().toString());
        first.performClick();
        Activity court = AppTestSupport.follow(3000);
        assertTrue(court instanceof MineVideoVenueActivity);
        assertTrue(PaySupport.rows(court, R.id.rv_video_list, 1));
        // All recordings share `videoDate` DAY, so the court screen shows a single day row whose
        // inner list holds both of c1's recordings.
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
        // Opening the player makes the backend bump the recording's play count, from absent to
        // "1".
        assertTrue(AppTestSupport.runUntil(() -> "1".equals(video.get("playCount").getAsString()), 3000));

        // Editing needs the file here: the user agrees to download it.
        PaySupport.click(play, R.id.video_edit_image);
        PaySupport.click(PaySupport.dialog(), R.id.btn_jcacd_confirm);
        // The long wait covers the download of the file from the test server before the trimmer
        // opens.
        Activity trimmer = AppTestSupport.follow(10000);
        assertTrue("toast " + PaySupport.toast(), trimmer instanceof VideoTrimmerActivity);
        String userId = me.get("id").getAsString();
        // Exactly one download record of type "1" exists for this user once the download has
        // finished.
        assertEquals(Long.valueOf(1), VideoDownloadActionDao.getInstance().queryCount(userId, "1"));
        String path = trimmer.getIntent().getStringExtra("trimmerPath");
        // The trimmer gets the local downloaded file's path, not the server URL.
        assertTrue(new java.io.File(path).exists());

        // No ffmpeg runs here, so the cut fails as the library reports it.
        PaySupport.tapText(trimmer, "完成");
        // The error toast is polled because the trim runs asynchronously after the done button is
        // tapped.
        assertTrue(AppTestSupport.runUntil(() -> "视频裁剪失败！".equals(PaySupport.toast()), 10000));
    }

    @Test
    public void aDownloadedVideoIsCutIntoAClipThatIsSharedAndListed() throws Exception {
        JsonObject me = PaySupport.user("13900000034");
        String userId = me.get("id").getAsString();
        // As a finished download leaves it: the file in the user's video folder, and its record.
        File video = new File(BCFileBasePath.DOWNLOAD_VIDEO_PATH + "/" + me.get("account").getAsString(), "e.mp4");
        // The `||` lets the assertion pass whether the folder already exists or is created here.
        assertTrue(video.getParentFile().isDirectory() || video.getParentFile().mkdirs());
        Files.write(video.toPath(), "video e".getBytes(StandardCharsets.UTF_8));
        MineVideoTrimmerTabBean downloaded = new MineVideoTrimmerTabBean();
        downloaded.setVideoId("v9");
        downloaded.setVideoTitle("5号场");
        downloaded.setVideoAddress(video.getPath());
        downloaded.setVideoData(DAY);
        downloaded.setVideoType("1");
        downloaded.setUserId(userId);
        // The record points at the local file with type "1", so the downloaded tab lists it
        // without any download step.
        VideoDownloadActionDao.getInstance().insertOrUpdate(downloaded);
        // The ffmpeg the library runs is this machine's stand-in: it copies the input to the clip.
        File ffmpeg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ffmpeg");
        // The script takes its last argument as the output path. It then shifts arguments until
        // `$1` is `-i`, so that `$2` is the input, and copies the input to the output. For
        // example, `-y -i in.mp4 -ss 0 clip_x.mp4` copies in.mp4 to clip_x.mp4.
        Files.write(ffmpeg.toPath(), ("#!/bin/sh\nfor a; do out=$a; done\n"
                + "while [ \"$1\" != -i ]; do shift; done\ncp \"$2\" \"$out\"\n").getBytes(StandardCharsets.UTF_8));
        // Without the execute bit, the library could not run the script, and no clip would appear.
        assertTrue(ffmpeg.setExecutable(true));
        // Writing the clip needs external storage permission, which Robolectric does not grant by
        // default.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MineVideoActivity videos = PaySupport.tap(PaySupport.mineTab(), R.id.rel_video);
        PaySupport.click(videos, R.id.rl_DownloadedSuccess);
        RecyclerView day = PaySupport.row(videos.getWindow().getDecorView(), R.id.rv_video_list, 0).findViewById(R.id.video_court_recyclerView);
        PaySupport.row(day, 0, 0).performClick();
        Activity play = AppTestSupport.follow(3000);
        assertTrue(play instanceof NormalVideoPlayActivity);
        // The file is already local, so the edit button opens the trimmer straight away with no
        // download dialog.
        Activity trimmer = PaySupport.tap(play, R.id.video_edit_image);
        assertTrue(trimmer instanceof VideoTrimmerActivity);

        View done = PaySupport.withText(trimmer.getWindow().getDecorView(), "完成");
        done.performClick();
        // The clip's length, as the media framework reads it from the file ffmpeg wrote.
        File clip = null;
        // Polls every 20 ms, for up to 10 seconds, for a non-empty clip file in the video folder,
        // since the cut runs off the main thread.
        for (long end = System.currentTimeMillis() + 10000; clip == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            clip = clipIn(video.getParentFile());
        }
        assertTrue(clip != null);
        // The fake file has no real media data, so the duration is registered for the clip's path
        // as soon as the file exists, before waiting for the share screen.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        Activity share = AppTestSupport.follow(10000);
        assertTrue(share instanceof MineTrimmerCompleteActivity);
        // The share screen receives the clip's path, not the source video's.
        assertEquals(clip.getPath(), share.getIntent().getStringExtra("trimmerPath"));
        PaySupport.click(share, R.id.weiXin_share_layout);
        // Tapping the share button on a device without the messaging app only shows this toast.
        assertEquals("您还未安装微信，请安装微信", PaySupport.toast());

        // Back from sharing, the task's video screen (single task) is handed the clips tab, which lists the clip.
        share.onBackPressed();
        // Going back starts the video screen again; Robolectric records the intent rather than
        // delivering it.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MineVideoActivity.class.getName(), back.getComponent().getClassName());
        // The intent is handed to the existing video screen through `onNewIntent`, as a
        // single-task activity would receive it. That switches the screen to its clips tab.
        new Instrumentation().callActivityOnNewIntent(videos, back);
        assertTrue(PaySupport.rows(videos, R.id.recycle_video, 1));
        // The cut added one record of type "2", the clip.
        assertEquals(Long.valueOf(1), VideoDownloadActionDao.getInstance().queryCount(userId, "2"));
        // A long press deletes the clip, its file and its record.
        PaySupport.row(videos.getWindow().getDecorView(), R.id.recycle_video, 0).performLongClick();
        PaySupport.click(PaySupport.dialog(), R.id.btn_jcacd_confirm);
        assertTrue(PaySupport.rows(videos, R.id.recycle_video, 0));
        assertTrue(!clip.exists());
        assertEquals(Long.valueOf(0), VideoDownloadActionDao.getInstance().queryCount(userId, "2"));
    }

    @Test
    public void downloadedVideosLoadPageByPage() throws InterruptedException {
        String userId = PaySupport.user("13900000035").get("id").getAsString();
        // 26 records is one more full page of 24 plus two, so a second page load is needed to show
        // them all.
        for (int i = 0; i < 26; i++) {
            MineVideoTrimmerTabBean downloaded = new MineVideoTrimmerTabBean();
            downloaded.setVideoId("p" + i);
            downloaded.setVideoTitle(i + "号场");
            downloaded.setVideoAddress("p" + i + ".mp4");
            // Dates one second apart keep the records' order in the list fixed.
            downloaded.setVideoData(DAY + i * 1000L);
            downloaded.setVideoType("1");
            downloaded.setUserId(userId);
            VideoDownloadActionDao.getInstance().insertOrUpdate(downloaded);
            Thread.sleep(2); // a record is keyed by the time it is written
        }
        MineVideoActivity videos = PaySupport.tap(PaySupport.mineTab(), R.id.rel_video);
        PaySupport.click(videos, R.id.rl_DownloadedSuccess);
        // The parent of the first day row is the outer list, which is the one that pages.
        RecyclerView list = (RecyclerView) PaySupport.row(videos.getWindow().getDecorView(), R.id.rv_video_list, 0).getParent();
        // Scrolled to its end, the list loads the second page: its two videos join the first 24, each shown once.
        PaySupport.row(list, 0, 24);
        assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getItemCount() == 26, 5000));
        // Position 25 exists only once the second page's two rows have been appended after the
        // first 24.
        PaySupport.row(list, 0, 25);
    }

    /**
     * `listFiles` returns null when the folder cannot be listed, and an empty array when nothing
     * matches; both give null here. Requiring a non-zero length skips a clip file that exists but
     * has not been written yet.
     */
    private static File clipIn(File folder) {
        File[] clips = folder.listFiles((dir, name) -> name.startsWith("clip_") && new File(dir, name).length() > 0);
        return clips == null || clips.length == 0 ? null : clips[0];
    }
}
