package com.belderix.iydreader.reader;

/**
 * A text selection on the shown page: the touch points in view pixels, and what DocView fills in
 * for them: the text, its start and end positions and the page it starts on (percent).
 */
public class Selection {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public String text;
    public String startPos;
    public String endPos;
    public int percent;
}
