package com.belderix.iydcore.dao.share;

import com.belderix.iydtools.share.data.ShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * What a ShareEvent shares: one ShareData per platform, plus what the share screen and its
 * statistics need.
 */
public class ShareContent {

    private String id;
    /** What is shared, for example "readerbook", "note_image_share" or "ShareOrders". */
    private String subject;
    private String actionId;
    private String statisticsAction;
    private String bookId;
    private String orderId;
    /** Drawable shown when a platform's data has no image. */
    private int defaultImage;
    private int iconRes;
    private final List<ShareData> shareDataList = new ArrayList<ShareData>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getStatisticsAction() {
        return statisticsAction;
    }

    public void setStatisticsAction(String statisticsAction) {
        this.statisticsAction = statisticsAction;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public List<ShareData> getShareDataList() {
        return shareDataList;
    }

    public void addShareData(ShareData shareData) {
        shareDataList.add(shareData);
    }
}
