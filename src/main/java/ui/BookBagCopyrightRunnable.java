package ui;

class BookBagCopyrightRunnable implements Runnable {
    final ReaderActivityListener owner;

    BookBagCopyrightRunnable(ReaderActivityListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showBookBagCopyright();
    }
}
