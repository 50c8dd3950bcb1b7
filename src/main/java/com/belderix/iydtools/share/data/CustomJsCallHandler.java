/*
 * Immutable holder for share data (image URL, message, spread URL, title and an optional UI
 * title), built through one of two constructors and read through getters. Every field carries
 * Gson's @Expose, so a Gson instance configured to require that annotation serializes all five.
 */
package com.belderix.iydtools.share.data;

import com.google.gson.annotations.Expose;

public class CustomJsCallHandler {

    @Expose
    private String imgUrl;
    @Expose
    private String msg;
    @Expose
    private String spreadUrl;
    @Expose
    private String title;
    /**
     * Set only by the five-argument constructor; the four-argument one leaves it null. It has no
     * getter, so it shows up only in serialized output and in toString.
     */
    @Expose
    private String uiTitle;

    public CustomJsCallHandler(String imgUrl, String msg, String spreadUrl, String title) {
        this.imgUrl = imgUrl;
        this.msg = msg;
        this.spreadUrl = spreadUrl;
        this.title = title;
    }

    public CustomJsCallHandler(String imgUrl, String msg, String spreadUrl, String title, String uiTitle) {
        this.imgUrl = imgUrl;
        this.msg = msg;
        this.spreadUrl = spreadUrl;
        this.title = title;
        this.uiTitle = uiTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getSpreadUrl() {
        return spreadUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "IydBaseShareData{" +
                "title='" + title + '\'' +
                ", msg='" + msg + '\'' +
                ", spreadUrl='" + spreadUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", uiTitle='" + uiTitle + '\'' +
                '}';
    }
}
