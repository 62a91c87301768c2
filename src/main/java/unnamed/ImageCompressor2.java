/*
 * Downsamples and re-encodes an image from an ImageSource into outputFile. The constructor reads
 * only the bounds into outWidth and outHeight. compress then picks a sample size from those
 * bounds, decodes, rotates JPEGs by their stored orientation, encodes as PNG or JPEG at quality
 * 60, and writes the bytes. The source is opened again for every read, so openStream has to return
 * a new stream on each call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import top.zibin.luban.Checker;

public class ImageCompressor2 {
    public File outputFile;
    public ImageSource source;

    public int outWidth;
    public int outHeight;

    public boolean compressToPng;


    public ImageCompressor2(ImageSource source,File outputFile,boolean compressToPng)throws IOException{
        // 压缩前置配置
        this.outputFile=outputFile;
        this.source=source;
        this.compressToPng=compressToPng;

        // 倍数由1开始
        BitmapFactory.Options mOptions= new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        mOptions.inJustDecodeBounds=true;
        mOptions.inSampleSize=1;
        InputStream mInStream =source.openStream();
        BitmapFactory.decodeStream(mInStream,null,mOptions);
        mInStream.close();
        outWidth =mOptions.outWidth;
        outHeight = mOptions.outHeight;


    }

    public File compress()throws IOException{
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateSampleSize();
        InputStream decodeIn = source.openStream();
        Bitmap mBitmap = BitmapFactory.decodeStream(decodeIn,null,options);
        decodeIn.close();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Checker mChecker = Checker.SINGLE;
        InputStream jpgIn = source.openStream();
        boolean isJpg = mChecker.isJPG(jpgIn);
        jpgIn.close();
        if (isJpg){
             InputStream orientationIn = source.openStream();
             int orientation = mChecker.getOrientation(orientationIn);
             orientationIn.close();
             mBitmap =rotateBitmap(mBitmap,orientation);
        }
        // The quality value of 60 applies to JPEG; PNG encoding ignores it.
        mBitmap.compress(compressToPng? Bitmap.CompressFormat.PNG: Bitmap.CompressFormat.JPEG,60,stream);
        mBitmap.recycle();
        FileOutputStream fos = new FileOutputStream(outputFile);
        fos.write(stream.toByteArray());
        fos.flush();
        fos.close();
        stream.close();

        return outputFile;
    }

    /**
     * Rounds odd sides up to even in the fields, then picks the sample size from the aspect ratio
     * and the long side. For example, 3000x4000 gives a scale of 0.75 and a long side of 4000,
     * which is under 4990, so the result is 2. 1080x1920 gives a scale of exactly 0.5625, so the
     * result is 1920/1280 = 1.
     */
    public final int calculateSampleSize(){
        // 保证宽高是偶数
        outWidth =outWidth%2==1?outWidth+1:outWidth;
        outHeight =outHeight%2==1?outHeight+1:outHeight;

        int longSide =Math.max(outWidth,outHeight);
        int shortSide = Math.min(outWidth,outHeight);

        float scale =shortSide/(float)longSide;
        if (scale <=1 && scale>0.5625){
            if (longSide<1664){
                return 1;
            }else if (longSide <4990){
                return 2;
            }else if (longSide>4990 && longSide<10240){
                return  4;
            }else {
                int result =longSide/1280==0? 1: longSide/1280;
                return result;
            }
        }else if (scale <= 0.5625 && scale > 0.5){
            int relsut =longSide/1280;
            return relsut==0?1: relsut;
        }else {
            // Narrow images divide the long side by 1280/scale and round up. For example,
            // 1000x4000 has a scale of 0.25, and 4000/5120 rounds up to 1.
            return (int)Math.ceil(longSide/(1280.0/scale));
        }

    }



    /**
     * Rotates through Bitmap.createBitmap with a rotation matrix and filtering enabled.
     */
    public final Bitmap rotateBitmap(Bitmap src, int degree) {

        Matrix matrix = new Matrix();
        matrix.postRotate(degree); //旋转degree度

        //生成新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return resizedBitmap;
    }
}
