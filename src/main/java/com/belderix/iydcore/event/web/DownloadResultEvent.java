package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * State of a chapter a web page asked to read: the request is current (tag 0) while the chapter
 * is being fetched; the reply (tag 1) names the book and chapter to open (title: the book's
 * copyright), a failed one (tag 2) may say there is no network.
 */
public class DownloadResultEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public String chapterName;
    public String title;
    public String position;
    public boolean noNetwork;

    public boolean isCurrent() {
        return tag == REQUEST;
    }

    public boolean isNoNetwork() {
        return noNetwork;
    }
}
