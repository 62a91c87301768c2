/*
 * Push command carrying a single int mode; it passes 2011 to the base constructor and reports
 * itself as sticky.
 */
package unnamed;

public final class PushModeCommand extends BaseMessage3 {

    public int mode = 0;

    public PushModeCommand() {
        super(2011);
    }

    @Override // unnamed.BaseMessage3
    public final void writeState(CommandSerializer params) {
        // writeState and readState use the same key; a read where the key is absent gives mode 0.
        params.putInt("com.bbk.push.ikey.MODE_TYPE", this.mode);
    }

    @Override // unnamed.BaseMessage3
    public final void readState(CommandSerializer params) {
        this.mode = params.getInt("com.bbk.push.ikey.MODE_TYPE", 0);
    }

    public final int getMode() {
        return this.mode;
    }

    @Override // unnamed.BaseMessage3
    public final boolean isSticky() {
        return true;
    }

    @Override
    public final String toString() {
        return "PushModeCommand";
    }
}
