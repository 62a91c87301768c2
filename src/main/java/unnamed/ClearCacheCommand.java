/*
 * Command with no fields of its own: serialization defers wholly to ReqStatusMessage, the
 * constructor hands it the fixed code 9, and toString returns a constant label.
 */
package unnamed;

public final class ClearCacheCommand extends ReqStatusMessage
{
    public ClearCacheCommand() {
        super(9);
    }
    
    @Override
    public final void writeFields(final CommandSerializer commandSerializer) {
        super.writeFields(commandSerializer);
    }
    
    @Override
    public final void readFields(final CommandSerializer commandSerializer) {
        super.readFields(commandSerializer);
    }
    
    @Override
    public final String toString() {
        return "OnClearCacheCommand";
    }
}
