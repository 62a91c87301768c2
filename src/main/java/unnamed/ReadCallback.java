package unnamed;

/** A page of the reader's server asks the reader to go to an address. */
public interface ReadCallback {
    void setDestUrl(String url);
}
