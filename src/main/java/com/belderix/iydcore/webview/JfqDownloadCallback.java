package com.belderix.iydcore.webview;

import com.belderix.iydcore.jfq.JFQData;
import com.belderix.iydcore.jfq.JfqSoftwareHelper;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.utils.EventTracker;

import java.io.File;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Download of an offer-wall app (JS click_jifenqiang_software): shows its progress, installs the
 * app when it is done and tells the page, jsFunc on success and jsFailFunc on failure, with the
 * app's id, the page's dl_token and its new state.
 */
class JfqDownloadCallback extends DownloadCallback {
    final JsRouter owner;
    final String filePath;
    final String name;
    final IydWebView webView;
    final String jsFailFunc;
    final String dlToken;
    final String jsFunc;
    final JFQData jfqData;
    final IydBaseActivity context;
    final IydBaseApplication application;

    JfqDownloadCallback(JsRouter owner, String filePath, boolean resumable, String name, IydWebView webView,
                        String jsFailFunc, String dlToken, String jsFunc, JFQData jfqData,
                        IydBaseActivity context, IydBaseApplication application) {
        super(filePath, resumable, name);
        this.owner = owner;
        this.filePath = filePath;
        this.name = name;
        this.webView = webView;
        this.jsFailFunc = jsFailFunc;
        this.dlToken = dlToken;
        this.jsFunc = jsFunc;
        this.jfqData = jfqData;
        this.context = context;
        this.application = application;
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        EventTracker.track(context, "app_market", "app_download", jfqData.appId);
        new JfqSoftwareHelper(jfqData, context).install(filePath);
        webView.post(new JfqSoftwareStatusTask(owner, webView, jsFunc, buildStatus("downloaded")));
    }

    @Override
    public void onFailure(int statusCode, String response, Throwable throwable) {
        webView.post(new JfqSoftwareStatusTask(owner, webView, jsFailFunc, buildStatus("no_download")));
    }

    private JSONArray buildStatus(String status) {
        JSONArray array = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put("app_id", jfqData.appId);
            obj.put("dl_token", dlToken);
            obj.put("status", status);
            array.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }
}
