package com.belderix.iydcore.webview;

import java.util.List;

/**
 * Supplies the extra menu buttons (their ref suffixes) of a web page's screen.
 */
public interface MenuProvider {

    List<String> getProviderButtons(String appRef);
}
