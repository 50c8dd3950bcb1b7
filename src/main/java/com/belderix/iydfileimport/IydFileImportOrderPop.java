package com.belderix.iydfileimport;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBasePopWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * The file import's order menu: by name (0), by size (1) or by date (2, the default); the choice
 * is kept in SPKey.LOCAL_BOOK and told to orderListener.
 */
public class IydFileImportOrderPop extends IydBasePopWindow {

    /**
     * Told the order the user picked.
     */
    public interface OrderListener {
        void onOrderChanged(int type);
    }

    final Context context;
    OrderListener orderListener;
    private final TextView orderDefault;
    private final TextView orderOption1;
    private final TextView orderOption2;
    private final Map<Integer, String> itemTags = new HashMap<Integer, String>();

    public IydFileImportOrderPop(Context context, OrderListener orderListener) {
        super(context);
        this.context = context;
        this.orderListener = orderListener;
        View view = LayoutInflater.from(context).inflate(R.layout.file_import_order_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        orderDefault = (TextView) view.findViewById(R.id.order_default);
        orderOption1 = (TextView) view.findViewById(R.id.order_option1);
        orderOption2 = (TextView) view.findViewById(R.id.order_option2);
        orderDefault.setOnClickListener(new OrderDefaultClickListener(this));
        orderOption1.setOnClickListener(new OrderOption1ClickListener(this));
        orderOption2.setOnClickListener(new OrderOption2ClickListener(this));
        itemTags.put(R.id.order_default, "file_import_order_name");
        itemTags.put(R.id.order_option1, "file_import_order_size");
        itemTags.put(R.id.order_option2, "file_import_order_time");
        refreshOrderViews();
    }

    /**
     * Marks the order now chosen.
     */
    final void refreshOrderViews() {
        int type = PrefUtil.getInt(SPKey.LOCAL_BOOK, 2);
        orderDefault.setSelected(type == 0);
        orderOption1.setSelected(type == 1);
        orderOption2.setSelected(type == 2);
    }

    final String getItemTag(int id) {
        return itemTags.get(id);
    }
}
