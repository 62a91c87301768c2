/*
 * Creates a JSON protocol task that only hands the listener to its parent; the constructor sets no
 * URL of its own.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;

/**
 * 获取某一章节段落的公开笔记
 *
 */

public class BookChapterParagraphPublicNoteTask extends
		ReaderProtocolJSONTask {

	public BookChapterParagraphPublicNoteTask(long bookId,
			long chapterId, ProtocolTaskListener l) {
		super(l);
	}

}
