/*
 * Main-thread task that passes the looked-up word and its translation result to the touch
 * handler's showTranslation.
 */
package ui;

class WordLookupTask implements Runnable {

    final WordLookupCallback owner;

    final String value;

    WordLookupTask(WordLookupCallback owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            owner.readerCallback.showTranslation(owner.word, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
