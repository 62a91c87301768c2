/*
 * Lays out a page's paragraphs in two passes: first into LineInfo lines, then into positioned
 * ListEntry2 items. layoutPage is the entry point. Depending on the page state, it either lays out
 * forward from the start cursor or first uses advanceCursor to step back from the end cursor, and
 * then layoutParagraphs fills the page. finishSegmentLine measures a single line from a paragraph
 * position. It replays style and control markers into the page's style-node list and shares float
 * state with the other methods through the fields currentStyleId, pendingIndent and
 * currentElement. measureCursor and trimCursor call finishSegmentLine with a null page to count
 * height or visible lines without recording styles. setContext must be called before any method
 * that reads context.
 */
package unnamed;

import android.graphics.RectF;

import com.qq.reader.appconfig.Config;

import format.epub.paint.ZLPaintContext;

import java.util.List;

public class ParagraphLayouter {

    /**
     * Element saved when a line reaches its first content symbol or ends on a float-mode change;
     * applyFloatState reads its insets and fixed width to compute pendingIndent, and it is set to
     * null when a float ends inside finishSegmentLine.
     */
    public LayoutNode currentElement = null;

    /**
     * Adds a AbstractTextItem once. The set check keeps the region list free of duplicates, and other
     * types are ignored.
     */
    public final void registerElement(TextPage page, LayoutNode element) {
        // layoutPage calls this for a line's listener at the start of the page and after each
        // paragraph-ending line, and buildLine calls it for elements entered through style
        // markers.
        if (element instanceof AbstractTextItem) {
            AbstractTextItem e = (AbstractTextItem) element;
            if (!page.getRegionSet().contains(element)) {
                page.getRegionSet().add(e);
                page.getRegions().add(e);
            }
        }
    }

    /**
     * Mode 0 returns the same height layoutPage adds to its running top for a line, e.g. padding
     * 24 plus offsetY 6 gives 30; any other mode counts a visible line as 1 and an invisible one
     * as 0, so mode 1 measures in lines.
     */
    public final float getElementExtent(LineInfo info, int mode) {
        if (mode == 0) {
            return info.getPadding() + info.getOffsetY();
        } else {
            return (float) (info.isVisible() ? 1 : 0);
        }
    }

