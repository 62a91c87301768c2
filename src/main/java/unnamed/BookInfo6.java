/*
 * Holds one book's id, length and read position, plus name, author, cover url and type. The string
 * getters and setters both turn null into an empty string, so callers that use them never get null
 * back.
 */
package unnamed;

public class BookInfo6 {
    public long id;
    public long length;
    public long position;
    public String name;
    public String author;
    public String coverUrl;
    public int type;

    /**
     * The third argument is stored as position. Every field first gets a zero or empty default, so
     * name, author, cover url and type stay empty or 0 until their setters run.
     */
    public BookInfo6(long id, long length, long offset) {
        this.id = 0l;
        this.length = 0l;
        this.position = 0l;
        this.name = "";
        this.author = "";
        this.coverUrl = "";
        this.type = 0;
        this.id = id;
        this.length = length;
        this.position = offset;
    }

    public long getId() {
        return this.id;
    }

    public String getCoverUrl() {
        // The public field can still be set to null directly, so the getter checks again even
        // though the setter already does.
        if (this.coverUrl == null) {
            return "";
        }
        return this.coverUrl;
    }

    public long getPosition() {
        return this.position;
    }

    public String getAuthor() {
        if (this.author == null) {
            return "";
        }
        return this.author;
    }

    public String getName() {
        if (this.name == null) {
            return "";
        }
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public long getLength() {
        return this.length;
    }

    public void setCoverUrl(String coverUrl) {
        if (coverUrl == null) {
            this.coverUrl = "";
        } else {
            this.coverUrl = coverUrl;
        }
    }

    public void setAuthor(String author) {
        if (author == null) {
            this.author = "";
        } else {
            this.author = author;
        }
    }

    public void setName(String name) {
        if (name == null) {
            this.name = "";
        } else {
            this.name = name;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

}
