/*
 * Shows a note-editing screen for a passage selected in a book. onCreate inflates the layout,
 * binds the views and attaches the back, save and tap-to-hide-keyboard listeners, then fills the
 * fields from the launching intent. The listener objects receive this activity and read its
 * package-visible fields, such as noteEditText and the book identifiers, to do their work.
 */
package ui;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydreader.R;
import com.belderix.iydtools.app.IydBaseActivity;

public class BookNoteReaderActivity extends IydBaseActivity {
    String bookId;
    String chapterId;
    public final int mode = 1;
    EditText noteEditText;
    private TextView contentTextView;
    private String content;
    long id;
    String bookName;
    private String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_edit_layout);
        initView();
        setListeners();
        // Without extras, every field keeps its default: the id stays 0 and the strings stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getLong("noteId");
            content = extras.getString("content");
            remark = extras.getString("note");
            bookId = extras.getString("bookId");
            bookName = extras.getString("bookName");
            chapterId = extras.getString("chapterId");
        }
        // Tabs, newlines and carriage returns each become one space, so "a\nb" is shown as "a b"
        // and the passage reads as one run of text.
        if (content != null) {
            content = content.replace("\t", " ");
            content = content.replace("\n", " ");
            content = content.replace("\r", " ");
            contentTextView.setText(content);
        }
        noteEditText.setText(remark);
        noteEditText.requestFocus();
        // Focus goes to the note field first, and the keyboard is then forced open so the user can
        // type at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initView() {
        contentTextView = (TextView) findViewById(R.id.content_string_textview);
        noteEditText = (EditText) findViewById(R.id.note_edit_edittext);
        // Swaps the default enter animation for a slide from the right. It is called while the
        // activity is still being created, so it applies to the opening transition.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    private void setListeners() {
        findViewById(R.id.note_top_back).setOnClickListener(new BookNoteBackListener(this));
        findViewById(R.id.note_edit_ensure).setOnClickListener(new NoteSaveClickListener(this));
        contentTextView.setOnClickListener(new HideKeyboardClickListener(this));
    }
}
