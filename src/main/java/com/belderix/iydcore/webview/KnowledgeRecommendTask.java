package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.d.a.GetKnowledgeReStateEvent;

import org.json.JSONObject;

/**
 * JS get_knowledge_recommend_state: asks whether the user has recommended the knowledge item id; the state goes to the page's jsFunc on this page.
 */
class KnowledgeRecommendTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    KnowledgeRecommendTask(JsRouter owner, JSONObject data, IydWebView webView) {
        this.owner = owner;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.mEvent.post(new GetKnowledgeReStateEvent(data.optString("id"), data.optString("jsFunc"), webView.getUrl()));
    }
}
