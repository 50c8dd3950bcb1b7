/*
 * Confirm button of the listen plugin install prompt: it closes the prompt, asks for the speech
 * plugin download through an event, and records the action.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class PluginConfirmClickListener implements View.OnClickListener {

    final installListenPluginFragment fragment;

    PluginConfirmClickListener(installListenPluginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popSelf();
        // The event carries the host activity's class and the "speak_plugin" key on the fragment's
        // mEvent bus; the download itself is left to whatever subscribes.
        fragment.mEvent.post(new com.belderix.iydcore.event.plugin.DownloadSpeakPluginEvent(fragment.hostActivity.getThisClass(),
                "speak_plugin"));
        // The tag always comes from the download_ok id.
        EventTracker.trackAction(fragment, fragment.getItemTag(R.id.download_ok));
    }

}
