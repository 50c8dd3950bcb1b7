/*
 * Edits the remark of a bookmark note: the bookmark id, quoted content and current remark arrive
 * as intent extras, and the confirm button returns the id with the edited remark as RESULT_OK.
 * Back closes without setting a result.
 */
package com.belderix.iydreader.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydreader.R;
import com.belderix.iydtools.app.IydBaseActivity;

public class NoteEditActivity extends IydBaseActivity {
    private TextView contentText;
    EditText remarkEdit;

    private String content;
    private String remark;
    /**
     * Stays 0 when the extras carry no bookmarkId, and is passed back unchanged.
     */
    long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booknote_edit_layout);
        initView();
        bindListeners();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getLong("bookmarkId");
            content = bundle.getString("content");
            remark = bundle.getString("remark");

        }

        contentText.setText(content);
        remarkEdit.setText(remark);

        // Focus and the always-visible input mode open the keyboard on the remark field as soon as
        // the screen appears.
        remarkEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initView() {
        // Runs during onCreate, so the slide animation applies to this activity's entry.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        contentText = (TextView) findViewById(R.id.content_string_textview);
        remarkEdit = (EditText) findViewById(R.id.note_edit_edittext);
    }

    private void bindListeners() {
        findViewById(R.id.note_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.note_edit_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("bookmarkId", id);
                intent.putExtra("remark", remarkEdit.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // An empty listener makes the quoted content clickable so taps on it do nothing else.
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
