package unnamed;

/**
 * A state of the speech player; code is what the player reports as its state.
 */
public abstract class PlayState {
    public int code;

    public PlayState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void onEnter(EngineContext context) {
    }

    public void notifyListener(EngineContext context) {
    }

    public PlayState nextState(EngineContext context, int action) {
        return createState(context, action);
    }

    public PlayState createState(EngineContext context, int action) {
        return this;
    }
}
