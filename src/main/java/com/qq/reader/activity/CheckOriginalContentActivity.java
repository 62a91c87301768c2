/*
 * Shows the source text of one book chapter, with an optional highlighted byte range, or a notice
 * page when that text cannot be shown. Intent extras supply the status, names, ids and UTF-8 byte
 * offsets. Status 1 starts loadChapter, which posts handler messages that either parse a chapter
 * file already on disk or start a download whose BookManager callbacks post further messages.
 * Message codes are 1 parse a file path, 2 start a download, 3 loading, 4 failed, 5 content and 6
 * not bought. The show*Page methods switch between the loading, failed, normal and special
 * layouts.
 */
package com.qq.reader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.cservice.onlineread.OnlineChapterDownloadTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.view.CustomlayoutHighLightTextView;
import com.qq.reader.view.EmptyView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import unnamed.ContentDecoder;
import unnamed.StringCodec;
import unnamed.Logger2;
import unnamed.BookManager;
import unnamed.ReaderTaskExecutor;

/**
 * 原文章节展示
 */
public class CheckOriginalContentActivity extends ReaderBaseActivity implements BookManager
{
    /*
     * 原文章节相关信息
     * 状态：1 可查看，0 不支持，-1 不存在，-2 版权限制，-3 未购买
     */
    public int originalContentStatus;

    /**
     * Shown as the header title by refreshStatusViews.
     */
    public String bookName;

    public String chapterName;

    /**
     * UTF-8 byte offset into the whole decoded chapter text, title line included. It stays 0 when
     * the extra is absent.
     */
    public int startOffset;

    /**
     * UTF-8 byte offset where the highlight ends, counted the same way as startOffset.
     */
    public int endOffset;

    /*
     * 需要高亮的范围
     */
    public int highlightStart = -1;

    /**
     * Character indices into contentText set by computeHighlightRange, where -1 means not found.
     * loadContentFile later shifts both so they count from the start of the body.
     */
    public int highlightEnd = -1;

    /*
     * 书本及章节id
     */
    public long bookId = -1L;

    /**
     * Read from a long extra and narrowed to int in readIntentExtras.
     */
    public int chapterId = -1;

    /*
     * 控件
     */
    public TextView titleView;

    public ImageView backButton;

    public TextView normalChapterNameView;

    public CustomlayoutHighLightTextView contentView;

    public TextView specialChapterNameView;

    public LinearLayout specialContainer;

    public TextView specialTipView;

    public LinearLayout noBuyContainer;

    public RelativeLayout normalLayout;

    public RelativeLayout specialLayout;

    public ScrollView scrollView;

    public View loadingLayout;

    public EmptyView failedLayout;

