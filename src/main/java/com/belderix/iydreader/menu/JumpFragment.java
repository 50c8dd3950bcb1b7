package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iydreader.R;
import com.belderix.iydreader.document.BookDocument;
import com.belderix.iydreader.uireader.ReaderPosition;
import com.belderix.iydtools.app.IydBaseFragment;

import java.util.List;

import ui.IydReaderActivity;

/**
 * The jump menu: a bar over the pages of the open chapter, the previous and next chapter, and a
 * way back to the page the jumps started from. The reader tells it the page count of each chapter
 * it opens.
 */
public class JumpFragment extends IydBaseFragment {

    IydReaderActivity readerActivity;
    int pageCount;

    SeekBar jumpProgress;
    TextView jumpTitle;
    View jumpBack;
    // where the reader was when the first jump of this menu started
    String backChapterId;
    float backPercent = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jump, container, false);
        readerActivity = (IydReaderActivity) getHostActivity();
        jumpProgress = (SeekBar) view.findViewById(R.id.jump_progress);
        jumpTitle = (TextView) view.findViewById(R.id.jump_title);
        jumpBack = view.findViewById(R.id.jump_back);
        jumpBack.setVisibility(View.INVISIBLE);
        setPageCount(readerActivity.readerMenu.getPageCount());

        view.findViewById(R.id.reader_menu_jump_blank).setOnClickListener(new JumpBlankClickListener(this));
        jumpProgress.setOnSeekBarChangeListener(new JumpSeekBarListener(this));
        jumpBack.setOnClickListener(new JumpBackClickListener(this));
        view.findViewById(R.id.button_pre_chapter).setOnClickListener(new JumpChapterClickListener(this, true));
        view.findViewById(R.id.button_next_chapter).setOnClickListener(new JumpChapterClickListener(this, false));
        return view;
    }

    /**
     * The chapter now shown has pageCount pages; the bar moves to its current page.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        if (jumpProgress == null) {
            return;
        }
        jumpProgress.setMax(Math.max(0, pageCount - 1));
        jumpProgress.setProgress(readerActivity.readerMenu.getBookmarkPage());
        showPage(jumpProgress.getProgress());
    }

    /**
     * The chapter's title with the page the bar points at, e.g. "第一章 3/12".
     */
    final void showPage(int page) {
        BookDocument.ChapterInfo chapter = readerActivity.getCurrentChapter();
        String title = chapter == null ? "" : chapter.title + " ";
        jumpTitle.setText(title + (pageCount > 0 ? (page + 1) + "/" + pageCount : ""));
    }

    /**
     * Keeps the page the jumps started from, once; the back button then returns to it.
     */
    final void rememberStart() {
        if (backChapterId == null) {
            ReaderPosition position = readerActivity.readerMenu.getBookmark();
            if (position != null) {
                backChapterId = position.chapterId;
                backPercent = pageCount > 0 ? readerActivity.readerMenu.getBookmarkPage() / (float) pageCount : 0;
                jumpBack.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens page of the current chapter.
     */
    final void jumpToPage(int page) {
        ReaderPosition position = readerActivity.readerMenu.getBookmark();
        if (position != null && pageCount > 0) {
            rememberStart();
            readerActivity.readerMenu.jumpToChapter(position.chapterId, page / (float) pageCount);
        }
    }

    /**
     * Opens the chapter before (or after) the current one: a local chapter at once, one still on
     * the server through the order flow.
     */
    final void jumpToChapter(boolean previous) {
        // the catalog's neighbour: the book file holds only the chapters downloaded
        List<BookDocument.ChapterInfo> chapters = readerActivity.getChapterListForCatalog();
        ReaderPosition position = readerActivity.readerMenu.getBookmark();
        BookDocument.ChapterInfo chapter = null;
        for (int i = 0; chapters != null && position != null && i < chapters.size(); i++) {
            if (TextUtils.equals(chapters.get(i).chapterId, position.chapterId)) {
                int next = previous ? i - 1 : i + 1;
                chapter = next >= 0 && next < chapters.size() ? chapters.get(next) : null;
                break;
            }
        }
        if (chapter == null) {
            return;
        }
        rememberStart();
        if (chapter.isLocal) {
            readerActivity.readerMenu.resetToChapterStart(chapter.chapterId);
        } else {
            readerActivity.downloadJumpChapter(chapter.chapterId, chapter.title);
        }
    }

    final void jumpBack() {
        if (backChapterId != null) {
            readerActivity.readerMenu.jumpToChapter(backChapterId, backPercent);
            backChapterId = null;
            jumpBack.setVisibility(View.INVISIBLE);
        }
    }
}
