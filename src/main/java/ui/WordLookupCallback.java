/*
 * Receives a word-lookup result for a word the reader tapped. It keeps the activity, the touch
 * handler and the word, and posts each non-null result to the main thread as a WordLookupTask,
 * which displays the translation.
 */
package ui;

import com.belderix.iydreader.reader.touch.ReaderTouchHandler;

class WordLookupCallback implements com.kingsoft.iciba.sdk2.b.a_2 {

    final IydReaderActivity readerActivity;
    final ReaderTouchHandler readerCallback;
    final String word;

    WordLookupCallback(IydReaderActivity readerActivity, ReaderTouchHandler readerCallback, String word) {
        this.readerActivity = readerActivity;
        this.readerCallback = readerCallback;
        this.word = word;
    }

    @Override
    public void bd(String s) {
        // A null result is dropped, so no translation is shown for that lookup.
        if (s != null) {
            // Posted through the activity's main handler so the translation UI is updated on the
            // main thread.
            readerActivity.getMainHandler().post(new WordLookupTask(this, s));
        }
    }
}
