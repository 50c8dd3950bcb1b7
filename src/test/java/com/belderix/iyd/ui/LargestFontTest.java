package com.belderix.iyd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The phone's text size at its largest (font scale 1.3): the bars of fixed height keep their
 * labels readable and their buttons on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LargestFontTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp", fontScale = 1.3f)
    public void theShelfBarKeepsItsCountOnOneLineAndItsImportButtonOnTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View shelf = LayoutInflater.from(activity).inflate(R.layout.book_shelf_layout, null);
        TextView count = (TextView) shelf.findViewById(R.id.shelf_book_count);
        count.setText(activity.getString(R.string.str_bookshelf_book_count, 2));
        ((TextView) shelf.findViewById(R.id.shelf_order)).setText(R.string.str_bookshelf_order_read);
        ((TextView) shelf.findViewById(R.id.shelf_mode)).setText(R.string.str_bookshelf_mode_list);
        layOut(activity, shelf);
        View add = shelf.findViewById(R.id.shelf_add);
        assertTrue(add.getRight() <= ((View) add.getParent()).getWidth());
        assertEquals(1, count.getLineCount());
    }

    @Test
    @Config(fontScale = 1.3f)
    public void theReaderMenusTopBarLeavesTheBackButtonFree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View menu = LayoutInflater.from(activity).inflate(com.belderix.iydreader.R.layout.reader_menu_overlay, null);
        layOut(activity, menu);
        View buying = menu.findViewById(com.belderix.iydreader.R.id.btn_bat_buying);
        int left = 0;
        for (View view = buying; view != menu; view = (View) view.getParent()) {
            left += view.getLeft();
        }
        assertTrue(left >= menu.findViewById(com.belderix.iydreader.R.id.btn_back).getRight());
    }

    private static void layOut(Activity activity, View root) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }
}
