/*
 * Formats activity.commentNum into the comment-count view.
 */
package ui;

class CommentCountUpdateRunnable implements Runnable {
    final CommentCountCallback owner;

    CommentCountUpdateRunnable(CommentCountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int count;
        try {
            // A non-numeric value, such as "" from a missing key, returns here without touching
            // the view.
            count = Integer.parseInt(owner.activity.commentNum);
        } catch (NumberFormatException e) {
            return;
        }
        // Example: "150" shows "99+", "0" shows "0", and "42" is shown as the original string
        // "42".
        if (count > 99) {
            owner.activity.commentCountView.setText("99+");
        } else if (count == 0) {
            owner.activity.commentCountView.setText("0");
        } else {
            owner.activity.commentCountView.setText(owner.activity.commentNum);
        }
    }
}
