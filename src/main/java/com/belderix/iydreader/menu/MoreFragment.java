/*
 * Builds the reader's "more" menu panel. It inflates the layout, then decides which entries to
 * show from the bookOrigin argument, the logger channel, limited device mode and whether the
 * origin is shareable. Finally it attaches a click listener to each entry. onCreateView runs
 * initViews before setListeners because the listeners are attached to the view fields that
 * initViews fills.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.Logger;

import ui.IydReaderActivity;

public class MoreFragment extends IydBaseFragment {
    private LinearLayout menuFullSearch;
    private LinearLayout menuMoreComment;
    private LinearLayout menuMoreShare;
    private RelativeLayout moreLayout;
    private Boolean BookMarkExist = false;
    IydReaderActivity activity;
    private LinearLayout sendError;
    private View shareLineDivider;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes.fragment_more, container, false);
        initViews(view);
        setListeners();
        return view;
    }

    private void initViews(View view) {
        // The fragment must be created with arguments, or getArguments() is null here. A missing
        // "bookOrigin" key reads as 0, which is the origin that allows the comment and error
        // entries.
        int bookOrigin = getArguments().getInt("bookOrigin");
        // This cast fails unless the fragment is hosted by an IydReaderActivity.
        this.activity = (IydReaderActivity) getBaseActivity();
        this.moreLayout = (RelativeLayout) view.findViewById(AppResourceIds.Id.more_layout);
        this.menuMoreComment = (LinearLayout) view.findViewById(AppResourceIds.Id.menu_more_comment);
        this.menuFullSearch = (LinearLayout) view.findViewById(AppResourceIds.Id.menu_full_search);
        this.menuMoreShare = (LinearLayout) view.findViewById(AppResourceIds.Id.menu_more_share);
        this.sendError = (LinearLayout) view.findViewById(AppResourceIds.Id.send_error);
        // For example, origin 0 on any channel other than "HaiWai" shows the send-error entry,
        // while origin 0 on that channel, or any other origin, hides it.
        if (bookOrigin == 0) {
            if ("HaiWai".equals(Logger.getChannel())) {
                this.menuMoreComment.setVisibility(View.GONE);
                this.sendError.setVisibility(View.GONE);
            } else {
                this.menuMoreComment.setVisibility(View.VISIBLE);
                this.sendError.setVisibility(View.VISIBLE);
            }
        } else {
            this.menuMoreComment.setVisibility(View.GONE);
            this.sendError.setVisibility(View.GONE);
        }
        this.shareLineDivider = view.findViewById(AppResourceIds.Id.share_line_divider);
        // The comment entry ends up hidden regardless of the checks above.
        this.menuMoreComment.setVisibility(View.GONE);
        // Each item's resource id is paired with a string tag through the base class, including
        // items that may end up hidden.
        putItemTag(Integer.valueOf(AppResourceIds.Id.more_layout), "MoreFragment_more_layout");
        putItemTag(Integer.valueOf(AppResourceIds.Id.menu_full_search), "MoreFragment_menu_more_fullsearch");
        putItemTag(Integer.valueOf(AppResourceIds.Id.menu_more_comment), "MoreFragment_menu_more_comment");
        putItemTag(Integer.valueOf(AppResourceIds.Id.menu_more_share), "MoreFragment_menu_more_share");
        putItemTag(Integer.valueOf(AppResourceIds.Id.send_error), "MoreFragment_menu_more_error");
        // The checks from here on only hide entries and never show them again, so an entry hidden
        // by an earlier rule stays hidden.
        if (DeviceUtil.isLimitedMode(this.mApp)) {
            this.menuMoreShare.setVisibility(View.GONE);
            this.menuFullSearch.setVisibility(View.GONE);
        }
        // Only this check hides the share divider, along with the share entry, when the origin is
        // not shareable.
        if (!com.belderix.iydcore.utils.BookOriginUtils.isShareable(bookOrigin)) {
            this.menuMoreShare.setVisibility(View.GONE);
            this.shareLineDivider.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        // Every listener receives this fragment, so its handler can reach the fragment's state,
        // including the host activity stored in initViews.
        this.moreLayout.setOnClickListener(new MoreLayoutClickListener(this));
        this.menuFullSearch.setOnClickListener(new FullSearchClickListener(this));
        this.menuMoreComment.setOnClickListener(new MenuCommentClickListener(this));
        this.menuMoreShare.setOnClickListener(new MenuShareClickListener(this));
        this.sendError.setOnClickListener(new SendErrorClickListener(this));
    }
}
