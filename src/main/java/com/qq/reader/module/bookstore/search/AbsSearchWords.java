package com.qq.reader.module.bookstore.search;

import org.json.JSONObject;

/** A word of the search's suggestion lists, read from its JSON item (SearchUserWords). */
public abstract class AbsSearchWords {
    public abstract AbsSearchWords parseJson(JSONObject json);
}
