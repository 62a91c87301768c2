/*
 * Playback state that initialises the engine on entry. Action 2 leads to playing or data waiting
 * depending on data readiness, action 5 to active, and any other action to pending.
 */
package unnamed;

public class InitEngineState extends PlayState {

  public InitEngineState() {
    super(9);
  }

  @Override public void onEnter(final EngineContext context) {
    context.initEngine();
  }

  @Override public PlayState nextState(final EngineContext context, final int action) {
    switch (action) {
      case 2:
        return context.isDataSatisfied() ? new PlayingState() : new DataWaitState();
      case 5:
        return new ActiveState();
    }
    return new PendingState();
  }
}
