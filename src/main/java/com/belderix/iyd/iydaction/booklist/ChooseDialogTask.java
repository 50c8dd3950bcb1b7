package com.belderix.iyd.iydaction.booklist;

import java.util.List;

/**
 * Shows the book list choice on the main thread.
 */
class ChooseDialogTask implements Runnable {
    final BookListsCallback callback;
    final List<String> ids;
    final List<String> names;

    ChooseDialogTask(BookListsCallback callback, List<String> ids, List<String> names) {
        this.callback = callback;
        this.ids = ids;
        this.names = names;
    }

    @Override
    public void run() {
        callback.showChoice(ids, names);
    }
}
