package unnamed;

/** Turns a cache key into the name its file is kept under. */
public interface StringTransformer {
    String transform(String raw);
}
