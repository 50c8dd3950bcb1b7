/*
 * Fragment that asks the user to install the listen plugin: onCreate caches the host as
 * IydReaderActivity, onCreateView inflates the install layout, and initViews wires the top layout,
 * cancel and OK buttons to listeners that each receive this fragment.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belderix.iydreader.R;
import com.belderix.iydtools.app.IydBaseFragment;

public class installListenPluginFragment extends IydBaseFragment {
    private IydReaderActivity readerActivity;
    private Button cancelButton;
    private Button okButton;
    private RelativeLayout topLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base activity is cast to IydReaderActivity, so hosting this fragment in another
        // activity throws ClassCastException.
        readerActivity = (IydReaderActivity) getBaseActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.install_listen_plugin, container, false);
        // initViews runs before the root view is returned, so all three listeners are attached as
        // soon as the view exists.
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        topLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
        cancelButton = (Button) view.findViewById(R.id.download_cancel);
        okButton = (Button) view.findViewById(R.id.download_ok);
        // Item tags are registered for the two buttons only; the top layout gets no tag.
        putItemTag(R.id.download_cancel, "download_listen_plugin_cancel");
        putItemTag(R.id.download_ok, "download_listen_plugin_ok");

        // Clicks on the top layout go to the dismiss listener, separate from the cancel button's
        // listener.
        topLayout.setOnClickListener(new PluginDismissClickListener(this));
        cancelButton.setOnClickListener(new PluginCancelClickListener(this));

        okButton.setOnClickListener(new PluginConfirmClickListener(this));
    }
}
