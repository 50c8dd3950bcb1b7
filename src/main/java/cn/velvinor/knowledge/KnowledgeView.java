package cn.velvinor.knowledge;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydtools.net.ApiUrls;

/**
 * The knowledge home: the knowledge category page of the server in a web view, whose links
 * post the knowledge events (latest, hot, attention, favourites, open an item).
 */
public class KnowledgeView extends FrameLayout {
    private IydWebView webView;

    public KnowledgeView(Context context) {
        super(context);
        webView = new IydWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(ApiUrls.KNOWLEDGE_CATEGORY_URL);
    }
}
