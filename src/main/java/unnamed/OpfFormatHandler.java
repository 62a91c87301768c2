package unnamed;

public class OpfFormatHandler extends ItemVisitor
{
  @Override
  public boolean isSupported(final BookFile bookFile) {
    final String extension = bookFile.getExtension();
    // Besides "oebzip" and "opf", any extension the shared format registry accepts is handled
    // here.
    return "oebzip".equals(extension) || "opf".equals(extension) || ReaderManager.getInstance().getFormatRegistry().isSupported(extension);
  }
  
  @Override
  public Request2 createOp(final BookFile bookFile) {
    final BookFile findOpfFile = this.findOpfFile(bookFile);
    if (findOpfFile != null) {
      return new OpfInfoReader().read(findOpfFile);
    }
    return null;
  }
  
  @Override
  public boolean readBookInfo(final EPubBook ePubBook) {
    final BookFile opfFile = this.findOpfFile(ePubBook.getFile());
    return opfFile != null && new BookInfoReader(ePubBook).read(opfFile);
  }
  
  @Override
  public boolean readModel(final ChapterIndex chapterIndex) {
    // Other index types are rejected before the book file is touched.
    if (!(chapterIndex instanceof OpfFileModel)) {
      return false;
    }
    // The file is marked cached even when no OPF is found or reading fails.
    chapterIndex.book.getFile().setCached(true);
    final BookFile opfFile = this.findOpfFile(chapterIndex.book.getFile());
    return opfFile != null && new OpfModelReader((OpfFileModel)chapterIndex).read(opfFile, chapterIndex.getOptions());
  }
  
  /**
   * The OPF is looked up in order: the file itself, then the path given by META-INF/container.xml,
   * then the first direct child with an "opf" extension. Returns null if none of these is found.
   */
  public final BookFile findOpfFile(final BookFile bookFile) {
    if ("opf".equals(bookFile.getExtension())) {
      return bookFile;
    }
    final BookFile containerFile = BookFile.resolve(bookFile, "META-INF/container.xml");
    if (containerFile.exists()) {
      final ContainerXmlReader containerReader = new ContainerXmlReader();
      containerReader.read(containerFile);
      final String opfPath = containerReader.getOpfPath();
      if (opfPath != null) {
        return BookFile.resolve(bookFile, opfPath);
      }
    }
    for (final BookFile child : bookFile.listChildren()) {
      if (child.getExtension().equals("opf")) {
        return child;
      }
    }
    return null;
  }
}
