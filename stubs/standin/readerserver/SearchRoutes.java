// Stand-in for the bundled reader's own server (not served): its search, answered from the books the
// server holds (Routes registers it).
//
//   search?key&pageNo&nextstart&type   SearchResultPage: the books whose title or author holds the key (case
//                                    ignored; none for an empty key), in the order they were added, PAGE_SIZE
//                                    a page: {code 0, key, pagetype 0, totalpage, nextstart (where the next
//                                    page starts), exact (1: a book's title is the key), recommendstate 0,
//                                    cards[{cardtype 0, book{bid, title, author, intro (its first chapter's
//                                    start), cover, categoryShortName}}]}
package standin.readerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.readerserver.ReaderServer.Request;

final class SearchRoutes {

    /** Books a page of results lists. */
    static final int PAGE_SIZE = 20;
    /** Characters of the first chapter a result shows as the book's intro. */
    static final int INTRO_LENGTH = 40;

    private final ReaderServer server;

    SearchRoutes(ReaderServer server) {
        this.server = server;
    }

    JsonObject search(Request r) {
        String key = r.param("key");
        String needle = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        List<Book> found = new ArrayList<>();
        boolean exact = false;
        for (Book book : server.books.values()) {
            if (needle.isEmpty()) {
                break;
            }
            String title = book.title == null ? "" : book.title;
            String author = book.author == null ? "" : book.author;
            if (title.toLowerCase(Locale.ROOT).contains(needle) || author.toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(book);
                exact |= title.trim().equalsIgnoreCase(key.trim());
            }
        }
        int start = (int) Math.max(0, r.longParam(0, "nextstart"));
        int end = Math.min(found.size(), start + PAGE_SIZE);
        JsonArray cards = new JsonArray();
        for (int i = start; i < end; i++) {
            Book book = found.get(i);
            JsonObject b = new JsonObject();
            b.addProperty("bid", String.valueOf(book.id));
            b.addProperty("title", book.title);
            b.addProperty("author", book.author);
            Book.Chapter first = book.chapter(1);
            String text = first == null || first.content == null ? "" : first.content;
            b.addProperty("intro", text.length() > INTRO_LENGTH ? text.substring(0, INTRO_LENGTH) : text);
            b.addProperty("cover", "");
            b.addProperty("categoryShortName", "");
            JsonObject card = new JsonObject();
            card.addProperty("cardtype", 0);
            card.add("book", b);
            cards.add(card);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("key", key == null ? "" : key);
        o.addProperty("pagetype", 0);
        o.addProperty("totalpage", Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.addProperty("nextstart", end);
        o.addProperty("exact", exact ? 1 : 0);
        o.addProperty("recommendstate", 0);
        o.add("cards", cards);
        return o;
    }
}
