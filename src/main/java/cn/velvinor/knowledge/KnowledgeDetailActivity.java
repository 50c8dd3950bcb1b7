package cn.velvinor.knowledge;

import com.belderix.iydcore.webview.CustomWebviewActivity;

/**
 * Shows an unpacked knowledge item's page (intent extras "url", "isFullUrl", "knowledgeItem"
 * and "knowledgeFlag", the list the item came from).
 */
public class KnowledgeDetailActivity extends CustomWebviewActivity {
}
