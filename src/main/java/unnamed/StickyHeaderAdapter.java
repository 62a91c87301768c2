package unnamed;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

/**
 * An adapter whose rows carry a header per section (the user-centre background tab): the
 * sticky-header grid's adapter (a row's header id and header view), with the count of headers.
 */
public interface StickyHeaderAdapter extends StickyGridHeadersSimpleAdapter {
    int getHeaderCount();
}
