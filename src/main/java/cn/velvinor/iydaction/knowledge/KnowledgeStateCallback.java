package cn.velvinor.iydaction.knowledge;

import com.belderix.iydcore.event.web.JsCallbackEvent;
import com.belderix.iydtools.net.NetCallback;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import okhttp3.Response;

/**
 * Hands a knowledge state the server answered ({"flag":1,"state":n}) to the page's JS function
 * callbackName as callbackName("n"). A failed request answers "0", the state not set.
 */
class KnowledgeStateCallback extends NetCallback {
    final EventBus eventBus;
    final String url;
    final String callbackName;

    KnowledgeStateCallback(EventBus eventBus, String url, String callbackName) {
        this.eventBus = eventBus;
        this.url = url;
        this.callbackName = callbackName;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        String state = "0";
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("flag") == 1) {
                state = json.optString("state", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callBack(state);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        callBack("0");
    }

    private void callBack(String state) {
        JsCallbackEvent jsCallbackEvent = new JsCallbackEvent();
        jsCallbackEvent.setScript(callbackName + "(\"" + state.replaceAll("[^\\w]", "") + "\")");
        jsCallbackEvent.setUrl(url);
        eventBus.post(jsCallbackEvent);
    }

    /** A callback name the page may give: a plain JS name, dotted parts allowed. */
    static boolean isValidName(String callbackName) {
        return callbackName != null && callbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }
}
