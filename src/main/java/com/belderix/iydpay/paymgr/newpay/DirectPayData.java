/*
 * Plain holder for one direct-payment request: type, product id, payload data, extra message, URL
 * and description, each with a getter and setter. The getters for type, productId, data and
 * extendMsg turn null into an empty string, so those four never return null. The url and desc
 * getters may still return null.
 */
package com.belderix.iydpay.paymgr.newpay;

public class DirectPayData {
    private String type;
    private String productId;
    private String data;
    private String extendMsg;
    private String url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        // A null value is replaced by an empty string and stored, so every later read returns that
        // same value. The type, productId and extendMsg getters below do the same.
        if (data == null) data = "";
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExtendMsg() {
        if (extendMsg == null) extendMsg = "";
        return extendMsg;
    }

    public void setExtendMsg(String extendMsg) {
        this.extendMsg = extendMsg;
    }

    public String getProductId() {
        if (productId == null) productId = "";
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        if (type == null) type = "";
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so any field never set or
        // read prints as null.
        return "DirectPayData{" +
                "type='" + type + '\'' +
                ", productId='" + productId + '\'' +
                ", data='" + data + '\'' +
                ", extendMsg='" + extendMsg + '\'' +
                ", url='" + url + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
