/*
 * Data holder for a search hint: link, title, type code and a list of string pairs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SearchHint {
    public String url;
    public String title;
    public int type;
    public List<StringPair> items = new ArrayList<>();
}
