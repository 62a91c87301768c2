package unnamed;

import com.qq.reader.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the default user-center menu entries in a map keyed by entry type, and turns a server JSON
 * array into a replacement map that reuses the default icons. initMenuItems runs in the
 * constructor, so the default map exists before parseMenuItems reads it. The enabled flag starts
 * false and is only stored and returned.
 */
public class UserCenterMenu {

	public HashMap<Integer, FunctionItem> menuItems;
	public boolean enabled = false;

	public UserCenterMenu() {
		initMenuItems();
	}

	/**
	 * Creates fourteen defaults with types 2 to 8 and 10 to 16; there is no type 9. Types 2, 3 and
	 * 13 have no icon, and types 6 and 12 are set not to need login.
	 */
	public final void initMenuItems() {
		menuItems = new HashMap<Integer, FunctionItem>();
		FunctionItem item2 = new FunctionItem();
		item2.setTitle("动态");
		item2.setType(2);
		menuItems.put(2, item2);
		FunctionItem item3 = new FunctionItem();
		item3.setTitle("全部作品");
		item3.setType(3);
		menuItems.put(3, item3);
		FunctionItem item4 = new FunctionItem();
		item4.setTitle("消息");
		item4.setIconRes(R.drawable.usercenter_new_message);
		item4.setType(4);
		menuItems.put(4, item4);
		FunctionItem item5 = new FunctionItem();
		item5.setTitle("等级");
		item5.setIconRes(R.drawable.usercenter_new_grade);
		item5.setType(5);
		menuItems.put(5, item5);
		FunctionItem item6 = new FunctionItem();
		item6.setTitle("浏览历史");
		item6.setIconRes(R.drawable.usercenter_new_history);
		item6.setType(6);
		item6.setNeedLogin(false);
		menuItems.put(6, item6);
		FunctionItem item7 = new FunctionItem();
		item7.setTitle("书单");
		item7.setIconRes(R.drawable.usercenter_new_booklist);
		item7.setType(7);
		menuItems.put(7, item7);
		FunctionItem item8 = new FunctionItem();
		item8.setTitle("评论");
		item8.setIconRes(R.drawable.usercenter_new_comment);
		item8.setType(8);
		menuItems.put(8, item8);
		FunctionItem item10 = new FunctionItem();
		item10.setTitle("关注");
		item10.setIconRes(R.drawable.usercenter_new_focus);
		item10.setType(10);
		menuItems.put(10, item10);
		FunctionItem item11 = new FunctionItem();
		item11.setTitle("收藏");
		item11.setIconRes(R.drawable.usercenter_new_collect);
		item11.setType(11);
		menuItems.put(11, item11);
		FunctionItem item12 = new FunctionItem();
		item12.setTitle("成为作家");
		item12.setIconRes(R.drawable.usercenter_new_beauthor);
		item12.setNeedLogin(false);
		item12.setType(12);
		menuItems.put(12, item12);
		FunctionItem item13 = new FunctionItem();
		item13.setTitle("进入直播间");
		item13.setType(13);
		menuItems.put(13, item13);
		FunctionItem item14 = new FunctionItem();
		item14.setTitle("我的游戏");
		item14.setIconRes(R.drawable.usercenter_new_game);
		item14.setType(14);
		menuItems.put(14, item14);
		FunctionItem item15 = new FunctionItem();
		item15.setTitle("口袋阅");
		item15.setIconRes(R.drawable.usercenter_new_pocket_reading);
		item15.setType(15);
		menuItems.put(15, item15);
		FunctionItem item16 = new FunctionItem();
		item16.setTitle("无限卡");
		item16.setIconRes(R.drawable.usercenter_new_infinite_card);
		item16.setType(16);
		menuItems.put(16, item16);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * A null JSON object, or a missing or empty array under the given tag, returns the default map
	 * itself, not a copy, so callers that change it change the defaults.
	 */
	public HashMap<Integer, FunctionItem> parseMenuItems(JSONObject json, String tag){
		if (json == null)
			return menuItems;
		// Once the array has entries, the result holds only server items. For example,
		// [{"type":4},{"type":20}] yields type 4 with the default message icon and type 20 with no
		// icon, and every other default is left out.
		HashMap<Integer, FunctionItem> items = new HashMap<Integer, FunctionItem>();
		JSONArray jsonArray = json.optJSONArray(tag);
		if (jsonArray == null || jsonArray.length() <= 0)
			return menuItems;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject temp = jsonArray.optJSONObject(i);
			// Elements that are not JSON objects are skipped.
			if (temp == null)
				continue;
			// A missing type becomes 0, and a missing title or qurl becomes an empty string. A
			// repeated type overwrites the earlier entry.
			int type = temp.optInt("type");
			String title = null;
			int count = 0;
			String qurl = null;
			FunctionItem item = new FunctionItem();
			title = temp.optString("title");
			count = temp.optInt("count");
			qurl = temp.optString("qurl");
			item.setTitle(title);
			item.setCount(count);
			item.setQurl(qurl);
			item.setType(type);
			// The ext object supplies the button text and its own qurl, separate from the item's
			// qurl.
			JSONObject ext = temp.optJSONObject("ext");
			if (ext != null) {
				item.setButtonText(ext.optString("button"));
				item.setButtonQurl(ext.optString("qurl"));
			}
			// Only the icon is copied from the default entry; the default title and login setting
			// are not carried over.
			if (menuItems.containsKey(type))
				item.setIconRes(menuItems.get(type).getIconRes());
			items.put(type, item);
		}
		return items;
	}

}
