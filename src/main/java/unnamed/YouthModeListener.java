package unnamed;

/** Told by YouthModeHelper once the user has left the youth mode from its blocking dialog. */
public interface YouthModeListener {
}
