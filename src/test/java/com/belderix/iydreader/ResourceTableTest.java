package com.belderix.iydreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource table keeps the numbers that the hand-written id holders give. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void holderNumbersNameTheSameResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.string.listen_book_dialog_cancel, AppResourceIds.StringRes.listen_book_dialog_cancel);
        assertEquals(R.id.listen_book_dialog_cancel, AppResourceIds.Id.listen_book_dialog_cancel);
        assertNotEquals(AppResourceIds.StringRes.listen_book_dialog_cancel, AppResourceIds.Id.listen_book_dialog_cancel);
        assertEquals(R.style.BottomDialog, AppResourceIds.StyleIds.BottomDialog);
        assertEquals(R.color.white, AppResourceIds.ColorRes.white);
        assertEquals(R.anim.slide_left_in, AppResourceIds.AnimRes.slide_left_in);
        assertEquals(R.drawable.transparent, AppResourceIds.Drawable2.transparent);
        assertEquals("取消", context.getString(AppResourceIds.StringRes.listen_book_dialog_cancel));

        View dialog = LayoutInflater.from(context).inflate(AppResourceIds.LayoutRes.listen_book_dialog, null);
        TextView cancel = (TextView) dialog.findViewById(AppResourceIds.Id.listen_book_dialog_cancel);
        assertEquals(context.getString(R.string.listen_book_dialog_cancel), cancel.getText().toString());
    }
}
