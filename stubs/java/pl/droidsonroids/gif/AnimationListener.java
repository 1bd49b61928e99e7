// Stand-in for android-gif-drawable (pl.droidsonroids.gif.AnimationListener): told each time a loop of
// the animation has played, with the index of that loop (0 for the first).
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
