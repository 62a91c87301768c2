package unnamed;

/** The parts of a style entry (ParsedNode) with several values of their own. */
public class ResultFactory {
    /** One side of a box's border. */
    public static class Border {
        public short width;
        public byte widthUnit;
        public byte style;
        public int color;
        public short radius;
        public byte radiusUnit;
    }

    /** A box's shadow. */
    public static class Shadow {
        public short offsetX;
        public short offsetY;
        public short blur;
        public short spread;
        public int color;
        public byte unit;
        public boolean inset;
    }
}
