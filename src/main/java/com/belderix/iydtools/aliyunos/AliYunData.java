package com.belderix.iydtools.aliyunos;

/**
 * One YunOS statistic, sent as JSON in the "aLiYunData" extra of the statistics broadcast.
 */
public class AliYunData {

    private String content;

    private String label;

    private String code;

    private String eventType;

    private String source;

    public void setContent(String content) {
        this.content = content;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
