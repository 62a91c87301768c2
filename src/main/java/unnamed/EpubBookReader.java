/*
 * Reads an EPUB book on top of the base reader engine. The provider, cast to TextLayoutHost, holds
 * the book's layout and chapter state, and an EpubPageController owns the page on screen, turning
 * pages and jumping to positions. Opening a book calls the provider's checkState with two
 * listeners: one posts message 1247 when page counting finishes, and the other rebuilds the book's
 * chapter marks in the bookmark store. A position is a packed long that ChapterUtils splits into
 * chapter index, paragraph, element and character offset. The result of opening a local book goes
 * to the shared handler as message 1127 or 1117.
 */
package unnamed;

import com.qq.reader.readengine.model.QRBook;

import com.qq.reader.component.logger.Logger;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.framework.mark.UserMark;
import com.qq.reader.readengine.model.QREPubBook;

import format.epub.common.chapter.EPubChapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EpubBookReader extends BaseReaderEngine {
	public EpubBookReader() {
		pageManager = new EpubPageController(this);
	}

	/**
	 * All four handler getters return the same handler, so every message sent through any of them
	 * lands in one queue.
	 */
	public static Handler getOnlineHandler(EpubBookReader eReader) {
		return eReader.handler;
	}

	public static Handler getLocalHandler(EpubBookReader eReader) {
		return eReader.handler;
	}

	public static Handler getUserHandler(EpubBookReader eReader) {
		return eReader.handler;
	}

	public static Handler getSyncHandler(EpubBookReader eReader) {
		return eReader.handler;
	}

	@Override
	public int getBookType() {
		return 3;
	}

	/**
	 * Deletes the epub cache folder under the data directory, which holds the cache of every book
	 * at once; if the folder does not exist, nothing happens.
	 */
	public static void clearCache() {
		File file = new File(DbConstants.dataDir + "/epub/");
		if (file.exists()) {
			Utility.deleteFile(file);
		}
	}

	public static void clearCacheFor(String localPath) {
		if (localPath == null)
			return;
		// The hash covers the whole path, not just the file name. The name is only checked for a
		// "/" and a "."; for example, "/sdcard/a.epub" gives the folder named by the hex hash of
		// "/sdcard/a.epub".
		int hashCode = localPath.hashCode();
		int i = localPath.lastIndexOf("/");
		if (i == -1)
			return;
		String bookNamePath = localPath.substring(i + 1);
		int j = bookNamePath.lastIndexOf(".");
		if (j == -1)
			return;
		// The folder is the one EpubInputReader keeps the book's cache in: the cache root, then the
		// path hash in hex. Paths with no "/" or no "." delete nothing.
		String cacheDir = new StringBuffer().append(DbConstants.dataDir).append("/epub/")
				.append(Integer.toHexString(hashCode)).toString();
		File file = new File(cacheDir);
		if (file.exists()) {
			Utility.deleteFile(file);
		}
	}

	@Override
	public Mark buildBookmark(int markType) {
		try {
			// Returns null when there is no provider or the mark type is 3, and also returns null
			// on any exception thrown while the mark is built.
			if (provider == null || 3 == markType)
				return null;
			QRBook book = provider.getBook();
			long chapNBnum = getCurrentPosition().getPoint();
			double percent = getPercent();
			String title = ((EpubPageController) pageManager).getPageTitle();
			// A page with no text title is labelled with the image placeholder, so the mark still
			// has a description.
			if (title.length() == 0) {
				title = "[图片]";
			}
			// 总进度不超过100%
			if (percent > 1) {
				percent = 1;
			}
			String percentSt = Utility.formatPercent(percent);
			Mark mark;
			// Types 0 and 7 build a UserMark, which carries the creation time, percent and title.
			// Any other type builds a LocalMark. Both kinds then get the same start point,
			// description, percent, author, EPUB encoding and net id.
			if (markType == 0
					|| markType == 7) {
				mark = new UserMark(book.getBookNetId(), book.getBookPath(),
						book.getBookName(), 0, 0, chapNBnum, markType,
						System.currentTimeMillis(), percentSt, title);
			} else {
				mark = new LocalMark(book.getBookName(), book.getBookPath(),
						book.getLength(), markType, true); 
			}
			String author = book.getAuthor();
			mark.setStartPoint(chapNBnum).setDescriptionStr(title)
					.setPercentStr(percentSt).setAuthor(author)
					.setEncoding(QRBook.ENCODING_EPUB)
					.setBookId(book.getBookNetId()); 
			return mark;
		} catch (Exception e) {
			Logger.i("YT", "bulidBookmark Exception : " + e.toString());
			return null;
		}
	}

	@Override
	public boolean onSeekPercent(float position) {
		boolean result = super.onSeekPercent(position);
		((TextLayoutHost) provider).addListener(new PageCountLoader.LoadListener() {
			@Override
			public void onFinished() {
				getSyncHandler(EpubBookReader.this).sendEmptyMessage(
						1247);
			}
		});
		return result;
	}

	public int getPageCount() {
		// Returns the provider's current index. seekTo compares a position's chapter index with
		// this value to choose between a jump within the loaded chapter and opening another
		// chapter.
		return ((TextLayoutHost) provider).getCurrentIndex();
	}

	public int getProgressIndex(long bNumber, long eNumber) {
		return ((EpubPageController) pageManager).getProgressIndex(bNumber, eNumber);
	}

	public final boolean openChapterAt(int chapterIndex, ReadPosition position, boolean bScrollToCenterForHighlight 
	) {
		boolean result = false;
		// A negative index returns false. Otherwise the result is whatever isSelected reports for
		// that chapter, and the page moves only when that is true.
		if (chapterIndex < 0)
			return result;
		TextLayoutHost textLayoutHost = (TextLayoutHost) provider;
		result = textLayoutHost.isSelected(chapterIndex);
		if (result) {
			ReadPosition pointer = null;
			long cBnum = 0;
			// A null position decodes as point 0, which means paragraph, element and offset are
			// all 0.
			if (position != null)
				cBnum = position.getPoint();
			int paraId = ChapterUtils.getParagraph(cBnum);
			int Xnum = ChapterUtils.getElement(cBnum);
			int Ynum = ChapterUtils.getCharOffset(cBnum);
			// A point that decodes to 0/0/0 cannot be told apart from a chapter start. When the
			// position carries an anchor that the font state can resolve, the entry's chapter
			// field becomes the paragraph and its paragraph field becomes the element. The
			// character offset stays 0.
			if (paraId == 0 && Xnum == 0 && Ynum == 0 && position != null
					&& !TextUtils.isEmpty(position.getAnchor())) {
				if (textLayoutHost.getFontState() != null) {
					ChapterIndex.Entry offLoc = textLayoutHost.getFontState()
							.findEntry(position.getAnchor());
					if (offLoc != null) {
						paraId = offLoc.chapter;
						Xnum = offLoc.paragraph;
					}
				}
			}
			// The point is rebuilt with the requested chapter index, so a position that was
			// decoded from another chapter's point is moved into this one.
			pointer = new ReadPosition(chapterIndex, ChapterUtils.makePoint(chapterIndex, paraId, Xnum, Ynum));
			((EpubPageController) pageManager).jumpToPosition(pointer, 
					bScrollToCenterForHighlight);
		}
		return result;
	}

	@Override
	public boolean seekTo(ReadPosition position, boolean force,
			boolean smoothBase, boolean reset) {
		// seekTo returns true in both branches, even when openChapterAt reports that the chapter
		// could not be selected.
		int pos = ChapterUtils.getChapterIndex(position.getPoint()); 
		if (pos == getPageCount()) {
			((EpubPageController) pageManager).jumpToPosition(position,
					smoothBase);
		} else {
			openChapterAt(pos, position, smoothBase);
		}
		return true;
	}

	public boolean openBookmark(Mark mark) {
		return openEpubBook(mark, false);
	}
	
	public boolean openEpubBook(final Mark mark, boolean isRetry) {
		// Each open resets the shared timing logger and dumps it at the end, so the splits logged
		// cover this one call.
		ReaderApplication.timingLogger.reset();
		ReaderApplication.timingLogger.addSplit("openEpubBook start"); 
		boolean result = false;
		if (provider != null) {
			final QREPubBook book = (QREPubBook) provider.getBook();
			// With no book, isRetry is forced to true. This means no retry runs and message 1117
			// is posted as the failure.
			if (book == null)
				isRetry = true;
			else {
				try {
					String bookName = mark.getBookName();
					String author = mark.getAuthor();
					@SuppressWarnings("unused")
					String desc = mark.getBookShortName();
					// The chapter index comes from the mark's start point as it was before
					// adjustMarkStartPoint runs below.
					int trueChapIndex = ChapterUtils.getChapterIndex(mark
							.getStartPoint()); 
					book.setBookName(bookName);
					book.setAuthor(author);
					TextLayoutHost textLayoutHost = (TextLayoutHost) provider;
					
					boolean isOpenOk = textLayoutHost.checkState(
							new PageCountLoader.LoadListener() {
								@Override
								public void onFinished() {
									getLocalHandler(EpubBookReader.this)
											.sendEmptyMessage(
													1247);
								}
							}, new BookmarkListener() {

								@Override
								public boolean hasMarks(EPubBook qrEPubBook) {
									Mark[] marks = BookmarkHandle.getInstance()
											.getChapterMarks(qrEPubBook.getBookPath());
									return marks != null && marks.length > 0;
								}

								@Override
								public void onChaptersLoaded(List<EPubChapter> chapterList,
										boolean needClear) {
									// When needClear is set, the old chapter marks are deleted
									// first. A null or empty list then saves nothing, which leaves
									// the book with no chapter marks.
									if (needClear)
										BookmarkHandle
												.getInstance()
												.deleteChapterMarks(book.getBookPath(),
														false);
									if (chapterList != null
											&& chapterList.size() > 0) {
										Mark[] marks = new Mark[chapterList
												.size()];
										int index = 0;
										for (EPubChapter epubChapter : chapterList) {
											// Each chapter becomes a type-2 LocalMark. Its percent
											// string holds the chapter's getFree value, and it
											// also stores the level, start point, encoding and
											// chapter name. All the marks are saved in one call.
											marks[index] = new LocalMark(
													book.getBookName(),
													book.getBookPath(),
													book.getLength(),
													2,
													false);
											marks[index].setPercentStr(String
													.valueOf(epubChapter
															.getFree()));
											marks[index]
													.setChapterMarkLevel(epubChapter
															.getChapterLevel());
											marks[index]
													.setStartPoint(
															epubChapter
																	.getQtextPosition()
																	.getPoint())
													.setEncoding(
															book.getEncoding())
													.setDescriptionStr(
															epubChapter
																	.getChapterName());
											index++;
											
										}
										BookmarkHandle.getInstance()
												.saveChapterMarks(book
																.getBookPath(),
														marks, true);
									}
								}

							});

					// The mark's start point is adjusted after checkState, so the position
					// restored below uses the adjusted value.
					EpubUpgradeHelper.adjustMarkStartPoint(textLayoutHost, mark);
					if (isOpenOk) {
						
						result = textLayoutHost.isSelected(trueChapIndex);
						if (result) {
							long startpoint = 0;
							if (mark != null) {
								startpoint = mark.getStartPoint();
							}
							((EpubPageController) pageManager)
									.restorePosition(new ReadPosition(trueChapIndex, startpoint));
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				} finally {
					// A failed first attempt calls this method once more with isRetry set. That
					// call posts 1127 or 1117 itself. The first call, left with result false and
					// isRetry false, posts neither message.
					if ((result == false) && isRetry == false)
						openEpubBook(mark, true);
				}
			}
		}

		ReaderApplication.timingLogger.addSplit("openEpubBook end"); 
		ReaderApplication.timingLogger.dumpToLog();
		// On success, notes and then bookmarks are upgraded against the provider. A failure in
		// either is only printed and does not change the result. Message 1127 is then posted.
		if (result) {
			try {
				EpubUpgradeHelper.upgradeNotes((TextLayoutHost) provider);
				EpubUpgradeHelper
						.upgradeBookmarks((TextLayoutHost) provider);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Message msg = Message.obtain();
			msg.what = 1127;
			handler.sendMessage(msg);
		} else {
			if (isRetry) {
				Message msg = Message.obtain();
				msg.what = 1117;
				handler.sendMessage(msg);
			}
		}
		return result;
	}

	@Override
	public boolean openMark(Mark mark) {
		return openBookmark(mark);
	}

	@Override
	public boolean onClose() {
		TextLayoutHost textLayoutHost = (TextLayoutHost) provider;
		// With no provider, close returns false and the base close is not called.
		if (textLayoutHost == null)
			return false;
		// The listener is registered before the base close, so a page-count finish that comes
		// later still posts 1247.
		textLayoutHost.addListener(new PageCountLoader.LoadListener() {
			@Override
			public void onFinished() {
				getUserHandler(EpubBookReader.this).sendEmptyMessage(
						1247);
			}
		});
		return super.onClose();
	}

	@Override
	public boolean openOnlineBook() {
		ReaderApplication.timingLogger.reset();
		ReaderApplication.timingLogger.addSplit("openOnlineBook start"); 
		boolean result = false;
		if (provider != null) {
			final QREPubBook book = (QREPubBook) provider.getBook();
			if (book != null) {
				try {
					// This method uses the same checkState call and chapter-mark rebuild as
					// openEpubBook, but it has no retry, restores no position and posts neither
					// 1127 nor 1117. It returns checkState's result, or false when the provider or
					// book is null or when anything throws.
					result = ((TextLayoutHost) provider).checkState(
							new PageCountLoader.LoadListener() {
								@Override
								public void onFinished() {
									getOnlineHandler(EpubBookReader.this)
											.sendEmptyMessage(
													1247);
								}
							}, new BookmarkListener() {

								@Override
								public boolean hasMarks(EPubBook qrEPubBook) {
									Mark[] marks = BookmarkHandle.getInstance()
											.getChapterMarks(qrEPubBook.getBookPath());
									return marks != null && marks.length > 0;
								}

								@Override
								public void onChaptersLoaded(List<EPubChapter> chapterList,
										boolean needClear) {
									if (needClear)
										BookmarkHandle.getInstance()
												.deleteChapterMarks(book.getBookPath(),
														false);
									if (chapterList != null
											&& chapterList.size() > 0) {
										Mark[] marks = new Mark[chapterList
												.size()];
										int index = 0;
										for (EPubChapter epubChapter : chapterList) {
											marks[index] = new LocalMark(
													book.getBookName(),
													book.getBookPath(),
													book.getLength(),
													2,
													false);
											marks[index].setPercentStr(String
													.valueOf(epubChapter
															.getFree()));
											marks[index]
													.setChapterMarkLevel(epubChapter
															.getChapterLevel());
											marks[index]
													.setStartPoint(
															epubChapter
																	.getQtextPosition()
																	.getPoint())
													.setEncoding(
															book.getEncoding())
													.setDescriptionStr(
															epubChapter
																	.getChapterName());
											index++;
										}

										BookmarkHandle.getInstance()
												.saveChapterMarks(book
																.getBookPath(),
														marks, true);
									}
								}

							});
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		ReaderApplication.timingLogger.addSplit("openOnlineBook end"); 
		ReaderApplication.timingLogger.dumpToLog();
		return result;
	}

	/** Pages turn in the EPUB page manager (the base's text windows are not used for an EPUB). */
	@Override
	public boolean nextPage() {
		return ((EpubPageController) pageManager).nextPage();
	}

	@Override
	public boolean prevPage() {
		return ((EpubPageController) pageManager).prevPage();
	}

	/**
	 * A new page size or text size: the EPUB page being read is laid out again from where it starts
	 * (after a layout in progress, which may have taken the old size; no page yet: nothing to do).
	 */
	@Override
	public void relayout() {
		// Inside a batch, this method only sets the pending flag and does no layout.
		if (batchDepth > 0) {
			relayoutPending = true;
			return;
		}
		EpubPageController controller = (EpubPageController) pageManager;
		// Holding the controller's lock makes the page check and the jump happen as one step with
		// respect to other code that locks the controller.
		synchronized (controller) {
			if (controller.page != null) {
				controller.jumpToPosition(getCurrentPosition(), false);
			}
		}
	}

	/** An EPUB is ready once its page manager holds a page (the base's text window stays unused). */
	@Override
	public boolean isBookReady() {
		return provider != null && ((EpubPageController) pageManager).page != null;
	}

	/** The lines of the EPUB page being read: each line's words, a space for each gap. */
	@Override
	public List<String> getCurrentPageLines() {
		List<String> lines = new ArrayList<String>();
		TextPage page = ((EpubPageController) pageManager).page;
		if (page != null) {
			for (LineInfo line : page.getElements()) {
				StringBuilder text = new StringBuilder();
				// Only ImageMark content adds text, and SPACE adds a single space. Any other
				// content adds nothing, and a page with no page object gives an empty list.
				for (ListEntry2 item : line.getItems()) {
					if (item.getContent() instanceof ImageMark) {
						text.append(((ImageMark) item.getContent()).getText());
					} else if (item.getContent() == StatusFlag.SPACE) {
						text.append(' ');
					}
				}
				lines.add(text.toString());
			}
		}
		return lines;
	}

	@Override
	public boolean isFirstPage() {
		EpubPageController controller = (EpubPageController) pageManager;
		// With no page, the reader counts as being on the first page. Otherwise it is the first
		// page only when the page offset is at most 1 and the provider has nothing before it.
		return controller.getCurrentPage() == null || (controller.getPageOffset() <= 1 && !((TextLayoutHost) provider).hasPrevious());
	}

	@Override
	public boolean isLastPage() {
		EpubPageController controller = (EpubPageController) pageManager;
		// With no page, the reader counts as being on the last page. Otherwise it is the last page
		// only when the current page is at its end and the provider has nothing after it.
		return controller.getCurrentPage() == null || (controller.getCurrentPage().isAtEnd() && !((TextLayoutHost) provider).hasNext());
	}

	@Override
	public ReadPosition getCurrentPosition() {
		return ((EpubPageController) pageManager).getStartPosition();
	}

	@Override
	public void onFlipPage(boolean isBookReading, boolean force,
			boolean direction) {

	}

	@Override
	public String getProgressText() {
		if (pageManager == null) {
			return "";
		}
		if (provider instanceof TextLayoutHost == false) {
			return "";
		}
		TextLayoutHost textLayoutHost = (TextLayoutHost) provider;
		EpubPageController bookmarkCounter = null;
		String percentSt = "";
		int currentPage = 0, totalPage = 0;
		try {
			// If getPageSize throws, both counts stay 0 and the controller is never assigned, so
			// the method returns "".
			Pair<Integer, Integer> pageSize = textLayoutHost.getPageSize();
			currentPage = pageSize.first;
			totalPage = pageSize.second;
			bookmarkCounter = (EpubPageController) pageManager;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A negative current page becomes 1, and the controller's page offset is added to it. For
		// example, a pair of (3, 40) with offset 2 gives "5/40".
		if (currentPage < 0) {
			currentPage = 1;
		}

		if (bookmarkCounter != null) {
			currentPage += bookmarkCounter.getPageOffset();
		}
		StringBuffer percentSb = new StringBuffer();
		// Text is produced only when both counts are positive. Otherwise the method returns "".
		if (currentPage > 0 && totalPage > 0) {
			percentSt = percentSb.append(currentPage).append("/")
					.append(totalPage).toString();
		}
		return percentSt;
	}

	@Override
	public Double getPercent() {
		TextLayoutHost textLayoutHost = (TextLayoutHost) provider;
		if (textLayoutHost == null) {
			return 0.0;
		}
		// With no provider the percent is 0.0. Otherwise computeScale gets the page offset minus 1
		// together with the start of the current page.
		return textLayoutHost.computeScale(((EpubPageController) pageManager).getPageOffset() - 1, getCurrentPosition());
	}

	@Override
	public long getLastPosition() {
		long lastPosition = 0;
		// Returns the item type of the last highlight entry, or 0 when the provider has no
		// highlight.
		ItemSource hightLight = ((TextLayoutHost) provider).getHighlight();
		if (hightLight != null) {
			lastPosition = hightLight.getItemType(hightLight.getCount() - 1);
		}
		return lastPosition;
	}

	@Override
	public int getPendingState() {
		int result = super.getPendingState();
		if (result == 1) {
			TextLayoutHost textLayoutHost = (TextLayoutHost) provider;
		}
		return result;
	}

	@Override
	public int getCurrentState() {
		int result = super.getCurrentState();
		if (result == 1) {
			TextLayoutHost textLayoutHost = (TextLayoutHost) provider;
		}
		return result;
	}

}
