/*
 * Pager adapter that lays the pages of several emoticon panel adapters end to end. It routes each
 * pager position to the owning panel and its local page index. Entries that are null or not
 * EmoticonPanelAdapter contribute no pages. instantiateItem asks the panel for a view and adds it
 * to the container. destroyItem removes the view and hands its local index back to the panel for
 * recycling.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CardPagerAdapter extends BasePagerAdapter
{
    
    public List<BaseViewAdapter>  items;
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
        int end = 0;
        // Walks the panels keeping a running page total. Panels with 3 and 4 pages give ends 3 and
        // 7, so position 5 falls in the second panel at local index 5-(7-4)=1.
        for(BaseViewAdapter adapter:items){
            if(adapter != null && adapter instanceof EmoticonPanelAdapter){
                int count = ((EmoticonPanelAdapter)adapter).getPageCount();
                end += count;
                if(position + 1 <= end){
                    ((EmoticonPanelAdapter)adapter).recycleView(position - (end - count));
                    break;
                }
            }
        }
    }

    @Override
    public int getCount()
    {
        if(items == null || items.size() == 0)return 0;
        int count = 0;
        for(BaseViewAdapter adapter:items){
            if(adapter != null && adapter instanceof EmoticonPanelAdapter){
                count += adapter.getPageCount();
            }
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = null;
        int end = 0;
        for(BaseViewAdapter adapter:items){
            if(adapter != null && adapter instanceof EmoticonPanelAdapter){
                int count = ((EmoticonPanelAdapter)adapter).getPageCount();
                end += count;
                if(position + 1 <= end){
                    view = ((EmoticonPanelAdapter)adapter).obtainView(position - (end - count));
                    break;
                }
            }
        }
        // If no panel covers the position, view stays null and addView throws.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
    
    public void setItems(List<BaseViewAdapter> items)
    {
        this.items = items;
    }
    
}
