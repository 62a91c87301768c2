/*
 * Keeps one process-wide map from category type to a RecBook parsed from JSON text. Each RecBook
 * holds the raw text, the "recTitle" and a SubscriptionCategory list built from "books". reload
 * creates the map if needed, empties it and parses again. clear drops the map, so parseAndStore
 * alone stores nothing until reload runs again.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐书籍缓存
 */
public class RecBookCache {
	public Map<String,RecBook> cacheMap;
	public static RecBookCache instance;

	/**
	 * 获取单例.
	 * 
	 * @return instance
	 */
	public static synchronized RecBookCache getInstance() {
		// Only creation of the instance is synchronized, and access to cacheMap is not.
		if (instance == null) {
			instance = new RecBookCache();
		}
		return instance;
	}

	/**
	 * 清空缓存.
	 */
	public void clear() {
		if(cacheMap!=null){
			cacheMap.clear();
			// Nulling the map, not just emptying it, makes the next reload build a new one.
			cacheMap=null;
		}
	}

	/**
	 * 重新加载，清除缓存数据后重新解析.
	 * 
	 * @param categoryType
	 * @param rawjson 未使用
	 * @param subText
	 */
	public void reload(String categoryType, String rawjson, String subText) {
		if(cacheMap==null){
			cacheMap= new HashMap<String,RecBook>();
		}
		if(cacheMap.size()>0){
			cacheMap.clear();
		}
		 // rawjson is never read, and only subText is parsed.
		 parseAndStore(categoryType,subText);
	}
	
	 /**
	 * 将Json数据解析存储到缓存(Map)中.
	 * 
	 * @param categoryType
	 * @param text
	 */
	public void parseAndStore(String categoryType, String text) {
		if (!TextUtils.isEmpty(text)) {
			try {
				JSONObject json = new JSONObject(text);
				RecBook recBook = new RecBook();
				recBook.setRawJson(text);
				recBook.setTitle(json.optString("recTitle"));
				JSONArray array = json.optJSONArray("books");
				List<SubscriptionCategory> subscriptionlist = null;
				// A category is stored only when "books" has at least one entry. After a reload
				// with no books, that category is absent.
				if (array != null && array.length() > 0) {
					subscriptionlist = new ArrayList<SubscriptionCategory>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.optJSONObject(i);
						if (item != null) {
							SubscriptionCategory category = new SubscriptionCategory();
							category.parseData(item);
							subscriptionlist.add(category);
						}
					}
					recBook.setBooks(subscriptionlist);
					// When clear has nulled the map, the parsed result is dropped.
					if (cacheMap!= null) {
						cacheMap.put(categoryType, recBook);
					}
				}
			} catch (JSONException e) {
				// Malformed JSON stores nothing for this category.
				e.printStackTrace();
			}
		}
	}
}
