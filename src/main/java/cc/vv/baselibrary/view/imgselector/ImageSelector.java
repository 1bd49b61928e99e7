/*
 * Builder that collects picker options and launches the picker screen for a result, from either an
 * activity or a support fragment. Each setter returns the same instance so calls can be chained,
 * and getInstance returns a new builder on each call, so options never carry over between uses.
 * The options travel as extras whose keys are shared with the picker screen in this package.
 */
package cc.vv.baselibrary.view.imgselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Description：打开图片选择页；选中的图片路径以 ArrayList&lt;String&gt; 放在结果的 SELECT_RESULT 里，请求码 REQUEST_CODE
 */
public class ImageSelector {

    public static final int REQUEST_CODE = 4132;
    public static final String SELECT_RESULT = "selected_result";
    static final String EXTRA_SINGLE = "single";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_GRID_COLUMNS = "grid_columns";
    static final String EXTRA_SHOW_CAMERA = "show_camera";

    private int selectModel;
    /**
     * These defaults match the ones the picker falls back to when an extra is missing: 9 images
     * and 4 columns.
     */
    private int maxCount = 9;
    private int gridColumns = 4;
    private boolean showCamera;

    public static ImageSelector getInstance() {
        return new ImageSelector();
    }

    /**
     * @param selectModel 1 单选：点一张图即返回；其他多选
     */
    public ImageSelector setSelectModel(int selectModel) {
        this.selectModel = selectModel;
        return this;
    }

    public ImageSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImageSelector setGridColumns(int gridColumns) {
        this.gridColumns = gridColumns;
        return this;
    }

    public ImageSelector setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /**
     * 只列出图片；视频不在选择范围内
     */
    public ImageSelector setShowVideo(boolean showVideo) {
        return this;
    }

    private Intent intent(Context context) {
        // Only selectModel 1 turns into single mode; 0 or any other value sends false, which means
        // multi-select.
        return new Intent(context, ImageSelectorActivity.class)
                .putExtra(EXTRA_SINGLE, selectModel == 1)
                .putExtra(EXTRA_MAX_COUNT, maxCount)
                .putExtra(EXTRA_GRID_COLUMNS, gridColumns)
                .putExtra(EXTRA_SHOW_CAMERA, showCamera);
    }

    public void startSelectPic(Activity activity) {
        activity.startActivityForResult(intent(activity), REQUEST_CODE);
    }

    public void startSelectPic(Fragment fragment) {
        // Started from the fragment, so the result comes back to the fragment's onActivityResult
        // with REQUEST_CODE.
        fragment.startActivityForResult(intent(fragment.getContext()), REQUEST_CODE);
    }
}
