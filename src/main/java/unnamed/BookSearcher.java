/*
 * Searches a book's text for a keyword on a background thread and collects up to 50 matches into a
 * shared static list. Each match carries start and end offsets, a snippet framed by "..." and a
 * reading progress fraction. start2 either resets or keeps the resume state, then starts a
 * SearchThread. That thread hands BaseBook providers to searchSingleBook, which streams characters
 * through pageSource and pageCursor and moves across files for read type 1, and TextLayoutHost
 * providers to searchFiles, which scans laid-out items. Reaching 50 results sets cancelled and
 * keeps the resume point, so a later non-new start2 continues from there; each search reports 602
 * when cancelled and 600 otherwise.
 */
package unnamed;

import android.util.Pair;

import com.qq.reader.readengine.fileparse.MultiFile;
import com.qq.reader.readengine.fileparse.SingleBookFile;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QRTxtBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 书中内容搜索类，支持单文件搜索以及分文件搜索
 */
public class BookSearcher
{
  /**
   * Receives the end status of a search; both search methods pass the singleton instance and a
   * null result.
   */
  public interface SearchCallback
  {
    void onStatus(BookSearcher bookSearcher, int status, SearchResult result);
  }

  private static final int SNIPPET_BOUNDARY = 20; // 关键词左右各截取的字数
  private static final int KEY_HEAD_LENGTH = 3; // 摘要前缀"..."的长度

  /**
   * Created lazily by getInstance and dropped by reset.
   */
  public static BookSearcher instance;
  /**
   * Shared between the search thread, which appends, and callers, which read; the synchronized
   * wrapper covers single calls, but iterating over it still needs a lock on the list.
   */
  public static List<SearchResult> results = Collections.synchronizedList(new ArrayList<SearchResult>());
  public ChapterProvider book;
  public String keyword;
  /**
   * Volatile so a cancel from another thread is seen inside the search loops; the searches also
   * set it themselves once 50 results are collected.
   */
  public volatile boolean cancelled = false;
  /**
   * Item index and element index in the laid-out text where searchFiles stopped at 50 results;
   * start2 zeroes both for a new search.
   */
  public int resumeIndex = 0;
  public int resumeFile = 0;
  public MultiFile multiFile; // 多文件图书实体
  public int readType;
  /**
   * Existing files of a multi-file book, filled by start2; currentFileIndex indexes into this
   * list.
   */
  public List<SingleBookFile> bookFiles = new ArrayList<SingleBookFile>();
  public SingleBookFile currentFile = null;
  public int currentFileIndex = 0;

  /**
   * Static so the open source and its character reader survive between searches, letting a non-new
   * search keep reading from the last byte position; reset closes them.
   */
  public static SearchSource pageSource = null;
  public static CharReader pageCursor = null;
  /**
   * Encoding code from the book info, turned into a charset name at the start of searchSingleBook;
   * a code with no mapping ends that search without any callback.
   */
  public int encodingCode;

  public SearchCallback listener;
  public StringBuffer snippetBuffer = new StringBuffer();

  /**
   * Drops the singleton and all results and closes any open page source, so the listener and
   * resume state leave with the old instance.
   */
  public static void reset()
  {
    instance = null;
    results.clear();
    if (pageSource != null)
    {
      pageSource.close();
      pageSource = null;
      pageCursor = null;
    }
  }

  /**
   * Synchronized so concurrent first calls create a single instance.
   */
  public static synchronized BookSearcher getInstance()
  {
    if (instance == null)
      instance = new BookSearcher();
    return instance;
  }

  public static List<SearchResult> getResults()
  {
    return results;
  }

