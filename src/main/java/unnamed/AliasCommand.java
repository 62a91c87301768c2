/*
 * Carries a tag list on top of the base command fields; the bind flag picks 2002 or 2003 as the
 * first base constructor value, and the tags are written and read under the key tags.
 */
package unnamed;

import java.util.ArrayList;

public final class AliasCommand extends BaseCommand{
	public ArrayList<String> tags;

	public AliasCommand(boolean bind, String uid, String appID,
			ArrayList<String> tags) {
		super(bind?2002:2003, uid, appID);
		this.tags = tags;
	}

	@Override
	public final void writeFields(CommandSerializer cs){
		super.writeFields(cs);
		cs.putStringList("tags", tags);
	}

	@Override
	public final void readFields(CommandSerializer cs){
		super.readFields(cs);
		tags = cs.getStringList("tags");
	}

	@Override
	public final String toString(){
		return "AliasCommand:"+describe();
	}
}
