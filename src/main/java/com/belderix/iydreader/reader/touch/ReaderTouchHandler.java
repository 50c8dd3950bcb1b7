package com.belderix.iydreader.reader.touch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.belderix.iydcore.reader.WordMeansView;
import com.belderix.iydreader.R;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.reader.Selection;
import com.belderix.iydreader.uireader.PageReaderView;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

import ui.IydReaderActivity;

/**
 * Text selection on the page after a long press: the finger drags the selection's end, and on
 * release the selection menu (the lineation menu view) shows above or below it with copy,
 * underline, note, dictionary and search. The menu's dictionary pane shows a looked-up word.
 */
public class ReaderTouchHandler implements View.OnClickListener {

    /**
     * Note type 3 is a text selection, 4 a search highlight.
     */
    public int noteType;
    /**
     * 0 shows the menu's buttons, 1 its dictionary pane.
     */
    public int menuMode;
    public View noteMenuView;
    public WordMeansView wordMeansView;
    public View baiduSearchLayout;

    private final PageReaderView reader;
    private final View menuView;
    private final View dictionaryView;
    private final int viewHeight;
    private final Selection selection = new Selection();
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragging;
    private String selectedText;
    private int anchorTop;
    private int anchorBottom;

    public ReaderTouchHandler(PageReaderView reader, View menuView, int viewHeight) {
        this.reader = reader;
        this.menuView = menuView;
        this.viewHeight = viewHeight;
        noteMenuView = menuView.findViewById(R.id.note_menu);
        dictionaryView = menuView.findViewById(R.id.note_dictionary);
        wordMeansView = (WordMeansView) menuView.findViewById(R.id.note_word_means);
        baiduSearchLayout = menuView.findViewById(R.id.note_baidu_search);
        menuView.findViewById(R.id.note_copy).setOnClickListener(this);
        menuView.findViewById(R.id.note_underline).setOnClickListener(this);
        menuView.findViewById(R.id.note_comment).setOnClickListener(this);
        menuView.findViewById(R.id.note_dict).setOnClickListener(this);
        menuView.findViewById(R.id.note_search).setOnClickListener(this);
        handlePaint.setColor(PrefUtil.getInt(SPKey.READER_NOTE_COLOR, 0xFFFB9114));
    }

