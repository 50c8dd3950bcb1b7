package com.belderix.iydcore.event.download;

/**
 * Download state of the whole book when an order paid at the prompt named no whole-book event;
 * the downloader builds it by class name, and the reader hears it as its BookDownloadEvent.
 */
public class BookClassEvent extends BookDownloadEvent {
}
