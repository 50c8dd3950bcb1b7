/*
 * Runnable, posted by CiDianSearchCallback, that shows the looked-up word together with the
 * fragment's selected text.
 */
package ui;

class CiDianSearchTask implements Runnable {

    final CiDianSearchCallback listener;
    final String word;

    CiDianSearchTask(CiDianSearchCallback listener, String word) {
        this.listener = listener;
        this.word = word;
    }

    @Override
    public void run() {
        try {
            listener.fragment.show(listener.fragment.text, word, listener.fragment.handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
