/*
 * For each valid BookRequestEvent, posts its cmBookId as resourceId to the recommend-book URL on a
 * background thread. The request is tagged with the requesting class and its name, and the reply
 * goes to RecommendBookCallback.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class CheckCMBookAction extends BaseAction{

	public CheckCMBookAction(Context iydApp) 
	{
		super(iydApp);
	}

	public void onEventBackgroundThread(BookRequestEvent requestEvent) 
	{
		if(requestEvent.isValid())
		{
			Logger.i("CMYUEWEN", "CheckCMBookAction onEventBackgroundThread event=" + requestEvent);
			// Without a connection it answers at once with a BookRequestEvent for the same id and
			// source class, passing false and a null last argument, and makes no request.
			if(!NetworkUtils.isNetworkConnected(mIydApp))
			{
            	BookRequestEvent bookRequestEvent = new BookRequestEvent(requestEvent.cmBookId, requestEvent.sourceClass, false, null);
            	mEventBus.post(bookRequestEvent);
            	return;
			}
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("resourceId", requestEvent.cmBookId);
			mIydApp.getDownloadManager().post(ApiUrls.RECOMMEND_BOOK_URL, requestEvent.sourceClass, requestEvent.sourceClass.getName(), params
	            	, new RecommendBookCallback(this, requestEvent));
		}
	}

}
