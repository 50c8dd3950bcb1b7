/*
 * Implements the Token interface for the reader activity and keeps the activity given at
 * construction; it declares no methods of its own.
 */
package ui;

import com.belderix.view.Token;

class ReaderEventListener implements Token {

    final IydReaderActivity readerActivity;

    ReaderEventListener(IydReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }
}