  /**
   * 开始搜索图书，支持多文件图书
   */
  public void start2(ChapterProvider book, String keyword, boolean isNewSearch) throws Exception
  {
    // The book info must be a QRBook; read type 1 selects the multi-file path.
    readType = ((QRBook) book.getBookInfo()).getReadType();
    // Results are cleared even when resuming, so a continued search yields only the next batch.
    if (results.size() > 0)
      results.clear();
    // With isNewSearch false, the provider, keyword, resume indices, file list and open page
    // source from the previous call are all kept.
    if (isNewSearch == true)
    {
      // Searches run against the provider's current provider, not the object passed in.
      this.book = book.getCurrentProvider();
      this.keyword = keyword.trim();
      encodingCode = book.getBookInfo().getEncoding();
      pageSource = null;
      pageCursor = null;
      resumeIndex = 0;
      resumeFile = 0;
      bookFiles.clear();
      if (readType == 1)
      {
        // For read type 1 the current provider must be a BookCallback.
        multiFile = ((BookCallback) (this.book)).getMultiFile();
        if (multiFile != null)
        {
          // Walks at most getListCount entries, nulls included, and keeps only files that exist;
          // with a count of 3 and entries [A, null, C missing, D], only A is kept.
          int bookfilesize = multiFile.getListCount();
          int count = 0;
          for (SingleBookFile f : multiFile.getBookFileList())
          {
            if (f == null)
              ;
            else if (f.isExist())
            {
              bookFiles.add(f);
            }
            count++;
            if (count >= bookfilesize)
              break;
          }
          // The search begins at the first existing file.
          if (bookFiles.size() > 0)
          {
            currentFileIndex = 0;
            currentFile = bookFiles.get(0);
          }
        }
      }
    }
    // Each call starts a new thread; nothing here stops one already running.
    cancelled = false;
    SearchThread thread = new SearchThread();
    thread.start();
  }

  public void setListener(SearchCallback listener)
  {
    this.listener = listener;
  }

  public void setCancelled(boolean cancelled)
  {
    this.cancelled = cancelled;
  }

