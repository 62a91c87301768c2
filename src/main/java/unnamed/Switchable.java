package unnamed;

/**
 * For objects turned on or off through one flag.
 */
public interface Switchable {
    void setEnable(boolean enable);
}
