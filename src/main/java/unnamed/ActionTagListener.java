package unnamed;

import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;

/** Told by a card page's fragment the filter tags (ActionTagList) its page brought once it loaded. */
public interface ActionTagListener {
    void onActionTagLoaded(BaseFragment fragment, ActionTagList tagList);
}
