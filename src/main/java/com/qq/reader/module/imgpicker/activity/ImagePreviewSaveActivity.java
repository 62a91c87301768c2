/*
 * An image preview screen whose bottom button saves the image on the current page to app storage.
 * startPreviewActivity launches it for a result with a start position and the image list, and the
 * base activity builds the pager from them. onCreate turns the bottom button into a save button
 * and keeps its tag on the item of the page on screen. A tap on that button or on an item copies
 * the image on a background task, and a single tap on the image returns the current position as
 * the result.
 */
package com.qq.reader.module.imgpicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderNetTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.imgpicker.bean.ImageItem;
import com.qq.reader.view.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;

import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.ReaderToast;
import unnamed.ReaderTaskExecutor;

public class ImagePreviewSaveActivity extends ImagePreviewBaseActivity implements View.OnClickListener {
    public TextView saveButton;

    /**
     * 启动浏览界面
     * @param activity
     * @param requestCode
     * @param index 当前预览图片的位置
     * @param imageItems 全部要用于预览显示的图片集合
     */
    public static void startPreviewActivity(Activity activity, int requestCode, int index, ArrayList<ImageItem> imageItems) {
        Intent intent = new Intent(activity, ImagePreviewSaveActivity.class);
        // finishWithResult returns the last page under this same key, so the caller reads the
        // start position and the result the same way.
        intent.putExtra("selected_image_position", index);
        intent.putExtra("extra_image_items", imageItems);
        intent.putExtra("extra_from_items", true);
        // The flag under "extra_from_items" marks the list as coming from the caller's items.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setupIndicator() {
        // Shows the dot indicator tied to the pager at the start page, and shows the bottom bar
        // that holds the save button.
        CirclePageIndicator vpIndicator = (CirclePageIndicator) findViewById(R.id.vp_indicator);
        vpIndicator.setVisibility(View.VISIBLE);
        vpIndicator.setRadius(getResources().getDimensionPixelSize(R.dimen.common_dp_3));
        vpIndicator.setViewPager(viewPager, currentPosition);
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, ImageItem item) {
        saveImage(item);
    }

    /**
     * Hands the page last on screen back to the caller with RESULT_OK, then closes.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("selected_image_position", currentPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A toast shows at once. A background task then fetches the full-size file through Glide,
     * which blocks on get() and so must run off the main thread. It copies that file into
     * rootDataDir + "pic/" and reports success or failure with a toast posted to the main looper.
     * Any exception, from the download or the copy, ends in the failure toast.
     */
    public void saveImage(final ImageItem item) {
        ReaderToast.makeText(ReaderApplication.getContext(), "保存中，请稍候...", Toast.LENGTH_SHORT).show();
        ReaderTaskExecutor.getInstance().execute(new ReaderNetTask() {
            @Override
            public void run() {
                super.run();
                // Toasts must be shown on the UI thread, so both outcomes are posted through this
                // main-looper handler.
                final Handler handler =  new Handler(Looper.getMainLooper());
                try {
                    File src = Glide.with(ReaderApplication.getContext())
                            .load(item.path)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    File dir = new File(DbConstants.rootDataDir + "pic/");
                    // savePath only supplies the text appended to the success toast. The file
                    // itself goes into dir.
                    final String savePath = getString(R.string.img_save_path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The name is "image" plus the current time in milliseconds and ".jpg", so
                    // each save writes a new file rather than reusing one.
                    String fileName = "image" + System.currentTimeMillis()+".jpg";
                    File targetFile = new File(dir, fileName);
                    Utility.copyFile(src, targetFile);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ReaderToast.makeText(ReaderApplication.getContext(), ImagePreviewSaveActivity.this.getString(R.string.img_save_success) + savePath, Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ReaderToast.makeText(ReaderApplication.getContext(), ImagePreviewSaveActivity.this.getString(R.string.img_save_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The button's tag holds the ImageItem of the page on screen. If no item is tagged,
        // nothing is saved and no stat is sent.
        if(view.getId() == R.id.btn_ok){
            Object obj = view.getTag(R.string.obj_tag);
            if(obj instanceof ImageItem) {
                saveImage((ImageItem) obj);
                RDM.stat("event_Z303", null, ReaderApplication.getContext());
            }
        }
    }

    @Override
    public void onImageSingleTap() {
        finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stop if the base onCreate has already ended the activity, because the code below uses
        // the views and list that setup provides.
        if (isFinishing()) {
            return;
        }
        saveButton = findViewById(R.id.btn_ok);
        saveButton.setOnClickListener(this);
        saveButton.setText(R.string.save);
        countTextView.setVisibility(View.GONE);
        // The initial tag is set only when the start position lies inside the list. Otherwise the
        // save button does nothing until the user changes page.
        if(imageItems.size() > currentPosition && currentPosition >= 0) {
            saveButton.setTag(R.string.obj_tag, imageItems.get(currentPosition));
        }
        // Keeps the save tag and currentPosition in step with the visible page. For example,
        // moving to position 2 of 5 items tags item 2 and formats the count with 3 and 5. The
        // count view stays hidden here.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                saveButton.setTag(R.string.obj_tag, imageItems.get(position));
                currentPosition = position;
                countTextView.setText(getString(R.string.ip_preview_image_count, position + 1, imageItems.size()));
            }
        });
        // Hides the top bar in this save mode.
        topBar.setVisibility(View.GONE);
    }
}
