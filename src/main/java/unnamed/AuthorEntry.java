package unnamed;

/** An author of a book: the name as shown and the key it sorts by. */
public class AuthorEntry {
    public final String name;
    public final String sortKey;

    public AuthorEntry(String name, String sortKey) {
        this.name = name;
        this.sortKey = sortKey;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AuthorEntry)) {
            return false;
        }
        AuthorEntry other = (AuthorEntry) o;
        return name.equals(other.name) && sortKey.equals(other.sortKey);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + sortKey.hashCode();
    }
}
