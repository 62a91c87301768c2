/*
 * Holds one process-wide chapter list in an eagerly created singleton, and both accessors return
 * the same instance. setChapters replaces the contents in place, so a reference taken from
 * getChapters or from the public field sees later updates.
 */
package com.tencent.zx.api.util;

import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：  临时存储章节
 */
public class BookChapterUtil {

    private static final BookChapterUtil mInstance = new BookChapterUtil();
    public List<DescribeBookChapterListBean> chapters;//临时存储章节

    private BookChapterUtil(){
        chapters = new ArrayList<>();
    }

    public static BookChapterUtil getInstance(){
        return mInstance;
    }

    public static BookChapterUtil getmInstance(){
        return mInstance;
    }

    public List<DescribeBookChapterListBean> getChapters(){
        return chapters;
    }

    /**
     * Because the list is cleared first, passing the same list as chapters leaves it empty, and a
     * null argument throws after the old entries are already gone.
     */
    public void setChapters(List<DescribeBookChapterListBean> beanList){
        chapters.clear();
        chapters.addAll(beanList);
    }
}
