package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.document.BookDocument.ChapterInfo;

/**
 * A chapter row's title, on devices that click views rather than list items: like ChapterReadTask.
 */
class NormalViewToTask implements View.OnClickListener {
    final ChapterListFragment fragment;
    final ChapterInfo chapter;
    final int position;

    NormalViewToTask(ChapterListFragment fragment, ChapterInfo chapter, int position) {
        this.fragment = fragment;
        this.chapter = chapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (chapter.isLocal) {
            fragment.selectChapter(chapter.chapterId);
        } else {
            fragment.openChapter(chapter.chapterId, chapter.title);
        }
    }
}
