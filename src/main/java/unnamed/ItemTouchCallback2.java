/*
 * Lets a list decide per position whether swipe and drag are allowed, and reports moves and
 * removals.
 */
package unnamed;

public interface ItemTouchCallback2 {
    boolean canSwipe(final int position);
    
    boolean canDrag(final int position);
    
    void onItemMoved(final int fromPosition, final int toPosition);
    
    void onItemRemoved(final int position);
}
