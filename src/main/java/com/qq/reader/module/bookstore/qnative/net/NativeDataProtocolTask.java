/*
 * A POST task whose body, headers and outcome reports come from the NativeBasePage set through
 * setPage. getRequestContent builds a JSON body only for a ParagraphCommentPage and returns null
 * otherwise, including when no page is set. refreshHeader lays the page's headers over the base
 * ones. Each report method first runs the base reporting and then passes the result and the task's
 * execution time to the page's hook.
 */
package com.qq.reader.module.bookstore.qnative.net;

import android.content.Context;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ParagraphCommentPage;
import unnamed.ProtocolTaskListener;

/**
 * 专门处理向HTTPService请求数据的 Task
 */

public class NativeDataProtocolTask extends ReaderProtocolJSONTask {

    /**
     * 发起请求的页面，用于生成请求内容、请求头以及上报请求结果
     */
    private NativeBasePage mPage = null;

    public NativeDataProtocolTask(ProtocolTaskListener listener) {
        super(listener);
    }

    /** The listener comes later, through registerNetTaskListener. */
    public NativeDataProtocolTask() {
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    public String getRequestContent() {
        if (mPage == null) {
            return null;
        }
        if (mPage instanceof ParagraphCommentPage) {
            ParagraphCommentPage page = (ParagraphCommentPage) mPage;
            Context context = page.getContext();
            // The raw chapter index is used unless the page's context is a ReaderPageActivity
            // whose mReadType is 0, in which case it is converted first.
            int chapterId = page.getChapterIndex();
            if (context instanceof ReaderPageActivity) {
                ReaderPageActivity c = (ReaderPageActivity) context;
                // 该阅读类型下换算为与iOS同步的章节序号
                if (c.mReadType == 0) {
                    chapterId = c.getSynchronizationIOSChapterIndex(chapterId);
                }

            }

            // 添加Post接口的内容
            JSONObject data = new JSONObject();
            // A failing put is only printed, and the partly filled object is still returned.
            try {
                data.put("Cbid", page.getCbid());
                data.put("ChapterIndex", chapterId);
                data.put("ParagraphOffset", page.getParagraphOffset());
                // Every request asks for the first page of at most 100 items; only Cbid,
                // ChapterIndex and ParagraphOffset vary.
                data.put("PageNumber", 1);
                data.put("PageSize", 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data.toString();
        }
        return null;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public void refreshHeader(HashMap<String, String> header) {
        super.refreshHeader(header);
        if (mPage != null) {
            HashMap<String, String> pageHeader = mPage.getHeaders();
            // The page headers are copied after super.refreshHeader, so a page header with the
            // same key as a base header replaces it; null or empty page headers leave the base
            // ones untouched.
            if (pageHeader != null && pageHeader.size() > 0) {
                for (Map.Entry<String, String> entry : pageHeader.entrySet()) {
                    header.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    @Override
    public void reportFirstTimeErrorToRDM(Exception e) {
        super.reportFirstTimeErrorToRDM(e);
        if (mPage != null) {
            // The page is told of the first failure; the hook does nothing unless the page
            // overrides it.
            mPage.onReportFirstError(e, getTaskExecTime());
        }
    }

    @Override
    public void reportFinallyErrorToRDM(boolean succeed, Exception e) {
        super.reportFinallyErrorToRDM(succeed, e);
        if (mPage != null) {
            mPage.onReportFinalError(succeed, e, getTaskExecTime());
        }
    }

    @Override
    public void reportSuccessToRDM(boolean isTempSucc) {
        super.reportSuccessToRDM(isTempSucc);
        if (mPage != null) {
            mPage.onReportSuccess(isTempSucc, getTaskExecTime());
        }
    }

    public void setPage(NativeBasePage mPage) {
        this.mPage = mPage;
    }

}
