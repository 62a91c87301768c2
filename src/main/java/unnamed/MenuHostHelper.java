/*
 * Builds a search dialog in code: a single-line input that starts search, above a list of hit
 * snippets. search scans the engine's file window by window on a new thread and keeps at most
 * MAX_HITS hits. It then posts them to the main thread, where hits is replaced and refresh
 * rebuilds the adapter. The searching flag blocks a second search and makes canClose return false
 * until the results arrive.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.reader.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Searching the book read: the user types a keyword, the text of the book (a local text file,
 * window by window) is searched on a worker thread and each hit is listed with the text around it;
 * a tap on a hit tells the OnMenuListener to jump there.
 */
public class MenuHostHelper extends BaseDialog {

    public interface OnMenuListener {
        void jumpToSearchResult(SearchHit hit);
    }

    /**
     * SNIPPET is the number of characters kept on each side of a hit. MAX_HITS stops the scan once
     * that many hits are found.
     */
    public static final int SNIPPET = 20;
    public static final int MAX_HITS = 200;

    public ChapterProvider provider;
    public OnMenuListener listener;
    public final EditText input;
    public final ListView list;
    public final List<SearchHit> hits = new ArrayList<SearchHit>();
    public final ArrayAdapter<String> adapter;
    /**
     * Set when a search starts and cleared on the main thread when its results arrive. It is
     * volatile so both threads see the latest value.
     */
    public volatile boolean searching;

    public MenuHostHelper(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        input = new EditText(activity);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a search with the current text, not only the search
                // key.
                search(v.getText().toString());
                return true;
            }
        });
        root.addView(input);
        list = new ListView(activity);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null && position < hits.size()) {
                    listener.jumpToSearchResult(hits.get(position));
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        initDialog(activity, root, 0, POSITION_CENTER, true, true, true);
    }

    public void setChapterProvider(ChapterProvider provider) {
        this.provider = provider;
    }

    public void setOnMenuListener(OnMenuListener listener) {
        this.listener = listener;
    }

    /** Shows the hits of the last search again. */
    public void refresh() {
        adapter.clear();
        for (SearchHit hit : hits) {
            adapter.add(hit.getSnippet());
        }
        adapter.notifyDataSetChanged();
    }

    /** The dialog closes unless a search is running. */
    public boolean canClose() {
        return !searching;
    }

    public void search(final String keyword) {
        // Returns without searching for an empty keyword, for a provider that is not a
        // LocalReadEngine (null included), or while a search is already running.
        if (keyword.length() == 0 || !(provider instanceof LocalReadEngine) || searching) {
            return;
        }
        searching = true;
        final LocalReadEngine engine = (LocalReadEngine) provider;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<SearchHit> found = new ArrayList<SearchHit>();
                try {
                    // The scan starts after bomLength. It stops at fileLength, at MAX_HITS, or
                    // when a window is missing or does not move past start, so the same window is
                    // never scanned twice.
                    long start = engine.bomLength;
                    while (start < engine.fileLength && found.size() < MAX_HITS) {
                        BookPosition window = engine.loadWindow(start);
                        if (window == null || window.endOffset <= start) {
                            break;
                        }
                        String text = window.content.toString();
                        // Each search resumes after the end of the last match, so matches never
                        // overlap: in "aaaa" the keyword "aa" is found at 0 and 2.
                        for (int i = text.indexOf(keyword); i >= 0 && found.size() < MAX_HITS;
                             i = text.indexOf(keyword, i + keyword.length())) {
                            // The snippet is the hit plus up to SNIPPET characters on each side,
                            // clipped to the window, with line breaks turned into spaces. A hit at
                            // index 5 with keyword length 2 takes characters 0 through 26.
                            String snippet = text.substring(Math.max(0, i - SNIPPET),
                                    Math.min(text.length(), i + keyword.length() + SNIPPET)).replace('\n', ' ');
                            // The window converts its text indexes into file offsets for the start
                            // and end of the match.
                            found.add(new SearchHit(window.fileIndex, window.getOffsetOf(i),
                                    window.getOffsetOf(i + keyword.length()), keyword, snippet));
                        }
                        start = window.endOffset;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // searching is cleared in the same main-thread step that replaces hits, so
                        // canClose and the list change together.
                        searching = false;
                        hits.clear();
                        hits.addAll(found);
                        refresh();
                    }
                });
            }
        }).start();
    }
}
