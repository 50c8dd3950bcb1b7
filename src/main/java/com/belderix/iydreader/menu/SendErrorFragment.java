package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belderix.iydreader.R;
import com.belderix.iydreader.document.BookDocument;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import ui.IydReaderActivity;

/**
 * The error report of the book: the kinds of error the reader ticks and a text of its own, sent
 * with the book and chapter to the server's counter of error reports.
 */
public class SendErrorFragment extends IydBaseFragment {

    static final String COUNTER_ID = "com.belderix.reader.book.error";

    IydReaderActivity readerActivity;
    private CheckBox[] kindBoxes;
    private EditText otherText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_error, container, false);
        readerActivity = (IydReaderActivity) getHostActivity();
        kindBoxes = new CheckBox[]{(CheckBox) view.findViewById(R.id.error_text_1), (CheckBox) view.findViewById(R.id.error_text_2),
                (CheckBox) view.findViewById(R.id.error_text_3), (CheckBox) view.findViewById(R.id.error_text_4)};
        otherText = (EditText) view.findViewById(R.id.error_text_other);
        putItemTag(R.id.send_error_ok, "SendErrorFragment_ok");
        putItemTag(R.id.send_error_cancel, "SendErrorFragment_cancel");
        view.findViewById(R.id.send_error_ok).setOnClickListener(new SendErrorOkClickListener(this));
        view.findViewById(R.id.send_error_cancel).setOnClickListener(new SendErrorCancelClickListener(this));
        return view;
    }

    /**
     * Sends the report, or asks for a kind of error when none is ticked and no text is written.
     */
    final void send() {
        StringBuilder kinds = new StringBuilder();
        for (CheckBox box : kindBoxes) {
            if (box.isChecked()) {
                if (kinds.length() > 0) {
                    kinds.append(',');
                }
                kinds.append(box.getText());
            }
        }
        String other = otherText.getText().toString().trim();
        if (kinds.length() == 0 && TextUtils.isEmpty(other)) {
            ToastUtil.showShort(mApp, getString(R.string.str_send_error_empty));
            return;
        }
        BookDocument.ChapterInfo chapter = readerActivity.getCurrentChapter();
        Map<String, String> params = new HashMap<String, String>();
        params.put("counter_id", COUNTER_ID);
        params.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("book_id", readerActivity.getBookId() == null ? "" : readerActivity.getBookId());
        params.put("chapter_id", chapter == null ? "" : chapter.chapterId);
        params.put("error_type", kinds.toString());
        params.put("content", other);
        mApp.getHttpClient().post(ApiUrls.STATISTICS_URL, SendErrorFragment.class, COUNTER_ID, params,
                new SendErrorCallback(mApp));
        dismiss();
    }
}
