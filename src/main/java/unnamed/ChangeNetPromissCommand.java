/*
 * A message built with 0 passed to its base constructor whose encode and decode do nothing, so its
 * promised flag, false unless set directly, is never written or read through the serializer.
 */
package unnamed;

public final class ChangeNetPromissCommand extends BaseMessage3
{
	public boolean promised;
    protected ChangeNetPromissCommand()
    {
        super(0);
    }

    @Override
    public final void encode(CommandSerializer cmdserializer)
    {
    }

    @Override
    public final void decode(CommandSerializer cmdserializer)
    {
    }

    @Override
    public final String toString()
    {
        return "ChangeNetPromissCommand";
    }

	public final boolean isPromised() {
		return promised;
	}
}
