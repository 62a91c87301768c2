/*
 * Play state with code 0. It reports selectedIndex as progress, which is -1 unless changed. Action
 * 1 moves to a new StateSelector; any other action keeps this state.
 */
package unnamed;

public class PendingState extends PlayState{
    public int selectedIndex = -1;

	public PendingState() {
		super(0);
	}

	@Override
	public void notifyListener(EngineContext ec) {
		if(ec!=null && ec.getListener()!=null)
			ec.getListener().onProgress(selectedIndex);
	}

	@Override
	public PlayState nextState(EngineContext ec, int action) {
		switch(action){
		case 1:
			return new StateSelector();
		}
		return this;
	}

}