    /**
     * "#RRGGBB" of a colour.
     */
    public static String toColorString(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * A long press on text: the selection starts at the pressed character.
     */
    public void startSelection(MotionEvent e) {
        noteType = 3;
        menuMode = 0;
        dragging = true;
        selectedText = null;
        selection.startX = selection.endX = (int) e.getX();
        selection.startY = selection.endY = (int) e.getY();
        selection.endPos = null;
        ((IydReaderActivity) reader.getContext()).selectionNote = this;
        menuView.setVisibility(View.GONE);
    }

    /**
     * Selects the text from start to end (a note touched on the page), its menu near y.
     */
    public void showRange(int start, int end, int x, int y) {
        noteType = 3;
        menuMode = 0;
        dragging = false;
        selectedText = null;
        selection.startX = selection.endX = -1;
        selection.startY = selection.endY = -1;
        selection.startPos = String.valueOf(start);
        selection.endPos = String.valueOf(end);
        anchorTop = anchorBottom = y;
        ((IydReaderActivity) reader.getContext()).selectionNote = this;
    }

    /**
     * A long press on a note: the press ends the selection state when the finger lifts.
     */
    public void startBookmarkTouch(MotionEvent e) {
        dragging = false;
        selectedText = null;
    }

    public boolean onTouchEvent(MotionEvent e) {
        if (dragging) {
            selection.endX = (int) e.getX();
            selection.endY = (int) e.getY();
            if (e.getAction() == MotionEvent.ACTION_UP) {
                dragging = false;
                anchorTop = Math.min(selection.startY, selection.endY);
                anchorBottom = Math.max(selection.startY, selection.endY);
                reader.updateSelection(selection, true);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                reader.updateSelection(selection, false);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP && selectedText == null) {
            reader.clearPageSelection();
        } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
            resetSelection();
            clearSelection();
        }
        return true;
    }

    public Selection getSelection() {
        return selection;
    }

    /**
     * The page has taken the selection and filled in its text.
     */
    public void onSelectionApplied() {
        selectedText = selection.text;
    }

    /**
     * Shows the menu over the selection, or under it when there is no room above.
     */
    public void refresh() {
        if (selectedText == null) {
            return;
        }
        refreshMenu();
        menuView.setVisibility(View.VISIBLE);
        menuView.measure(View.MeasureSpec.makeMeasureSpec(reader.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 20 dp over the finger, or 40 dp under it
        float density = reader.getResources().getDisplayMetrics().density;
        int top = anchorTop - menuView.getMeasuredHeight() - (int) (20 * density);
        if (top < 0) {
            top = Math.min(anchorBottom + (int) (40 * density), viewHeight - menuView.getMeasuredHeight());
        }
        menuView.setY(top);
    }

    public void refreshMenu() {
        noteMenuView.setVisibility(menuMode == 0 ? View.VISIBLE : View.GONE);
        dictionaryView.setVisibility(menuMode == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the two ends of the selection.
     */
    public void draw(Canvas canvas, Bitmap page) {
        if (selection.startX < 0) {
            return;
        }
        float radius = 8 * reader.getResources().getDisplayMetrics().density;
        canvas.drawCircle(selection.startX, selection.startY, radius, handlePaint);
        canvas.drawCircle(selection.endX, selection.endY, radius, handlePaint);
    }

    public boolean isSelectionActive() {
        return selectedText != null || dragging;
    }

    /**
     * Hides the menu and its dictionary pane.
     */
    public void resetSelection() {
        menuMode = 0;
        menuView.post(new MenuHideTask(menuView));
    }

    /**
     * Ends the selection and takes its mark off the page; the reader's back key no longer has it
     * to clear.
     */
    public void clearSelection() {
        dragging = false;
        selectedText = null;
        IydReaderActivity activity = (IydReaderActivity) reader.getContext();
        if (activity.selectionNote == this) {
            activity.selectionNote = null;
        }
        menuView.post(new MenuHideTask(menuView));
        reader.clearSelection();
    }

    /**
     * True when a touch at rawY falls outside the shown menu; the selection then ends.
     */
    public boolean containsY(float rawY) {
        if (menuView.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        menuView.getLocationOnScreen(location);
        if (rawY >= location[1] && rawY <= location[1] + menuView.getHeight()) {
            return false;
        }
        resetSelection();
        clearSelection();
        return true;
    }

    /**
     * Saves the selection as a note with the comment text.
     */
    public void addComment(String text, String uniId, long commentId, String chapterId, String sourceId,
                           float percent, float pageHeight) {
        Bookmark note = selectionNote(text);
        note.setPercent((int) (percent * 100));
        reader.addBookmark(note, true);
        clearSelection();
    }

    /**
     * The note editor's text for the selection: saved as the selection's note.
     */
    public void showCommentText(String text) {
        if (selectedText != null) {
            reader.addBookmark(selectionNote(text), true);
            // the page ends the selection once it has drawn the saved mark
            resetSelection();
        }
    }

    /**
     * The dictionary's answer for a word, shown in the menu's dictionary pane.
     */
    public void showTranslation(String word, String means) {
        wordMeansView.clear();
        wordMeansView.setWordMeans(word, means);
        menuMode = 1;
        refreshMenu();
    }

    @Override
    public void onClick(View v) {
        IydReaderActivity activity = (IydReaderActivity) reader.getContext();
        String text = selectedText;
        if (text == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.note_copy) {
            activity.copyText(text);
            clearSelection();
        } else if (id == R.id.note_underline) {
            reader.addBookmark(selectionNote(null), false);
            resetSelection();
        } else if (id == R.id.note_comment) {
            activity.openNoteEditor(-1L, text, "");
        } else if (id == R.id.note_dict) {
            activity.showDictionary(text, this);
        } else if (id == R.id.note_search) {
            activity.searchText(text);
            clearSelection();
        }
    }

    /**
     * A note (type 2) over the selection in the note colour.
     */
    private Bookmark selectionNote(String comment) {
        Bookmark note = new Bookmark();
        note.setType(2);
        note.setStartPos(selection.startPos);
        note.setEndPos(selection.endPos);
        note.setPosText(selectedText);
        note.setCommentText(comment);
        note.setCommentColor(PrefUtil.getInt(SPKey.READER_NOTE_COLOR, 0xFFFB9114));
        return note;
    }

    /**
     * Hides the menu on the UI thread.
     */
    private static class MenuHideTask implements Runnable {
        private final View menuView;

        MenuHideTask(View menuView) {
            this.menuView = menuView;
        }

        @Override
        public void run() {
            menuView.setVisibility(View.GONE);
        }
    }
}
