/*
 * Network task that adds no behaviour; run only defers to the base.
 */
package com.qq.reader.common.readertask.ordinal;

/**
 * 
 * 空的网络任务（不带监听回调）
 * 
 */
public class ReaderNetEmptyTask extends ReaderNetTask {

    public void run() {
        super.run();
    }
}
