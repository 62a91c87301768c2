package com.qq.reader.common.readertask;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * A work queue that hands out the newest entry first (the IO pool of ReaderTaskExecutor).
 */
public class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean offer(T t) {
        return super.offerFirst(t);
    }

    @Override
    public T remove() {
        return super.removeFirst();
    }
}