    /**
     * Full decoded chapter text: the title line, then "\r\n", then the body.
     */
    public String contentText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.check_original_content_layout);

        // Views are bound first because refreshStatusViews writes to them, and extras are read
        // before the refresh because it needs the status and names. If the extras bundle is
        // missing, finish() is called but the later steps still run with the field defaults
        // (status 0).
        initView();

        readIntentExtras();

        refreshStatusViews();

        if (originalContentStatus == 1)
        {
            // Only status 1 fetches content. Other statuses keep the notice that
            // refreshStatusViews set up.
            loadChapter();
        }

        setIsShowNightMask(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * 初始化布局
     */
    public final void initView()
    {

        titleView = (TextView) findViewById(R.id.profile_header_title);
        backButton = (ImageView) findViewById(R.id.profile_header_left_back);

        normalLayout = (RelativeLayout) findViewById(R.id.rl_original_content_normal);
        specialLayout = (RelativeLayout) findViewById(R.id.rl_original_content_special);
        normalChapterNameView = (TextView) findViewById(R.id.tv_original_content_normal_chapter_name);
        contentView = (CustomlayoutHighLightTextView) findViewById(R.id.tv_original_content_normal_chapter_content);

        specialChapterNameView = (TextView) findViewById(R.id.tv_original_content_special_chapter_name);
        specialContainer = (LinearLayout) findViewById(R.id.ll_original_content_special);
        specialTipView = (TextView) findViewById(R.id.tv_original_content_special);
        noBuyContainer = (LinearLayout) findViewById(R.id.ll_original_content_nobuy_center);

        scrollView = (ScrollView) findViewById(R.id.sv_original_content_normal);

        loadingLayout = findViewById(R.id.loading_layout);

        failedLayout = (EmptyView) findViewById(R.id.loading_failed_layout);
        // Tapping the failed page retries the whole load, including the network check.
        failedLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                loadChapter();
            }
        });
    }

    /**
     * 读取Intent传递的数据
     */
    public final void readIntentExtras()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            Bundle args = intent.getExtras();
            // An intent with no extras closes the activity, because nothing could be shown.
            if (args == null)
            {
                finish();
                return;
            }

            if (args.containsKey("original_content_status"))
            {
                // Without this key the status stays 0, which takes the status-0 branch in
                // refreshStatusViews.
                originalContentStatus = args.getInt("original_content_status");
                Logger2.log(originalContentStatus);
            }

            if (args.containsKey("original_content_book_name"))
            {
                bookName = args.getString("original_content_book_name");
            }

            if (args.containsKey("original_content_chapter_name"))
            {
                chapterName = args.getString("original_content_chapter_name");
            }

            if (args.containsKey("original_content_book_id"))
            {
                bookId = args.getLong("original_content_book_id");
            }

            if (args.containsKey("original_content_chapter_id"))
            {
                chapterId = (int) args.getLong("original_content_chapter_id");
            }

            if (args.containsKey("original_content_start_offset"))
            {
                startOffset = args.getInt("original_content_start_offset");
            }

            if (args.containsKey("original_content_end_offset"))
            {
                endOffset = args.getInt("original_content_end_offset");
            }
        }
    }

    /**
     * 计算需要高亮部分的范围（偏移量按utf-8字节数计算）
     */
    public final void computeHighlightRange()
    {
        // With no text, both highlight indices keep their earlier values.
        if (TextUtils.isEmpty(contentText))
        {
            return;
        }

        boolean findStart = false;

        int index = 0;

        // Walks the characters while index holds the UTF-8 byte offset of character i. Example:
        // "a中b" with startOffset 1 and endOffset 4 gives highlightStart 1 (byte 1) and
        // highlightEnd 2 (byte 4, since 中 takes 3 bytes), so only 中 is highlighted.
        for (int i = 0; i < contentText.length();)
        {
            if (index == startOffset)
            {
                // 查到起始
                highlightStart = i;
                findStart = true;
            }

            // The byte count passed startOffset without matching it, so the offset fell inside a
            // multi-byte character and no highlight is set.
            if (index > startOffset && !findStart)
            {
                break;
            }

            if (index == endOffset)
            {
                // 查到结尾
                highlightEnd = i;
            }

            // Characters past the end offset cannot change either index.
            if (index > endOffset)
            {
                break;
            }

            /*
             * 下一个
             */
            i++;
            // Adds the UTF-8 length of the character just passed, at position i - 1 after the
            // increment.
            index = index + StringCodec.getBytes(contentText.substring(i - 1, i), "utf-8").length;
        }

        // An end offset equal to the full byte length marks the end of the text.
        if (findStart && index == endOffset)
        {
            // Example: "ab" with offsets 0 and 2. The loop ends with index 2 and never checks it
            // inside the loop, so this sets highlightEnd to 2.
            highlightEnd = contentText.length();
        }
    }

    /**
     * 刷新页面展示
     */
    public final void refreshStatusViews()
    {
        titleView.setText(bookName);

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Status 1 leaves the layouts alone, because loadChapter's messages control them. A status
        // not handled below shows the special layout with its children unchanged.
        if (originalContentStatus != 1)
        {
            normalLayout.setVisibility(View.GONE);
            specialLayout.setVisibility(View.VISIBLE);

            if (originalContentStatus == 0)
            {
                specialChapterNameView.setVisibility(View.VISIBLE);
                specialChapterNameView.setText(chapterName);
                specialContainer.setVisibility(View.VISIBLE);
                specialTipView.setText("\u672c\u4e66\u6682\u4e0d\u652f\u6301\u67e5\u770b\u539f\u6587");
                noBuyContainer.setVisibility(View.GONE);
            }
            else if (originalContentStatus == -3)
            {
                specialChapterNameView.setVisibility(View.GONE);
                specialContainer.setVisibility(View.GONE);
                noBuyContainer.setVisibility(View.VISIBLE);
            }
            else if (originalContentStatus == -1)
            {
                specialChapterNameView.setVisibility(View.VISIBLE);
                specialChapterNameView.setText(chapterName);
                specialContainer.setVisibility(View.VISIBLE);
                specialTipView.setText("\u5185\u5bb9\u5df2\u5220\u9664\u6216\u4e0d\u5b58\u5728");
                noBuyContainer.setVisibility(View.GONE);
            }
            else if (originalContentStatus == -2)
            {
                specialChapterNameView.setVisibility(View.VISIBLE);
                specialChapterNameView.setText(chapterName);
                specialContainer.setVisibility(View.VISIBLE);
                specialTipView.setText("\u7531\u4e8e\u7248\u6743\u9650\u5236\uff0c\u672c\u4e66\u6682\u4e0d\u63d0\u4f9b\u9884\u89c8");
                noBuyContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载章节内容
     */
    public final void loadChapter()
    {
        // Without both ids nothing is requested, and the loading page is never shown.
        if (bookId == -1L || chapterId == -1)
        {
            return;
        }

        // 显示加载中
        mHandler.sendEmptyMessage(3);

        // Network is checked before the local file, so a chapter already on disk still shows the
        // failed page when offline.
        if (!Utility.isNetworkAvailable(CheckOriginalContentActivity.this))
        {
            // 加载失败
            mHandler.sendEmptyMessage(4);
            return;
        }

        OnlineTag tag = new OnlineTag(String.valueOf(bookId), "", 0L);
        // getBookSucces reads this current chapter back to build the file path after a download.
        tag.setCurChapter(chapterId);
        final String path = tag.getChapterFilePath(chapterId);
        File file = new File(path);

        if (file.exists() && file.length() > 0L)
        {
            // 本地已有章节文件，直接解析
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = path;
            // Message 1 makes handleMessageImp parse this path after 500 ms.
            mHandler.sendMessageDelayed(msg, 500L);
        }
        else
        {
            // 需要下载章节
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = tag;
            // Message 2 makes handleMessageImp start the download with this tag.
            mHandler.sendMessageDelayed(msg, 500L);
        }
    }

    /**
     * 开始下载
     */
    public final void startDownloadTask(final OnlineTag tag)
    {
        if (tag == null)
        {
            return;
        }

        OnlineChapterDownloadTask task = new OnlineChapterDownloadTask(tag, this);
        // Results come back through getBookSucces, getBookFailed or getBookNeedVIPOrPay on this
        // activity.
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * 解析文件并显示
     */
    public final void loadContentFile(final String path) throws IOException
    {
        if (TextUtils.isEmpty(path))
        {
            return;
        }

        DataInputStream dataIn = null;
        try
        {
            File file = new File(path);
            // The whole file is read into one array sized by its length.
            byte[] data = new byte[(int) file.length()];

            dataIn = new DataInputStream(new FileInputStream(file));
            dataIn.readFully(data);
            byte[] content = ContentDecoder.decode(data);
            // The decoded bytes become a String in the platform default charset. The UTF-8 offsets
            // in computeHighlightRange assume that encoding.
            contentText = new String(content);

            // 计算高亮范围
            computeHighlightRange();

            // The content page is shown only for text with at least one "\r\n". Other text shows
            // the failed page.
            if (contentText != null && contentText.length() > 0 && contentText.contains("\r\n"))
            {
                String[] names = contentText.split("\r\n");
                // Guards the split result before names[0] is used.
                if (names == null || names.length <= 0)
                {
                    mHandler.sendEmptyMessage(4);
                    return;
                }

                // 第一行为章节名
                String chapterName = names[0];
                normalChapterNameView.setText(chapterName);

                // 其余为正文
                int contentStart = contentText.indexOf("\r\n") + "\r\n".length();
                int contentEnd = contentText.length();
                String content_str = contentText.substring(contentStart, contentEnd);

                if (highlightStart != -1 && highlightEnd != -1)
                {
                    // 高亮范围换算为正文内的位置
                    highlightStart = highlightStart - contentStart;
                    highlightEnd = highlightEnd - contentStart;

                    // 用于跳转计算参数
                    contentView.setHighLightInfo(highlightStart, highlightEnd,
                            Color.parseColor("#33FFAA00"));

                    // 设置内容给布局
                    contentView.setText(content_str);

                    // 延迟滚动到高亮位置
                    contentView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            scrollView.smoothScrollTo(0, contentView.getJumpHeight());
                        }
                    }, 500L);
                }
                else
                {
                    contentView.setText(content_str);
                }

                // 内容加载完成显示到界面
                mHandler.sendEmptyMessage(5);
            }
            else
            {
                mHandler.sendEmptyMessage(4);
            }
        }
        catch (Exception e)
        {
            // Any read, decode or split failure shows the failed page.
            mHandler.sendEmptyMessage(4);
        }
        finally
        {
            if (dataIn != null)
            {
                // An IOException from close propagates to handleMessageImp, which also shows the
                // failed page.
                dataIn.close();
            }
        }
    }

    /********************************************************************************************** 接口方法 **/

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void getBookSucces(final OnlineTag tag, OnlineChapterDownloadTask task)
    {
        if (tag == null)
        {
            return;
        }

        // The path comes from the current chapter that loadChapter set on the tag.
        final String path = tag.getChapterFilePath(tag.getCurChapter());

        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = path;
        // Sent without delay, unlike the cached-file path in loadChapter.
        mHandler.sendMessage(msg);
    }

    @Override
    public void getBookFailed(OnlineTag tag, ReadOnline.ReadOnlineResult readOnlineResult,
            OnlineChapterDownloadTask task)
    {
        // Codes -6, -9, -107 and -108 show the not-bought page. Every other code shows the failed
        // page.
        int errorCode = readOnlineResult.getCode();
        // Only these codes switch to the not-bought page. Other codes show the failed page.
        if (errorCode == -6 || errorCode == -9 || errorCode == -107 || errorCode == -108)
        {
            mHandler.sendEmptyMessage(6);
        }
        else
        {
            mHandler.sendEmptyMessage(4);
        }
    }

    @Override
    public void getBookIsSerialized(OnlineTag tag, ReadOnline.ReadOnlineResult readOnlineResult)
    {
        return;
    }

    @Override
    public void getBookNeedVIPOrPay(OnlineTag tag, ReadOnline.ReadOnlineResult readOnlineResult)
    {
        int errorCode = readOnlineResult.getCode();
        // Only -6 and -9 show the not-bought page. Any other code leaves the current page as it
        // is.
        if (errorCode == -6 || errorCode == -9)
        {
            mHandler.sendEmptyMessage(6);
        }
    }

    public void loggingVip()
    {
        return;
    }

    @Override
    public void updateChapterCount(OnlineTag tag)
    {
        return;
    }

    @Override
    public void updateChapterFileList(List<ReadOnline.ReadOnlineFile> list)
    {
        return;
    }

    @Override
    public boolean handleMessageImp(Message msg)
    {
        // Runs the action for each code listed in the overview. Unknown codes only reach the
        // superclass.
        switch (msg.what)
        {
            case 4:
                showFailedPage();
                break;
            case 5:
                showContentPage();
                break;
            case 2:
                startDownloadTask((OnlineTag) msg.obj);
                break;
            case 3:
                showLoadingPage();
                break;
            case 1:
                final String path = (String) msg.obj;
                try
                {
                    loadContentFile(path);
                }
                catch (Exception e)
                {
                    // Covers exceptions that escape loadContentFile, such as the IOException from
                    // closing the stream.
                    mHandler.sendEmptyMessage(4);
                }
                break;
            case 6:
                showNoBuyPage();
                break;
            default:
                break;
        }
        // Every message, handled here or not, is also passed to the superclass handler.
        return super.handleMessageImp(msg);
    }

    /**
     * 显示加载中
     */
    public void showLoadingPage()
    {
        // Hides the three result layouts so that only the loading view is visible.
        failedLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.GONE);
        specialLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载失败
     */
    public void showFailedPage()
    {
        // Leaves failedLayout as the only visible layout, so a tap on it retries the load.
        normalLayout.setVisibility(View.GONE);
        specialLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        failedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示原文内容
     */
    public final void showContentPage()
    {
        failedLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
        specialLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 显示未购买提示
     */
    public final void showNoBuyPage()
    {
        failedLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.GONE);
        specialLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        // Unlike status -3 in refreshStatusViews, this page shows the chapter name above the
        // not-bought block.
        specialChapterNameView.setVisibility(View.VISIBLE);
        specialChapterNameView.setText(chapterName);
        specialContainer.setVisibility(View.GONE);
        noBuyContainer.setVisibility(View.VISIBLE);
    }
}
