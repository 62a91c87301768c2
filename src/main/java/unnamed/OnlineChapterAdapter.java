/*
 * List adapter for online chapter rows. setChapters replaces the list contents. getView inflates
 * or reuses a ChapterAdapterItem and marks it downloaded when the chapter file exists on disk,
 * current when its id equals curChapterId, purchased in every case, and free from the chapter's
 * flag. findCurrentIndex turns curChapterId into a position and keeps it in currentIndex, which
 * getCurrentIndex returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.R;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookchapter.ChapterAdapterItem;
import com.qq.reader.module.bookchapter.online.OnlineChapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OnlineChapterAdapter extends BaseListAdapter {
	public List<OnlineChapter> chapters = new ArrayList<OnlineChapter>();

	/**
	 * Stays -1 until findCurrentIndex finds a match. A later search that finds nothing keeps the
	 * previous index.
	 */
	public int currentIndex = -1;

	public int curChapterId = -1;
	/**
	 * Index 0 is read as extra left padding and index 2 as extra right padding, and only while
	 * paddingStyle is 0. The default style 1 ignores it.
	 */
	public int[] padding = null;
	public int paddingStyle = 1;
	public OnlineChapterAdapter() {
		this.padding = null;
		this.paddingStyle = 1;
	}
	
	public OnlineChapterAdapter(int paddingStyle, int padding[]) {
		this.padding = padding;
		this.paddingStyle = paddingStyle;
	}

	@Override
	public void setChapters(Collection<? extends Object> chapterItems) {
		chapters.clear();
		// The collection must really be a List or the cast throws. Its elements are copied, so
		// later changes to the argument do not reach the adapter.
		chapters.addAll((List<OnlineChapter>) (chapterItems));
	}
	
	@Override
    public void clearChapters() {
		chapters.clear();
    }
	
	@Override
	public void setCurChapterId(int curChapterId) {
		this.curChapterId = curChapterId;
	}

	@Override
	public void setSectionIds(ArrayList<Integer> sectionIds) {}

	@Override
	public int getCount() {
		return chapters == null ? 0 : chapters.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null. getView dereferences the item, so it must only get
		// positions below getCount.
		if (chapters == null || position >= getCount() || position < 0) {
			return null;
		}
		return chapters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OnlineChapter chapterItem = (OnlineChapter) getItem(position);
		ChapterAdapterItem view = null;
		// Only a freshly inflated row is init'ed; a recycled convertView is reused as it is.
		if (convertView == null) {
			view = (ChapterAdapterItem) LayoutInflater
					.from(ReaderApplication.getApp()).inflate(R.layout.chapterlistitem,
							parent, false);
			view.init();
		} else {
			view = (ChapterAdapterItem) convertView;
		}
		if(paddingStyle == 0 && padding != null) {
			int left = padding[0];
			int right = padding[2];
			// With padding {10, 0, 20, 0}, left becomes dip2px(16)+10 and right becomes
			// dip2px(16)+20, while top and bottom are kept. The base is fixed, so rebinding a
			// recycled row does not add up padding.
			view.setPadding(Utility.dip2px(16.0f)+left, view.getPaddingTop(), Utility.dip2px(16.0f)+right, view.getPaddingBottom());
		}

		view.setText(chapterItem.getChapterName());
		String path = OnlineTagHandle.getChapterFilePath(chapterItem.getBookId() + "",
				chapterItem.getChapterId());
		// A null path counts as not downloaded, the same as a path whose file is missing.
		if (path != null) {
			if (new File(path).exists()) {
				view.setIsDownloaded(true);
			} else {
				view.setIsDownloaded(false);
			}
		} else {
			view.setIsDownloaded(false);
		}

		view.setCurChapter(chapterItem.getChapterId() == curChapterId);
		view.setPurchased(true);
		view.setIsFree(chapterItem.getBooleanIsFree());
		return view;
	}

	@Override
	public void setShowHeader(boolean show) {
	}

	@Override
	public void setSelectedItem(Object item) {
	}

	@Override
	public long findCurrentIndex(long bookId, int chapterId) {
		// The search runs only when curChapterId lies between 1 and the number of chapters. For
		// example, with 50 chapters and curChapterId 120 it is skipped and the old currentIndex is
		// returned.
		if (chapters != null && chapters.size() > 0 && curChapterId >= 1 && curChapterId <= chapters.size()) {
			for (int i = 0; i < chapters.size(); i++) {
				if (chapters.get(i).getChapterId() == curChapterId) {
					currentIndex = i;
					break;
				}
			}
		}
		return currentIndex;
	}

	/**
	 * Does no search and returns whatever findCurrentIndex last cached, so call that first.
	 */
	public int getCurrentIndex(int chapterId) {
		return currentIndex;
	}
}
