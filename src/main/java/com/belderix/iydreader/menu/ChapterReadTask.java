package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydreader.document.BookDocument.ChapterInfo;

/**
 * A chapter of the catalog: a chapter the book holds opens at once, any other one is fetched
 * (ordered) first.
 */
class ChapterReadTask implements AdapterView.OnItemClickListener {
    final ChapterListFragment fragment;

    ChapterReadTask(ChapterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChapterInfo chapter = fragment.adapter.getItem(position);
        if (chapter.isLocal) {
            fragment.selectChapter(chapter.chapterId);
        } else {
            fragment.openChapter(chapter.chapterId, chapter.title);
        }
    }
}
