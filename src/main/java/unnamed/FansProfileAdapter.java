/*
 * Feeds a list of FansDynamicItem entries into a RecyclerView. Each holder gets a new
 * FansProfileView, and each position's item is bound to it.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.module.sns.fansclub.views.FansProfileView;

import java.util.List;

public class FansProfileAdapter extends RecyclerView.Adapter<FansProfileViewHolder> {

    public List<FansDynamicItem> items;

    public FansProfileAdapter() {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show before setData.
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(FansProfileViewHolder holder, int position) {
        if (items != null) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public FansProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansProfileViewHolder(new FansProfileView(parent.getContext()));
    }

    public void setData(List<FansDynamicItem> list) {
        // Keeps the caller's list itself, not a copy, and asks the RecyclerView to rebind every
        // row.
        items = list;
        notifyDataSetChanged();
    }
}
