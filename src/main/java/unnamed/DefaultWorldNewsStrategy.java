package unnamed;

/** The news may show while the screen says it can (FixedSettings' state always lets it). */
public class DefaultWorldNewsStrategy extends FixedSettings {
}
