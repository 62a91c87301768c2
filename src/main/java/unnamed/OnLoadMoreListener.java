package unnamed;

public interface OnLoadMoreListener {
    /**
     * Called when more items should load; from names the requesting source.
     */
    void onLoadMore(LoadMoreSource from);
}
