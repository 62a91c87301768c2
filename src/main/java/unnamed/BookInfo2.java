/*
 * Holds one book's metadata, reading position, chapter list, bookmarks and sale details as public
 * fields with matching getters and setters, so callers can use either. The chapter list and
 * chapterIndexMap are filled together by addChapters, which maps each chapter's UUID to its
 * chapter id. getChapter reads the list by 1-based position and does not use the map. Bookmarks
 * are copied into a list this object keeps, while chapters, volumes, the catalog and the index map
 * are stored by reference.
 */
package unnamed;

import android.util.LongSparseArray;

import com.qq.reader.module.bookchapter.online.OnlineChapter;

import java.util.ArrayList;
import java.util.List;

public class BookInfo2 {
	/**
	 * Stays -1 until setBookId runs, so code reading it earlier sees -1, not 0.
	 */
	public long bookId = -1L;
	/**
	 * Null until setCatalog, which stores the caller's object itself.
	 */
	public BookCatalog2 catalog;
	public String     title;
	public String     author;
	/**
	 * Has a getter but no setter, so it is written only through the public field.
	 */
	public int     status;
	public String     shelfName;
	public String     intro;
    /**
     * Maps a chapter's UUID to its chapter id. Each addChapters call adds one entry per chapter,
     * and setChapterIndexMap swaps in the caller's whole map.
     */
    public LongSparseArray<Integer> chapterIndexMap = new LongSparseArray<Integer>();
	public int  discount;
	public String     cover;
	public boolean            subscribed;
	public int loadedChapters;
	public String coverPath;
	public long localId;
	public int bookFormat;
	public int fileLength;
	public int totalChapters;
	/**
	 * minChapter, maxChapter and currentChapter are plain ints that are never checked against each
	 * other or against totalChapters, so keeping them in range is up to callers.
	 */
	public int minChapter;
	public int maxChapter;
	public int currentChapter;
	/**
	 * Starts at 0, below the 1-based range getChapter accepts, so getChapter(lastReadChapter)
	 * returns null until a chapter id is stored.
	 */
	public int lastReadChapter = 0;
	public int chapterOrder;
	/**
	 * Starts at -1 and is only changed by setReadingMode.
	 */
	public int readingMode = -1;
	/**
	 * Read by isHighBitrate as text, so only the exact string "19200" counts: "19200 " with a
	 * space does not.
	 */
	public String bitrate;
	/** 默认值为100 */
	public int pageLimit = 100;

	public long modifyTime;
	public String downloadUrl;

    public int pageSize;
    
    public int totalPages;
    
	public int volumeIndex;
	/**
	 * Null until setVolumes, unlike chapters and bookmarks, which start as empty lists.
	 */
	public List<VolumeInfo> volumes;

	public boolean offline = false;

	public int sectionCount;
	
	/**
	 * Starts empty, but setChapters can replace it with any list, even null. After that,
	 * getChapter returns null for every id and addChapters throws NullPointerException.
	 */
	public List<OnlineChapter> chapters = new ArrayList<>();
	/**
	 * The same list object is kept for the book's lifetime. setBookmarks refills it in place, so a
	 * reference taken from getBookmarks stays current.
	 */
	public List<Bookmark> bookmarks = new ArrayList<>();

    public int readCount;

	public int serialNo;
	public String category;
	public String       subject;
	public int wordCount;
	public String       language;
	public String       region;
	public String       publisher;
	public int    downloadCount;
	public String       label;
	public int version;
	public int sortIndex;
	public String       ext;
	public String bookType;
	/**
	 * Backs getGenre and setGenre under this name.
	 */
	public String gerne;
	/**
	 * Shares its name with the isFree() getter and is written by setFree.
	 */
	public boolean isFree;

	public int groupId;
	public String sourceName;
    public String chapterUrlPrefix;
    public String tag;
	public String coverUrl;
	public String summary;
	public int wordLimit;
	public long updateTime;
	/** The author's icon and id, shown on the book's end page. */
	public String authorIconUrl;
	/**
	 * authorId, like authorIconUrl and tailRecommend, has a getter but no setter, so it is filled
	 * through the public field.
	 */
	public String authorId;
	/** Books recommended at the book's end. */
	public String tailRecommend;
	
