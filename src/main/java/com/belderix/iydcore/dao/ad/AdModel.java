package com.belderix.iydcore.dao.ad;

/**
 * One ad as the ad server describes it; filled from its JSON by Gson.
 */
public class AdModel {

    private String adId;
    private String adName;
    /** Image of the ad. */
    private String adUrl;
    /** What a click does: "in_app", "download", "surfing" or "no_interaction". */
    private String action;
    private String download_url;
    private String target_url;
    /** Where the ad shows, for example "spreadbook..." on the shelf. */
    private String position;
    /** The day the ad expires, as yyyy-MM-dd: it shows until that day begins. */
    private String expiredate;
    /** 1 when the splash ad can be skipped. */
    private int skip;
    /** How long the splash ad stays, in seconds. */
    private String staytime;
    /** Extra JSON, for example {"downloadBook": ...}. */
    private String extStrB;

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAction() {
        return action;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public String getPosition() {
        return position;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public int getSkip() {
        return skip;
    }

    public String getStaytime() {
        return staytime;
    }

    public String getExtStrB() {
        return extStrB;
    }
}
