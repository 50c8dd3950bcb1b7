package cn.velvinor.iydaction;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcartoonreader.utils.IydDownloadService;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.ExitEvent;

/**
 * Stops the background (batch) download service when the app is left; the cartoon downloads it
 * keeps going stop with it and are continued from the reader later.
 */
public class StopBDServiceAction extends BaseAction {

    public StopBDServiceAction(Context context) {
        super(context);
    }

    public void onEventMainThread(ExitEvent event) {
        mIydApp.stopService(new Intent(mIydApp, IydDownloadService.class));
    }
}
