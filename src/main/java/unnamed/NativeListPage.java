package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

/**
 * A card page shown as one long list: what its empty view says, and the footer its list shows
 * below the cards.
 */
public abstract class NativeListPage extends NativeBasePage {

    public NativeListPage(Bundle arguments) {
        this.arguments = arguments;
    }

    public String getEmptyTitle() {
        return null;
    }

    public String getEmptyText() {
        return null;
    }

    public XListViewFooter getListFooter() {
        return new XListViewFooter(ReaderApplication.getContext());
    }
}
