package com.belderix.iydtools.aliyunos;

/**
 * One YunOS page event, sent as JSON in the "aLiYunData" extra of the statistics broadcast.
 */
public class AliyunStatistics {

    private String properties;

    private String eventName;

    private String eventId;

    private String eventType;

    private String pageName;

    private String data;

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setData(String data) {
        this.data = data;
    }
}
