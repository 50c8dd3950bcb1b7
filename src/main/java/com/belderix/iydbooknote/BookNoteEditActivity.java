/*
 * Shows a note's quoted text beside an editable remark field, both filled from intent extras, and
 * hands this activity to the back, confirm and content-text listeners. The layout is set and the
 * views are looked up before the extras are read, so the text can be placed right after.
 */
package com.belderix.iydbooknote;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydbooknote.Res.AnimRes;
import com.belderix.iydbooknote.Res.IdRes;
import com.belderix.iydbooknote.Res.LayoutRes;
import com.belderix.iydtools.app.IydBaseActivity;

public class BookNoteEditActivity extends IydBaseActivity {

    private String content;

    private String remark;

    EditText remarkEditText;

    long id;

    private TextView contentTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.note_edit_layout);
        initView();
        bindClickListeners();
        // With no extras, id stays 0 and content and remark stay null, so both views get null
        // text.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null ) {
            id = bundle.getLong("bookmarkId");
            content = bundle.getString("content");
            remark = bundle.getString("remark");
        }
        contentTextView.setText(content);

        remarkEditText.setText(remark);
        // Focusing the remark field and forcing the soft keyboard to show lets the user type at
        // once.
        remarkEditText.requestFocus();

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    private void initView() {
        // Sets the slide transition for entering this screen.
        this.overridePendingTransition(AnimRes.slide_right_in, AnimRes.slide_left_out);
        contentTextView = (TextView) findViewById(IdRes.content_string_textview);
        remarkEditText = (EditText) findViewById(IdRes.note_edit_edittext);
    }

    private void bindClickListeners() {
        findViewById(IdRes.note_top_back).setOnClickListener(new BackClickListener(this));
        findViewById(IdRes.note_edit_ensure).setOnClickListener(new EnsureClickListener(this));
        contentTextView.setOnClickListener(new ContentClickListener(this));
    }

}
