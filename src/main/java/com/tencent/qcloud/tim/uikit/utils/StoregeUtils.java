/*
 * Returns the free bytes on external storage as the StatFs block size times the available block
 * count; for example, 4096 × 1,000,000 = 4,096,000,000 bytes.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 磁盘存储工具类
 */
public class StoregeUtils {
    //剩余空间
    public static long getRemindSpace(){
        //把需要统计的目录，传递给文件状态统计类
        StatFs statFs=new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        //获取每个block的大小
        long block=statFs.getBlockSizeLong();
        //获取可用block的数量，剩余信息块
        long avable=statFs.getAvailableBlocks();
        //可用空间大小
        long exist=block*avable;
        return exist;
    }
}
