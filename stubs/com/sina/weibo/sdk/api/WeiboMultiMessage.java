// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk.api): one share made of text, image and link.
package com.sina.weibo.sdk.api;

/**
 * The parts of one share; any of them may be null.
 */
public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
