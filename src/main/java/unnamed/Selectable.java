/*
 * Component that can be selected or deselected and reports a boolean.
 */
package unnamed;

public interface Selectable extends BaseComponent {
    boolean select(boolean selected);
}
