package com.belderix.iydreader.reader;

/**
 * Commands DocView.doCommand takes, by nativeId.
 */
public enum ReaderCommand {
    DCMD_GO_PAGE(112),
    DCMD_SET_INTERNAL_STYLES(130),
    DCMD_SELECT_FIRST_SENTENCE(131),
    DCMD_SELECT_NEXT_SENTENCE(132),
    DCMD_SET_TEXT_FORMAT(136),
    DCMD_TOGGLE_TEXT_AUTOFORMAT(140);

    public final int nativeId;

    ReaderCommand(int nativeId) {
        this.nativeId = nativeId;
    }
}
