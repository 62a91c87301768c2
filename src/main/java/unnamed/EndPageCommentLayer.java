/*
 * Holds the flags and chapter that decide what the end-of-chapter comment layer shows, plus the
 * pixel height of its discussion-count area.
 */
package unnamed;

import com.qq.reader.R;
import com.qq.reader.module.bookchapter.online.OnlineChapter;

/**
 * Loading the class reads resource dimensions through ReaderApplication.getApp(), so the
 * application must exist before first use.
 */
public class EndPageCommentLayer extends AnimationState {
    public boolean discussEnabled;
    public boolean popupEnabled;
    public OnlineChapter chapter;
    //讨论数区域高度
    public static final int discussCountHeight = ReaderApplication.getApp().getResources().getDimensionPixelSize(R.dimen.read_endpage_comment_layer_discusscount_height);

    static {
        ReaderApplication.getApp().getResources().getDimensionPixelSize(R.dimen.read_endpage_comment_layer_popup_height);
        ReaderApplication.getApp().getResources().getDimensionPixelSize(R.dimen.readerpage_chapter_comment_reward_height);
    }

    public boolean isDiscussEnabled() {
        return discussEnabled;
    }

    public boolean isPopupEnabled() {
        return popupEnabled;
    }

    public OnlineChapter getChapter() {
        return this.chapter;
    }


    protected EndPageCommentLayer() {
        super(null);
    }
}
