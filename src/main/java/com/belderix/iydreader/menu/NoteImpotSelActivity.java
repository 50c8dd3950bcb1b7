/*
 * Offers local import and other import of a book's notes on a screen that slides in from the
 * bottom, with the status bar shown or hidden as the caller asks. onCreate reads the launch
 * extras, adjusts the window flags, wires the two buttons and the backdrop, and plays the slide-in
 * transition. When an ImportNoteOtherEvent stops being busy, a successful one hands its content to
 * the system share chooser as plain text. The screen closes whether or not the event succeeded.
 * The finish override gives every exit path the same slide-out transition.
 */
package com.belderix.iydreader.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belderix.iydreader.R;
import com.belderix.iydcore.event.note.ImportNoteOtherEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;

public class NoteImpotSelActivity extends IydBaseActivity {

    private FrameLayout rootLayout;
    LinearLayout selLayout;

    private Button localImportButton;
    private Button otherImportButton;

    private String bookId;
    long itemId;
    private String cmBookId;
    /**
     * Starts as true; onCreate overwrites it from the "isShowStatusBar" extra, which also defaults
     * to true.
     */
    private boolean showStatusBar = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Without extras there are no ids to work with, so the screen closes before any view is
        // set up.
        if (bundle == null) {
            finish();
            return;
        }

        bookId = bundle.getString("bookId");
        cmBookId = bundle.getString("cmBookId");
        itemId = bundle.getLong("id");
        showStatusBar = bundle.getBoolean("isShowStatusBar", true);

        PrefUtil.putBoolean(SPKey.READER_LAYOUT_STATUS, false);
        if (showStatusBar) {
            // setFlags only changes the bits in its mask. Passing FLAG_FORCE_NOT_FULLSCREEN with
            // mask FLAG_FULLSCREEN therefore just clears the fullscreen bit.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            // Flag and mask are both FLAG_FULLSCREEN, so this sets the bit.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.note_import_sel);

        rootLayout = (FrameLayout) findViewById(R.id.note_sel_root_layout);
        selLayout = (LinearLayout) findViewById(R.id.note_sel_layout);

        localImportButton = (Button) findViewById(R.id.note_import_local_btn);
        otherImportButton = (Button) findViewById(R.id.note_import_other_btn);

        putItemTag(R.id.note_import_local_btn, "note_import_local_btn");
        putItemTag(R.id.note_import_other_btn, "note_import_other_btn");

        rootLayout.setOnClickListener(new RootLayoutClickListener(this));
        selLayout.setOnClickListener(new SelLayoutClickListener(this));

        localImportButton.setOnClickListener(new LocalImportClickListener(this));
        otherImportButton.setOnClickListener(new OtherImportClickListener(this));

        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onEventMainThread(ImportNoteOtherEvent event) {
        if (!event.isBusy()) {
            if (event.isSuccess()) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, event.content);
                // The chooser is started before finish(), so it launches from this activity as the
                // activity closes.
                startActivity(Intent.createChooser(shareIntent, "更多方式"));
            }
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // It must follow super.finish() so the exit animation replaces the default one; this also
        // covers the early finish() in onCreate.
        overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
    }
}
