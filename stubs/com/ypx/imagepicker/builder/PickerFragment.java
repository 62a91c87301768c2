// Stand-in for YImagePicker (com.ypx.imagepicker, not served): the working part of the picker. A headless
// fragment opens the system document picker (with the camera offered when showCamera is set) or the camera
// app, copies what comes back into readable files, filters it by type and count, crops it when asked, and
// hands the ImageItems to the listener on the main thread.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerFragment extends Fragment {
    private static final int REQUEST_PICK = 0x7a1, REQUEST_PHOTO = 0x7a2;
    private MultiPickerBuilder builder;
    private boolean crop;
    private String photoName;
    private boolean inDCIM;
    private OnImagePickCompleteListener listener;

    static void pick(Activity activity, MultiPickerBuilder builder, boolean crop, OnImagePickCompleteListener listener) {
        int room = crop ? 1 : builder.maxCount - builder.lastImageList.size();
        if (room <= 0) {
            if (builder.presenter != null) builder.presenter.overMaxCountTip(activity, builder.maxCount);
            return;
        }
        PickerFragment fragment = attach(activity);
        fragment.builder = builder;
        fragment.crop = crop;
        fragment.listener = listener;
        List<String> types = new ArrayList<>();
        for (MimeType type : builder.mimeTypes.isEmpty() ? java.util.EnumSet.allOf(MimeType.class) : builder.mimeTypes) {
            if (!builder.filterMimeTypes.contains(type)) types.add(type.getMimeTypeName());
        }
        Intent get = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        get.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, room > 1);
        Intent intent = get;
        if (builder.showCamera && builder.mimeTypes.containsAll(MimeType.ofImage())) {
            intent = Intent.createChooser(get, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    public static void takePhoto(Activity activity, String fileName, boolean inDCIM, OnImagePickCompleteListener listener) {
        PickerFragment fragment = attach(activity);
        fragment.photoName = fileName;
        fragment.inDCIM = inDCIM;
        fragment.listener = listener;
        // No EXTRA_OUTPUT is passed, so the camera app returns only the small thumbnail Bitmap in
        // the "data" extra, and photo() saves that. YImagePicker instead has the camera write the
        // full-size photo to a file.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
    }

    private static PickerFragment attach(Activity activity) {
        PickerFragment fragment = new PickerFragment();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "image_picker").commitNow();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Context context = requireContext().getApplicationContext();
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != Activity.RESULT_OK || data == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<ImageItem> result = requestCode == REQUEST_PHOTO
                    ? photo(context, data, photoName, inDCIM) : picked(context, data);
            if (!result.isEmpty()) main.post(() -> listener.onImagePickComplete(result));
        }, "image-picker").start();
    }

    private ArrayList<ImageItem> photo(Context context, Intent data, String name, boolean dcim) {
        ArrayList<ImageItem> result = new ArrayList<>();
        Object bitmap = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (bitmap instanceof Bitmap) {
            File file = save(context, (Bitmap) bitmap, dcim, name != null ? name : System.currentTimeMillis() + ".jpg");
            if (file != null) result.add(item(file, MimeType.JPEG.getMimeTypeName(), null));
        } else if (data.getData() != null) {
            ImageItem item = copy(context, data.getData());
            if (item != null) result.add(item);
        }
        return result;
    }

    private ArrayList<ImageItem> picked(Context context, Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<ImageItem> items = uris.isEmpty() ? photo(context, data, null, false) : new ArrayList<>();
        for (Uri uri : uris) {
            ImageItem item = copy(context, uri);
            if (item != null && allowed(item.mimeType)) items.add(item);
        }
        int room = crop ? 1 : builder.maxCount - builder.lastImageList.size();
        if (items.size() > room) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (builder.presenter != null) builder.presenter.overMaxCountTip(context, builder.maxCount);
            });
            items.subList(room, items.size()).clear();
        }
        if (crop) {
            for (ImageItem item : items) cropItem(context, item);
            return items;
        }
        ArrayList<ImageItem> result = new ArrayList<>(builder.lastImageList);
        if (!items.isEmpty()) result.addAll(items);
        return items.isEmpty() ? items : result;
    }

    private boolean allowed(String mimeType) {
        for (MimeType type : builder.filterMimeTypes) if (type.getMimeTypeName().equals(mimeType)) return false;
        if (builder.mimeTypes.isEmpty()) return true;
        for (MimeType type : builder.mimeTypes) if (type.getMimeTypeName().equals(mimeType)) return true;
        return false;
    }

    private static ImageItem copy(Context context, Uri uri) {
        String mime = context.getContentResolver().getType(uri);
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
        } catch (RuntimeException ignored) {
        }
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            File dir = new File(cacheDir(context), "picker");
            dir.mkdirs();
            file = new File(dir, (uri.toString().hashCode() & 0xffffffffL) + "_" + new File(String.valueOf(name)).getName());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                return null;
            }
        }
        if (mime == null) mime = java.net.URLConnection.guessContentTypeFromName(file.getName());
        return item(file, mime, uri);
    }

    private static ImageItem item(File file, String mime, Uri uri) {
        ImageItem item = new ImageItem();
        item.id = (uri != null ? uri.toString() : file.getPath()).hashCode() & 0xffffffffL;
        item.path = file.getPath();
        item.mimeType = mime;
        item.setUri(uri != null ? uri : Uri.fromFile(file));
        if (mime != null && mime.startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getPath());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null) item.duration = Long.parseLong(duration);
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return item;
    }

    /** Cuts the picture to cropRatioX:cropRatioY (style 2: fits it whole on the gap colour) and saves it. */
    private void cropItem(Context context, ImageItem item) {
        // The cut is always centred and made without the user. YImagePicker instead opens its own
        // crop screen, where the user moves and zooms the picture before it is cut.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= 2048) options.inSampleSize *= 2;
        Bitmap source = BitmapFactory.decodeFile(item.path, options);
        if (source == null) return;
        int w = source.getWidth(), h = source.getHeight();
        float ratio = (float) builder.cropRatioX / builder.cropRatioY;
        boolean fit = builder.cropStyle == 2;
        int outW, outH;
        if ((w > h * ratio) != fit) {
            outH = h;
            outW = Math.round(h * ratio);
        } else {
            outW = w;
            outH = Math.round(w / ratio);
        }
        Bitmap out = Bitmap.createBitmap(Math.max(outW, 1), Math.max(outH, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(fit ? builder.cropGapBackgroundColor : 0);
        int left = (outW - w) / 2, top = (outH - h) / 2;
        canvas.drawBitmap(source, null, new Rect(left, top, left + w, top + h), null);
        File file = save(context, out, builder.cropSaveInDCIM, "crop_" + System.currentTimeMillis() + ".jpg");
        if (file != null) {
            item.path = file.getPath();
            item.mimeType = MimeType.JPEG.getMimeTypeName();
            item.setCropUrl(file.getPath());
            item.setUri(Uri.fromFile(file));
        }
    }

    private static File save(Context context, Bitmap bitmap, boolean dcim, String name) {
        File dir = dcim ? context.getExternalFilesDir(Environment.DIRECTORY_DCIM) : null;
        if (dir == null) dir = new File(cacheDir(context), "picker");
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
