package com.belderix.iydcore.event.additional;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a chapter the cartoon reader preloads; the downloader builds it by class
 * name (tag 1 once the chapter is in).
 */
public class AdditionalChapterEvent extends IydBaseEvent {
}
