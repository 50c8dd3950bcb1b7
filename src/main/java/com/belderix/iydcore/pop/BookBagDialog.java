package com.belderix.iydcore.pop;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Book bag (书包) prompt of the readers. The model says which prompt shows: "BAG_TIP" for a
 * chapter outside the user's book bags, "BAG_RENEW" for a bag that has run out, and
 * "BAG_COPYRIGHT" for a book whose copyright has ended and that can no longer be read.
 */
public class BookBagDialog extends IydBaseDialog {

    IydBaseActivity activity;

    private TextView titleView;

    private TextView contentView;

    private TextView ensureButton;

    private TextView cancelButton;

    String bookId;

    private String chapterId;

    String model;

    public BookBagDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.book_bag_layout, null);
        titleView = (TextView) view.findViewById(R.id.bag_confirm_title);
        contentView = (TextView) view.findViewById(R.id.bag_confirm_content);
        ensureButton = (TextView) view.findViewById(R.id.bag_confirm_ensure_btn);
        cancelButton = (TextView) view.findViewById(R.id.bag_confirm_cancel_btn);
        setContentView(view);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth(activity);
        setCanceledOnTouchOutside(false);
        ensureButton.setOnClickListener(new BagEnsureClickListener(this));
        cancelButton.setOnClickListener(new BagCancelClickListener(this));
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getModel() {
        return model;
    }

    /**
     * Fills the texts for the model and shows the dialog. The copyright prompt has no cancel: its
     * only button leaves the reader.
     */
    public void showModel(String model) {
        this.model = model;
        titleView.setText("提示");
        if ("BAG_COPYRIGHT".equals(model)) {
            contentView.setText("本书版权已到期，暂时无法阅读。");
            ensureButton.setText("知道了");
            cancelButton.setVisibility(View.GONE);
        } else if ("BAG_RENEW".equals(model)) {
            contentView.setText("您的书包已到期，续订后可继续阅读本书。");
            ensureButton.setText("去续订");
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            contentView.setText("本章不在您订购的书包中，订购书包后即可阅读。");
            ensureButton.setText("去订购");
            cancelButton.setVisibility(View.VISIBLE);
        }
        show();
    }

    /**
     * The book bag list page that MemberVerifyAction stored with the bag services, with this book's
     * id appended. Null when no service carries one.
     */
    final String getBagListUrl() {
        try {
            JSONArray services = new JSONArray(PrefUtil.getString(SPKey.MEMBER_BAG_SERVICES, "[]"));
            for (int i = 0; i < services.length(); i++) {
                String url = services.getJSONObject(i).optString("bookbagListUrl");
                if (!TextUtils.isEmpty(url)) {
                    if (TextUtils.isEmpty(bookId)) {
                        return url;
                    }
                    return url + (url.contains("?") ? "&" : "?") + "bookId=" + bookId;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copyright: closes the reader. Tip and renew: opens the book bag list, where the bag can be
     * ordered or renewed.
     */
    final void onEnsure() {
        dismiss();
        if ("BAG_COPYRIGHT".equals(model)) {
            activity.finish();
            return;
        }
        String url = getBagListUrl();
        if (url != null) {
            activity.getEventBus().post(new OpenSkinPageEvent(activity.getThisClass(), url, activity.getThisClass().getName()));
        }
    }
}
