/*
 * Confirms a local note import for one book and reports how it ended. When the view is created it
 * posts a BookLoadEvent for the "id" argument. The matching handler fills the tip with a text-file
 * path built from the loaded book's name. A second handler waits for an ImportNoteLocalEvent that
 * is no longer busy, then shows a success or failure toast and finishes the host activity.
 */
package com.belderix.iydreader.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belderix.iydreader.R;
import com.belderix.iydcore.event.book.BookLoadEvent;
import com.belderix.iydcore.event.note.ImportNoteLocalEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

public class NoteImportLocalConfirmFragment extends IydBaseFragment {

    private Button cancelButton;
    private Button okButton;
    private TextView tipText;
    /**
     * Book id read from the "id" argument; it is the key of the BookLoadEvent request.
     */
    long itemId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.import_note_local_cofirm, container, false);
        tipText = (TextView) view.findViewById(R.id.import_confirm_tip2);
        cancelButton = (Button) view.findViewById(R.id.note_import_local_cancel_btn);
        okButton = (Button) view.findViewById(R.id.note_import_local_ok_btn);

        okButton.setOnClickListener(new NoteImportLocalOkClickListener(this));
        cancelButton.setOnClickListener(new NoteImportLocalCancelClickListener(this));

        putItemTag(R.id.note_import_local_cancel_btn, "note_import_local_cancel_btn");
        putItemTag(R.id.note_import_local_ok_btn, "note_import_local_ok_btn");

        // getArguments() must be non-null here; a missing "id" key yields 0.
        itemId = getArguments().getLong("id");
        // Tagging the request with this class lets the handler below ignore BookLoadEvents that
        // other screens posted.
        BookLoadEvent event = new BookLoadEvent(itemId, NoteImportLocalConfirmFragment.class);
        mEvent.post(event);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(BookLoadEvent event) {
        if (event.isSuccess()) {
            if (event.requestClass == NoteImportLocalConfirmFragment.class) {
                String bookName = event.book.getBookName();
                // The path is the storage root + "notebook" + separator + the book name in 《》 + a
                // localised suffix + ".txt", so for a book named X it ends in
                // notebook/《X》<suffix>.txt.
                String tiptext = StorageUtil.getRootPath() + "notebook" + File.separator  + "《" + bookName + "》" + getResources().getString(R.string.str_booknote_list_note) + ".txt";
                tipText.setText(tiptext);
           }
        }
    }

    public void onEventMainThread(ImportNoteLocalEvent event) {
        // Busy events are intermediate steps; only a finished one shows the toast and closes the
        // screen.
        if (!event.isBusy()) {
            pirntLog("onEventMainThread ImportNoteLocalEvent event.isSuccess()=" + event.isSuccess());
            if (event.isSuccess()) {
                ToastUtil.showShort(hostActivity.getApplication(), getString(R.string.str_reader_str_note_import_local_success));
            } else {
                ToastUtil.showShort(hostActivity.getApplication(), getString(R.string.str_reader_str_note_import_local_fail));
            }
            hostActivity.finish();
        }
    }

    private void pirntLog(String log){
        Logger.i("NILCF", log);
    }
}
