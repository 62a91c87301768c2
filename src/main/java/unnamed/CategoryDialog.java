/*
 * Specializes the metro select dialog with a recycler adapter built on the application context and
 * the dialog's width. It binds the base dialog's items and selected id, attaches the adapter, and
 * turns a category click into a call on the base dialog's listener followed by closing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.reader.view.metro.MetroItem;

import java.util.ArrayList;

public class CategoryDialog extends MetroSelectDialog {
    public RecyclerAdapter categoryAdapter;

    public CategoryDialog(Activity act, int width, String title, String selectedId, ArrayList<MetroItem> items) {
        super(act, width, title, selectedId, items);
    }

    @Override
    public void initAdapter(Activity act, int width, String selectedId) {
        Context ctx = act.getApplicationContext();
        categoryAdapter = new RecyclerAdapter(ctx, width);

        // Items and selectedId come from the base dialog and are bound before the adapter is attached.
        categoryAdapter.setItems(items, selectedId);

        recyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setOnCategoryClickListener(new OnCategoryClickListener() {
            @Override
            public void onCategoryClick(MetroItem item) {
                // The listener is called before cancel, so it runs while the dialog is still open.
                categoryClickListener.onCategoryClick(item);
                CategoryDialog.this.cancel();
            }
        });
    }
}
