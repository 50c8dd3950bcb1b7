package ui;

import com.belderix.iydcore.event.reader.CatalogLoadEvent;
import com.belderix.iydcore.utils.OriginUtils;

/**
 * Asks for a fresh chapter list of the open online book, written to its catalog file (path); the
 * reader reads the file when the answer (CatalogLoadEvent) comes. Other books take their catalog
 * from the book file.
 */
class CatalogRefreshTask implements Runnable {
    final IydReaderActivity activity;
    final String path;

    CatalogRefreshTask(IydReaderActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        if (OriginUtils.isOnlineOrigin(activity.getBookOrigin())) {
            CatalogLoadEvent request = new CatalogLoadEvent(true, path, activity.getBookStringId());
            request.tag = CatalogLoadEvent.REQUEST;
            activity.mEvent.post(request);
        }
    }
}
