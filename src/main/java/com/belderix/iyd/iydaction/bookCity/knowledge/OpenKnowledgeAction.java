/*
 * Opens the knowledge home screen: each valid OpenKnowledgeEvent becomes an OpenActivityEvent for
 * KnowledgeActivity, carrying the event's source.
 */
package com.belderix.iyd.iydaction.bookCity.knowledge;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.velvinor.knowledge.KnowledgeActivity;

import com.belderix.iydcore.event.d.a.OpenKnowledgeEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenKnowledgeAction extends BaseAction {
    public OpenKnowledgeAction(Context context) {
        super(context);
    }
    
    public void onEventBackgroundThread(OpenKnowledgeEvent event) {
        if (event.isValid()) {
            // This logs at error level on every valid event, before the intent is built.
            Log.e("KnowledgeActivity", "OpenKnowledgeAction 1111");
            Intent intent = new Intent();
            intent.setClass(mIydApp, KnowledgeActivity.class);
            
            mEventBus.post(new OpenActivityEvent(event.source, intent));
        }
    }
}
