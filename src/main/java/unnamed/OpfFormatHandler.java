package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class OpfFormatHandler extends ItemVisitor
{
  @Override
  public boolean isSupported(final BookFile bookFile) {
    final String extension = bookFile.getExtension();
    return "oebzip".equals(extension) || "opf".equals(extension) || BookFileUtils.getFileType(bookFile.getPath()) == BookFileUtils.TYPE_EPUB;
  }
  
  /** The cover image the book's package names; null when it names none or the book can't be read. */
  @Override
  public Request2 createOp(final BookFile bookFile) {
    final EpubInputReader reader = this.openPackage(bookFile);
    if (reader == null || reader.getLayoutState().coverPath == null) {
      if (reader != null) {
        reader.release();
      }
      return null;
    }
    final String coverPath = reader.getLayoutState().coverPath;
    return new AbstractInputSource(coverPath) {
      @Override
      public InputStream openInputStream() {
        try {
          return reader.open(coverPath);
        } catch (IOException e) {
          return null;
        }
      }
    };
  }
  
  /** Title, author, language and chapters of the book's package go into the book. */
  @Override
  public boolean matchesBook(final EPubBook ePubBook) {
    final EpubInputReader reader = this.openPackage(ePubBook.getFile());
    if (reader == null) {
      return false;
    }
    final OpfFileModel model = reader.getLayoutState();
    if (model.title != null) {
      ePubBook.setTitle(model.title);
    }
    if (model.author != null) {
      ePubBook.addAuthor(model.author);
    }
    if (model.language != null) {
      ePubBook.setLanguage(model.language);
    }
    ePubBook.setEPubChapter(model.getChapters());
    if (ePubBook instanceof EPubBookImpl) {
      ((EPubBookImpl) ePubBook).setOpfFileModel(model);
    }
    return true;
  }
  
  /** Whether the index is a package model read from a book, with content files to read. */
  @Override
  public boolean matchesChapter(final ChapterIndex chapterIndex) {
    if (!(chapterIndex instanceof OpfFileModel)) {
      return false;
    }
    final OpfFileModel model = (OpfFileModel) chapterIndex;
    return model.getEpubBook() != null && model.getContentCount() > 0;
  }
  
  /**
   * The book's zip opened at its package: META-INF/container.xml names the OPF, which gives the
   * metadata, spine and chapters. Null when the file is no readable EPUB or its spine is empty.
   */
  public final EpubInputReader openPackage(final BookFile bookFile) {
    final EpubInputReader reader = new EpubInputReader(null, null);
    try {
      if (reader.openFile(bookFile.getPath(), null)) {
        return reader;
      }
    } catch (IOException e) {
      // not a zip
    }
    reader.release();
    return null;
  }
}
