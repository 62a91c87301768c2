/*
 * Queries the media store for files of chosen MIME types and turns the rows into an album list.
 * createFolderLoader builds the selection and its arguments, the constructor fixes the projection
 * and the newest-first order, and loadInBackground counts rows per bucket, emits one row per
 * bucket and puts an "all" row in front. buildMediaUri maps the current row to a content URI by
 * its MIME type.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.LongSparseArray;

import com.ypx.imagepicker.R;
import com.ypx.imagepicker.bean.MimeType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 查询文件Mode
 */
public class FolderCursorLoader extends CursorLoaderBase {
    /**
     * These two flags only choose the label of the leading all row; with neither set, the label is
     * empty.
     */
    public boolean showVideo;
    public boolean showImage;

    //查询所需列
    public static final String[] IMAGE_PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE};

    //文件夹所需信息
    public static final String[] FOLDER_PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            "bucket_id",
            "bucket_display_name",
            "uri",
            "count"};

    public FolderCursorLoader(Context context, String selection, String[] mSelectionArgs, boolean showVideo, boolean showImage){
        // Rows come sorted by DATE_MODIFIED descending, so the first row met for a bucket is its
        // newest file.
        super(context, MediaQueryUris.CONTENT_URI,IMAGE_PROJECTION,selection,mSelectionArgs,MediaStore.MediaColumns.DATE_MODIFIED+" DESC");
        this.showVideo=showVideo;
        this.showImage=showImage;
    }

    //文件夹创建
    public static CursorLoaderBase createFolderLoader(Context context, Set<MimeType> mimeTypes, boolean showVideo, boolean showImage){
        ArrayList<String> types = MimeType.getMimeTypeList(mimeTypes);
        String[] mSelectionArgs  = new String[types.size()];
        String mSelection = "";
        int index = 0;
        // Each MIME type adds one argument and one placeholder, so the ?s line up with the
        // arguments. Each step prepends: two types give "mime_type =? OR mime_type =? OR ", and
        // the trailing " OR " is cut below.
        for(Iterator iterator = types.iterator(); iterator.hasNext(); ++index) {
            String mimeType = (String)iterator.next();
            mSelectionArgs[index] = mimeType;
            mSelection = String.format("%s =? OR %s", IMAGE_PROJECTION[3], mSelection);
        }
        if (mSelection.endsWith(" OR ")) {
            mSelection = mSelection.substring(0, mSelection.length() - 4);
        }
        mSelection = "(" + mSelection + ")";
        // The final text reads "(media_type=3 OR media_type=1) AND _size>0 AND (mime_type =? OR
        // ...)", so empty files are left out.
        mSelection = "_size>0 AND " + mSelection;
        mSelection = "(media_type=3 OR media_type=1) AND " + mSelection;
        return  new FolderCursorLoader(context,mSelection,  mSelectionArgs, showVideo,showImage);
    }

    /**
     * Reads the current row and appends its _ID to the image or video content URI chosen by MIME
     * type, or to MediaQueryUris.CONTENT_URI for any other type.
     */
    public static Uri buildMediaUri(Cursor cur) {
        long mediaId = cur.getLong(cur.getColumnIndex(IMAGE_PROJECTION[0]));
        String mediaMimeType = cur.getString(cur.getColumnIndex(IMAGE_PROJECTION[3]));
        Uri fileUri;
        if (MimeType.isImage(mediaMimeType)) {
            fileUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MimeType.isVideo(mediaMimeType)) {
            fileUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            fileUri = MediaQueryUris.CONTENT_URI;
        }

        return ContentUris.withAppendedId(fileUri, mediaId);
    }

    // 按相册分组统计数量,并在最前面加上"全部"相册
    @Override
    public  Cursor loadInBackground(){
        Cursor result = super.loadInBackground();
        MatrixCursor allAlbum = new MatrixCursor(FOLDER_PROJECTION);
        // First pass counts rows per bucket id. Long is immutable, so the incremented value has to
        // be put back into the map.
        LongSparseArray<Long> countMap = new LongSparseArray();
        int totalCount = 0;
        if (result != null) {
            while(result.moveToNext()) {
                long albumId = result.getLong(result.getColumnIndex("bucket_id"));
                Long count = (Long)countMap.get(albumId);
                if (count == null) {
                    count = 1L;
                } else {
                    ++count;
                }

                countMap.put(albumId, count);
            }
        }

        MatrixCursor specialTypeCursor = new MatrixCursor(FOLDER_PROJECTION);
        Uri specialAlbumCoverUri = null;
        // The second pass restarts at the first row, whose URI becomes the cover of the all row.
        // The set keeps only the first row of each bucket.
        if (result != null && result.moveToFirst()) {
            specialAlbumCoverUri = buildMediaUri(result);
            HashSet<Long> specialTypeAlbumIds = new HashSet();

            do {
                long albumId = result.getLong(result.getColumnIndex("bucket_id"));
                if (!specialTypeAlbumIds.contains(albumId)) {
                    long id = result.getLong(result.getColumnIndex(IMAGE_PROJECTION[0]));
                    String thumbnailColumnData = result.getString(result.getColumnIndex(IMAGE_PROJECTION[2]));
                    Uri uri = buildMediaUri(result);
                    Long count = (Long)countMap.get(albumId);
                    specialTypeCursor.addRow(new String[]{Long.toString(id), Long.toString(albumId), thumbnailColumnData, uri.toString(), String.valueOf(count)});
                    specialTypeAlbumIds.add(albumId);
                    // Each bucket's count is added once, so totalCount ends equal to the number of
                    // rows; for example, buckets of 3 and 2 files give 5.
                    totalCount += count;
                }
            } while(result.moveToNext());
        }

        String allAlbumName="";
        if (showImage && showVideo){
            allAlbumName=getContext().getString(R.string.picker_str_folder_item_all);
        }else if (showImage  ){
            allAlbumName=getContext().getString(R.string.picker_str_folder_item_image);
        }else if (showVideo  ){
            allAlbumName=getContext().getString(R.string.picker_str_folder_item_video);
        }

         // The all row uses -1 for both ids, and its cover is null when the query returned no
         // rows.
         allAlbum.addRow(new String[]{"-1", "-1", allAlbumName, specialAlbumCoverUri == null ? null : specialAlbumCoverUri.toString(), String.valueOf(totalCount)});
        if (result != null) {
            result.close();
        }
        // The all row comes before the bucket rows.
        return new MergeCursor(new Cursor[]{allAlbum, specialTypeCursor});
    }


    @Override
    public void onReset() {

    }

}
