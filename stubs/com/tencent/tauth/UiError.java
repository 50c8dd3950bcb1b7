// Stand-in for the Tencent QQ open SDK (com.tencent.tauth): why a QQ call failed.
package com.tencent.tauth;

/**
 * An error code with a message and a detail.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
