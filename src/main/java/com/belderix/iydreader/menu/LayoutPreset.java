package com.belderix.iydreader.menu;

/**
 * One page layout: vertical margin (top; the bottom gets 60 % of it), horizontal margin, letter
 * space, line height in percent, paragraph space and font size, all in pixels but the line
 * height.
 */
class LayoutPreset {
    private final int marginVertical;
    private final int marginHorizontal;
    private final int letterSpace;
    private final int lineHeight;
    private final int paragraphSpace;
    private final int fontSize;

    LayoutPreset(int marginVertical, int marginHorizontal, int letterSpace, int lineHeight, int paragraphSpace,
                 int fontSize) {
        this.marginVertical = marginVertical;
        this.marginHorizontal = marginHorizontal;
        this.letterSpace = letterSpace;
        this.lineHeight = lineHeight;
        this.paragraphSpace = paragraphSpace;
        this.fontSize = fontSize;
    }

    int getMarginVertical() {
        return marginVertical;
    }

    int getMarginBottom() {
        return (int) (marginVertical * 0.6f);
    }

    int getMarginHorizontal() {
        return marginHorizontal;
    }

    int getLetterSpace() {
        return letterSpace;
    }

    int getLineHeight() {
        return lineHeight;
    }

    int getParagraphSpace() {
        return paragraphSpace;
    }

    int getFontSize() {
        return fontSize;
    }
}
