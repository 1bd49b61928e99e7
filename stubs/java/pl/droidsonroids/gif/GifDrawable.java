// Plain stand-in for android-gif-drawable (pl.droidsonroids.gif.GifDrawable), whose decoder is native
// and cannot load on the JVM. It shows the image's first frame, decoded by Android itself. Once
// started, each loop takes LOOP_MILLIS; after each one its listeners hear the loop's index on the main
// looper, until the loop count it was given has played (with no count, no loop is reported).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends BitmapDrawable implements Animatable {
    static final long LOOP_MILLIS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private int loopCount;
    private int loopsPlayed;
    private boolean running;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            if (!running || loopCount == 0) {
                running = false;
                return;
            }
            int loop = loopsPlayed++;
            if (loopsPlayed >= loopCount) running = false;
            else handler.postDelayed(this, LOOP_MILLIS);
            for (AnimationListener listener : listeners) listener.onAnimationCompleted(loop);
        }
    };

    public GifDrawable(Resources res, int id) {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) throw new Resources.NotFoundException("not an image: " + id);
        return bitmap;
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        loopsPlayed = 0;
        handler.postDelayed(loopEnd, LOOP_MILLIS);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(loopEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public int getLoopCount() {
        return loopCount;
    }

    /** How many loops to play; 0 plays on without end. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }
}
