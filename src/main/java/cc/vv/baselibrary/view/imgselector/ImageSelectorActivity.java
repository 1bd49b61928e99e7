/*
 * Lists the device's images newest first in a grid, optionally with a camera cell at position 0
 * that shifts every image index by one. Settings come from the launching intent's extras, with the
 * same defaults as the builder. In single mode one tap returns that path at once; in multi mode
 * taps toggle paths in the selected list up to maxCount, and the top bar's right text shows the
 * count and returns the list when tapped. A camera photo is added and returned straight away in
 * either mode.
 */
package cc.vv.baselibrary.view.imgselector;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.view.BaseTopBarView;

/**
 * Description：图片选择页：网格列出相册图片（可选第一格拍照）；单选时点一张即返回，多选时点“完成”返回
 */
public class ImageSelectorActivity extends AppCompatActivity {

    private static final int REQUEST_CAMERA = 4133;
    private final List<String> images = new ArrayList<>();
    /**
     * Declared as an ArrayList so it can go straight into putStringArrayListExtra; it keeps the
     * order of the taps.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean single, showCamera;
    private int maxCount, gridColumns;
    private BaseTopBarView topBar;
    /**
     * Set just before the camera starts and read when its result comes back; the camera app writes
     * the file through the URI.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        single = getIntent().getBooleanExtra(ImageSelector.EXTRA_SINGLE, false);
        maxCount = getIntent().getIntExtra(ImageSelector.EXTRA_MAX_COUNT, 9);
        gridColumns = getIntent().getIntExtra(ImageSelector.EXTRA_GRID_COLUMNS, 4);
        showCamera = getIntent().getBooleanExtra(ImageSelector.EXTRA_SHOW_CAMERA, false);
        topBar = findViewById(R.id.btv_ais_topBar);
        topBar.setTitle("选择图片");
        topBar.setEventInterface(new BaseTopBarView.EventInterface() {
            @Override
            public void leftOnClick() {
                finish();
            }

            @Override
            public void leftCloseClick() {
            }

            @Override
            public void rightOnClick() {
                // Taps on the right button do nothing while nothing is selected.
                if (!selected.isEmpty()) {
                    finishWith(selected);
                }
            }
        });
        // Only the file-path column is read, sorted by DATE_ADDED descending; with a null cursor
        // the grid shows just the camera cell, or nothing.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        RecyclerView recyclerView = findViewById(R.id.rv_ais_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, gridColumns));
        recyclerView.setAdapter(new ImageAdapter());
    }

    private void onItemClick(int position) {
        if (showCamera && position == 0) {
            // In multi mode the camera is refused when the list is full, because its photo would
            // be added beyond maxCount.
            if (!single && selected.size() >= maxCount) {
                Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            openCamera();
            return;
        }
        // Grid positions are one past the image index when the camera cell is shown, e.g. position
        // 3 is images[2].
        String path = images.get(showCamera ? position - 1 : position);
        if (single) {
            selected.clear();
            selected.add(path);
            finishWith(selected);
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        // Empty text hides the right button, so it shows only while something is selected, e.g.
        // "完成(2/9)".
        topBar.setRightTVContent(selected.isEmpty() ? "" : "完成(" + selected.size() + "/" + maxCount + ")");
    }

    private void openCamera() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared under the package name plus
        // ".fileprovider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            if (single) {
                // Single mode replaces any earlier choice; multi mode adds the photo to the paths
                // already selected.
                selected.clear();
            }
            selected.add(cameraFile.getAbsolutePath());
            finishWith(selected);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        finish();
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_image_selector, parent, false);
            // Square cells: the row height is the grid width divided by the column count, e.g.
            // 1080px over 4 columns gives 270px.
            view.getLayoutParams().height = parent.getWidth() / gridColumns;
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.iv_iis_image);
            TextView check = holder.itemView.findViewById(R.id.tv_iis_check);
            if (showCamera && position == 0) {
                image.setImageDrawable(null);
                check.setText("拍照");
            } else {
                String path = images.get(showCamera ? position - 1 : position);
                Glide.with(ImageSelectorActivity.this).load(new File(path)).centerCrop().into(image);
                check.setText(selected.contains(path) ? "✓" : "");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than kept from bind time,
                    // so it stays correct after items move; the cell is then redrawn to update its
                    // check mark.
                    onItemClick(holder.getAdapterPosition());
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra item for the camera cell when it is shown.
            return images.size() + (showCamera ? 1 : 0);
        }
    }
}
