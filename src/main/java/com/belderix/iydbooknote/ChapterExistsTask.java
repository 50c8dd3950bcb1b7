package com.belderix.iydbooknote;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.webkit.WebView;

import com.belderix.iydbooknote.Res.IdRes;

/**
 * A tap on a book of the notes list shows that book's notes in the screen's web view, with the
 * book name in the title bar and the close button that leads back to the list.
 */
class ChapterExistsTask implements AdapterView.OnItemClickListener {

    final BookNoteListActivity activity;

    ChapterExistsTask(BookNoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookNoteListActivity.NoteGroup group = activity.adapter.getNoteGroup(position);

        WebView webView = (WebView) activity.findViewById(IdRes.noteWebView);
        NoteLinkClient client = new NoteLinkClient(activity, group);
        webView.setWebViewClient(client);
        client.load(webView);

        TextView bookName = (TextView) activity.findViewById(IdRes.bookname);
        bookName.setText(group.book.getBookName());
        bookName.setVisibility(View.VISIBLE);
        activity.findViewById(IdRes.close_layout).setVisibility(View.VISIBLE);
        activity.findViewById(IdRes.note_ListView).setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }
}
