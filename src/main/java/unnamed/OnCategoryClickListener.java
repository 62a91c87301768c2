package unnamed;

import com.qq.reader.view.metro.MetroItem;

/** Told which category a cell of the category grid was tapped for. */
public interface OnCategoryClickListener {
    void onCategoryClick(MetroItem item);
}
