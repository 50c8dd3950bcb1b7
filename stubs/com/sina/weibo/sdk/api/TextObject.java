// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk.api): the text part of a share.
package com.sina.weibo.sdk.api;

/**
 * The text of a Weibo share.
 */
public class TextObject {

    public String text;
    public String description;
}
