package unnamed;

/**
 * Command that carries one package name under the key "package_name", with type code 2008 passed
 * to BaseMessage3. writeTo and readFrom use the same key, so a written command reads back with the
 * same name. toString returns only the class name, without the package name.
 */
public final class StopServiceCommand extends BaseMessage3 {
    public String packageName;

    public StopServiceCommand(String pn) {
        super(2008);
        this.packageName = pn;
    }

    @Override
    public final void writeTo(CommandSerializer s) {
        s.putString("package_name", this.packageName);
    }

    @Override
    public final void readFrom(CommandSerializer s) {
        this.packageName = s.getString("package_name");
    }

    @Override
    public final String toString() {
        return "StopServiceCommand";
    }
}
