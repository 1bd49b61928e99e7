package cc.vv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's driver, not a test (kept out of the default run): it does the host's part.
 * Robolectric creates the manifest's Application; this starts the backend stand-in (AppTestSupport),
 * then the launcher activity, runs the main
 * looper so that the app goes on by itself, and prints and screenshots (target/start/) each activity
 * it reaches. {@code -Dstart.pad=true} selects a large landscape screen (the pad side);
 * {@code -Dstart.seconds=N} sets how long the app runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        boolean pad = Boolean.getBoolean("start.pad");
        AppTestSupport.screen(pad);
        // The backend stand-in runs and the app is pointed at it; the host reports the top activity.
        Application app = AppTestSupport.app();
        File out = new File("target/start");
        out.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int seconds = Integer.getInteger("start.seconds", 20);
        int shown = 0;
        Activity activity = null;
        for (int step = 0; step < seconds * 10 && shown < 12; step++) {
            if (next != null) {
                // Each screen is shot as it was last seen, when the app moves on from it (or at the end).
                shoot(activity, new File(out, shown + "-" + (activity == null ? "" : activity.getClass().getSimpleName()) + ".png"));
                activity = open(next);
                shown++;
                System.out.println("START reached " + activity.getClass().getName());
            }
            // Real time keeps pace with the looper's, so background work (images, requests) lands as on a device.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        shoot(activity, new File(out, shown + "-" + (activity == null ? "" : activity.getClass().getSimpleName()) + ".png"));
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void shoot(Activity activity, File file) throws Exception {
        if (activity == null) {
            return;
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
