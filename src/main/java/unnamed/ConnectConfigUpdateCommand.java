/*
 * Command with code 2001 that carries no parameters: writing and reading its bundle do nothing,
 * and toString returns the class name.
 */
package unnamed;

public final class ConnectConfigUpdateCommand extends BaseCommand
{
    @Override
    public final void writeParams(final BundleWrapper bundleWrapper) {
    }

    @Override
    public final void readParams(final BundleWrapper bundleWrapper) {
    }

    @Override
    public final String toString() {
        return "ConnectConfigUpdateCommand";
    }

    public ConnectConfigUpdateCommand() {
        super(2001);
    }
}
