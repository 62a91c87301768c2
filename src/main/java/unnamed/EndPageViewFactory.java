/*
 * Maps an end-page list view type to its holder, inflating the matching layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.qq.reader.R;

public class EndPageViewFactory {

    public EndPageItemHolder createViewHolder(Context context, int viewType, LayoutInflater inflater, ViewGroup parent, EndPageAdapter.ItemClickListener itemClickListener) {

        // Types 1 to 4 each have a holder; any other type returns null, which the caller must
        // handle. Layouts are inflated against parent for its layout params but not attached to
        // it.
        switch (viewType) {
            case 4:
                return new ExclusiveHolder(context, inflater.inflate(R.layout.endpage_list_exclusive,
                        parent, false), itemClickListener);
            case 1:
                return new SeckillingHolder(context, inflater.inflate(R.layout.endpage_list_seckilling,
                        parent, false), itemClickListener);
            case 2:
                return new BookCard(context,
                        inflater.inflate(R.layout.endpage_list_guess_header, parent, false), itemClickListener);
            case 3:
                return new GuessCommonHolder(context, inflater.inflate(R.layout.endpage_list_guess_common,
                        parent, false), itemClickListener);
            default:
                return null;
        }
    }

}
