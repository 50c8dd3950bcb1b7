package ui;

import com.belderix.iydcore.event.reader.CatalogLoadEvent;
import com.belderix.iydcore.utils.OriginUtils;

/**
 * Asks for a fresh chapter list of the online book open when the task was made, written to its
 * catalog file (path); the reader reads the file when the answer (CatalogLoadEvent) comes. Other
 * books take their catalog from the book file.
 */
class CatalogRefreshTask implements Runnable {
    final IydReaderActivity activity;
    final String path;
    // the book of the catalog file, as the reader may have opened another one since
    final int bookOrigin;
    final String bookStringId;

    CatalogRefreshTask(IydReaderActivity activity, String path) {
        this.activity = activity;
        this.path = path;
        this.bookOrigin = activity.getBookOrigin();
        this.bookStringId = activity.getBookStringId();
    }

    @Override
    public void run() {
        if (OriginUtils.isOnlineOrigin(bookOrigin)) {
            CatalogLoadEvent request = new CatalogLoadEvent(true, path, bookStringId);
            request.tag = CatalogLoadEvent.REQUEST;
            activity.mEvent.post(request);
        }
    }
}
