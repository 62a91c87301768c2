package unnamed;

/**
 * The drawing style PageRenderer.drawPage hands on to drawHighlights (the page view draws its marks itself).
 */
public class PageDrawStyle {
}
