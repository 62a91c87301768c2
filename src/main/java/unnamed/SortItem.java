/*
 * Holds one titled entry with artist and path, and orders entries by a key made from the title
 * through PinyinUtil and compared with a US-locale Collator. The key is computed once in the
 * constructor, and title has no setter, so the order stays consistent with the title. initial,
 * rank and file are filled only through their setters.
 */
package unnamed;

import java.io.File;
import java.text.Collator;
import java.util.Locale;

public class SortItem implements Comparable<SortItem> {
    public int id;
    public String initial;
    public int rank;
    public String sortKey;
    /**
     * Each item creates its own Collator; compareTo uses the receiver's.
     */
    public Collator collator = Collator.getInstance(Locale.US);
    public String artist = "";
    public String title = "";
    public String path = "";
    public File file = null;

    public SortItem(String title, int id, String artist, String path) {
        this.id = id;
        this.title = title;
        this.sortKey = PinyinUtil.toPinyin(title);
        this.artist = artist;
        this.path = path;
    }

    @Override
    public int compareTo(SortItem other) {
        String title = this.title;
        // A null title throws IllegalArgumentException; otherwise the two sort keys decide the
        // order.
        if (title != null) {
            return this.collator.compare(this.sortKey, other.getSortKey());
        }
        throw new IllegalArgumentException();
    }

    public String getInitial() {
        return this.initial;
    }

    public int getId() {
        return this.id;
    }

    public int getRank() {
        return this.rank;
    }

    public String getSortKey() {
        return this.sortKey;
    }

    public String getTitle() {
        return this.title;
    }

    public String getArtist() {
        return this.artist;
    }

    public String getPath() {
        return this.path;
    }

    public File getFile() {
        return this.file;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
