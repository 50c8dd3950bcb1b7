package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of the chapter the reader jumps to from its catalog (0 started, 5 progress,
 * 1 done, 2 failed, 7 already downloading); the downloader builds it by class name.
 */
public class JumpChapterEvent extends IydBaseEvent {
}
