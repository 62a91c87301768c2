package unnamed;

public class UrlResolver extends EpubChapterIndex {
    public ValueFormatter resolver;
    public String schemePrefix;
    public String pathPrefix;

    public UrlResolver(EPubBook book) {
        super(book);
    }

    /** Prefixes the name with the chapter name resolved from its index. */
    @Override
    public String normalizeTitle(String name) {
        // The name is expected in chapterTitles; its position is the index getChapterName
        // resolves.
        int id = chapterTitles.indexOf(name);  
        StringBuilder buffer = new StringBuilder();
        buffer.append(getChapterName(id));
        buffer.append(name);
        return buffer.toString();
    }
    
    @Override
    public void openChapter(String cid) {
        // Split at the last ':' into the scheme prefix and the directory part that follows it
        int index = cid.lastIndexOf(':');
        if (index != -1) {
            schemePrefix = cid.substring(0, index + 1);
            schemePrefix = schemePrefix.substring(0, schemePrefix.lastIndexOf('/') + 1);
            String rest = cid.substring(index + 1);
            pathPrefix = rest.substring(0, rest.lastIndexOf('/') + 1);
        }
    }

    @Override
    public String getChapterName(int nid) {
        // pathPrefix comes from the last openChapter call and is appended after the formatted
        // value.
        return resolver.format(chapterIdByIndex.get(nid), chapterUuids.get(nid).longValue()) + pathPrefix;
    }
    
    public void setResolver(ValueFormatter resolver) {
        this.resolver = resolver; 
    }
}