	public void setBitrate(String bitrate) {
		this.bitrate = bitrate;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public String getCategory() {
		return category;
	}

	/**
	 * Stores the caller's list itself, so later changes through either reference show in both. It
	 * does not rebuild chapterIndexMap, which can then describe chapters that are no longer in the
	 * list.
	 */
	public void setChapters(List<OnlineChapter> chapters) {
		this.chapters = chapters;
	}


	public String getRegion() {
		return region;
	}

	public int getMinChapter() {
		return minChapter;
	}

	public void setCurrentChapter(int currentChapter) {
		this.currentChapter = currentChapter;
	}

	/**
	 * Clears the kept list, then copies the argument's items into it. Passing the list from
	 * getBookmarks empties it, because it is cleared before it is read. A null argument throws
	 * NullPointerException after the clear.
	 */
	public void setBookmarks(ArrayList<Bookmark> bookmarks) {
		this.bookmarks.clear();
		this.bookmarks.addAll(bookmarks);
	}

    public String getChapterUrlPrefix() {
        return chapterUrlPrefix;
    }

    public int getMaxChapter() {
		return maxChapter;
	}

	public int getSectionCount() {
		return sectionCount;
	}

	public void setPageLimit(int pageLimit) {
		this.pageLimit = pageLimit;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getReadingMode() {
		return readingMode;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getWordCount() {
		return wordCount;
	}

	public void setBookType(String bookType) {
		this.bookType = bookType;
	}

	public String getSubject() {
		return subject;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setUpdateTime(long updateTime) {

	}

	public int getBookFormat() {
		return bookFormat;
	}

	public void setChapterPrice(int chapterPrice) {
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public String getCoverPath() {
		return coverPath;
	}

	/**
	 * Treats chapterId as a 1-based position in chapters, not as a value matched against
	 * getChapterId. With three chapters, id 3 returns chapters.get(2), while 0, 4 or a null list
	 * return null.
	 */
	public OnlineChapter getChapter(int chapterId) {
		if(chapters == null || chapterId <= 0 || chapterId > chapters.size())
			return null;
		return chapters.get(chapterId - 1);
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public int getGroupId() {
		return groupId;
	}

	/**
	 * May return null, because volumes has no initial list.
	 */
	public List<VolumeInfo> getVolumes() {
		return volumes;
	}
	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;

	}
	 public int getChapterOrder()
	  {
	    return this.chapterOrder;
	  }
	
	public void setMinChapter(int minChapter) {
		this.minChapter = minChapter;
	}
	public int getReadCount() {
		return readCount;
	}
	public void setChapterUrlPrefix(String chapterUrlPrefix) {
		this.chapterUrlPrefix = chapterUrlPrefix;
	}
	public String getExt() {
		return ext;
	}

	public void setMaxChapter(int maxChapter) {
		this.maxChapter = maxChapter;
	}
	/**
	 * Returns the stored object, or null if setCatalog has not run.
	 */
	public BookCatalog2 getCatalog()
    {
        return this.catalog;
    }
	public int getTotalChapters() {
		return totalChapters;
	}

	/**
	 * Returns the live map, so edits through it change what this book holds.
	 */
	public LongSparseArray<Integer> getChapterIndexMap() {
		return chapterIndexMap;
	}

	public void setOffline(boolean offline) {
		this.offline = offline;
	}
	public long getBookId()
	  {
		  return bookId;
	  }

	  public void setReadingMode(int readingMode) {
		  this.readingMode = readingMode;
	  }

	  public void setEnabled(boolean enabled) {
	  }

	  public long getLocalId() {
		  return localId;
	  }

	  public int getLastReadChapter() {
		  return lastReadChapter;
	  }

	  public void setPriority(int priority) {
	  }

	  public void setWordCount(int wordCount) {
		  this.wordCount = wordCount;
	  }

	  public String getLabel() {
		  return label;
	  }

	  public void setSubject(String subject) {
		  this.subject = subject;
	  }

	  public int getVersion() {
		  return version;
	  }

	  public void setPublishDate(String publishDate) {
	  }

	  public void setPublisher(String publisher) {
		  this.publisher = publisher;
	  }
	  
	  
	  /**
	   * Adds to chapters and chapterIndexMap in one loop, keeping the two in step per chapter. It
	   * needs both chapters and newChapters to be non-null.
	   */
	  public void addChapters(List<OnlineChapter> newChapters) {
		  // LongSparseArray.append is fast when UUIDs arrive in ascending order and falls back to a
		  // regular insert otherwise. A repeated UUID overwrites its earlier id.
		  for(final OnlineChapter chapter : newChapters) {
			  chapters.add(chapter);
			  chapterIndexMap.append(chapter.getUUID(), chapter.getChapterId());
		  }
	  }

	public String getTag() {
		return tag;
	}

	public void setBookFormat(int bookFormat) 
	{
		this.bookFormat = bookFormat;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public String getLanguage() {
		return language;
	}

	public int getSerialNo() {
		return serialNo;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	/**
	 * Returns the kept list itself, not a copy.
	 */
	public List<Bookmark> getBookmarks() {
		return bookmarks;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getCover() {
		return cover;
	}

	public String getSummary() {
		return this.summary;
	}

	public boolean isOffline() {
		return offline;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getIntro() {
		return intro;
	}

	public boolean isSubscribed() {
		return this.subscribed;
	}

	public void setVolumes(List<VolumeInfo> volumes) {
		this.volumes = volumes;
	}

	public int getDiscount() {
		return discount;
	}

	/**
	 * Calls equals on the literal, so a null bitrate gives false instead of throwing.
	 */
	public boolean isHighBitrate() {
		return "19200".equals(this.bitrate);
	}

	public void setChapterOrder(int chapterOrder) {
		this.chapterOrder = chapterOrder;
	}

	public String getShelfName() {
		return shelfName;
	}

    public boolean isFree() {
        return isFree;
    }

	public void parseFirstSegment(String firstSegment) {
		try {
			String[] array = firstSegment.split(" ");
			String numStr = array[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getAuthor() {
		return author;
	}
	
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getTitle() {
		return this.title;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getGenre() {
		return gerne;
	}

    public void setSummary(String summary) {
        this.summary = summary;
    }

	public void setExt(String ext) {
		this.ext = ext;
	}

	public int getLoadedChapters() {
		return loadedChapters;
	}
	
	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setCatalog(BookCatalog2 catalog)
    {
        this.catalog = catalog;
    }
	
	public void setAutoRenew(boolean autoRenew) {
	}

	public int getVolumeIndex() {
		return volumeIndex;
	}
	
	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public void setFree(boolean isFree) {
		this.isFree = isFree;
	}

	public int getFileLength() 
	{
		return fileLength;
	}
	
	public void setShelfName(String shelfName) {
		this.shelfName = shelfName;
	}

	public String getBitrate() {
		return bitrate;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setTotalChapters(int totalChapters) {
		this.totalChapters = totalChapters;
	}
 
	public void setOriginalUrl(String url) {
    }
 
	/**
	 * Returns the live list. Items added through it get no chapterIndexMap entry; only addChapters
	 * fills both.
	 */
	public List<OnlineChapter> getChapters() {
		return chapters;
	}

	public void setRank(int rank)
    {
    }
 
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Replaces the map by reference with no check against chapters.
	 */
	public void setChapterIndexMap(LongSparseArray<Integer> map) {
		chapterIndexMap = map;
	}

	public void setEditorNote(String editorNote)
    {
    }

    public int getCurrentChapter() {
    	return currentChapter;
    }
	/**
	 * Writes the gerne field that getGenre reads.
	 */
	public void setGenre(String genre) {
		this.gerne = genre;
	}

	public int getPageLimit() {
		return pageLimit;
	}

	public void setVersionCode(int versionCode) {
    }

	public void setLoadedChapters(int loadedChapters) {
		this.loadedChapters = loadedChapters;
	}
	
	public void setBookId(long bookId)
	  {
		  this.bookId = bookId;
	  }

	public void setCopyrightNote(String note) {
	}
	
	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}
	public void setTranslator(String translator) {
	}
	
	public void setLocalId(long localId) {
		this.localId = localId;
	}
    
    public String getBookType() {
        return bookType;
    }
    
	public void setVolumeIndex(int volumeIndex) {
		this.volumeIndex = volumeIndex;
	}

	/**
	 * Stores the id as given, with no range check against chapters or totalChapters.
	 */
	public void setLastReadChapter(int chapterId) {
		lastReadChapter = chapterId;
	}

	public void setDownloadState(int downloadState) {
	}

    public int getStatus()
    {
        return this.status;
    }
	
	public void setSectionCount(int sectionCount) {
		this.sectionCount = sectionCount;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public long getUpdateTime() {
	  	  return updateTime;
	}
		
	public void setFileLength(int fileLength) {
		this.fileLength = fileLength;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setTag(String tag) {
		this.tag = tag;
		
	}

	public void setServerTag(String serverTag) {
	}

	public void setSourceId(String sourceId) {
	}

	public void setNickname(String nickname) {
	}

	public void setPromoLabel(String promoLabel) {
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setSeriesName(String seriesName) {
	}

	public void setPromoTag(String promoTag) {
	}

	public int getWordLimit() {
		return wordLimit;
	}

	public void setWordLimit(int wordLimit) {
		this.wordLimit = wordLimit;
	}

	public String getAuthorIconUrl() {
		return authorIconUrl;
	}

	public String getAuthorId() {
		return authorId;
	}

	public String getTailRecommend() {
		// No setter exists, so this returns whatever was written to the public field, null by
		// default.
		return tailRecommend;
	}

	/** How the book is sold: 1 by chapters, 2 as a whole book (its bookPrice). */
	public int saleType;
	public int bookPrice;
	/** The price of all its paid chapters, and of those the user has not bought. */
	public int fullPrice;
	public int unpaidPrice;
	/** The whole-order discounts in percent (0: none) and their labels. */
	public int mainDiscount;
	public String mainDiscountText;
	public int secondDiscount;
	public String secondDiscountText;
	public int thirdDiscount;
	public String thirdDiscountText;
	/** 1: the book may be bought for the coins the user earned (earnCoinCount), with its label. */
	public int earnCoinFlag;
	public int earnCoinCount;
	public String earnCoinText;
	/** The book on the whole-order rank: place (1 to 100 ranked), orders to the next goal, rank type (0 published, 1 male, 2 female), the tip when unranked. */
	public int buyRank;
	public int buyRankDiffCount;
	public int buyRankType;
	public String buyRankTip;

	/**
	 * Returns saleType as stored. The 1 and 2 meanings in its field comment are not enforced
	 * anywhere here.
	 */
	public int getSaleType() {
		return saleType;
	}

	public int getBookPrice() {
		return bookPrice;
	}

	public int getMainDiscount() {
		return mainDiscount;
	}

	public String getMainDiscountText() {
		return mainDiscountText;
	}

	public int getSecondDiscount() {
		return secondDiscount;
	}

	public String getSecondDiscountText() {
		return secondDiscountText;
	}

	public int getThirdDiscount() {
		return thirdDiscount;
	}

	public String getThirdDiscountText() {
		return thirdDiscountText;
	}

	/**
	 * Returns the flag unchanged, and the field comment gives meaning only to 1, so callers must
	 * test for that value.
	 */
	public int getEarnCoinFlag() {
		return earnCoinFlag;
	}

	public int getEarnCoinCount() {
		return earnCoinCount;
	}

	public String getEarnCoinText() {
		return earnCoinText;
	}
}
