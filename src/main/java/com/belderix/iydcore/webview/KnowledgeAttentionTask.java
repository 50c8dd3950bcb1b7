package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.d.a.GetKnowledgeAtStateEvent;

import org.json.JSONObject;

/**
 * JS get_knowledge_attention_state: asks whether the user follows the knowledge item id; the state goes to the page's jsFunc on this page.
 */
class KnowledgeAttentionTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    KnowledgeAttentionTask(JsRouter owner, JSONObject data, IydWebView webView) {
        this.owner = owner;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.mEvent.post(new GetKnowledgeAtStateEvent(data.optString("id"), data.optString("jsFunc"), webView.getUrl()));
    }
}
