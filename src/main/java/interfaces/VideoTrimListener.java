package interfaces;

/**
 * What view.VideoTrimmerView tells its screen while a clip is cut: the cut starts, ends with the
 * clip's file path, fails, or the user leaves without cutting.
 */
public interface VideoTrimListener {
    void onStartTrim();

    void onFinishTrim(String url);

    void onCancel();

    void onFailure();
}
