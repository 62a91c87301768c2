/*
 * ReaderIOTask that appends realKey to the comma-separated draft index stored under
 * draftIndexKey(draft) in ParagraphCommentDraft.STORE, dropping the two oldest entries once the
 * list grows past five keys.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.draft;

import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;

import unnamed.ParagraphCommentDraft;

public class ParagraphCommentDraftTrimTask extends ReaderIOTask {

    public ParagraphCommentDraft draft;
    public final String realKey;
    public ParagraphCommentDraftTrimTask(ParagraphCommentDraft draft, String key) {
        this.draft = draft;
        this.realKey = key;
    }

    @Override
    public void run() {
        super.run();
        //读取
        Config.KeyValueStore aReadableDB = ParagraphCommentDraft.STORE;
        String previousDrafts = aReadableDB.getString(ParagraphCommentDraft.draftIndexKey(draft));
        try {
            if (!TextUtils.isEmpty(previousDrafts)) {// 当草稿信息不为空时 解析位置
                String[] split = previousDrafts.split(",");
                // For "a,b,c,d,e,f", drafts a and b are removed and substring skips 1+1+2
                // characters, leaving "c,d,e,f", so the saved index becomes "c,d,e,f,g".
                if (split.length > 5) { //超过五条数据了 就把第一条和第二条数据去掉
                    //删除
                    ParagraphCommentDraft.removeDraft(draft, split[0]);
                    ParagraphCommentDraft.removeDraft(draft, split[1]);
                    previousDrafts = previousDrafts.substring(split[0].length() + split[1].length() + 2);
                }
                aReadableDB.putString(ParagraphCommentDraft.draftIndexKey(draft), previousDrafts + "," + this.realKey);
            } else {
                // An empty or missing index starts over with only realKey.
                aReadableDB.putString(ParagraphCommentDraft.draftIndexKey(draft), this.realKey);
            }
        }  catch (Exception e) {
            // Failures are printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
