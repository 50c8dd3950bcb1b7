package cn.velvinor.iydaction.image;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.image.CoverChangeEvent;
import com.belderix.iydcore.image.GetImgActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * A new picture is asked for (a shelf book's cover, a book list's cover, the user's logo): the
 * picture picker opens over the screen that asked, with the request's transferData and kind
 * (0 choose camera or gallery, 1 camera, 2 gallery). The picker answers with the picture as a
 * CoverChangeEvent of its own.
 */
public class GetPhoneImgAction extends BaseAction {

    public GetPhoneImgAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CoverChangeEvent event) {
        if (!event.isRequest()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("transferData", event.transferData);
        intent.putExtra("type", event.type);
        intent.setClass(mIydApp, GetImgActivity.class);
        mEventBus.post(new OpenActivityEvent(event.sourceClass, intent));
    }
}
