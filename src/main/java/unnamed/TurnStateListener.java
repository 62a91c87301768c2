/*
 * Reports and receives page-turn state, including automatic turning and its interval.
 */
package unnamed;

public interface TurnStateListener {
    int getTurnState();

    boolean isTurning();

    void onTurnStateChanged(boolean isAutoTurn, int turnState, long interval);

    void onTurnStart();
}
