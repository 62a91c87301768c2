package unnamed;

/**
 * A highlighted stretch of a page that PageRenderer.drawPage hands on to drawHighlights.
 */
public class HighlightArea {
}
