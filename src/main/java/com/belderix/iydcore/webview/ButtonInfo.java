package com.belderix.iydcore.webview;

/**
 * A button of the web page's screen as the page statistics name it.
 */
class ButtonInfo {
    final String id;
    final String ref;
    final String category;

    ButtonInfo(String id, String ref, String category) {
        this.id = id;
        this.ref = ref;
        this.category = category;
    }
}
