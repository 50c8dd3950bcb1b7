package com.belderix.iydbooknote;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.booknote.BookNoteListEvent;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;

import java.text.DateFormat;

/**
 * The notes of one book as a page of the notes list's web view. Each note links to its edit
 * screen (booknote://edit/ID), its card style and share screens (booknote://share/ID) and its
 * deletion (booknote://delete/ID).
 */
class NoteLinkClient extends WebViewClient {

    static final String SCHEME = "booknote";

    final BookNoteListActivity activity;
    final BookNoteListActivity.NoteGroup group;

    NoteLinkClient(BookNoteListActivity activity, BookNoteListActivity.NoteGroup group) {
        this.activity = activity;
        this.group = group;
    }

    /**
     * Shows the book's notes, newest first: chapter, quoted text, remark and date.
     */
    void load(WebView webView) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><style>"
                + ".note{border-bottom:1px solid #e5e5e5;padding:10px 0}.title{color:#999;font-size:12px}"
                + ".source{color:#666;margin:6px 0}.ops a{margin-right:16px;color:#3ba924}</style></head><body>");
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        for (Bookmark2 note : group.notes) {
            html.append("<div class=\"note\"><div class=\"title\">").append(encode(note.getChapterName()));
            if (note.getDate() != null) {
                html.append(" ").append(format.format(note.getDate()));
            }
            html.append("</div><div class=\"source\">").append(encode(note.getContent())).append("</div>");
            if (!TextUtils.isEmpty(note.getRemark())) {
                html.append("<div>笔记：").append(encode(note.getRemark())).append("</div>");
            }
            html.append("<div class=\"ops\"><a href=\"").append(link("edit", note)).append("\">编辑</a><a href=\"")
                    .append(link("share", note)).append("\">分享</a><a href=\"").append(link("delete", note))
                    .append("\">删除</a></div></div>");
        }
        html.append("</body></html>");
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }
        Bookmark2 note = find(uri.getLastPathSegment());
        if (note == null) {
            return true;
        }
        String action = uri.getHost();
        if ("edit".equals(action)) {
            Intent intent = new Intent(activity, BookNoteEditActivity.class);
            intent.putExtra("bookmarkId", note.getId().longValue());
            intent.putExtra("content", note.getContent());
            intent.putExtra("remark", note.getRemark());
            // The list reloads when the edit screen returns.
            activity.startActivityForResult(intent, 1);
        } else if ("share".equals(action)) {
            Intent intent = new Intent(activity, BookNoteStyleActivity.class);
            intent.putExtra("id", group.bookId);
            intent.putExtra("bookMarkId", note.getId().longValue());
            activity.startActivity(intent);
        } else if ("delete".equals(action)) {
            activity.mEvent.post(new DeleteResultEvent(activity.getClass(), 2, note.getId()));
            group.notes.remove(note);
            if (group.notes.isEmpty()) {
                // The book has no notes left: back to the list, reloaded.
                activity.mEvent.post(new BookNoteListEvent(activity.getClass()));
            } else {
                load(view);
            }
        }
        return true;
    }

    private Bookmark2 find(String id) {
        for (Bookmark2 note : group.notes) {
            if (String.valueOf(note.getId()).equals(id)) {
                return note;
            }
        }
        return null;
    }

    private static String link(String action, Bookmark2 note) {
        return SCHEME + "://" + action + "/" + note.getId();
    }

    private static String encode(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }
}
