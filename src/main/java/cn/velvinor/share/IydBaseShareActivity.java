/*
 * Gives callers a public postEvent that passes events to the inherited mEvent.post.
 */
package cn.velvinor.share;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;

public class IydBaseShareActivity extends IydBaseActivity {

	/**
	 * 推送事件。
	 * @param event 事件
	 */
	public void postEvent(BaseEvent event) {
		mEvent.post(event);
	}
}
