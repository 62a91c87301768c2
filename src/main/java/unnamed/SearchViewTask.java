/*
 * Holds a state array for a deferred call. run ignores its argument and passes the first three
 * entries of the state kept by BaseTask2 to SearchView$f.b.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView$f;

public class SearchViewTask extends BaseTask2 {
    /**
     * 构造方法
     *
     * @param states 参数
     */
    public SearchViewTask(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] states) {
        // Each entry is cast to its expected type, so a mismatched state array fails here with a
        // ClassCastException.
        SearchView$f.b(
                (SearchView$f) this.state[0], (View) (this.state[1]), (ValueProvider) this.state[2]);
        return null;
    }
}
