/*
 * Compares a book's previously cached chapter list with a freshly fetched one on a background IO
 * task. It deletes cached chapter files whose content hash changed, that became paid, or that fall
 * outside the new list or past the server's current chapter, and records every dropped chapter in
 * an OnlineCacheVerifyResult. If any chapter was dropped, verifyChapterCache moves the saved
 * reading position to that chapter's new id, found by its UUID, before the result is broadcast
 * locally. Other helpers post a handler message, report over-sync events, and upload the reading
 * state of up to two recent online books.
 */
package com.qq.reader.module.bookchapter.online;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.readertask.protocol.ChapterUserFeedBackTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookInfo3;
import unnamed.DbConstants;
import unnamed.OnlineBookInfoProvider;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;

/**
 * 章节 缓存 校验
 */
public class OnlineChapterCacheVerifyer {
	/**
	 * Used only by checkOverSync, both to get the current BookInfo3 and to post the sync message.
	 */
	public OnlineBookInfoProvider dataManager = null;
	public OnlineChapterCacheVerifyer(OnlineBookInfoProvider infoProvider){
		dataManager = infoProvider;
	}

	/**
	 * 根据需删除的章节修正阅读进度
	 */
	public static boolean verifyChapterCache(BookInfo3 bookOperator,OnlineTag onlineTag,OnlineCacheVerifyResult result)
	{
		// Acts only when the last-read chapter is among the dropped chapters; otherwise it returns
		// false and leaves the tag untouched. An exception is swallowed and whatever flag was
		// reached so far is returned.
		boolean isChapterChanged = false;
		try {
			int lastChapterId = onlineTag.getChapterId();
			int currentChapterIdOnServer = bookOperator.getChapterInfo().getCurrentChapterId();
			// 需删除章节的 key 为章节 id 的字符串形式
			OnlineChapter lastReadChapter = result.oldNeedDelChapterMap.get(String.valueOf(lastChapterId));
			if(lastReadChapter !=null)
			{   // 获取文件原来的章节uuid在服务器对应的章节
				long uuid = lastReadChapter.getUUID();
				boolean chapterChanged = false;
				LongSparseArray<Integer> newUuidSparseArray = bookOperator.getChapterInfo().getUuidArray();
				// Despite its name, chapterChanged here means the old chapter's UUID still exists
				// in the new list.
				if(newUuidSparseArray!=null&&newUuidSparseArray.get(uuid)!=null&&newUuidSparseArray.get(uuid)!=null)
				{
					chapterChanged = true;
				}
				if(chapterChanged)
				{
					int chapterId = newUuidSparseArray.get(uuid);
					// Example: the old UUID maps to new id 12 and the server's current chapter is
					// 10, so the position becomes 10 and the old chapter is compared against
					// chapter 10.
					lastChapterId = Math.min(chapterId, currentChapterIdOnServer);
					OnlineChapter chapterbyId = bookOperator.getChapterInfo().getChapterById(lastChapterId);
					isChapterChanged = OnlineChapterCacheVerifyer.isChapterChanged(lastReadChapter,chapterbyId);
				}
				else
				{
					// With no UUID match the old id is kept, capped at the server's current
					// chapter, and the chapter always counts as changed.
					lastChapterId = Math.min(lastChapterId,currentChapterIdOnServer);
					isChapterChanged = true;
				}
				// The tag is persisted only when the last-read chapter was dropped.
				onlineTag.setCurrentChapterId(lastChapterId);
				OnlineTagHandle.getInstance().saveTag(onlineTag);
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return isChapterChanged;
	}

	/**
	 * True when both MD5s are non-empty and differ, or when a free chapter became paid; for
	 * example, old price 0 and new price 0.5 gives true even with equal hashes.
	 */
	public static boolean isChapterChanged(OnlineChapter oldChapter,OnlineChapter curChapter)
	{
		return ((!TextUtils.isEmpty(oldChapter.getChapterMD5())&&!TextUtils.isEmpty(curChapter.getChapterMD5()))&&!oldChapter.getChapterMD5().equals(curChapter.getChapterMD5())) ||
			((oldChapter.getPrice() == 0f)&&(curChapter.getPrice()>0f));
	}

	public static void postVerifyMessage(Handler handler)
	{
		if(handler==null)
			return;
		// The hasMessages check keeps at most one such message pending on the handler.
		if(!handler.hasMessages(1248))
			handler.sendEmptyMessage(1248);
	}
	
	/**
	 * 上传书籍的阅读状态 反馈
	 */
	public static void uploadChapterFeedback()
	{
		ReaderDBTask  task = new ReaderDBTask()
		{

			@Override
			public void run() {

				super.run();
					try {
						//获取最近阅读的两本在线书籍
						List<Mark> marks = BookmarkHandle.getInstance().getBookmarks();
						// total counts type-4 bookmarks even when they have no tag, so fewer than
						// two entries may be sent.
						int total = 0;
						int pageSize = 2;
						JSONObject params = new JSONObject();
						JSONArray array = new JSONArray();
						for(Mark mark:marks)
						{
							if(total >=pageSize)
								break;
							if(mark.getType() == 4 )
							{
								total +=1;
								OnlineTag tag = OnlineTagHandle.getInstance().getTagByBookId(String.valueOf(mark.getBookId()));
								if(tag!=null)
								{
									long bid = mark.getBookId();
									int lastreadChapterId = tag.getChapterId();
									int markCount = tag.getMarkCount();
									BookInfo3 bookOperator = new BookInfo3(tag);
									bookOperator.load();
									long localTimeStamp = bookOperator.getLocalTimeStamp();
									JSONObject json = new JSONObject();
									json.put("bid", bid);
									json.put("lc", lastreadChapterId);
									json.put("mc", markCount);
									json.put("cts", localTimeStamp);
									json.put("lastcname", mark.getLastReadChapterName());
									array.put(json);
								}

							}
						}
						// The request is sent even when the array is empty.
						params.put("data", array);
						ChapterUserFeedBackTask feedBackTask = new ChapterUserFeedBackTask(null,params);
						ReaderTaskExecutor.getInstance().execute(feedBackTask);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			
			}
			
		};
		ReaderTaskExecutor.getInstance().execute(task);
	}

	/**
	 * 检查是否出现过度同步
	 */
	public void checkOverSync(OnlineChapter oldChapter,Handler handler) {
		long oldChapterDirTimeStamp = oldChapter.getChapterDirTimeStamp();
		BookInfo3 bookOperator = dataManager.getBookInfo();
		if (bookOperator == null) {
			return;
		}
		long nowChapterDirTimeStamp = bookOperator.getLocalTimeStamp();
		// Reported as over-sync when either timestamp is zero or they are equal; only two
		// different non-zero timestamps trigger a real sync.
		if (nowChapterDirTimeStamp == 0 || oldChapterDirTimeStamp == 0|| oldChapterDirTimeStamp==nowChapterDirTimeStamp) 
		{
			RDM.onUserAction("event_chapter_over_sync", true, 0, 0, null, ReaderApplication.getContext());
		}
		else
		{
			dataManager.postSyncMessage(handler);
			Map<String, Object> extra = new HashMap<String, Object>();

			if (oldChapter != null) {
				extra.put("bid", oldChapter.getBookId());
			}
			RDM.onUserAction("event_chapter_over_sync", false, 0, 0, extra, ReaderApplication.getContext());
		}


	}

	/**
	 * 对比并清理缓存
	 */
	public void compareAndCleanCache(final BookInfo3 onlineBookOperator, final List<OnlineChapter> oldChapterList, final List<OnlineChapter> newChapterList, final Handler handler)
	{
		ReaderIOTask syncTask = new ReaderIOTask()
		{
			@Override
			public void run() {
				try {
					// Chapters are paired by list index, not by chapter id.
					int oldChapterCount = oldChapterList.size();
					int newChapterCount = newChapterList.size();
					OnlineCacheVerifyResult syncResult = new OnlineCacheVerifyResult();
					syncResult.mChapterListTimeStamp = onlineBookOperator.getChapterInfo().getListTimeStamp();
					syncResult.oldNeedDelChapterMap = new HashMap<String, OnlineChapter>(oldChapterCount);
					syncResult.newUUIDSparseArray = onlineBookOperator.getChapterInfo().getUuidArray();
					Logger.w("ChapterSync","compareChapter ChapterListTimeStamp : "+syncResult.mChapterListTimeStamp);
					List<String> cleanCacheChapterId = new ArrayList<String>();
					OnlineChapter oldCurrentChapter;
					OnlineChapter newCurrentChapter;
					int currentChapterId ;
					String bid = onlineBookOperator.getBookId();
					currentChapterId = onlineBookOperator.getChapterInfo().getCurrentChapterId();
					StringBuilder builder = new StringBuilder("cid:");
					String cid;
					String cacheFile;
					for(int i=0;i<oldChapterCount;i++)
					{
						oldCurrentChapter = oldChapterList.get(i);
						cid = String.valueOf(oldCurrentChapter.getChapterId());
						// A chapter is compared with the new chapter at the same index only if
						// that index exists and its id does not exceed the server's current
						// chapter; otherwise it is dropped outright. Example: 5 old and 3 new
						// chapters means indices 3 and 4 are always dropped.
						if(i<newChapterCount&&oldCurrentChapter.getChapterId() <= currentChapterId) {
							newCurrentChapter = newChapterList.get(i);
							// Unlike isChapterChanged, an empty old MD5 with a non-empty new one
							// counts as a change here.
							if ((!TextUtils.isEmpty(newCurrentChapter.getChapterMD5()) && !oldCurrentChapter.getChapterMD5().equals(newCurrentChapter.getChapterMD5())) ||
									((oldCurrentChapter.getPrice() == 0f) && (newCurrentChapter.getPrice() > 0f))) {
								cacheFile = OnlineTagHandle.getChapterFilePath(bid, cid);
								File file = new File(cacheFile);
								if (file.exists()) {
									cleanCacheChapterId.add(cid);
									builder.append(cid+",");
								}
								// Every changed chapter enters the map, even without a cached
								// file, so the reading-position fix still covers it.
								syncResult.oldNeedDelChapterMap.put(cid,oldCurrentChapter);
							}
						}
						else
						{
							cacheFile = OnlineTagHandle.getChapterFilePath(bid, cid);
							File file = new File(cacheFile);
							if (file.exists()) {
								cleanCacheChapterId.add(cid);
								builder.append(cid+",");
							}
							syncResult.oldNeedDelChapterMap.put(cid,oldCurrentChapter);
						}
					}
					// Only chapters with an existing file are in this list; builder holds the same
					// ids for the log.
					OnlineTagHandle.getInstance().removeChapterCache(onlineBookOperator.getBookId(), cleanCacheChapterId);
					// The tag is corrected before the broadcast is sent.
					if(syncResult.oldNeedDelChapterMap.size()>0) {
						OnlineTag onlineTag = OnlineTagHandle.getInstance().findTag(bid);
						if(onlineTag!=null)
							OnlineChapterCacheVerifyer.verifyChapterCache(onlineBookOperator, onlineTag, syncResult);
					}
					if(syncResult.oldNeedDelChapterMap.size()>0) {
						Intent intent = new Intent();
						intent.setAction(DbConstants.syncChapterAction);
						intent.putExtra("syncresult", syncResult);
						Logger.w("ChapterSync","send sync_chapter broadcast : del ["+builder+"]");
						LocalBroadcastManager.getInstance(ReaderApplication.getContext()).sendBroadcast(intent);
					}
					// The event is reported with true when no cached file was removed.
					if (cleanCacheChapterId.size() > 0) {
						Map<String, Object> extra = new HashMap<String, Object>();

						if (onlineBookOperator != null) {
							extra.put("bid", onlineBookOperator.getBookId());
						}

						RDM.onUserAction("event_chapter_sync_clean_cache", false, 0, 0, extra, ReaderApplication.getContext());
					} else {
						RDM.onUserAction("event_chapter_sync_clean_cache", true, 0, 0, null, ReaderApplication.getContext());
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		ReaderTaskExecutor.getInstance().execute(syncTask);
	}

	
}
