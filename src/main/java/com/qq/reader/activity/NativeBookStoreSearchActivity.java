package com.qq.reader.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.search.NativePageFragmentForSearch;
import com.qq.reader.module.bookstore.search.SearchTabInfo;

import java.util.HashMap;

/**
 * The store's search: a search field over the results (NativePageFragmentForSearch). It opens with
 * the key of its intent ("searchkey"), searched at once when there is one; the field's search button
 * searches what was typed, and a result page searches a related word the user tapped (doSearch).
 */
public class NativeBookStoreSearchActivity extends ReaderBaseActivity {

    public EditText searchInput;
    public NativePageFragmentForSearch curFragment;
    /** The tabs the last results came with (none while they are hidden). */
    public SearchTabInfo searchTabInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nativebookstore_search_layout);
        searchInput = (EditText) findViewById(R.id.search_input);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(searchInput.getText().toString().trim(), "");
            }
        });
        String key = getIntent().getStringExtra("searchkey");
        if (!TextUtils.isEmpty(key)) {
            doSearch(key, "");
        }
    }

    public NativePageFragmentForSearch getCurFragment() {
        return curFragment;
    }

    /** Searches key: the results fragment shows its first page (made the first time). */
    public void doSearch(String key, String searchParamGroupName) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (!key.equals(searchInput.getText().toString())) {
            searchInput.setText(key);
        }
        if (curFragment != null) {
            curFragment.refreshSearch(key, curFragment.getSearchTabInfo());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ACTIONTAG", "book");
        bundle.putString("searchkey", Uri.encode(key));
        bundle.putString("searchParams", key);
        HashMap<String, Object> map = new HashMap<>();
        map.put("key_data", bundle);
        curFragment = new NativePageFragmentForSearch();
        curFragment.setJumpParams(map);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, curFragment, "fragment").commitAllowingStateLoss();
    }

    public void initSearchTabInfo(SearchTabInfo info) {
        searchTabInfo = info;
    }

    public void hideSearchTabView() {
        searchTabInfo = null;
    }
}
