package com.belderix.iydtools.app;

import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's dialogs, shown over an IydBaseActivity; like the screens it keeps the
 * tracking names of its views.
 */
public class IydBaseDialog extends Dialog {

    // The screen the dialog is shown over.
    public final IydBaseActivity mActivity;
    public final IydBaseActivity context;

    private final Map<Integer, String> itemTags = new HashMap<Integer, String>();

    public IydBaseDialog(IydBaseActivity activity, int theme) {
        super(activity, theme);
        this.mActivity = activity;
        this.context = activity;
    }

    public void putItemTag(int id, String tag) {
        itemTags.put(Integer.valueOf(id), tag);
    }

    public String getItemTag(int id) {
        return itemTags.get(Integer.valueOf(id));
    }
}
