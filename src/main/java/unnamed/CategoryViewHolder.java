/*
 * Looks up a category row's icon, name and count views by id once, in the constructor, so later
 * updates only set text or images.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;

public class CategoryViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView countView;

    public CategoryViewHolder(View view) {
        this.iconView = (ImageView) view.findViewById(R.id.categrory_index_icon);
        this.nameView = (TextView) view.findViewById(R.id.categrory_index_name);
        this.countView = (TextView) view.findViewById(R.id.categrory_index_count);
    }

    public void setCount(int count) {
        // Wraps the number in fixed Chinese text, so a count of 12 shows as 共12本图书.
        StringBuilder stringBuilder = new StringBuilder("共");
        stringBuilder.append(count);
        stringBuilder.append("本图书");
        this.countView.setText(stringBuilder.toString());
    }

    public void setIcon(int resId) {
        this.iconView.setImageResource(resId);
    }

    public void setName(String name) {
        this.nameView.setText(name);
    }
}