  /**
   * 搜索已排版的图书内容
   */
  public void searchFiles()
  {
    try
    {
      // The provider must be a TextLayoutHost; element and item indices are packed into every
      // result location.
      TextLayoutHost _dataSource = (TextLayoutHost) book;
      Pair<Integer, Integer> pairBookLoc = null;
      RecordBuffer cbColumn;
      StringBuilder builderLine;
      int nLayoutCount;
      ItemSource vcolumnTextLayout;
      CaseFoldedText vkmpSearch;
      // These locals hold the starting resume point fixed while the fields are overwritten on
      // stop.
      int resumeIndex = this.resumeIndex, resumeFile = this.resumeFile;
      for (int iFileIndex = resumeFile; iFileIndex < _dataSource.getCharCount(); iFileIndex++)
      {
        vcolumnTextLayout = _dataSource.getElement(iFileIndex);
        nLayoutCount = vcolumnTextLayout.getCount();
        vkmpSearch = new CaseFoldedText(keyword, false);
        int pageIndex = 0;
        // Only the element where the last search stopped resumes part-way; later elements start
        // from item 0.
        if (iFileIndex == resumeFile)
          pageIndex = resumeIndex;
        for (; pageIndex < vcolumnTextLayout.getCount(); pageIndex++)
        {
          int charOffset = 0;
          cbColumn = (RecordBuffer) vcolumnTextLayout.getItemAt(pageIndex);
          builderLine = new StringBuilder();
          // Text gathers in builderLine: an ImageMark adds its text and textLength, NORMAL adds a
          // space, and any other flag triggers a search of the gathered text before counting as
          // one position.
          for (StatusFlag c : cbColumn.getItems())
          {
            // At 50 results the current item becomes the resume point, so it is scanned again from
            // its start next time.
            if (results.size() >= 50)
            {
              this.resumeIndex = pageIndex;
              this.resumeFile = iFileIndex;
              cancelled = true;
              return;
            }
            if (cancelled == true)
            {
              return;
            }
            if (c instanceof ImageMark)
            {
              ImageMark mark = (ImageMark) c;
              builderLine.append(c.toString());
              charOffset = charOffset + mark.textLength;
              continue;
            }
            if (c == StatusFlag.NORMAL)
            {
              builderLine.append(" ");
              charOffset = charOffset + 1;
              continue;
            }
            if (builderLine.length() > 0)
            {
              char[] chLineText = builderLine.toString().toCharArray();
              int len = chLineText.length;
              // charOffset has not yet counted the current flag, so this is where builderLine's
              // text begins in the item; charOffset 30 with a 12-character line gives 18.
              int offset = charOffset - len;
              int offset1 = KmpSearch.indexOf(chLineText, 0, len, vkmpSearch);
              while (offset1 != -1)
              {
                if (cancelled == true)
                  return;
                // The match start and inclusive end become item positions, packed with the element
                // and item indices.
                int start = offset + offset1;
                int end = start + vkmpSearch.length();
                long startCharOff = ChapterUtils.encodeLocation(iFileIndex, pageIndex, start, 0);
                long endCharOff = ChapterUtils.encodeLocation(iFileIndex, pageIndex, end - 1, 0);
                // 要截取的摘要的起始、结束偏移 // key左右各截取20个字
                int snippetStartPos = Math.max(0, 0 + offset1 - SNIPPET_BOUNDARY);
                // The window is clamped to the line: a 2-character match at 5 in a 60-character
                // line gives 0..27, and one at 50 gives 30..59.
                int snippetEndPos = Math.min(0 + offset1 + vkmpSearch.length() + SNIPPET_BOUNDARY, 0 + len - 1);
                // 摘要起始、结束位置
                long pageStartOff = ChapterUtils.encodeLocation(iFileIndex, pageIndex, Math.max(offset, start - SNIPPET_BOUNDARY), 0);
                long pageEndOff = ChapterUtils.encodeLocation(iFileIndex, pageIndex, Math.min(offset + len - 1, vkmpSearch.length() + start + SNIPPET_BOUNDARY), 0);
                SearchResult location = new SearchResult(startCharOff, endCharOff);
                location.setSnippetStart(pageStartOff);
                location.setSnippetEnd(pageEndOff);
                // min(20, offset1) is the number of characters kept before the match, because the
                // window start was clamped at 0.
                location.setKeywordOffset(KEY_HEAD_LENGTH + Math.min(SNIPPET_BOUNDARY, offset1)); // 关键词在摘要中的起始位置
                // replaceAll with an empty pattern matches at every position, so a space goes
                // before, between and after all characters: "ab" becomes " a b ".
                String snippet = new String(chLineText, snippetStartPos, snippetEndPos - snippetStartPos + 1).replaceAll("", " ");
                snippetBuffer.setLength(0);
                snippetBuffer.append("...");
                snippetBuffer.append(snippet);
                snippetBuffer.append("...");
                location.setSnippet(snippetBuffer.toString());
                pairBookLoc = _dataSource.getPageBounds(iFileIndex);
                int locHeight = _dataSource.getLineHeight(iFileIndex);
                // Progress adds the line height, scaled by (item type of the previous item plus
                // match start) over the last item's type, to the first page bound, then divides by
                // the second bound.
                location.setProgress((pairBookLoc.first + locHeight * ((double) (vcolumnTextLayout.getItemType(pageIndex - 1) + start) / vcolumnTextLayout.getItemType(nLayoutCount - 1))) / pairBookLoc.second);
                location.setType(2);
                results.add(location);
                builderLine.delete(0, builderLine.length() - 1);
                // 继续查找
                offset1++;
                // The next search starts one position after the last match start.
                offset1 = KmpSearch.indexOfFrom(chLineText, 0, len, vkmpSearch, offset1);
              }
            }
            charOffset = charOffset + 1;
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Reaching the result limit also sets cancelled, so a full batch reports 602 like a user
      // cancel; an exception reports 600 unless cancelled.
      if (cancelled == true)
      {
        if (listener != null)
          listener.onStatus(instance, 602, null);
      }
      else
      {
        if (listener != null)
          listener.onStatus(instance, 600, null);
      }
    }
  }

  /**
   * 按文件内容搜索图书，支持多文件图书
   */
  public void searchSingleBook()
  {
    String enc = null;
    // Codes 1 and 100 both give UTF-16LE, but 100 also selects Utf16SearchSource below.
    switch (encodingCode)
    {
      case 1:
        enc = "UTF-16LE";
        break;
      case 2:
      case 12:
      case 14:
        enc = "";
        break;
      case 4:
      case 10:
        enc = "UTF-8";
        break;
      case 8:
        enc = "UTF-16BE";
        break;
      case 100:
        enc = "UTF-16LE";
        break;
    }
    // This return comes before the try, so no status callback is sent.
    if (enc == null)
      return;
    try
    {
      if (readType == 1 && bookFiles.size() == 0)
        return;
      int encodeRewind = 0; // 关键词最后一个字符所占的字节数
      String bookPath = null;
      // 1.准备对象
      byte[] byKeyword = keyword.getBytes(enc);
      char[] queryChars = keyword.toCharArray();
      // KMP failure table over the keyword's chars; on a mismatch the matched count jumps to
      // next[k] instead of returning to zero.
      int next[] = KmpTable.computeFailureTable(queryChars);
      int queryChars_length = queryChars.length;
      // Byte size of the last keyword char in this charset, used so keywordEnd points at that
      // char's first byte; a keyword ending in a 3-byte UTF-8 char gives 3.
      encodeRewind = keyword.substring(keyword.length() - 1, keyword.length()).getBytes(enc).length;
      // Built only when absent, so a resumed search reuses the open source and its position.
      if (pageSource == null)
      {
        if (encodingCode == 100)
        {
          pageSource = new Utf16SearchSource((BaseBook) book, enc);
        }
        else if (readType == 1)
        {
          // Read type 1 reads the current file through a temporary QRTxtBook whose path is
          // resolved from the file path, net id and chapter id.
          bookPath = currentFile.getBookPath();
          BookBase bbase = book.getBookInfo();
          bookPath = OnlineBookPathResolver.resolvePath(ReaderApplication.getApp(), bookPath, bbase.getBookNetId(), currentFile.getChapterId());
          QRTxtBook txtBook = new QRTxtBook(bbase.getBookName(), bookPath, bbase.getAuthor(), 4, "", bbase.getBookNetId());
          txtBook.setEncodingStr(book.getBookInfo().getEncodingStr());
          txtBook.setReadType(1);
          LocalReadEngine docReadEngine = new LocalReadEngine(txtBook);
          pageSource = new TextSearchSource(docReadEngine, enc);
        }
        else
        {
          pageSource = new TextSearchSource((BaseBook) book, enc);
        }
        pageCursor = new CharReader(pageSource, enc);
      }
      // 2.开始查找
      while (true)
      {
        long bookQueryPos = pageSource.getPosition();
        // 1 reads a new char, 0 tests the same char again after a failure jump.
        int _arrQueryLength = 1; // 是否需要读取下一个字符
        int _searchEndFlag = 0; // 已匹配的关键词字符数
        char _searchBufferPos = '\0';
        while (bookQueryPos < pageSource.getLength())
        {
          if (cancelled || results.size() >= 50)
          {
            cancelled = true;
            return;
          }
          if (_arrQueryLength != 0)
            _searchBufferPos = pageCursor.readChar();
          bookQueryPos = pageSource.getPosition(); // 始终指向查询字符的下一个字符
          // A count of -1, if next yields one, skips the comparison; the increment below makes it
          // 0 and the next char is read.
          if (_searchEndFlag != -1 && _searchBufferPos != queryChars[_searchEndFlag])
          {
            _searchEndFlag = next[_searchEndFlag];
            _arrQueryLength = 0;
            continue;
          }
          if (++_searchEndFlag == queryChars_length)
          {
            // bookQueryPos is the byte after the last keyword char: at 110 with a 6-byte keyword
            // whose last char takes 3 bytes, the start is 104 and the end is 107.
            long keywordStart = bookQueryPos - byKeyword.length;
            long keywordEnd = bookQueryPos - encodeRewind; // 关键词起始、结束字节偏移
            long snippetStart = pageSource.findSnippetStart(keywordStart);
            long snippetEnd = pageSource.findSnippetEnd(bookQueryPos); // 摘要起始、结束字节偏移
            String snippet = pageSource.getSnippet(snippetStart, snippetEnd, keywordStart).replaceAll("", " ");
            int keywordOffset = pageSource.getKeywordOffset();
            SearchResult location = new SearchResult(keywordStart, keywordEnd);
            double bookLoc;
            // Multi-file progress comes from computeProgress with the chapter id, the file count
            // and the length of file chapterId-1; a single file uses byte offset over source
            // length.
            if (readType == 1)
            {
              int currentfileid = currentFile.getChapterId();
              ReadPosition qPosition = new ReadPosition();
              qPosition.setPosition(currentfileid, keywordStart);
              location.setChapterId(currentfileid);
              BaseBook baseBook = (BaseBook) book;
              bookLoc = BaseBook.computeProgress(qPosition, multiFile.getListCount(), multiFile.getFileLength(currentfileid - 1));
            }
            else
            {
              bookLoc = (double) keywordStart / pageSource.getLength();
            }
            location.setSnippetStart(snippetStart);
            location.setSnippetEnd(snippetEnd);
            location.setKeywordOffset(KEY_HEAD_LENGTH + keywordOffset);
            snippetBuffer.setLength(0);
            snippetBuffer.append("...");
            snippetBuffer.append(snippet);
            snippetBuffer.append("...");
            location.setSnippet(snippetBuffer.toString());
            location.setProgress(bookLoc);
            location.setType(1);
            results.add(location);
            // Matching restarts from zero after a hit, so overlaps are not reported: searching
            // "aaa" for "aa" finds only the first.
            _searchEndFlag = 0;
          }
          _arrQueryLength = 1;
        }
        // 当前文件已搜索完，多文件图书继续搜索下一个文件
        if (readType != 1)
          return;
        // The resolved path of the finished file is released before moving on.
        if (bookPath != null)
          OnlineBookPathResolver.releasePath(bookPath);
        // Stops after the last existing file.
        if (currentFileIndex >= bookFiles.size() - 1)
          return;
        currentFileIndex++;
        currentFile = bookFiles.get(currentFileIndex);
        bookPath = currentFile.getBookPath();
        QRBook bbBook = ((QRBook) book.getBookInfo());
        bookPath = OnlineBookPathResolver.resolvePath(ReaderApplication.getApp(), bookPath, bbBook.getBookNetId(), currentFile.getChapterId());
        QRTxtBook txtBook = new QRTxtBook(bbBook.getBookName(), bookPath, bbBook.getAuthor(), 4, "", bbBook.getBookNetId());
        txtBook.setEncodingStr(book.getBookInfo().getEncodingStr());
        txtBook.setReadType(1);
        LocalReadEngine docReadEngine = new LocalReadEngine(txtBook);
        // The old source is closed and replaced; the outer loop then reads from the new source's
        // start position.
        if (pageSource != null)
        {
          pageSource.close();
          pageSource = null;
        }
        pageSource = new TextSearchSource(docReadEngine, enc);
        pageCursor = new CharReader((TextSearchSource) pageSource, enc);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // When cancelled, the source stays open so a non-new search can continue from it; otherwise
      // it is closed here.
      if (cancelled == true)
      {
        if (listener != null)
          listener.onStatus(instance, 602, null);
      }
      else
      {
        if (pageSource != null)
          pageSource.close();
        if (listener != null)
          listener.onStatus(instance, 600, null);
      }
    }
  }

  /**
   * Checks provider and keyword first, then picks searchSingleBook for BaseBook providers and
   * searchFiles for TextLayoutHost ones; other types and a blank keyword end with no callback.
   */
  public class SearchThread extends Thread
  {
    @Override
    public void run()
    {
      if (book == null)
        return;
      else if (keyword == null)
        return;
      if (keyword.trim().length() == 0)
        return;
      System.currentTimeMillis();
      if (book instanceof BaseBook)
      {
        searchSingleBook();
      }
      else if (book instanceof TextLayoutHost)
      {
        searchFiles();
      }
    }
  }
}
