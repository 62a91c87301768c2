/*
 * Splits a list of ThemeConfig items into pages of 4 (orientation mode 1) or 6, each shown as a
 * ParagraphCommentBordeList. The adapter listens to every page it builds. Selecting a border
 * stores its id as paragraphId and calls notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, every page is then rebuilt with the new selection. The setters only store values,
 * so they take effect on the next rebuild.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.qq.reader.appconfig.Config;
import com.qq.reader.module.paragraphcomment.ParagraphCommentBordeList;

import java.util.List;

public class ParagraphCommentPagerAdapter extends PagerAdapter implements ParagraphCommentBordeList.BorderSelectedListener{
	public List<ThemeConfig> comments;
	public boolean highlight = false;
	public String paragraphId;
	public int pageSize;
	public Context context;
	public ParagraphCommentPagerAdapter(Context context){
		this.context = context;
		// Portrait (1) shows 4 borders per page, landscape 6: as many as a ParagraphCommentBordeList shows.
		if(Config.UserConfig.getOrientationMode(context) == 1) {
			pageSize = 4;
		}else {
			pageSize = 6;
		}
	}
	
	@Override
	public int getCount() {
		if(comments == null || comments.size() == 0){
			return 0;
		}
		// For example, 10 items with pageSize 4 gives ceil(2.5) = 3 pages, the last holding 2
		// items.
		return (int) Math.ceil((float)comments.size() / (float)pageSize);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ParagraphCommentBordeList list = new ParagraphCommentBordeList(context);
		list.setOnBorderSelectedListener(this);
		// paragraphId and highlight are read when the page is built, which is why a change needs a
		// rebuild.
		list.bindBorders(getPageItems(comments, position), paragraphId, highlight);
		container.addView(list);
		return list;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// 返回POSITION_NONE每次都重新创建
		return -2;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public void onBorderSelected(String id) {
		paragraphId = id;
		notifyDataSetChanged();
	}
	
	public final List<ThemeConfig> getPageItems(List<ThemeConfig> outLines, int position){
		// Returns null when the page's first index is past the last item. For example, with 8
		// items and size 4, position 2 starts at 8, which is greater than 7.
		if(pageSize * position > outLines.size() - 1){
			return null;
		}
		List<ThemeConfig> pageOutLines = null;
		// The last page is clipped: 10 items at position 2 gives subList(8, 10). The result is a
		// view backed by comments, so structural changes to that list make it invalid.
		if(pageSize * (position + 1) > outLines.size()){
			pageOutLines = outLines.subList(position * pageSize, outLines.size());
		}else{
			pageOutLines = outLines.subList(position * pageSize, (position + 1) * pageSize);
		}
		return pageOutLines;
	}
	
	public void setComments(List<ThemeConfig> comments){
		this.comments = comments;
	}
	
	public void setHighlight(boolean highlight){
		this.highlight = highlight;
	}
	
	public void setParagraphId(String paragraphId){
		this.paragraphId = paragraphId;
	}
}
