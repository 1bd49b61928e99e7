package cc.vv.baselibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;

import cc.vv.baselibrary.global.BCBroadCastKey;
import cc.vv.baselibrary.global.BCFileBasePath;

/**
 * Crops a picked head image with the system cropper into one fixed file, mFileUri
 * (PATH_CACHE_IMG/yunjing/PATH_HEADIMG, the file the screens upload), and shows the result.
 */
public class ChooserHeadImg {
    /**
     * The cropped image; null until a crop is started.
     */
    public File mFileUri;
    private final Activity activity;
    private int cropRequestCode = -1;

    public ChooserHeadImg(Activity activity, Handler handler) {
        this.activity = activity;
    }

    /**
     * Starts the system cropper on uri for a 300x300 square written to mFileUri; its result comes
     * back to the activity under requestCode.
     */
    public void startPhotoZoom(Uri uri, int requestCode, Activity activity) {
        mFileUri = new File(BCFileBasePath.PATH_CACHE_IMG + "/yunjing/" + BCFileBasePath.PATH_HEADIMG);
        mFileUri.getParentFile().mkdirs();
        cropRequestCode = requestCode;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileUri));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * For the crop's own result only: shows mFileUri in imageView and broadcasts
     * BROADCAST_IMGHEAD_UPSUCCESS, as the head is then ready to upload.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ImageView imageView) {
        if (requestCode != cropRequestCode || resultCode != Activity.RESULT_OK || mFileUri == null || !mFileUri.exists()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(mFileUri.getAbsolutePath());
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        activity.sendBroadcast(new Intent(BCBroadCastKey.BROADCAST_IMGHEAD_UPSUCCESS));
    }
}
