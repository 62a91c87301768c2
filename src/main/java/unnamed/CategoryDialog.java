package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.reader.view.metro.MetroItem;

import java.util.ArrayList;

public class CategoryDialog extends MetroSelectDialog {
    public RecyclerAdapter categoryAdapter;

    public CategoryDialog(Activity act, int theme, String t1, String t2, ArrayList<MetroItem> m) {
        super(act, theme, t1, t2, m);
    }

    @Override
    public void initAdapter(Activity act, int theme, String bg) {
        // The adapter gets the application context, so it does not hold the activity.
        Context ctx = act.getApplicationContext();
        categoryAdapter = new RecyclerAdapter(ctx, theme);

        // Items and bg come from the base dialog and are bound before the adapter is attached.
        categoryAdapter.setItems(items, bg);

        recyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setOnCategoryClickListener(new OnCategoryClickListener() {
            @Override
            public void onCategoryClick(MetroItem item) {
                // The outer listener runs before cancel, so it sees the dialog still open.
                categoryClickListener.onCategoryClick(item);
                CategoryDialog.this.cancel();
            }
        });
    }
}