    /**
     * Measures one line of the paragraph from element x0, character offset y0, up to element x1,
     * and returns it with targetX/targetY marking where the next line starts. When b2 is true and
     * page is not null, style markers are also recorded as LinkedNodes in page.getStyles(). f is
     * the width already taken by an open float beside the line. The method reads and writes
     * currentStyleId, pendingIndent and currentElement, so successive calls for one paragraph must
     * run in order.
     */
    public final LineInfo finishSegmentLine(TextPage page, WeakListener paragraph, int x0, int y0, int x1, LineInfo cache, boolean b2, float f) {
        ZLPaintContext paintContext = context.getPaintContext();
        LineInfo line = new LineInfo(paragraph, x0, y0, context.getCurrentElement());
        // True only for the very first line of a paragraph (element 0, offset 0); leading symbols
        // are skipped and top spacing applied only in that case.
        boolean atStart = x0 == 0 && y0 == 0;
        LayoutNode element = context.getCurrentElement();
        boolean atPageStart;
        boolean afterFloat;
        // Page-start detection needs a page, so measureCursor and trimCursor, which pass false,
        // never get page-start or after-float spacing. With an open float (f > 0), the previous
        // line's start cursor is also compared with the page start.
        if (b2) {
            atPageStart = page.getStartCursor().compareTo(line.getStartCursor()) == 0;
            if (f > 0.0F && cache != null && !atPageStart) {
                atPageStart = page.getStartCursor().compareTo(cache.getStartCursor()) == 0;
            }
            // In mid-paragraph, a page start that points at no element or at a CachedByteValue gets
            // no page-start spacing.
            if (atPageStart && !atStart) {
                StatusFlag symbol = line.getOwner().getElement(line.getTargetX());
                if (symbol == null || symbol instanceof CachedByteValue) {
                    atPageStart = false;
                }
            }
            // A line directly after a float-opening line, while no float mode is current, is
            // spaced like a paragraph start.
            afterFloat = !atPageStart && !atStart && cache != null && cache.getStartFlag() != 0 && currentStyleId == 0;
        } else {
            atPageStart = false;
            afterFloat = false;
        }
        boolean listItem = false;
        boolean styleChanged = false;
        boolean floatEnded = false;
        // index walks the paragraph's elements; the leading-symbol loop below advances it past
        // skipped symbols before measurement starts.
        int index = x0;
        if (atStart) {
            // skip leading controls, spaces and indent characters of the paragraph
            StatusFlag symbol = paragraph.getElement(index);
            // Stops at the first symbol that is not a control, not SPACE and not an ImageMark
            // whose character is one of the three listed ones; everything before it is consumed
            // here and never measured as content.
            while (true) {
                if (!context.isControl(symbol) && symbol != StatusFlag.SPACE) {
                    if (!(symbol instanceof ImageMark)) {
                        break;
                    }
                    ImageMark word = (ImageMark) symbol;
                    if (word.getChar() != '\ue5e5' && word.getChar() != '\ue5f1' && word.getChar() != '\u3000') {
                        break;
                    }
                }
                control:
                {
                    if (context.isControl(symbol)) {
                        // Captured before processControl, because the float search after a
                        // LINE_BREAK must start one level further out when the element just left
                        // was not styled.
                        boolean wasStyled = context.getCurrentElement() instanceof StyledElement;
                        context.processControl(symbol);
                        if (b2 && page != null) {
                            // A LINE_BREAK closes a block: the element chain pops one level, and
                            // the innermost open style node gets its out-cursor at this index.
                            // While a float is current, the chain is also searched for a
                            // StyledElement with the same float mode; if none remains, floatEnded
                            // is set.
                            if (symbol == StatusFlag.LINE_BREAK) {
                                if (currentStyleId != 0) {
                                    LayoutNode parent = context.getCurrentElement();
                                    if (!wasStyled) {
                                        parent = parent.nextElement;
                                    }
                                    // Walks outward through nextElement until a matching float
                                    // style or the chain's end, which is a self-link or null.
                                    while (true) {
                                        if (parent instanceof StyledElement && ((StyledElement) parent).getStyle().getFloatMode() == currentStyleId) {
                                            floatEnded = false;
                                            break;
                                        }
                                        LayoutNode next = parent.nextElement;
                                        if (parent == next || next == null) {
                                            floatEnded = true;
                                            break;
                                        }
                                        parent = next;
                                    }
                                }
                                element = element.nextElement;
                                // Scans the styles list from its end and follows each entry's
                                // right chain to its last sibling; the first unfinished one found
                                // is closed, so blocks close innermost first.
                                for (int i = page.getStyles().size() - 1; i >= 0; i--) {
                                    LinkedNode node = page.getStyles().get(i);
                                    while (node.right != null) {
                                        node = node.right;
                                    }
                                    if (!node.isFinished()) {
                                        node.markFinished();
                                        node.outQueue.setParagraph(paragraph);
                                        node.outQueue.setPosition(index, 0);
                                        break;
                                    }
                                }
                            } else {
                                if (symbol instanceof TextLayoutContext) {
                                    TextLayoutContext marker = (TextLayoutContext) symbol;
                                    ParsedNode style = marker.textLayout;
                                    // Only ZeroSizedPacket styles create LinkedNodes and
                                    // StyledElements; other TextLayoutContext markers fall through
                                    // to the CachedByteValue check, which they fail.
                                    if (style instanceof ZeroSizedPacket) {
                                        // A nonzero float mode that differs from the current one
                                        // becomes current and sets styleChanged. On this
                                        // leading-symbol path the flag is cleared again when the
                                        // main loop reaches the line's first symbol, so it does
                                        // not end the line.
                                        if (style.getFloatMode() != 0 && style.getFloatMode() != currentStyleId) {
                                            currentStyleId = style.getFloatMode();
                                            styleChanged = true;
                                        }
                                        // The clear mode is stored on the line; layoutParagraphs
                                        // ends the open float when it is 3 or equals the float's
                                        // side.
                                        if (style.getClearMode() != 0) {
                                            line.setMode(style.getClearMode());
                                        }
                                        LinkedNode node = new LinkedNode();
                                        node.inQueue.setParagraph(paragraph);
                                        node.inQueue.setPosition(index, 0);
                                        ParsedNode style2 = marker.textLayout;
                                        StyledElement styled = new StyledElement(element, style2);
                                        styled.computeMetrics(getControlContext());
                                        // The left bound is the paint context's left margin plus
                                        // the element's getLineNumber value. The right bound is
                                        // the full width minus getTopMargin and the element's
                                        // right gap.
                                        styled.setLeftBound(context.getPaintContext().getLeftMargin() + styled.getLineNumber(getControlContext()));
                                        styled.setRightBound(context.getPaintContext().getFullWidth() - context.getPaintContext().getTopMargin() - styled.getGapRight(getControlContext()));
                                        styled.setWrapMode(currentStyleId);
                                        node.info = styled;
                                        node.content = style2;
                                        // Keeps the list ordered by ascending priority. Scanning
                                        // back from the end, entries with priority not lower than
                                        // the new one are skipped. A lower-priority entry gets the
                                        // new node inserted after it, with that entry's unfinished
                                        // tail as parent. An equal-priority entry with a finished
                                        // tail gets the node chained to its right as a sibling,
                                        // and an unfinished tail is overwritten in place. If no
                                        // entry qualifies, the node goes to index 0. Example:
                                        // priorities [1, 2], new 3: inserted at 2 under entry 1's
                                        // tail; new 2 chains to entry 1.
                                        int i = page.getStyles().size();
                                        if (i != 0) {
                                            i--;
                                            while (true) {
                                                boolean flag10;
                                                if (i >= 0) {
                                                    LinkedNode temp = page.getStyles().get(i);
                                                    if (style2.getPriority() != temp.getContent().getPriority()) {
                                                        if (style2.getPriority() <= temp.getContent().getPriority()) {
                                                            i--;
                                                            continue;
                                                        }
                                                        while (temp.right != null) {
                                                            temp = temp.right;
                                                        }
                                                        if (temp != null && !temp.isFinished()) {
                                                            node.parent = temp;
                                                        }
                                                        page.getStyles().add(i + 1, node);
                                                    } else {
                                                        while (temp.right != null) {
                                                            temp = temp.right;
                                                        }
                                                        if (temp.isFinished()) {
                                                            // A chained sibling takes as parent the unfinished
                                                            // tail of the entry just before its row, but only
                                                            // when the finished sibling it follows had a parent.
                                                            LinkedNode parentNode = temp.parent;
                                                            temp.right = node;
                                                            node.left = temp;
                                                            if (parentNode != null && i > 0) {
                                                                LinkedNode previous = page.getStyles().get(i - 1);
                                                                while (previous.right != null) {
                                                                    previous = previous.right;
                                                                }
                                                                if (previous != null && !previous.isFinished()) {
                                                                    node.parent = previous;
                                                                }
                                                            }
                                                        } else {
                                                            // With an unfinished equal-priority tail, the new
                                                            // node is never added; the existing node takes over
                                                            // its element and style.
                                                            temp.info = styled;
                                                            temp.content = style2;
                                                        }
                                                    }
                                                    flag10 = false;
                                                } else {
                                                    flag10 = true;
                                                }
                                                if (flag10) {
                                                    page.getStyles().add(i + 1, node);
                                                }
                                                break;
                                            }
                                        } else {
                                            page.getStyles().add(node);
                                        }
                                        // The styled element becomes current. Leaving the block
                                        // skips the CachedByteValue handling.
                                        element = styled;
                                        break control;
                                    }
                                }
                                // Signed markers push a ControlElement over the current element
                                // when StyleManager has an entry for the value, recolouring the
                                // entry for night mode or the app colour first. Unsigned markers
                                // pop one level. Value 9 marks the line as a list item and value
                                // 39 as a page break.
                                if (symbol instanceof CachedByteValue) {
                                    CachedByteValue marker = (CachedByteValue) symbol;
                                    if (marker.signed) {
                                        if (marker.value == 9) {
                                            listItem = true;
                                        }
                                        ControlEntry entry = StyleManager.getInstance().getEntry(marker.value);
                                        if (entry != null) {
                                            if (Config.UserConfig.nightMode) {
                                                entry.control.setValue(StyleManager.getInstance().getConfig().theme.getColor());
                                            } else {
                                                entry.control.setValue(AppSettings.getColor());
                                            }
                                        }
                                        NodeAttributes args = marker instanceof LinkElement ? new NodeAttributes(((LinkElement) marker).linkType, ((LinkElement) marker).target) : null;
                                        if (entry != null) {
                                            element = new ControlElement(element, entry, args);
                                        }
                                        if (marker.value == 39) {
                                            line.setPageBreak(true);
                                        }
                                    } else {
                                        element = element.nextElement;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reaching x1 ends the skip. y0 becomes 0 after the first symbol because a start
                // offset applies only to the element the line began in.
                if (++index == x1) {
                    y0 = 0;
                    break;
                }
                symbol = paragraph.getElement(index);
                y0 = 0;
            }
            // The listener and current position record where real content begins; buildLine starts
            // placing items from currentX.
            line.setListener(context.getCurrentElement());
            line.setCurrentX(index);
            line.setCurrentY(y0);
        }
        // At a page start, the leading space of every AbstractTextItem in the chain is added.
        if (atPageStart) {
            LayoutNode parent = line.getListener();
            while (true) {
                if (parent instanceof AbstractTextItem) {
                    line.setTopSpace(line.getTopSpace() + ((AbstractTextItem) parent).getTopInset(getControlContext()));
                }
                LayoutNode next = parent.nextElement;
                if (parent == next || next == null) {
                    break;
                }
                parent = next;
            }
        } else if (atStart || afterFloat) {
            LayoutNode parent = line.getListener();
            int nodeIndex = 0;
            while (true) {
                if (parent instanceof StyledElement) {
                    StyledElement styled = (StyledElement) parent;
                    if (styled.isBlockRoot()) {
                        break;
                    }
                    line.setTopSpace(line.getTopSpace() + ((AbstractTextItem) parent).getTopInset(getControlContext()));
                    nodeIndex = styled.getNodeIndex();
                }
                LayoutNode next = parent.nextElement;
                if (parent == next || next == null) {
                    break;
                }
                parent = next;
            }
            if (line.getTopSpace() > 0 && page != null && nodeIndex > 0) {
                // collapse the top margin with the bottom margin of the preceding sibling block
                LinkedNode rightNode = page.getStyles().getRightNode(nodeIndex);
                // collapse is added to topSpace. Both margins positive: minus the smaller, e.g.
                // bottom 20 and top 12 give -12. Bottom negative: plus the sum when the top is
                // also negative (-5 and -3 give 8), otherwise 5 for a bottom of -5. Bottom
                // non-negative with a negative top: minus the top, e.g. -4 gives 4.
                int collapse;
                while (true) {
                    if (rightNode != null) {
                        LinkedNode previous = rightNode.left;
                        if (previous != null) {
                            ParsedNode content = previous.content;
                            // A float sibling on the left is skipped by one step, so margins
                            // collapse with the block before it.
                            if (content != null && content.getFloatMode() != 0) {
                                previous = previous.left;
                            }
                        }
                        // Only siblings with the same parent collapse. Otherwise the search climbs
                        // to the parent and stops with 0 at a self-parent, at a missing node, or
                        // at a parent whose content has display 1.
                        if (previous != null && previous.parent == rightNode.parent) {
                            int bottomMargin = previous.info.getBottomInset(getControlContext());
                            int topMargin = ((AbstractTextItem) rightNode.info).getTopInset(getControlContext());
                            collapse = bottomMargin < 0 ? -(topMargin < 0 ? bottomMargin + topMargin : bottomMargin) : -(topMargin >= 0 ? Math.min(bottomMargin, topMargin) : topMargin);
                            break;
                        }
                        LinkedNode parentNode = rightNode.parent;
                        if (parentNode != rightNode && (parentNode == null || parentNode.getContent() == null || parentNode.getContent().getDisplay() != 1)) {
                            rightNode = parentNode;
                            continue;
                        }
                    }
                    collapse = 0;
                    break;
                }
                line.setTopSpace(line.getTopSpace() + collapse);
            }
        }
        // Element restored into the context at the end so the next line continues from the last
        // committed break point, not from wherever measurement stopped.
        LayoutNode lastElement = context.getCurrentElement();
        float maxWidth;
        // Inside a float, the width is the element's fixed line count if positive, else
        // getHeight() minus the right gap. Outside a float, f is dropped when the line has a clear
        // mode or the element's left offset already exceeds it, and is then subtracted. Example:
        // getHeight() 600, gap 20, no fixed width, f 0 gives 580; with f 150 and no fixed width
        // the expression gives 600 - 150 = 450.
        if (currentStyleId != 0) {
            maxWidth = lastElement.getLineCount() > 0 ? lastElement.getLineCount() : getHeight() - lastElement.getGapRight(getControlContext());
        } else {
            if (line.getMode() != 0) {
                f = 0.0F;
            }
            if (f > 0.0F && lastElement.getLineNumber(getControlContext()) > f) {
                f = 0.0F;
            }
            line.setScale(f);
            maxWidth = (f > 0.0F ? lastElement.getLineCount() > 0 ? lastElement.getLineCount() + lastElement.nextElement.getLineNumber(getControlContext()) : getHeight()
                    : lastElement.getLineCount() > 0 ? lastElement.getLineCount() + lastElement.getLineNumber(getControlContext()) : getHeight() - lastElement.getGapRight(getControlContext())) - f;
        }
        if (listItem) {
            line.setMarked(true);
        }
        // minWidth starts as the element's left offset (the getLineNumber value also used for
        // leftBound), and spacing, the running width, starts from it.
        line.setMinWidth(lastElement.getLineNumber(getControlContext()));
        line.setRightInset(lastElement.getGapRight(getControlContext()));
        // On a first line outside a float, the element's getGapTop value is stored in maxWidth and
        // added to minWidth, giving a first-line indent.
        if (atStart) {
            StatusFlag first = paragraph.getElement(line.getCurrentX());
            if (!(first instanceof ImageElement)) {
                if (currentStyleId == 0) {
                    line.setMaxWidth(lastElement.getGapTop(getControlContext()));
                    line.setMinWidth(line.getMinWidth() + line.getMaxWidth());
                }
            } else {
                // A leading ImageElement takes over the current float mode. The float's width
                // plus the line's inset and element spacing becomes pendingIndent and the line's
                // scale.
                line.setFloatSide(currentStyleId = ((ImageElement) first).getFloatMode());
                if (currentStyleId != 0) {
                    if (line.getStartFlag() == 1) {
                        // For a left float (start flag 1), with image width 200, minWidth 10 and
                        // extraRight 8 and no fixed width, pendingIndent is 218.
                        this.pendingIndent = (lastElement.getLineCount() > 0 ? lastElement.getLineCount() + line.getMinWidth() : context.getElementWidth(first, 0) + line.getMinWidth()) + lastElement.getExtraRight();
                    } else {
                        this.pendingIndent = (lastElement.getLineCount() > 0 ? lastElement.getLineCount() + line.getRightInset() : context.getElementWidth(first, 0) + line.getRightInset()) + lastElement.getExtraLeft();
                    }
                    line.setScale(this.pendingIndent);
                }
            }
        }
        // If the start offset leaves under 20 units of width, it is cut to three quarters of
        // maxWidth using int arithmetic, e.g. maxWidth 101 gives 303 / 4 = 75.
        if (line.getMinWidth() > maxWidth - 20.0F) {
            line.setMinWidth((int) maxWidth * 3 / 4);
        }
        line.setSpacing(line.getMinWidth());
        // Nothing left to measure: the line ends where it starts. Invisible lines reset the float
        // state, and an empty line without height gets the default line height so it still takes
        // space.
        if (line.getCurrentX() == x1) {
            line.setTargetX(line.getCurrentX());
            line.setTargetY(line.getCurrentY());
            if (!line.isVisible()) {
                line.setFloatSide((byte) 0);
                currentStyleId = 0;
                this.pendingIndent = 0.0F;
            }
            if (line.isEmpty() && line.getPadding() == 0.0F) {
                line.setPadding(context.getDefaultLineHeight());
            }
            return line;
        }
        // Running metrics are kept in locals and copied to the line only at committed break
        // points, so a symbol measured past the last break point changes nothing after a wrap.
        float width = line.getSpacing();
        float height = line.getPadding();
        float bottomSpace = line.getBottomSpace();
        float ascent = line.getAscent();
        // The word cache is prepared for this paragraph and maxWidth so that measureSegment and
        // breakLine agree.
        getWordNodes().initialize(paragraph, line, context, maxWidth);
        boolean afterWord = false;
        int spaceCount = 0;
        boolean hasContent = false;
        float gap = 0.0F;
        boolean trailingSpace = false;
        // Each pass takes one symbol: measureSegment advances the width, the height, ascent and
        // bottom spacing take the maximum seen, and the symbol kind sets spacing, content and
        // control state.
        while (true) {
            StatusFlag symbol = paragraph.getElement(index);
            width = getWordNodes().measureSegment(index, width);
            float symbolHeight = context.getLineHeight(symbol);
            boolean isWord = symbol instanceof ImageMark;
            float lineAscent;
            // A word's ascent is its line height minus its descent; the larger of that and the
            // running ascent is kept.
            if (isWord) {
                lineAscent = symbolHeight - context.getDescent(symbol);
                if (!(ascent < lineAscent)) {
                    lineAscent = ascent;
                }
            } else {
                lineAscent = ascent;
            }
            // A centered ImageElement taller than the line takes the full area width and asks
            // the page to reflow. this.page is the field set by layoutPage.
            if (height < symbolHeight) {
                if (symbol instanceof ImageElement && ((ImageElement) symbol).centered) {
                    line.setHasContent(true);
                    line.setSpacing(context.getPaintContext().getWidth());
                    if (line.getPadding() < height) {
                        line.setPadding(height);
                    }
                    if (line.getBottomSpace() < bottomSpace) {
                        line.setBottomSpace(bottomSpace);
                    }
                    line.setCentered(true);
                    this.page.setReflow(true);
                }
                height = symbolHeight;
            }
            float rightSpacing = context.getRightSpacing(symbol);
            if (bottomSpace < rightSpacing) {
                bottomSpace = rightSpacing;
            }
            // A space counts only right after a word, so a run of spaces adds one gap of the paint
            // context's space width; spaceCount becomes rowCount, which buildLine uses for
            // justification.
            if (symbol == StatusFlag.SPACE) {
                if (afterWord) {
                    spaceCount++;
                    gap = paintContext.getSpaceWidth();
                    width += gap;
                    afterWord = false;
                }
            } else if (isWord) {
                line.setHasWords(true);
                hasContent = true;
                afterWord = true;
            } else if (context.isControl(symbol)) {
                boolean wasStyled = context.getCurrentElement() instanceof StyledElement;
                // A SizeElement control adds word spacing except as the last symbol of the range.
                if (index < x1 - 1 && symbol instanceof SizeElement) {
                    width += (float) context.getCurrentElement().getLetterSpacing(getControlContext());
                }
                context.processControl(symbol);
                boolean isStyle = symbol instanceof TextLayoutContext;
                // Entering a style adds the new element's left padding to the width.
                if (isStyle) {
                    width += (float) context.getCurrentElement().getPaddingLeft();
                }
                if (b2 && page != null) {
                    if (symbol == StatusFlag.LINE_BREAK) {
                        if (currentStyleId != 0) {
                            LayoutNode parent = context.getCurrentElement();
                            if (!wasStyled) {
                                parent = parent.nextElement;
                            }
                            while (true) {
                                if (parent instanceof StyledElement && ((StyledElement) parent).getStyle().getFloatMode() == currentStyleId) {
                                    floatEnded = false;
                                    break;
                                }
                                LayoutNode next = parent.nextElement;
                                if (parent == next || next == null) {
                                    floatEnded = true;
                                    break;
                                }
                                parent = next;
                            }
                        }
                        element = element.nextElement;
                        for (int i = page.getStyles().size() - 1; i >= 0; i--) {
                            LinkedNode node = page.getStyles().get(i);
                            while (node.right != null) {
                                node = node.right;
                            }
                            if (!node.isFinished()) {
                                node.markFinished();
                                node.outQueue.setParagraph(paragraph);
                                node.outQueue.setPosition(index, 0);
                                break;
                            }
                        }
                    } else {
                        TextLayoutContext marker;
                        // This path gives the StyledElement no left or right bound, and an
                        // unfinished equal-priority tail stays as it is, unlike the leading-symbol
                        // path above.
                        if (isStyle && (marker = (TextLayoutContext) symbol).textLayout instanceof ZeroSizedPacket) {
                            if (marker.textLayout != null) {
                                ParsedNode style = marker.textLayout;
                                if (style.getFloatMode() != 0 && style.getFloatMode() != currentStyleId) {
                                    currentStyleId = style.getFloatMode();
                                    styleChanged = true;
                                }
                            }
                            LinkedNode node = new LinkedNode();
                            node.inQueue.setParagraph(paragraph);
                            node.inQueue.setPosition(index, 0);
                            ParsedNode style2 = marker.textLayout;
                            StyledElement styled = new StyledElement(element, style2);
                            styled.computeMetrics(getControlContext());
                            node.info = styled;
                            node.content = style2;
                            int i = page.getStyles().size();
                            if (i != 0) {
                                i--;
                                while (true) {
                                    boolean flag10;
                                    if (i >= 0) {
                                        LinkedNode temp = page.getStyles().get(i);
                                        if (style2.getPriority() != temp.getContent().getPriority()) {
                                            if (style2.getPriority() <= temp.getContent().getPriority()) {
                                                i--;
                                                continue;
                                            }
                                            while (temp.right != null) {
                                                temp = temp.right;
                                            }
                                            if (temp != null && !temp.isFinished()) {
                                                node.parent = temp;
                                            }
                                            page.getStyles().add(i + 1, node);
                                        } else {
                                            while (temp.right != null) {
                                                temp = temp.right;
                                            }
                                            if (temp.isFinished()) {
                                                LinkedNode parentNode = temp.parent;
                                                temp.right = node;
                                                node.left = temp;
                                                if (parentNode != null && i > 0) {
                                                    LinkedNode previous = page.getStyles().get(i - 1);
                                                    while (previous.right != null) {
                                                        previous = previous.right;
                                                    }
                                                    if (previous != null && !previous.isFinished()) {
                                                        node.parent = previous;
                                                    }
                                                }
                                            }
                                        }
                                        flag10 = false;
                                    } else {
                                        flag10 = true;
                                    }
                                    if (flag10) {
                                        page.getStyles().add(i + 1, node);
                                    }
                                    break;
                                }
                            } else {
                                page.getStyles().add(node);
                            }
                            element = styled;
                        } else if (symbol instanceof CachedByteValue) {
                            CachedByteValue controlMarker = (CachedByteValue) symbol;
                            if (controlMarker.signed) {
                                ControlEntry entry = StyleManager.getInstance().getEntry(controlMarker.value);
                                if (entry != null) {
                                    if (Config.UserConfig.nightMode) {
                                        entry.control.setValue(StyleManager.getInstance().getConfig().theme.getColor());
                                    } else {
                                        entry.control.setValue(AppSettings.getColor());
                                    }
                                }
                                NodeAttributes args = controlMarker instanceof LinkElement ? new NodeAttributes(((LinkElement) controlMarker).linkType, ((LinkElement) controlMarker).target) : null;
                                if (entry != null) {
                                    element = new ControlElement(element, entry, args);
                                }
                            } else {
                                element = element.nextElement;
                            }
                        }
                    }
                }
                // Only control symbols reach this count.
                line.setColumnCount(line.getColumnCount() + 1);
            } else if (symbol instanceof ImageElement) {
                ImageElement spacing = (ImageElement) symbol;
                // A ImageElement that is both start and end resets the width to zero.
                if (spacing.isStart() && spacing.isEnd()) {
                    width = 0.0F;
                }
                hasContent = true;
                afterWord = true;
            }
            // At the line's first content symbol, the element is saved for applyFloatState, and a
            // style change seen in leading markers is dropped, so only a float-mode change after
            // the first symbol ends the line early.
            if (line.getCurrentX() == index) {
                this.currentElement = context.getCurrentElement();
                styleChanged = false;
            }
            paragraph.getElement(line.getCurrentX());
            // A new float mode ends the line after this symbol, so the float's content starts on a
            // fresh line.
            if (styleChanged) {
                line.setTargetX(index + 1);
                lastElement = context.getCurrentElement();
                this.currentElement = context.getCurrentElement();
                break;
            }
            // The open float closed at this LINE_BREAK: the line takes the float state, then all
            // float fields are cleared.
            if (floatEnded) {
                line.setTargetX(index + 1);
                lastElement = context.getCurrentElement();
                applyFloatState(line);
                currentStyleId = 0;
                this.pendingIndent = 0.0F;
                this.currentElement = null;
                break;
            }
            // A page-break marker (value 39) ends the line after itself and closes it.
            if (symbol instanceof CachedByteValue && ((CachedByteValue) symbol).value == 39) {
                line.setTargetX(index + 1);
                lastElement = context.getCurrentElement();
                line.setOpen(false);
                break;
            }
            boolean wrapped;
            // Wrapping is considered only when the width exceeds maxWidth, the committed target
            // differs from x0, and the line is neither hovered nor focused.
            if (width > maxWidth && line.getTargetX() != x0 && !line.isHovered() && !line.isFocused()) {
                applyFloatState(line);
                // The overflow flag is set only without a fixed width and when the line does not
                // start with a ImageElement.
                if (context.getCurrentElement().getLineCount() <= 0 && !(paragraph.getElement(line.getCurrentX()) instanceof ImageElement)) {
                    line.setOverflow(true);
                }
                // step back to the last possible break position
                if (getWordNodes().breakLine(width, index)) {
                    // After a successful break, width and index move back to the break point; the
                    // index - 1 is undone by the increment below, so the line ends exactly at the
                    // breaker's position.
                    width = getWordNodes().getCursorX();
                    index = getWordNodes().getPosition() - 1;
                    symbol = paragraph.getElement(index);
                }
                wrapped = true;
            } else {
                wrapped = false;
            }
            index++;
            // Commits a break point after this symbol unless a word follows a non-word or a
            // resolved ImageElement follows. The symbols in front of a word therefore stay with
            // that word.
            boolean atBoundary = index == x1;
            if (!atBoundary) {
                StatusFlag nextSymbol = paragraph.getElement(index);
                atBoundary = !(nextSymbol instanceof ImageMark && !(symbol instanceof ImageMark)
                        || nextSymbol instanceof ImageElement && ((ImageElement) nextSymbol).resolved);
            }
            // Commits the running metrics as the line's new end, at the next element with offset
            // 0; a later wrap falls back to this point.
            if (atBoundary || wrapped) {
                line.setHasContent(hasContent);
                line.setSpacing(width);
                if (line.getPadding() < height) {
                    line.setPadding(height);
                }
                if (line.getBottomSpace() < bottomSpace) {
                    line.setBottomSpace(bottomSpace);
                }
                if (line.getAscent() < lineAscent) {
                    line.setAscent(lineAscent);
                }
                line.setTargetX(index);
                line.setTargetY(0);
                line.setRowCount(spaceCount);
                lastElement = context.getCurrentElement();
                // A trailing space is one counted space with no word after it.
                trailingSpace = !afterWord && spaceCount > 0;
                applyFloatState(line);
            }
            // The loop ends at a wrap or at x1. Otherwise the ascent carries into the next symbol,
            // but only committed values reach the line.
            if (wrapped || index == x1) {
                break;
            }
            ascent = lineAscent;
        }
        // A trailing gap does not count: spacing 410 with a 6-unit space becomes 404, and rowCount
        // 3 becomes 2.
        if (trailingSpace) {
            line.setSpacing(line.getSpacing() - gap);
            line.setRowCount(line.getRowCount() - 1);
        }
        context.setCurrentElement(lastElement);
        // Top space is added only to lines that received it, then the padding is capped at
        // getWidth(), the paint context's height, so one line never exceeds the page.
        if (atStart || atPageStart || afterFloat) {
            line.setPadding(line.getPadding() + line.getTopSpace());
            line.setPadding(Math.min(line.getPadding(), getWidth()));
        }
        // On a paragraph's last line, each enclosing finished block adds its bottom margin,
        // walking outward through parent nodes. A block with flag 6 suppresses the paragraph
        // spacing (the font's descent).
        if (line.isAtTarget()) {
            boolean suppressSpacing;
            if (page != null) {
                LayoutNode parent;
                LayoutNode next;
                // Walks outward to the nearest StyledElement, whose node index identifies the
                // enclosing block in the styles list.
                for (parent = line.getListener(); !(parent instanceof StyledElement); parent = next) {
                    next = parent.nextElement;
                    if (parent == next || next == null) {
                        parent = next;
                        break;
                    }
                }
                int nodeIndex;
                if (parent instanceof StyledElement) {
                    nodeIndex = ((StyledElement) parent).getNodeIndex();
                } else {
                    nodeIndex = 0;
                }
                if (nodeIndex != 0) {
                    LinkedNode rightNode = page.getStyles().getRightNode(nodeIndex);
                    suppressSpacing = false;
                    LinkedNode parentNode;
                    // Each finished block, from the innermost outward, adds its bottom inset, and
                    // the loop stops at an unfinished node, a null parent or a self-parent; a
                    // block still open on this page adds nothing yet.
                    for (; rightNode != null && rightNode != null && rightNode.isFinished(); rightNode = parentNode) {
                        LayoutNode nodeInfo = rightNode.info;
                        if (nodeInfo instanceof StyledElement && ((StyledElement) nodeInfo).getExtentFor(context.getContext().fullWidth) > 0.0F && rightNode != null && rightNode.isFinished()) {
                            // pad the closing line up to the minimal extent of the block
                            TextPosition start = rightNode.getInQueue();
                            // Pads the closing line up to the block's minimal extent. Extent 200,
                            // with 150 in lines already inside the block and 20 for this line,
                            // leaves 30 plus the font's descent.
                            TextPosition end = rightNode.getOutQueue();
                            // Sums the heights (padding plus offsetY) of page lines whose start
                            // and end cursors lie inside the block's in- and out-cursors.
                            int total = 0;
                            for (int i = 0; i < page.getElements().size(); i++) {
                                LineInfo other = page.getElements().get(i);
                                if (start.compareTo(other.getStartCursor()) <= 0 && end.compareTo(other.getEndCursor()) >= 0) {
                                    total = (int) (total + (other.getPadding() + other.getOffsetY()));
                                }
                            }
                            int used = (int) (total + line.getPadding());
                            float remaining = ((StyledElement) rightNode.info).getExtentFor(context.getContext().fullWidth) - used;
                            if (remaining > 0.0F) {
                                float extra = remaining + context.getPaintContext().getDescent();
                                line.setOffsetY(line.getOffsetY() + extra);
                            }
                        }
                        line.setOffsetY(line.getOffsetY() + rightNode.info.getBottomInset(getControlContext()));
                        if (rightNode.content.isDefined(6)) {
                            suppressSpacing = true;
                        }
                        parentNode = rightNode.parent;
                        if (rightNode == parentNode) {
                            break;
                        }
                    }
                } else {
                    suppressSpacing = false;
                }
            } else {
                suppressSpacing = false;
            }
            if (!suppressSpacing) {
                line.setOffsetY(line.getOffsetY() + context.getPaintContext().getDescent());
            }
        }
        return line;
    }

    /**
     * Fills the page with lines from carret, and offset ends as the end cursor. b is the open
     * float's start flag, floatHeight the float height still to cover, and floatWidth the float
     * width passed to each line.
     */
    public final void layoutParagraphs(TextPage page, TextPosition carret, TextPosition offset) {
        // offset starts at carret and is moved to each committed line's target, so on return it
        // marks the end of the last line kept. remainingHeight starts at getWidth(), the paint
        // context's height.
        offset.setFrom(carret);
        float remainingHeight = getWidth();
        page.getElements().clear();
        int index = 0;
        byte b = 0;
        LineInfo cache = null;
        float floatHeight = 0.0F;
        float floatWidth = 0.0F;
        while (true) {
            // For each paragraph, the context is reset and every marker before the cursor is
            // replayed, so the page's style nodes and the current element match the cursor
            // position before any line is measured.
            context.resetState();

            WeakListener paragraph = offset.getParagraph();
            int index1 = offset.getIndex();
            LayoutNode currentElement = context.getCurrentElement();

            // replay the style and control markers before the cursor
            for (int cur = 0; cur < index1; cur++) {
                StatusFlag symbol = paragraph.getElement(cur);

                // Same block closing as in finishSegmentLine: the innermost unfinished style node
                // gets its out-cursor at this element.
                if (symbol == StatusFlag.LINE_BREAK) {
                    currentElement = currentElement.nextElement;
                    for (int i = page.getStyles().size() - 1; i >= 0; i--) {
                        LinkedNode linkedNode4 = page.getStyles().get(i);
                        while (linkedNode4.right != null) {
                            linkedNode4 = linkedNode4.right;
                        }
                        if (!linkedNode4.isFinished()) {
                            linkedNode4.markFinished();
                            linkedNode4.outQueue.setParagraph(paragraph);
                            linkedNode4.outQueue.setPosition(cur, 0);
                            break;
                        }
                    }
                } else {
                    if (symbol instanceof TextLayoutContext) {
                        TextLayoutContext marker2 = (TextLayoutContext) symbol;
                        // Same priority-ordered insertion as in finishSegmentLine, including
                        // in-place replacement of an unfinished equal-priority tail.
                        if (marker2.textLayout instanceof ZeroSizedPacket) {
                            LinkedNode node = new LinkedNode();
                            node.inQueue.setParagraph(paragraph);
                            node.inQueue.setPosition(cur, 0);
                            ParsedNode style2 = marker2.textLayout;
                            StyledElement element3 = new StyledElement(currentElement, style2);
                            element3.computeMetrics(getControlContext());
                            element3.setLeftBound(context.getPaintContext().getLeftMargin() + element3.getLineNumber(getControlContext()));
                            element3.setRightBound(context.getPaintContext().getFullWidth() - context.getPaintContext().getTopMargin() - element3.getGapRight(getControlContext()));
                            node.info = element3;
                            node.content = style2;
                            int i = page.getStyles().size();
                            if (i != 0) {
                                i--;
                                while (true) {
                                    boolean flag10;
                                    if (i >= 0) {
                                        LinkedNode temp = page.getStyles().get(i);
                                        if (style2.getPriority() != temp.getContent().getPriority()) {
                                            if (style2.getPriority() <= temp.getContent().getPriority()) {
                                                i--;
                                                continue;
                                            }

                                            while (temp.right != null) {
                                                temp = temp.right;
                                            }

                                            if (temp != null && !temp.isFinished()) {
                                                node.parent = temp;
                                            }

                                            page.getStyles().add(i + 1, node);
                                        } else {
                                            while (temp.right != null) {
                                                temp = temp.right;
                                            }

                                            if (temp.isFinished()) {
                                                LinkedNode parentNode = temp.parent;
                                                temp.right = node;
                                                node.left = temp;
                                                if (parentNode != null && i > 0) {
                                                    LinkedNode previous = page.getStyles().get(i - 1);
                                                    while (previous.right != null) {
                                                        previous = previous.right;
                                                    }
                                                    if (previous != null && !previous.isFinished()) {
                                                        node.parent = previous;
                                                    }
                                                }
                                            } else {
                                                temp.info = element3;
                                                temp.content = style2;
                                            }
                                        }
                                        flag10 = false;
                                    } else {
                                        flag10 = true;
                                    }
                                    if (flag10) {
                                        page.getStyles().add(i + 1, node);
                                    }
                                    break;
                                }
                            } else {
                                page.getStyles().add(node);
                            }
                            currentElement = element3;
                            continue;
                        }
                    }
                    if (symbol instanceof CachedByteValue) {
                        CachedByteValue marker4 = (CachedByteValue) symbol;
                        if (marker4.signed) {
                            ControlEntry entry = StyleManager.getInstance().getEntry(marker4.value);
                            if (entry != null) {
                                if (Config.UserConfig.nightMode) {
                                    entry.control.setValue(StyleManager.getInstance().getConfig().theme.getColor());
                                } else {
                                    entry.control.setValue(AppSettings.getColor());
                                }
                            }
                            NodeAttributes args = null;
                            if (marker4 instanceof LinkElement) {
                                args = new NodeAttributes(((LinkElement) marker4).linkType, ((LinkElement) marker4).target);
                            }
                            if (entry != null) {
                                currentElement = new ControlElement(currentElement, entry, args);
                            }
                        } else {
                            currentElement = currentElement.nextElement;
                        }
                    }
                }
            }

            // The context is then pointed at the replayed range and finishSegment is called before
            // measuring starts.
            context.setParagraph(paragraph, 0, index1);
            context.finishSegment();

            // The seed line's target gives the first position to measure; index4, from getOwnerId,
            // is passed as the end index x1.
            LineInfo line = new LineInfo(paragraph, index1, offset.getOffset(), context.getCurrentElement());
            int index4 = line.getOwnerId();

            while (true) {
                measure:
                {
                    // Lines are measured until a line's target reaches index4.
                    if (line.getTargetX() != index4) {
                        if (line.getTargetX() == 0) {
                            line.getTargetY();
                        }

                        cache = finishSegmentLine(page, paragraph, line.getTargetX(), line.getTargetY(), index4, cache, true, floatWidth);

                        // A float-opening line clears the float mode unless it is pressed. Its
                        // scale is then matched with the run of visible float lines before it,
                        // e.g. earlier scale 120 and new 150 raise the earlier to 150, while an
                        // earlier 180 sets the new one to 180.
                        if (cache.getStartFlag() != 0) {
                            if (currentStyleId != 0 && !cache.isPressed()) {
                                currentStyleId = 0;
                                pendingIndent = 0.0F;
                            }

                            float scale = cache.getScale();
                            for (int i2 = page.getElements().size() - 1; i2 >= 0; --i2) {
                                LineInfo lineInfo = page.getElements().get(i2);
                                if (lineInfo.isVisible()) {
                                    if (lineInfo.getStartFlag() == 0) {
                                        break;
                                    }
                                    if (scale > lineInfo.getScale()) {
                                        lineInfo.setScale(scale);
                                    } else {
                                        scale = lineInfo.getScale();
                                        cache.setScale(lineInfo.getScale());
                                    }
                                }
                            }

                            floatWidth = scale + 0.0F;
                            b = cache.getStartFlag();
                            // floatHeight accumulates the height the float column must still
                            // cover.
                            floatHeight = cache.getPadding() + cache.getOffsetY() + floatHeight;
                            // A float wider than 80% of the width, e.g. 500 of 600, sets
                            // overflowed; its height is taken from the budget at once and no text
                            // wraps beside it.
                            if (floatWidth / context.getPaintContext().getWidth() > 0.8) {
                                overflowed = true;
                                remainingHeight -= floatHeight;
                            }

                            if (overflowed) {
                                floatWidth = 0.0F;
                                floatHeight = 0.0F;
                            }
                            // If the float's height does not fit in the remaining height, the line
                            // is dropped and measuring stops.
                            if (remainingHeight - (floatHeight - cache.getOffsetY()) < 0.0F) {
                                overflowed = false;
                                break measure;
                            }
                        } else {
                            // A text line consumes its padding. Next to an open float it gets the
                            // float's side b, and a visible line shrinks floatHeight. A clear mode
                            // of 3 or matching b ends the float, and any uncovered float height is
                            // taken from the budget.
                            int size = page.getElements().size();
                            if (size > 1) {
                                LineInfo lineInfo2 = page.getElements().get(size - 1);
                                if (lineInfo2.isVisible() && lineInfo2.getStartFlag() != 0) {
                                    floatHeight = floatHeight + cache.getOffsetY();
                                }
                            }

                            if (overflowed)
                                overflowed = false;

                            remainingHeight -= cache.getPadding();
                            if (floatHeight > 0.0F) {
                                cache.setStartFlag(b);
                            }

                            if (cache.isVisible()) {
                                floatHeight = floatHeight - (cache.getPadding() + (cache.isPressed() ? cache.getOffsetY() : 0.0F));
                            }

                            if (cache.getMode() != 0 && (cache.getMode() == 3 || cache.getMode() == b)) {
                                if (floatHeight > 0.0F) {
                                    remainingHeight -= floatHeight;
                                }

                                cache.setStartFlag((byte) 0);
                                floatHeight = 0.0F;
                                floatWidth = 0.0F;
                            }

                            // Once the float is covered, its side and sizes reset.
                            if (floatHeight <= 0.0F) {
                                b = 0;
                                floatHeight = 0.0F;
                                floatWidth = 0.0F;
                            }
                        }

                        // When the budget goes negative after at least one line, the line is not
                        // stored, and with negative remainingHeight the code below returns.
                        if (remainingHeight < 0.0F && index > 0) {
                            int count = page.getElements().size();
                            int index5 = count;
                            for (int i3 = 0; i3 < index5; i3++) {
                                if (!page.getElements().get(i3).isVisible())
                                    --count;
                            }

                            if (count > 1) {
                                cache.getPadding();
                            }

                            int lastMode = mode;
                        } else {
                            // A kept line also consumes its offsetY, unless it is a float line,
                            // whose height is already counted in floatHeight.
                            if (cache.getStartFlag() == 0)
                                remainingHeight -= cache.getOffsetY();

                            offset.setPosition(cache.getTargetX(), cache.getTargetY());
                            cache.getEndCursor().setFrom(offset);
                            page.getElements().add(cache);
                            // A hovered line ends the page after itself.
                            if (cache.isHovered()) {
                                remainingHeight = -1.0F;
                            }
                            if (!(remainingHeight < 0.0F)) {
                                ++index;
                                // The stored line seeds the next pass, so measuring resumes at its
                                // target.
                                line = cache;
                                continue;
                            }
                        }
                    } else {
                        cache = line;
                    }
                }

                // continue with the next paragraph while there is room left
                if (offset.isEndOfParagraph() && offset.nextParagraph() && !offset.getParagraph().isEndOfSection() && remainingHeight >= 0.0F) {
                    break;
                }

                // End-of-section paragraphs are skipped before returning.
                while (offset.getParagraph().isEndOfSection() && offset.nextParagraph()) {
                }

                context.resetState();
                // At the end of the content, the page's last line gets the end flag.
                if (page.isAtEnd()) {
                    int count2 = page.getElements().size();
                    if (count2 > 0) {
                        page.getElements().get(count2 - 1).setEndFlag(true);
                    }
                }
                return;
            }
        }
    }

    /**
     * Steps back from cursor until a height (mode 0) or a line count (mode 1) of amount is covered.
     * Whole paragraphs are measured until the budget goes negative. trimCursor then moves forward
     * by the overshoot.
     */
    public TextPosition advanceCursor(TextPosition cursor, int mode, float amount) {
        float budget;
        boolean flag;
        // Works on a copy; cursor itself is only compared.
        TextPosition rint = new TextPosition(cursor);
        // The budget first drops by what lies before the cursor in its own paragraph.
        budget = amount - measureCursor(rint, true, mode);
        // flag records a mid-paragraph cursor; once set, the walk back stops at an end-of-section
        // paragraph.
        flag = !rint.isStartOfParagraph() ? true : false;
        rint.moveToParagraphStart();
        float measured;
        // Steps back through whole paragraphs while budget remains. Example: amount 800 with 300
        // before the cursor gives 500; a previous paragraph of 650 leaves -150, and trimCursor
        // moves 150 forward into that paragraph.
        for (; budget >= 0.0F && (!flag || !rint.getParagraph().isEndOfSection()) && rint.previousParagraph(); budget -= measured) {
            if (!rint.getParagraph().isEndOfSection()) {
                flag = true;
            }
            measured = measureCursor(rint, false, mode);
            // A budget of exactly zero means the paragraphs measured so far fill it; the paragraph
            // just reached is not needed, so the cursor returns to the next one.
            if (budget == 0.0F && measured != 0.0F) {
                rint.nextParagraph();
                break;
            }
        }

        trimCursor(rint, mode, -budget);
        if (mode == 0) {
            // An end-of-paragraph result is compared as the next paragraph's start. If the height
            // walk made no progress, the result is moved back one visible line instead.
            boolean flag2 = rint.samePositionAs(cursor);
            if (!flag2 && rint.isEndOfParagraph() && cursor.isStartOfParagraph()) {
                rint.nextParagraph();
                flag2 = rint.samePositionAs(cursor);
            }
            if (flag2)
                rint.setFrom(advanceCursor(cursor, 1, 1.0F));
        }

        return rint;
    }

    public void layoutPage(TextPage page, int paddingTop) {
        // finishSegmentLine reads this field to request a reflow for tall centered images.
        this.page = page;
        float height = getHeight();
        float width = getWidth();
        // A size change stores the new sizes, clears the lines, and re-lays out from whichever
        // cursor is still known: state 2 lays out forward from the start, state 3 back from the
        // end.
        if (height != page.getSpaceTop() || width != page.getSpaceLeft()) {
            page.setSpaceTop(height);
            page.setSpaceLeft(width);
            if (page.getState() != 0) {
                page.getElements().clear();
                if (!page.getStartCursor().isNull()) {
                    page.getEndCursor().reset();
                    page.setState(2);
                } else if (!page.getEndCursor().isNull()) {
                    page.getStartCursor().reset();
                    page.setState(3);
                }
            }

        }
        // State 0 has nothing to lay out and state 1 is already laid out, so both return without
        // work.
        if (page.getState() == 0 || page.getState() == 1) {
            return;
        }
        page.setReflow(false);

        float top;
        switch (page.getState()) {
            case 2:
                layoutParagraphs(page, page.getStartCursor(), page.getEndCursor());
                break;
            case 3:
                // The start is found by stepping back getWidth() (the paint context's height) from
                // the end cursor in mode 0; an end-of-paragraph result is moved to the next
                // paragraph's start.
                TextPosition rint = advanceCursor(page.getEndCursor(), 0, width);
                if (rint.isEndOfParagraph()) {
                    rint.nextParagraph();
                }
                page.getStartCursor().setFrom(rint);
                layoutParagraphs(page, page.getStartCursor(), page.getEndCursor());
                break;
        }

        // Second pass: top is the running y, and height2 the bottom of the current float column.
        List<LineInfo> lineInfos = page.getElements();
        top = 0.0F;
        float height2 = 0.0F;

        boolean floats = true;
        for (int size = lineInfos.size(), i = 0; i < size; i++) {
            LineInfo lineInfo = lineInfos.get(i);
            List<ListEntry2> items = lineInfo.getItems();
            // Listeners are registered only for the first line and for lines after a paragraph's
            // last line.
            if (floats) {
                registerElement(page, lineInfo.getListener());
            }

            items.clear();
            // A float line starts at or below the previous float's bottom. Example: top 100,
            // padding 40 and offsetY 0 give a float bottom of 140.
            if (lineInfo.getStartFlag() != 0) {
                if (top < height2) {
                    top = height2;
                }
                height2 = lineInfo.getPadding() + lineInfo.getOffsetY() + top;
            }

            // A visible end-flag line moves top back over the float and invisible lines before it,
            // so it starts level with them.
            if (lineInfo.isVisible() && lineInfo.getEndFlag() != 0) {
                for (int i2 = i - 1; i2 >= 0; i2--) {
                    LineInfo lineInfo2 = lineInfos.get(i2);
                    if (!lineInfo2.isVisible() || lineInfo2.getStartFlag() != 0) {
                        top -= lineInfo2.getPadding() + lineInfo2.getOffsetY();
                    } else {
                        break;
                    }
                }
            }

            // A clearing line that is not a float line moves below the float's bottom.
            if (lineInfo.getMode() != 0 && lineInfo.getStartFlag() == 0 && height2 > top) {
                top = height2;
            }

            buildLine(page, lineInfo, top, items, paddingTop);

            top += lineInfo.getPadding() + lineInfo.getOffsetY();
            floats = lineInfo.isAtTarget();
        }

        // State 1 makes later calls return early until the size changes.
        page.adjustAreaBounds();
        page.setState(1);
    }

    /**
     * Page most recently passed to layoutPage.
     */
    public TextPage page;
    public int mode;
    public LayoutContext context;
    /**
     * Created lazily by getWordNodes and reused; finishSegmentLine initializes it for each line
     * before measuring.
     */
    public LineBreaker wordNodes;

    /**
     * Width the open float takes from text lines; applyFloatState and finishSegmentLine store it
     * as the line's scale.
     */
    public float pendingIndent;
    /**
     * Float mode of the open float, 0 when none; it is shared across finishSegmentLine calls and
     * reset by layoutParagraphs.
     */
    public byte currentStyleId;
    /**
     * Set when a float exceeds 80% of the width; while set, floats take no side width.
     */
    public boolean overflowed;

    public final LineBreaker getWordNodes() {
        if (wordNodes == null) {
            wordNodes = new LineBreaker();
        }
        return wordNodes;
    }

    /**
     * Returns the paint context's height; callers use it as the vertical budget.
     */
    public final int getWidth() {
        return context.getPaintContext().getHeight();
    }

    /**
     * Returns the paint context's width; callers use it as the line width.
     */
    public final int getHeight() {
        return context.getPaintContext().getWidth();
    }

    public MetricsContext getControlContext() {
        return context.getContext();
    }

    /**
     * Sums getElementExtent for the lines up to the cursor's element (outer) or over the whole
     * paragraph, with no page, so nothing is recorded. A float line is not counted; its spacing
     * becomes f for the lines beside it, and its height is run down by their paddings. When that
     * height reaches 0, the restart drops the float width. Example in mode 1: three visible lines
     * give 3.
     */
    public final float measureCursor(TextPosition cursor, boolean outer, int mode) {
        WeakListener paragraph = cursor.getParagraph();
        if (paragraph == null) {
            return 0.0F;
        }
        int length = outer ? cursor.getIndex() : paragraph.getElementCount();
        context.resetState();
        LineInfo cache10 = null;
        int index1 = 0;
        int index = 0;
        float width = 0.0F;
        float width2 = 0.0F;
        restart:
        while (true) {
            float y0 = 0.0F;
            while (index1 != length) {
                cache10 = finishSegmentLine(null, paragraph, index1, index, length, cache10, false, width2);
                index1 = cache10.getTargetX();
                index = cache10.getTargetY();
                if (cache10.getStartFlag() != 0) {
                    width2 = cache10.getSpacing();
                    y0 = cache10.getPadding();
                    continue;
                }
                width += getElementExtent(cache10, mode);
                y0 -= cache10.getPadding();
                if (y0 <= 0.0F) {
                    width2 = 0.0F;
                    continue restart;
                }
            }
            return width;
        }
    }

    /**
     * Turns a LineInfo into ListEntry2 items placed along the line. The mode parameter goes to
     * ChapterUtils.makePoint as the chapter index, and this.mode selects vertical centering.
     */
    public final void buildLine(TextPage page, LineInfo info, float y, List<ListEntry2> items, int mode) {
        RectF rect;

        // y becomes the line's bottom; item tops are y minus padding plus topSpace.
        y += info.getPadding();
        WeakListener paragraph = info.getOwner();
        context.setCurrentElement(info.getListener());
        int i = info.getRowCount();
        boolean aligns = info.isAtTarget();
        // right is the x where content starts. For an end-flag-1 line with a scale, it moves past
        // the float by maxWidth, scale and the element's paddings and left border instead of
        // minWidth.
        float right = context.getPaintContext().getLeftMargin() + info.getMinWidth();
        if (info.getEndFlag() == 1 && info.getScale() > 0.0F) {
            right = right - info.getMinWidth() + info.getMaxWidth() + info.getScale() + context.getCurrentElement().getPaddingLeft() + context.getCurrentElement().getPaddingRight() + context.getCurrentElement().getBorderLeft();
        }

        float left;
        float top;
        // bottom is the right limit: the paint width, reduced by the float's scale when an end
        // flag is set.
        float minWidth = getHeight();
        float bottom = minWidth;

        if (info.getEndFlag() != 0) {
            bottom -= info.getScale();
        }

        rect = new RectF();
        rect.left = right;

        // Ordinals 0 and 1 start at right; 2 ends the text at the right gap; 3 centres it. Example
        // for 3: bottom 600, gap 20, spacing 400, right 30 give (600 - 20 - 400) / 2 + 30 = 120.
        // Ordinal 4 justifies unless the line ends the paragraph or precedes a NEWLINE and fits
        // within bottom.
        byte alignment = (byte) context.getCurrentElement().getAlignment().ordinal();
        if (alignment == 0 || alignment == 1) {
            rect.right = bottom - context.getCurrentElement().getGapRight(getControlContext());
            top = right;
            left = 0.0F;
        } else if (alignment == 2) {
            top = bottom - context.getCurrentElement().getGapRight(getControlContext()) - info.getSpacing() + right;
            rect.right = top;
            left = 0.0F;
        } else if (alignment == 3) {
            top = (bottom - context.getCurrentElement().getGapRight(getControlContext()) - info.getSpacing()) / 2.0F + right;
            rect.right = bottom - context.getCurrentElement().getGapRight(getControlContext());
            left = 0.0F;
        } else if (alignment != 4 || (aligns || paragraph.getElement(info.getTargetX()) == StatusFlag.NEWLINE) && !(info.getSpacing() > bottom)) {
            top = right;
            left = 0.0F;
        } else {
            // justified: the free space is spread over the gaps
            left = bottom - context.getCurrentElement().getGapRight(getControlContext()) - info.getSpacing();
            if (info.getScale() > 0.0F) {
                left += (float) context.getCurrentElement().getLineNumber(getControlContext());
            }
            top = right;
        }

        // Float lines (start flag 1 or 2) are placed inside the float column according to the same
        // alignment ordinals, using the scale as column width.
        if (info.getStartFlag() == 1) {
            byte b3 = (byte) context.getCurrentElement().getAlignment().ordinal();
            if (b3 == 2) {
                top = right - info.getMinWidth() + info.getScale() - context.getCurrentElement().getExtraRight() - (info.getSpacing() - info.getMinWidth());
            } else if (b3 != 3) {
                top = right;
            } else {
                top = right - info.getMinWidth() + (info.getScale() - (info.getSpacing() - info.getMinWidth())) / 2.0F;
            }
        } else if (info.getStartFlag() == 2) {
            byte b4 = (byte) context.getCurrentElement().getAlignment().ordinal();
            if (b4 == 2) {
                top = right - info.getMinWidth() + bottom - info.getRightInset() - (info.getSpacing() - info.getMinWidth());
            } else if (b4 != 3) {
                top = right - info.getMinWidth() + bottom - info.getScale() + context.getCurrentElement().getExtraLeft();
            } else {
                top = right - info.getMinWidth() + (bottom - info.getScale()) + (info.getScale() - (info.getSpacing() - info.getMinWidth())) / 2.0F;
            }
        }

        WeakListener paragraph2 = info.getOwner();

        int i3 = paragraph2.index;

        int s = info.getTargetX();
        int j = info.getCurrentY();
        // k counts the gaps: symbols in the line minus one minus controls. Example: 12 symbols
        // with 2 controls give 9 gaps, and 45 of free space adds 5 after each placed symbol when
        // the line is enabled.
        int k = s - info.getCurrentX() - 1 - info.getColumnCount();

        float scaleLeft = k > 0 && info.isEnabled() ? left / k : 0.0F;

        int i5 = info.getCurrentX();
        // Right edges of items are clamped to this limit.
        float minBottom = getHeight() + context.getPaintContext().getLeftMargin();
        // An empty line searches back for the nearest style marker with a font family; if its
        // block has a positive extent, it gets a full-width zero-height rect, so the block still
        // has an area on this page.
        if (i5 == s) {
            for (int k2 = s - 1; k2 >= 0; --k2) {
                StatusFlag symbol2 = paragraph2.getElement(k2);
                if (symbol2 instanceof TextLayoutContext) {
                    ParsedNode style = ((TextLayoutContext) symbol2).textLayout;
                    if (style != null && style.getFontFamily() != null) {
                        TextPosition cursor9 = new TextPosition();
                        cursor9.setParagraph(paragraph2);
                        cursor9.setPosition(k2, 0);
                        LinkedNode node3 = page.getStyles().searchNodeByStyleElementCursor(cursor9);
                        if (node3 != null) {
                            LayoutNode element3 = node3.info;
                            if (element3 instanceof StyledElement && ((StyledElement) element3).getExtentFor(context.getContext().fullWidth) > 0.0F) {
                                RectF rectF = new RectF(0.0F, 0.0F, context.getContext().fullWidth, 0.0F);
                                ((StyledElement) node3.info).addRect(rectF);
                            }
                        }
                        break;
                    }
                }
            }
        }

        ListEntry2 line2 = null;
        boolean b12 = true;
        int i10 = 0;
        // j is the start offset inside the first element only; it is reset to 0 after each symbol.
        while (i5 != s) {
            StatusFlag element4 = paragraph2.getElement(i5);
            float elementWidth = context.getElementWidth(element4, j);
            float next;
            if (element4 == StatusFlag.SPACE) {
                // A space after a word, while rowCount gaps remain, becomes a pending item, which
                // is added only when a word or image follows; decrementing i keeps extra spaces
                // from producing items.
                if (i10 != 0 && i > 0) {
                    next = top;

                    float minRight = next + elementWidth - 1.0F;
                    if (minRight >= minBottom) {
                        minRight = minBottom;
                    }

                    ReadPosition rect3 = new ReadPosition();
                    rect3.setPosition(ChapterUtils.makePoint(mode, i3, i5, 0));

                    line2 = new ListEntry2(rect3, 0, false, false, context.getCurrentElement(), element4, top, minRight, y - info.getPadding() + info.getTopSpace(), y, ChapterUtils.makePoint(mode, i3, i5, 0));
                    line2.setMarkerFlag(1);
                    --i;
                    i10 = 0;
                } else {
                    next = top;
                }
            } else {
                boolean flag3 = element4 instanceof ImageMark;
                if (flag3 || element4 instanceof ImageElement) {
                    float inlineHeight = context.getLineHeight(element4);

                    int i8 = flag3 ? ((ImageMark) element4).paragraphOffset : 0;

                    // flush the pending space item
                    if (line2 != null) {
                        if (info.isFocused())
                            line2.setDecorator(1);

                        items.add(line2);
                        TextPosition cursor6 = new TextPosition();
                        cursor6.setParagraph(paragraph2);
                        cursor6.setPosition(line2.getStartIndex(), line2.getEndIndex());
                        // The item's rect is added to the region of the style node containing its
                        // position.
                        LinkedNode node2 = page.getStyles().searchNode(cursor6);
                        if (node2 != null && node2.info != null) {
                            if (node2.info instanceof AbstractTextItem) {
                                float left1 = line2.getLeft();
                                float top1 = line2.getTop();
                                float right1 = line2.getRight();
                                float bottom1 = line2.getBottom();
                                if (flag3) {
                                    // For words, the rect bottom is the top minus the left spacing
                                    // plus the right spacing of the symbol.
                                    bottom1 = top1 - context.getLeftSpacing(element4) + context.getRightSpacing(element4);
                                }
                                RectF rect4 = new RectF(left1, top1, right1, bottom1);
                                ((AbstractTextItem) node2.info).addRect(rect4);
                            }
                        }

                        line2 = null;
                    }
                    // ImageElement mode and flags override the x position.
                    if (element4 instanceof ImageElement) {
                        ImageElement element6 = (ImageElement) element4;
                        if (element6.mode == 1) {
                            top = right;
                        } else if (element6.mode == 2) {
                            top = bottom - context.getCurrentElement().getGapRight(getControlContext()) - info.getSpacing();
                        }
                        // Centring uses the full paint width, and start and end images go to the
                        // edges, overriding the mode-based x.
                        if (element6.centered) {
                            top = (context.getPaintContext().getWidth() - elementWidth) / 2.0F;
                        } else if (element6.isStart()) {
                            top = 0.0F;
                        } else if (element6.isEnd()) {
                            top = context.getPaintContext().getWidth() - elementWidth;
                        }
                    }

                    float width0 = y - info.getPadding() + info.getTopSpace();
                    if (element4 instanceof ImageElement) {
                        ImageElement element7 = (ImageElement) element4;
                        // Unresolved images take the current element's line height.
                        if (!element7.resolved) {
                            element7.setHeight(context.getCurrentElement().getLineHeight(getControlContext()));
                        }
                    }

                    float top5;
                    // With mode 2, centered images are centred vertically on the paint height;
                    // full-page images span from 0 to their own height.
                    if (element4 instanceof ImageElement && ((ImageElement) element4).centered && this.mode == 2) {
                        width0 = (context.getPaintContext().getHeight() - inlineHeight) / 2.0F;
                        top5 = width0 + inlineHeight;
                    } else {
                        top5 = y;
                    }

                    if (element4 instanceof ImageElement && ((ImageElement) element4).isFullPage()) {
                        top5 = inlineHeight + 0.0F;
                        width0 = 0.0F;
                    }

                    float top6 = top + elementWidth - 1.0F;
                    if (top6 >= minBottom) {
                        top6 = minBottom;
                    }

                    float shift = 0.0F;
                    if (flag3) {
                        ImageMark element9 = (ImageMark) element4;
                        // Compressed words are drawn shifted left by their offset, at their own
                        // width.
                        if (element9.isCompressed()) {
                            shift = element9.getOffset();
                            elementWidth = element9.getWidth();
                        }
                    }

                    ReadPosition rect7 = new ReadPosition();
                    rect7.setPosition(ChapterUtils.makePoint(mode, i3, i5, 0));

                    ListEntry2 wordLine = new ListEntry2(rect7, i8 - j, false, b12, context.getCurrentElement(), element4, top - shift, top6, width0, top5, ChapterUtils.makePoint(mode, i3, i5, j));
                    wordLine.setMarkerFlag(1);
                    if (info.isFocused())
                        wordLine.setDecorator(1);

                    items.add(wordLine);
                    TextPosition cursor8 = new TextPosition();
                    cursor8.setParagraph(paragraph2);
                    cursor8.setPosition(wordLine.getStartIndex(), wordLine.getEndIndex());
                    LinkedNode node3 = page.getStyles().searchNode(cursor8);
                    if (node3 != null && node3.info != null) {
                        if (node3.info instanceof AbstractTextItem) {
                            float left7 = wordLine.getLeft();
                            float top7 = wordLine.getTop();
                            float right7 = wordLine.getRight();
                            float bottom7 = wordLine.getBottom();
                            if (flag3) {
                                bottom7 = top7 - context.getLeftSpacing(element4) + context.getRightSpacing(element4);
                            }
                            RectF rect9 = new RectF(left7, top7, right7, bottom7);
                            ((AbstractTextItem) node3.info).addRect(rect9);
                        }
                    }
                    // b12 is passed to the next item: true at line start and after a control,
                    // false after a word or image.
                    b12 = false;
                    next = top;
                    i10 = 1;
                } else if (context.isControl(element4)) {
                    if (i5 < s - 1 && element4 instanceof SizeElement) {
                        top += (float) context.getCurrentElement().getLetterSpacing(getControlContext());
                    }

                    context.processControl(element4);

                    if (element4 instanceof TextLayoutContext)
                        top += (float) context.getCurrentElement().getPaddingLeft();

                    if (element4 instanceof TextLayoutContext) {
                        LayoutNode element5 = context.getCurrentElement();
                        if (element5 instanceof AbstractTextItem) {
                            registerElement(page, element5);
                        }
                    }

                    next = top;
                    b12 = true;
                } else {
                    next = top;
                }
            }
            // Each non-control symbol advances x by its width plus the per-gap justification
            // share.
            if (!context.isControl(element4))
                next = next + elementWidth + scaleLeft;

            ++i5;
            j = 0;
            top = next;
        }

        // trailing part of a word broken at the line end
        if (!aligns) {
            int j2 = info.getTargetY();
            if (j2 > 0) {
                int i6 = info.getTargetX();
                ImageMark element5 = (ImageMark) paragraph2.getElement(i6);
                // flag is true unless the character before the break offset is '-'; it goes to
                // measureText and to the item.
                boolean flag = element5.data[element5.offset + j2 - 1] != '-';
                float width2 = context.measureText(element5, 0, j2, flag);
                float padding = info.getPadding();
                ReadPosition rect2 = new ReadPosition();
                rect2.setPosition(ChapterUtils.makePoint(mode, i3, i6, 0));
                line2 = new ListEntry2(rect2, j2, flag, b12, context.getCurrentElement(), element5, top, width2 + top - 1.0F, y - padding - info.getMarginBottom(), y, ChapterUtils.makePoint(mode, i3, i6, 0));
                line2.setMarkerFlag(1);
                if (info.isFocused())
                    line2.setDecorator(1);

                items.add(line2);
            }
        }

        // The last item of every line gets setLastLine; on a paragraph's last line, the last item
        // of info's list also gets setFirst and setEnd.
        if (items != null && items.size() > 0) {
            items.get(items.size() - 1).setLastLine(true);
        }

        if (info.isAtTarget() && info.getItems().size() > 0) {
            info.getItems().get(info.getItems().size() - 1).setFirst(true);
            info.getItems().get(info.getItems().size() - 1).setEnd(true);
        }
    }

    /**
     * Copies the float mode to the line. For a float line it computes pendingIndent: with a fixed
     * width, that width plus paddings and letter spacing minus extraLeft and paddingRight; for a
     * left float, spacing plus extraRight; for a right float, spacing minus minWidth plus
     * rightInset and extraLeft. Example: left float, spacing 220, extraRight 10 gives 230. The
     * line then gets this scale and is closed.
     */
    public final void applyFloatState(LineInfo line) {
        line.setFloatSide(currentStyleId);
        if (line.getStartFlag() != 0) {
            if (currentElement.getLineCount() > 0) {
                pendingIndent = currentElement.getLineCount() + currentElement.getPaddingLeft() + currentElement.getLetterSpacing(getControlContext()) - currentElement.getExtraLeft() - currentElement.getPaddingRight();
            } else if (line.getStartFlag() == 1) {
                pendingIndent = line.getSpacing() + currentElement.getExtraRight();
            } else {
                pendingIndent = line.getSpacing() - line.getMinWidth() + line.getRightInset() + currentElement.getExtraLeft();
            }
            line.setScale(pendingIndent);
            line.setOpen(false);
        }
    }

    /**
     * Must be called before any layout or measurement method.
     */
    public void setContext(LayoutContext context) {
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Moves the cursor forward line by line within its paragraph while f stays positive,
     * subtracting each non-float line's extent. Float lines are handled as in measureCursor.
     * Example in mode 0: f 150 with 60-unit lines goes to 90, 30 and then -30, leaving the cursor
     * after the third line.
     */
    public final void trimCursor(TextPosition cursor, int mode, float f) {
        WeakListener paragraph = cursor.getParagraph();
        if (paragraph == null)
            return;
        int len = paragraph.getElementCount();
        context.resetState();
        // The context is set to the range before the cursor, so line measurement continues with
        // the styles in force there.
        context.setParagraph(paragraph, 0, cursor.getIndex());
        LineInfo cache = null;
        restart:
        while (true) {
            float width = 0.0F;
            float y0 = 0.0F;
            while (!cursor.isEndOfParagraph() && f > 0.0F) {
                cache = finishSegmentLine(null, paragraph, cursor.getIndex(), cursor.getOffset(), len, cache, false, width);
                cursor.setPosition(cache.getTargetX(), cache.getTargetY());
                if (cache.getStartFlag() != 0) {
                    width = cache.getSpacing();
                    y0 = cache.getPadding();
                    continue;
                }
                f -= getElementExtent(cache, mode);
                y0 -= cache.getPadding();
                if (y0 <= 0.0F) {
                    continue restart;
                }
            }
            return;
        }
    }
}
